/*
 * Keeps the record layout of aFileStream but stores it in a private file named by the caller,
 * opened through the aGlobal context. The layout is big-endian values, strings as a 4-byte length
 * plus bytes, and an optional digest that close appends. Writes go straight to the file stream.
 * After enableMD5, each value is also written through a second DataOutputStream into an in-memory
 * buffer that starts with the key. On read, verifyMD5 loads the rest of the file into memory,
 * checks the tail against that buffer, and moves later reads onto the in-memory copy.
 */
package com.drateno.library.basic.io;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aSettings;
import com.drateno.library.basic.aUtilityBase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class aFileStream2 extends aFileStream {
    /**
     * Holds the file contents after verifyMD5; later reads go through _dis over this stream.
     */
    ByteArrayInputStream _mbis;
    /**
     * Digest input: _mdos writes into this buffer after the key bytes. Both are null when no
     * digest is in use.
     */
    ByteArrayOutputStream _mbos;
    DataOutputStream _mdos;

    /**
     * Read stream; when non-null, close treats the object as being in read mode and checks this
     * first.
     */
    DataInputStream _dis;
    DataOutputStream _dos;

    /**
     * Hashes the whole file, trailing digest included; any failure, such as a missing file,
     * returns null.
     */
    public static String getHash(String filename) {
        String retval = null;
        try {
            DataInputStream dataIn = new DataInputStream(aGlobal.getInstance().getContext().openFileInput(filename));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            do {
                int len = dataIn.read(buffer);
                if (len != -1) {
                    baos.write(buffer, 0, len);
                } else {
                    retval = aUtilityBase.md5(baos.toByteArray(), baos.toByteArray().length);
                    baos.close();
                    dataIn.close();
                    break;
                }
            } while (true);
        } catch (Exception ex) {
            retval = null;
        }
        return retval;
    }

    @Override
    public void close() {
        try {
            if (_dis != null) {
                _dis.close();
                _dis = null;
            } else if (_dos != null) {
                // The digest of the key and the written values goes onto the end of the file,
                // after all data and before the file is closed.
                if (_mdos != null) {
                    byte[] sbin = _mbos.toByteArray();
                    byte[] retval = aUtilityBase.md5(sbin, sbin.length).getBytes();
                    _dos.write(retval);
                }
                _dos.close();
                _dos = null;
            }
            // The digest buffer is cleared here in both modes; this is the only place it is reset.
            if (_mdos != null) {
                _mdos.close();
                _mdos = null;
            }
            if (_mbos != null) {
                _mbos.close();
                _mbos = null;
            }
            if (_mbis != null) {
                _mbis.close();
                _mbis = null;
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void enableMD5() {
        enableMD5(aSettings.getInstance().PROJECT_NAME);
    }

    @Override
    public void enableMD5(String key) {
        try {
            // Unlike the parent, opening never clears this buffer, so enableMD5 may be called
            // before or after openRead or openWrite. A second call replaces the key and any bytes
            // mirrored so far.
            _mbos = new ByteArrayOutputStream();
            _mdos = new DataOutputStream(_mbos);
            if (key == null) {
                _mdos.write(aSettings.getInstance().PROJECT_NAME.getBytes());
            } else {
                _mdos.write(key.getBytes());
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public boolean openRead(String filename) {
        boolean retval = false;
        try {
            // A missing file makes openFileInput throw, which returns false.
            _dis = new DataInputStream(aGlobal.getInstance().getContext().openFileInput(filename));
            retval = true;
        } catch (Exception ex) {
        }
        return retval;
    }

    @Override
    public boolean openWrite(String filename) {
        boolean retval = false;
        try {
            // MODE_PRIVATE truncates an existing file, so its old contents are gone once this
            // succeeds.
            _dos = new DataOutputStream(aGlobal.getInstance().getContext().openFileOutput(filename, aGlobal.getInstance().getContext().MODE_PRIVATE));
            retval = true;
        } catch (Exception ex) {
        }
        return retval;
    }

    @Override
    public boolean readBoolean() {
        boolean retval = false;
        try {
            // A failed or past-the-end read returns the default value.
            retval = _dis.readBoolean();
        } catch (Exception ex) {
        }
        return retval;
    }

    @Override
    public byte readByte() {
        byte retval = 0;
        try {
            retval = _dis.readByte();
        } catch (Exception ex) {
        }
        return retval;
    }

    @Override
    public double readDouble() {
        double retval = 0;
        try {
            retval = _dis.readDouble();
        } catch (Exception ex) {
        }
        return retval;
    }

    @Override
    public float readFloat() {
        float retval = 0;
        try {
            retval = _dis.readFloat();
        } catch (Exception ex) {
        }
        return retval;
    }

    @Override
    public int readInt() {
        int retval = 0;
        try {
            retval = _dis.readInt();
        } catch (Exception ex) {
        }
        return retval;
    }

    @Override
    public long readLong() {
        long retval = 0;
        try {
            retval = _dis.readLong();
        } catch (Exception ex) {
        }
        return retval;
    }

    @Override
    public short readShort() {
        short retval = 0;
        try {
            retval = _dis.readShort();
        } catch (Exception ex) {
        }
        return retval;
    }

    @Override
    public String readString() {
        String retval = null;
        try {
            int size = _dis.readInt();
            // available() on the file stream, or on the in-memory stream after verifyMD5, bounds
            // the length. A larger length returns null with only the 4-byte length consumed. A
            // negative length fails when the array is built, which also gives null.
            if (size > _dis.available()) return retval;
            byte[] buf = new byte[size];
            _dis.readFully(buf);
            retval = new String(buf);
        } catch (Exception ex) {
        }
        return retval;
    }

    // The last 32 bytes of the file hold the MD5 hex digest of the key followed by the rest of the data.
    @Override
    public boolean verifyMD5() {
        boolean retval = false;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            do {
                int len = _dis.read(buffer);
                if (len != -1) {
                    baos.write(buffer, 0, len);
                } else {
                    byte[] sbin = baos.toByteArray();
                    // Under 32 bytes, or with no enableMD5 so that _mdos is null, the result is
                    // false and _dis is left at the end of the file.
                    if (sbin.length >= 32) {
                        _mdos.write(sbin, 0, sbin.length - 32);

                        byte[] sbin1 = _mbos.toByteArray();
                        _dis.close();
                        // Later reads restart at the first drained byte, where verification began,
                        // and those bytes still end with the digest.
                        _mbis = new ByteArrayInputStream(sbin);
                        _dis = new DataInputStream(_mbis);
                        String retval1 = aUtilityBase.md5(sbin1, sbin1.length);
                        String retval2 = new String(sbin, sbin.length - 32, 32);
                        retval = retval1.equals(retval2);
                    }
                    baos.close();
                    break;
                }
            } while (true);
        } catch (Exception ex) {
        }
        return retval;
    }

    @Override
    public void write(byte data) {
        try {
            _dos.writeByte(data);
            // _mdos uses the same DataOutputStream encoding as _dos, so the digest input matches
            // the file bytes after the key.
            if (_mdos != null) _mdos.writeByte(data);
        } catch (Exception ex) {
        }
    }

    @Override
    public void write(double data) {
        try {
            _dos.writeDouble(data);
            if (_mdos != null) _mdos.writeDouble(data);
        } catch (Exception ex) {
        }
    }

    @Override
    public void write(float data) {
        try {
            _dos.writeFloat(data);
            if (_mdos != null) _mdos.writeFloat(data);
        } catch (Exception ex) {
        }
    }

    @Override
    public void write(int data) {
        try {
            _dos.writeInt(data);
            if (_mdos != null) _mdos.writeInt(data);
        } catch (Exception ex) {
        }
    }

    @Override
    public void write(long data) {
        try {
            _dos.writeLong(data);
            if (_mdos != null) _mdos.writeLong(data);
        } catch (Exception ex) {
        }
    }

    @Override
    public void write(String data) {
        try {
            byte[] sbin = data.getBytes();
            // The length goes through this class's write(int), which mirrors it into the digest
            // input as well.
            write(sbin.length);
            _dos.write(sbin);
            if (_mdos != null) _mdos.write(sbin);
        } catch (Exception ex) {
        }
    }

    @Override
    public void write(short data) {
        try {
            _dos.writeShort(data);
            if (_mdos != null) _mdos.writeShort(data);
        } catch (Exception ex) {
        }
    }

    @Override
    public void write(boolean data) {
        try {
            _dos.writeBoolean(data);
            if (_mdos != null) _mdos.writeBoolean(data);
        } catch (Exception ex) {
        }
    }
}
