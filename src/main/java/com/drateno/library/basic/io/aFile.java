/*
 * Static helpers act on files in the app's private file storage, reached through the context that
 * aGlobal holds. copy loads the whole source into memory and then writes it under the new name.
 * The other methods resolve each name with getFileStreamPath and return the result of the matching
 * java.io.File call.
 */
package com.drateno.library.basic.io;

import com.drateno.library.basic.aGlobal;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;

public class aFile {
    /**
     * Returns true only after the whole source has been read and written out; any exception, such
     * as a missing source, ends the copy and returns false.
     */
    public static boolean copy(String filename, String newFilename) {
        boolean r = false;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bis = new BufferedInputStream(aGlobal.getInstance().getContext().openFileInput(filename));
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = bis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            bis.close();

            // MODE_PRIVATE replaces any existing file of that name.
            bos = new BufferedOutputStream(aGlobal.getInstance().getContext().openFileOutput(newFilename, aGlobal.getInstance().getContext().MODE_PRIVATE));
            bos.write(baos.toByteArray());
            bos.flush();
            bos.close();
            baos.close();
            r = true;
        } catch (Exception ex) {
        } finally {
            // Closes streams left open when a step failed; close errors are ignored, so closing
            // again after a normal run has no effect on the result.
            try {
                if (bis != null) bis.close();
            } catch (Exception e) {
            }
            try {
                if (bos != null) bos.close();
            } catch (Exception e) {
            }
        }
        return r;
    }

    /**
     * A missing file reports a size of 0.
     */
    public static long getFileSize(String filename) {
        return aGlobal.getInstance().getContext().getFileStreamPath(filename).length();
    }

    public static boolean isExists(String filename) {
        return aGlobal.getInstance().getContext().getFileStreamPath(filename).exists();
    }

    public static boolean remove(String filename) {
        return aGlobal.getInstance().getContext().getFileStreamPath(filename).delete();
    }

    public static boolean rename(String filename, String newFilename) {
        return aGlobal.getInstance().getContext().getFileStreamPath(filename).renameTo(aGlobal.getInstance().getContext().getFileStreamPath(newFilename));
    }

}
