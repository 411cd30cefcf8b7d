/*
 * Stores binary records as Base64 strings in the "save" shared preferences, one entry per key, and
 * reads them back through a DataInputStream. A writer calls openWrite, then optionally enableMD5,
 * then the write methods, which append big-endian values to an in-memory buffer; close appends the
 * digest and commits the encoded buffer under the key. A reader calls openRead (or
 * dependentOpenRead for any InputStream), optionally enableMD5 and verifyMD5, then the read
 * methods in the order the values were written. Read errors are swallowed and give 0, false or
 * null.
 */
package com.drateno.library.basic.io;

import android.content.SharedPreferences;
import android.util.Base64;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aSettings;
import com.drateno.library.basic.aUtilityBase;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;

public class aFileStream extends aStream {
    /**
     * Preferences key that close stores the written buffer under; only openWrite sets it.
     */
    String mFilename = null;
    /**
     * Non-null while reading; close checks it before the write stream, so read mode takes
     * priority.
     */
    DataInputStream mDataInputStream;
    DataOutputStream mDataOutputStream;
    ByteArrayInputStream mByteArrayInputStream;
    /**
     * Collects every written byte until close encodes it; DataOutputStream adds no buffering, so
     * the content is complete at any point.
     */
    ByteArrayOutputStream mByteArrayOutputStream;
    /**
     * Digest input: the key bytes from enableMD5, followed by a copy of each value written or, in
     * verifyMD5, of the data read. It is null when no digest is in use.
     */
    ByteArrayOutputStream mByteArrayOutputStreamMD5;

    /**
     * Hashes the decoded stored bytes as they stand, so a trailing digest written by close is
     * included; a missing key or a failure returns null.
     */
    public static String getHash(String key) {
        String retval = null;
        try {
            SharedPreferences prefs = aGlobal.getInstance().getContext().getSharedPreferences("save", 0);
            if (prefs.contains(key)) {
                byte[] sbin = Base64.decode(prefs.getString(key, ""), Base64.DEFAULT);
                retval = aUtilityBase.md5(sbin, sbin.length);
            }
        } catch (Exception e) {

        }
        return retval;
    }

    public static boolean isExists(String key) {
        return aGlobal.getInstance().getContext().getSharedPreferences("save", 0).contains(key);
    }

    /**
     * Returns true only if the key existed; commit writes the change synchronously.
     */
    public static boolean remove(String key) {
        boolean retval = false;
        try {
            SharedPreferences prefs = aGlobal.getInstance().getContext().getSharedPreferences("save", 0);
            if (prefs.contains(key)) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove(key);
                editor.commit();
                retval = true;
            }
        } catch (Exception e) {

        }
        return retval;
    }

    /**
     * Reads from a caller-supplied stream instead of a preferences entry; close will close that
     * stream as well.
     */
    public boolean dependentOpenRead(InputStream is) {
        boolean retval = false;
        try {
            init();
            mDataInputStream = new DataInputStream(is);
            retval = true;
        } catch (Exception e) {
        }
        return retval;
    }

    @Override
    public void close() {
        try {
            if (mDataInputStream != null) {
                mDataInputStream.close();
                mDataInputStream = null;
                mByteArrayInputStream = null;
            } else if (mDataOutputStream != null) {
                if (mByteArrayOutputStreamMD5 != null) {
                    byte[] sbin = mByteArrayOutputStreamMD5.toByteArray();
                    // The digest is written to the data but not mirrored into the digest buffer,
                    // so it covers only the key and the values, and its bytes form the tail that
                    // verifyMD5 checks.
                    byte[] retval = aUtilityBase.md5(sbin, sbin.length).getBytes();
                    mDataOutputStream.write(retval);
                }

                SharedPreferences.Editor editor = aGlobal.getInstance().getContext().getSharedPreferences("save", 0).edit();
                // The whole buffer, digest included, is encoded with the same Base64 flag openRead
                // decodes with, and is committed synchronously under the key given to openWrite.
                editor.putString(mFilename, Base64.encodeToString(mByteArrayOutputStream.toByteArray(), 0, mByteArrayOutputStream.size(), Base64.DEFAULT));
                editor.commit();

                mDataOutputStream.close();
                mDataOutputStream = null;
                mByteArrayOutputStream = null;
            }

            // The digest buffer is dropped in both modes, so each open needs its own enableMD5
            // call.
            if (mByteArrayOutputStreamMD5 != null) {
                mByteArrayOutputStreamMD5.close();
                mByteArrayOutputStreamMD5 = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void enableMD5() {
        enableMD5(aSettings.getInstance().PROJECT_NAME);
    }

    @Override
    public void enableMD5(String key) {
        // Starts the digest input with the key bytes, which are never stored, so a reader must use
        // the same key; null falls back to PROJECT_NAME, as enableMD5() does. Because openRead and
        // openWrite call init, this must come after opening.
        try {
            mByteArrayOutputStreamMD5 = new ByteArrayOutputStream();
            if (key == null) {
                mByteArrayOutputStreamMD5.write(aSettings.getInstance().PROJECT_NAME.getBytes());
            } else {
                mByteArrayOutputStreamMD5.write(key.getBytes());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Clears the three stream references, including any digest buffer, before a new open;
     * mFilename and the byte buffers keep their values.
     */
    void init() {
        mDataInputStream = null;
        mDataOutputStream = null;
        mByteArrayOutputStreamMD5 = null;
    }

    public boolean openRead(String key) {
        boolean retval = false;
        init();
        String retval1 = aGlobal.getInstance().getContext().getSharedPreferences("save", 0).getString(key, "");
        // A missing key and an empty stored string both give "" here and return false without
        // opening a stream, so later reads act on a null stream and return defaults.
        if (retval1.length() != 0) {
            mByteArrayInputStream = new ByteArrayInputStream(Base64.decode(retval1, Base64.DEFAULT));
            mDataInputStream = new DataInputStream(mByteArrayInputStream);

            retval = true;
        }
        return retval;
    }

    public boolean openWrite(String key) {
        boolean retval = false;
        try {
            init();
            mFilename = key;
            mByteArrayOutputStream = new ByteArrayOutputStream();
            mDataOutputStream = new DataOutputStream(mByteArrayOutputStream);
            retval = true;
        } catch (Exception e) {
        }
        return retval;
    }

    @Override
    public boolean readBoolean() {
        boolean retval = false;
        try {
            // A failure, including reading past the end, returns false, which cannot be told apart
            // from a stored false.
            retval = mDataInputStream.readBoolean();
        } catch (Exception e) {
        }
        return retval;
    }

    @Override
    public byte readByte() {
        byte retval = 0;
        try {
            retval = mDataInputStream.readByte();
        } catch (Exception e) {
        }
        return retval;
    }

    public byte[] readData() {
        return readData(-1);
    }

    /**
     * With -1 reads everything left, which after verifyMD5 includes the trailing digest bytes;
     * otherwise reads exactly count bytes, and returns null if fewer remain, because readFully
     * throws at the end.
     */
    public byte[] readData(int count) {
        byte[] retval = null;
        try {
            if (count == -1) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                do {
                    int len = mDataInputStream.read(buffer);
                    if (len != -1) {
                        baos.write(buffer, 0, len);
                    } else {
                        retval = baos.toByteArray();
                        baos.close();
                        break;
                    }
                } while (true);
            } else {
                byte[] data = new byte[count];
                mDataInputStream.readFully(data);
                retval = data;
            }
        } catch (Exception e) {
        }
        return retval;
    }

    @Override
    public double readDouble() {
        double retval = 0;
        try {
            retval = mDataInputStream.readDouble();
        } catch (Exception e) {
        }
        return retval;
    }

    @Override
    public float readFloat() {
        float retval = 0;
        try {
            retval = mDataInputStream.readFloat();
        } catch (Exception e) {
        }
        return retval;
    }

    @Override
    public int readInt() {
        int retval = 0;
        try {
            // Reading past the end returns 0, the same as a stored zero.
            retval = mDataInputStream.readInt();
        } catch (Exception e) {
        }
        return retval;
    }

    @Override
    public long readLong() {
        long retval = 0;
        try {
            retval = mDataInputStream.readLong();
        } catch (Exception e) {
        }
        return retval;
    }

    @Override
    public short readShort() {
        short retval = 0;
        try {
            retval = mDataInputStream.readShort();
        } catch (Exception e) {
        }
        return retval;
    }

    @Override
    public String readString() {
        String retval = null;
        try {
            // The length is the 4-byte int that write(String) stores. Bytes are decoded with the
            // platform default charset, which matches getBytes() on the write side. A length of 0
            // gives "" and a failure gives null.
            int size = mDataInputStream.readInt();
            if (size == 0) {
                retval = "";
            } else {
                byte[] sbin = new byte[size];
                mDataInputStream.readFully(sbin);
                retval = new String(sbin);
            }
        } catch (Exception e) {
        }
        return retval;
    }

    // Reads up to 4 bytes of 7 bits each; a set high bit means another byte follows.
    @Override
    public int readVariableLengthInt() {
        int retval = 0;
        int count = 0;
        // Example: bytes 0x82 0x2C give 2 with the flag set, then (2 << 7) | 0x2C = 300 with the
        // flag clear.
        while (count < 4) {
            int shifted = retval << 7;
            // Reset before the read, so a failure such as end of data returns 0 instead of a
            // partial value.
            retval = 0;
            try {
                int r = mDataInputStream.readUnsignedByte();
                retval = shifted | r & 127;
                if ((r & 128) == 0) break;
                ++count;
            } catch (Exception e) {
                break;
            }
        }
        return retval;
    }

    public void skip(int count) {
        try {
            // The number of bytes actually skipped is not reported to the caller.
            mDataInputStream.skip(count);
        } catch (Exception e) {
        }
    }

    // The last 32 bytes of the data hold the MD5 hex digest of the key followed by the rest of the data.
    @Override
    public boolean verifyMD5() {
        boolean retval = false;
        try {
            // Drains the rest of the stream from the current position, then hashes the digest
            // input plus all but the last 32 bytes and compares the result with that tail.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            do {
                int len = mDataInputStream.read(buffer);
                if (len != -1) {
                    baos.write(buffer, 0, len);
                } else {
                    byte[] sbin = baos.toByteArray();
                    baos.close();

                    mDataInputStream.close();
                    // Reads restart where verification began, over the same bytes, which still end
                    // with the digest. This stream is rebuilt before the length check, so even a
                    // false result leaves reads usable.
                    mDataInputStream = new DataInputStream(new BufferedInputStream(new ByteArrayInputStream(sbin)));
                    // Data shorter than 32 bytes returns false, and so does a missing enableMD5,
                    // since the null digest buffer throws on write.
                    if (sbin.length >= 32) {
                        mByteArrayOutputStreamMD5.write(sbin, 0, sbin.length - 32);
                        byte[] sbin1 = mByteArrayOutputStreamMD5.toByteArray();
                        String retval1 = aUtilityBase.md5(sbin1, sbin1.length);
                        String retval2 = new String(sbin, sbin.length - 32, 32);
                        retval = retval1.equals(retval2);
                    }
                    break;
                }
            } while (true);
        } catch (Exception e) {
        }
        return retval;
    }

    @Override
    public void write(byte data) {
        try {
            mDataOutputStream.writeByte(data);
            // write(int) keeps the low 8 bits, which is the same byte that writeByte stores.
            if (mByteArrayOutputStreamMD5 != null) mByteArrayOutputStreamMD5.write(data);
        } catch (Exception e) {
        }
    }

    @Override
    public void write(double data) {
        try {
            mDataOutputStream.writeDouble(data);
            if (mByteArrayOutputStreamMD5 != null) {
                // The digest copy repeats the big-endian byte order that DataOutputStream uses, so
                // the digest input equals the stored bytes after the key. Every write method below
                // keeps this rule.
                long lbin = Double.doubleToLongBits(data);
                mByteArrayOutputStreamMD5.write((byte) ((lbin >> 56) & 0xFF));
                mByteArrayOutputStreamMD5.write((byte) ((lbin >> 48) & 0xFF));
                mByteArrayOutputStreamMD5.write((byte) ((lbin >> 40) & 0xFF));
                mByteArrayOutputStreamMD5.write((byte) ((lbin >> 32) & 0xFF));
                mByteArrayOutputStreamMD5.write((byte) ((lbin >> 24) & 0xFF));
                mByteArrayOutputStreamMD5.write((byte) ((lbin >> 16) & 0xFF));
                mByteArrayOutputStreamMD5.write((byte) ((lbin >> 8) & 0xFF));
                mByteArrayOutputStreamMD5.write((byte) ((lbin >> 0) & 0xFF));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void write(float data) {
        try {
            mDataOutputStream.writeFloat(data);
            if (mByteArrayOutputStreamMD5 != null) {
                int ibin = Float.floatToIntBits(data);
                mByteArrayOutputStreamMD5.write((ibin >> 24) & 0xFF);
                mByteArrayOutputStreamMD5.write((ibin >> 16) & 0xFF);
                mByteArrayOutputStreamMD5.write((ibin >> 8) & 0xFF);
                mByteArrayOutputStreamMD5.write((ibin >> 0) & 0xFF);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void write(int data) {
        try {
            mDataOutputStream.writeInt(data);
            if (mByteArrayOutputStreamMD5 != null) {
                mByteArrayOutputStreamMD5.write((data >> 24) & 0xFF);
                mByteArrayOutputStreamMD5.write((data >> 16) & 0xFF);
                mByteArrayOutputStreamMD5.write((data >> 8) & 0xFF);
                mByteArrayOutputStreamMD5.write((data >> 0) & 0xFF);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void write(long data) {
        try {
            mDataOutputStream.writeLong(data);
            if (mByteArrayOutputStreamMD5 != null) {
                // Casting to byte before masking still leaves the low 8 bits of each shift, so the
                // bytes match the order used for double and int.
                mByteArrayOutputStreamMD5.write(((byte) (data >> 56)) & 0xFF);
                mByteArrayOutputStreamMD5.write(((byte) (data >> 48)) & 0xFF);
                mByteArrayOutputStreamMD5.write(((byte) (data >> 40)) & 0xFF);
                mByteArrayOutputStreamMD5.write(((byte) (data >> 32)) & 0xFF);
                mByteArrayOutputStreamMD5.write(((byte) (data >> 24)) & 0xFF);
                mByteArrayOutputStreamMD5.write(((byte) (data >> 16)) & 0xFF);
                mByteArrayOutputStreamMD5.write(((byte) (data >> 8)) & 0xFF);
                mByteArrayOutputStreamMD5.write(((byte) (data >> 0)) & 0xFF);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void write(String data) {
        try {
            byte[] sbin = data.getBytes();
            // The length goes through write(int), so it is mirrored into the digest input too; an
            // empty string stores only the 4-byte length.
            write(sbin.length);
            if (sbin.length > 0) {
                mDataOutputStream.write(sbin);
                if (mByteArrayOutputStreamMD5 != null) mByteArrayOutputStreamMD5.write(sbin);
            }
        } catch (Exception e) {
            System.out.println("e   " + e);
        }
    }

    @Override
    public void write(short data) {
        try {
            mDataOutputStream.writeShort(data);
            if (mByteArrayOutputStreamMD5 != null) {
                mByteArrayOutputStreamMD5.write((data >> 8) & 0xFF);
                mByteArrayOutputStreamMD5.write((data >> 0) & 0xFF);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void write(boolean data) {
        try {
            mDataOutputStream.writeBoolean(data);
            if (mByteArrayOutputStreamMD5 != null) {
                // Matches the 1 or 0 byte that writeBoolean stores.
                mByteArrayOutputStreamMD5.write(data == true ? 1 : 0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void write(byte[] data) {
        try {
            mDataOutputStream.write(data);
            if (mByteArrayOutputStreamMD5 != null) mByteArrayOutputStreamMD5.write(data);
        } catch (Exception e) {
        }
    }

    // Packs the value into 7-bit groups, one per byte, and writes them most significant first.
    @Override
    public void writeVariableLengthInt(int data) {
        int n = data;
        int i = 0;
        int count = 0;
        // Each pass puts the low 7 bits into byte count and sets 0x80 in the byte above it, so
        // every byte except the last one written carries the continuation flag. Example: for 300,
        // i becomes 0x802C, n becomes 2 and count becomes 1, so data is 0x822C.
        while (n >= 128) {
            i |= (((n & 127) | 32768) << (count * 8));
            n >>= 7;
            ++count;
        }
        data = i | (n << (count * 8));
        i = 0;
        // Writes count + 1 bytes, highest first, in the order the reader shifts them in; 300 goes
        // out as 0x82 0x2C. The reader takes at most 4 bytes.
        while (i < count + 1) {
            try {
                mDataOutputStream.write((byte) (data >> ((count + 1 - i - 1) * 8) & 0xFF));
                if (mByteArrayOutputStreamMD5 != null)
                    mByteArrayOutputStreamMD5.write((byte) (data >> ((count + 1 - i - 1) * 8) & 0xFF));
            } catch (Exception e) {
                // A failed write stops the loop, so the remaining bytes of the value are not
                // written.
                break;
            }
            ++i;
        }
    }
}
