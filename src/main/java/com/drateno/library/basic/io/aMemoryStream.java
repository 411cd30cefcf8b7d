/*
 * Binary reader and writer over an in-memory byte array: openRead wraps a given array, and
 * openWrite collects output in a growable buffer that getData returns. Typed values go through
 * DataInputStream and DataOutputStream, which are big-endian, until setEndian picks an order;
 * after that, multi-byte values are copied through a small ByteBuffer in that order. After
 * enableMD5, the typed write methods mirror their bytes into a second buffer seeded with a key;
 * writeCheckSum, also run by close, appends the digest text of that buffer, and verifyMD5 checks
 * the tail of read data the same way. Failures are swallowed, and reads then return zero, false or
 * null.
 */
package com.drateno.library.basic.io;

import com.drateno.library.basic.aSettings;
import com.drateno.library.basic.aUtilityBase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class aMemoryStream extends aStream {
	/**
	 * Values for setEndian and getEndian; NATIVE_ENDIAN also means "no explicit order" in
	 * mCurrentEndian and "not yet detected" in mEndian.
	 */
	public static final int BIG_ENDIAN = 0;
	public static final int LITTLE_ENDIAN = 1;
	public static final int NATIVE_ENDIAN = -1;
	/**
	 * Detected order, filled lazily by checkEndian and kept across init.
	 */
	private int mEndian = NATIVE_ENDIAN;

	/**
	 * Order for typed reads and writes: NATIVE_ENDIAN uses the DataInputStream/DataOutputStream
	 * methods directly, and any other value goes through mByteBuffer.
	 */
	private int mCurrentEndian;
	protected DataInputStream mDataInputStream;
	private ByteArrayOutputStream mByteArrayOutputStream;
	private DataOutputStream mDataOutputStream;

	/**
	 * Digest input buffer; it is non-null only between enableMD5 and writeCheckSum, and each open
	 * resets it to null.
	 */
	private DataOutputStream mDataOutputStreamMD5;
	private ByteArrayOutputStream mByteArrayOutputStreamMD5;
	/**
	 * Eight-byte scratch space shared by every endian-converting read and write, so calls on one
	 * instance must not interleave across threads.
	 */
	private ByteBuffer mByteBuffer;

	/**
	 * Copy of mByteBuffer's bytes, used to move them between the stream and the buffer.
	 */
	private byte[] mByteArray;

	/**
	 * DataOutputStream.writeInt writes the high byte first, so the first byte read back is 0 and
	 * this sets BIG_ENDIAN; the result is computed once and cached in mEndian.
	 */
	private void checkEndian() {
		if (mEndian == NATIVE_ENDIAN) {
			mEndian = BIG_ENDIAN;
			try {
				ByteArrayOutputStream rBAOS = new ByteArrayOutputStream();
				DataOutputStream rDOS = new DataOutputStream(rBAOS);
				rDOS.writeInt(1);
				ByteArrayInputStream rBAIS = new ByteArrayInputStream(rBAOS.toByteArray());
				if (rBAIS.read() == 0) {
					mEndian = BIG_ENDIAN;
				} else {
					mEndian = LITTLE_ENDIAN;
				}

				rBAIS.close();
				rDOS.close();
				rBAOS.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Drops any previous streams and MD5 buffers and returns to the default order, so enableMD5
	 * and setEndian only take effect when called after openRead or openWrite.
	 */
	private void init() {
		mDataInputStream = null;

		mByteArrayOutputStream = null;
		mDataOutputStream = null;
		OUT: {
			mDataOutputStreamMD5 = null;
			mByteArrayOutputStreamMD5 = null;

			checkEndian();
			mCurrentEndian = NATIVE_ENDIAN;
			// A fresh direct buffer starts in big-endian order, so any order set earlier by
			// setEndian is lost here.
			mByteBuffer = ByteBuffer.allocateDirect(8);
			mByteArray = new byte[8];
		}
	}

	@Override
	public void close() {
		OUT: {
			try {
				// The checksum is appended before the output closes so that it lands in the data.
				// Close then drops the output buffer, so getData fails afterwards; callers that
				// need the bytes should call writeCheckSum themselves if the digest must be
				// included, then getData, then close.
				writeCheckSum();
				if (mDataInputStream != null) {
					mDataInputStream.close();
					mDataInputStream = null;
				} else if (mDataOutputStream != null) {
					mDataOutputStream.close();
					mDataOutputStream = null;

					mByteArrayOutputStream = null;
				}
			} catch (Exception e) {

			}
			return;
		}
	}

	@Override
	public void enableMD5() {
		// Uses the project name from settings as the digest seed.
		enableMD5(aSettings.getInstance().PROJECT_NAME);
	}

	@Override
	public void enableMD5(String key) {
		OUT: {
			try {
				// The seed bytes, in the platform default charset, start the digest input but are
				// never written to the output itself; a null key falls back to the project name.
				mByteArrayOutputStreamMD5 = new ByteArrayOutputStream();
				mDataOutputStreamMD5 = new DataOutputStream(mByteArrayOutputStreamMD5);

				if (key == null) {
					mDataOutputStreamMD5.write(aSettings.getInstance().PROJECT_NAME.getBytes());
				} else {
					mDataOutputStreamMD5.write(key.getBytes());
				}
			} catch (Exception e) {

			}
			return;
		}
	}

	/**
	 * Returns everything written so far. It throws NullPointerException outside write mode,
	 * including after close, because nothing here catches it.
	 */
	public byte[] getData() {
		return mByteArrayOutputStream.toByteArray();
	}

	/**
	 * Reports the detected order, not the one chosen with setEndian.
	 */
	public int getEndian() {
		checkEndian();
		return mEndian;
	}

	/**
	 * Resets all state first, so a stream can be reopened; it returns false only if setup throws.
	 */
	public boolean openRead(byte[] data) {
		boolean rValue = false;
		OUT: {
			try {
				init();
				mDataInputStream = new DataInputStream(new ByteArrayInputStream(data));
				rValue = true;
			} catch (Exception e) {

			}
		}
		;
		return rValue;
	}

	/**
	 * Starts an empty output buffer; earlier output and MD5 state are discarded by init.
	 */
	public boolean openWrite() {
		boolean rValue = false;
		OUT: {
			try {
				init();

				mByteArrayOutputStream = new ByteArrayOutputStream();
				mDataOutputStream = new DataOutputStream(mByteArrayOutputStream);
				rValue = true;
			} catch (Exception e) {
			}
		}
		;
		return rValue;
	}

	@Override
	public boolean readBoolean() {
		boolean rValue = false;
		OUT: {
			try {
				rValue = mDataInputStream.readBoolean();
			} catch (Exception e) {

			}
			;
		}
		;
		return rValue;
	}

	@Override
	public byte readByte() {
		byte rValue = 0;
		OUT: {
			try {
				rValue = mDataInputStream.readByte();
			} catch (Exception e) {

			}
			;
		}
		;
		return rValue;
	}

	@Override
	public double readDouble() {
		double rValue = 0.0;
		OUT: {
			try {
				if (mCurrentEndian == NATIVE_ENDIAN) {
					rValue = mDataInputStream.readDouble();
				} else {
					// On short input readFully throws and the result stays 0.0, though some bytes
					// may already have been consumed. Example in little-endian order: bytes 00 00
					// 00 00 00 00 F0 3F give 1.0.
					mDataInputStream.readFully(mByteArray, 0, 8);
					// A relative put starts at the current position, which an earlier put left at
					// the end, so the position is reset to 0 first; the get that follows is
					// absolute.
					mByteBuffer.position(0);
					mByteBuffer.put(mByteArray, 0, 8);

					rValue = mByteBuffer.getDouble(0);
				}
			} catch (Exception e) {

			}
			;
		}
		;
		return rValue;
	}

	@Override
	public float readFloat() {
		float rValue = 0.0f;
		OUT: {
			try {
				if (mCurrentEndian == NATIVE_ENDIAN) {
					rValue = mDataInputStream.readFloat();
				} else {
					mDataInputStream.readFully(mByteArray, 0, 4);
					mByteBuffer.position(0);
					mByteBuffer.put(mByteArray, 0, 4);

					rValue = mByteBuffer.getFloat(0);
				}
			} catch (Exception e) {

			}
			;
		}
		;
		return rValue;
	}

	@Override
	public int readInt() {
		int rValue = 0;
		OUT: {
			try {
				if (mCurrentEndian == NATIVE_ENDIAN) {
					rValue = mDataInputStream.readInt();
				} else {
					// Example: bytes 01 00 00 00 read as 1 in little-endian order, while the
					// native path reads them as 16777216.
					mDataInputStream.readFully(mByteArray, 0, 4);
					mByteBuffer.position(0);
					mByteBuffer.put(mByteArray, 0, 4);

					rValue = mByteBuffer.getInt(0);
				}
			} catch (Exception e) {

			}
			;
		}
		;
		return rValue;
	}

	@Override
	public long readLong() {
		long rValue = 0;
		OUT: {
			try {
				if (mCurrentEndian == NATIVE_ENDIAN) {
					rValue = mDataInputStream.readLong();
				} else {
					mDataInputStream.readFully(mByteArray, 0, 8);
					mByteBuffer.position(0);
					mByteBuffer.put(mByteArray, 0, 8);

					rValue = mByteBuffer.getLong(0);
				}
			} catch (Exception e) {

			}
			;
		}
		;
		return rValue;
	}

	@Override
	public short readShort() {
		short rValue = 0;
		OUT: {
			try {
				if (mCurrentEndian == NATIVE_ENDIAN) {
					rValue = mDataInputStream.readShort();
				} else {
					// Example: bytes 34 12 give 0x1234 in little-endian order.
					mDataInputStream.readFully(mByteArray, 0, 2);
					mByteBuffer.position(0);
					mByteBuffer.put(mByteArray, 0, 2);

					rValue = mByteBuffer.getShort(0);
				}
			} catch (Exception e) {

			}
			;
		}
		;
		return rValue;
	}

	@Override
	public String readString() {
		String rValue = null;
		OUT: {
			try {
				// The length prefix follows the current endian setting, matching write(String); a
				// failed read here yields 0 and so an empty string.
				int length = readInt();
				if (length == 0) {
					rValue = "";
				} else {
					// A negative length throws inside the try, which leaves the result null; the
					// bytes are decoded with the platform default charset.
					byte[] rData = new byte[length];
					mDataInputStream.readFully(rData);
					rValue = new String(rData);
				}
			} catch (Exception e) {
			}

			;
		}
		;
		return rValue;
	}

	@Override
	public int readVariableLengthInt() {
		int rValue = 0;
		int count = 0;
		OUT: {
			// Reads at most four bytes, so at most 28 bits; if the fourth byte still has its high
			// bit set, the loop simply ends. Example: 82 2C gives (2 << 7) | 44 = 300.
			for (; count < 4;) {
				rValue <<= 7;
				try {
					int read = mDataInputStream.read();
					rValue |= read & 0x7f;
					// high bit set means another byte follows
					if ((read & 0x80) == 0) {
						break OUT;
					}
				} catch (Exception e) {
					// A thrown read discards the partial value.
					rValue = 0;
					break OUT;
				}
				;
				count++;
			}
		}
		;
		return rValue;
	}

	/**
	 * Only the two explicit constants change mByteBuffer's order. NATIVE_ENDIAN returns to the
	 * DataInput/DataOutput path, and any other value uses the buffer with its current order. Call
	 * this after an open, because init replaces the buffer.
	 */
	public void setEndian(int aEndian) {
		mCurrentEndian = aEndian;
		if (aEndian == BIG_ENDIAN) {
			mByteBuffer.order(ByteOrder.BIG_ENDIAN);
		} else if (aEndian == LITTLE_ENDIAN) {
			mByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		}
	}

	public void skip(int count) {
		try {
			// Skips up to count bytes; the number actually skipped is not checked.
			mDataInputStream.skip(count);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean verifyMD5() {
		boolean rValue = false;
		OUT: {
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				int read = -1;
				byte b[] = new byte[1024];
				// Drains whatever remains from the current position, then reopens the stream over
				// those bytes so the caller can read them again from the start, digest tail
				// included.
				while ((read = mDataInputStream.read(b)) != -1) {
					baos.write(b, 0, read);
				}
				byte[] buf = baos.toByteArray();
				baos.close();
				mDataInputStream.close();

				mDataInputStream = new DataInputStream(new ByteArrayInputStream(buf));

				// the last 32 bytes hold the MD5 hex digest of the preceding data
				if (buf.length >= 32) {
					// Requires enableMD5 after openRead; otherwise the digest buffer is null and
					// the exception leaves the result false. The digest input is the key followed
					// by everything except the last 32 bytes, and data shorter than 32 bytes also
					// gives false.
					mByteArrayOutputStreamMD5.write(buf, 0, buf.length - 32);
					rValue = aUtilityBase.md5(mByteArrayOutputStreamMD5.toByteArray(),
							mByteArrayOutputStreamMD5.size()).equals(new String(buf, buf.length - 32, 32));
				}

			} catch (Exception e) {
			}
			;
		}
		;
		return rValue;
	}

	@Override
	public void write(byte value) {
		OUT: {
			try {
				mDataOutputStream.writeByte(value);
				if (mDataOutputStreamMD5 != null) {
					mDataOutputStreamMD5.writeByte(value);
				}
			} catch (Exception e) {

			}
			;
		}
		;
	}

	@Override
	public void write(double value) {
		OUT: {
			try {
				if (mCurrentEndian == NATIVE_ENDIAN) {
					mDataOutputStream.writeDouble(value);
					if (mDataOutputStreamMD5 != null) {
						mDataOutputStreamMD5.writeDouble(value);
					}
				} else {
					// The absolute putDouble uses the buffer's order. The position is reset
					// because the relative get that follows starts at the current position, which
					// an earlier read may have left at 8.
					mByteBuffer.putDouble(0, value);
					mByteBuffer.position(0);
					mByteBuffer.get(mByteArray, 0, 8);
					mDataOutputStream.write(mByteArray, 0, 8);
					if (mDataOutputStreamMD5 != null) {
						mDataOutputStreamMD5.write(mByteArray, 0, 8);
					}
				}
			} catch (Exception e) {

			}
			;
		}
		;
	}

	@Override
	public void write(float value) {
		OUT: {
			try {
				if (mCurrentEndian == NATIVE_ENDIAN) {
					mDataOutputStream.writeFloat(value);
					if (mDataOutputStreamMD5 != null) {
						mDataOutputStreamMD5.writeFloat(value);
					}
				} else {
					mByteBuffer.putFloat(0, value);
					mByteBuffer.position(0);
					mByteBuffer.get(mByteArray, 0, 4);
					mDataOutputStream.write(mByteArray, 0, 4);
					if (mDataOutputStreamMD5 != null) {
						mDataOutputStreamMD5.write(mByteArray, 0, 4);
					}
				}
			} catch (Exception e) {

			}
			;
		}
		;
	}

	@Override
	public void write(int value) {
		OUT: {
			try {
				if (mCurrentEndian == NATIVE_ENDIAN) {
					mDataOutputStream.writeInt(value);
					if (mDataOutputStreamMD5 != null) {
						mDataOutputStreamMD5.writeInt(value);
					}
				} else {
					// Example: 1 in little-endian order is written as 01 00 00 00.
					mByteBuffer.putInt(0, value);
					mByteBuffer.position(0);
					mByteBuffer.get(mByteArray, 0, 4);
					mDataOutputStream.write(mByteArray, 0, 4);
					if (mDataOutputStreamMD5 != null) {
						mDataOutputStreamMD5.write(mByteArray, 0, 4);
					}
				}
			} catch (Exception e) {

			}
			;
		}
		;
	}

	@Override
	public void write(long value) {
		OUT: {
			try {
				if (mCurrentEndian == NATIVE_ENDIAN) {
					mDataOutputStream.writeLong(value);
					if (mDataOutputStreamMD5 != null) {
						mDataOutputStreamMD5.writeLong(value);
					}
				} else {
					mByteBuffer.putLong(0, value);
					mByteBuffer.position(0);
					mByteBuffer.get(mByteArray, 0, 8);
					mDataOutputStream.write(mByteArray, 0, 8);
					if (mDataOutputStreamMD5 != null) {
						mDataOutputStreamMD5.write(mByteArray, 0, 8);
					}
				}
			} catch (Exception e) {

			}
			;
		}
		;
	}

	@Override
	public void write(String value) {
		OUT: {
			try {
				// A null value throws here and nothing is written; the bytes use the platform
				// default charset, so the prefix counts bytes, not characters.
				byte[] buf = value.getBytes();

				// The prefix goes through write(int), so it follows the endian setting and is
				// mirrored to the digest buffer there.
				write(buf.length);
				mDataOutputStream.write(buf);
				if (mDataOutputStreamMD5 != null) {
					mDataOutputStreamMD5.write(buf);
				}
			} catch (Exception e) {

			}
			;
		}
		;
	}

	@Override
	public void write(short value) {
		OUT: {
			try {
				if (mCurrentEndian == NATIVE_ENDIAN) {
					mDataOutputStream.writeShort(value);
					if (mDataOutputStreamMD5 != null) {
						mDataOutputStreamMD5.writeShort(value);
					}
				} else {
					mByteBuffer.putShort(0, value);
					mByteBuffer.position(0);
					mByteBuffer.get(mByteArray, 0, 2);
					mDataOutputStream.write(mByteArray, 0, 2);
					if (mDataOutputStreamMD5 != null) {
						mDataOutputStreamMD5.write(mByteArray, 0, 2);
					}
				}
			} catch (Exception e) {

			}
			;
		}
		;
	}

	@Override
	public void write(boolean value) {
		OUT: {
			try {
				mDataOutputStream.writeBoolean(value);
				if (mDataOutputStreamMD5 != null) {
					mDataOutputStreamMD5.writeBoolean(value);
				}
			} catch (Exception e) {

			}
			;
		}
		;
	}

	/**
	 * Appends the digest text of the key plus all mirrored bytes to the output only, then drops
	 * the digest buffer, so a second call or the call in close adds nothing. It does nothing
	 * unless enableMD5 followed the open.
	 */
	public void writeCheckSum() {
		OUT: {
			try {
				if (mDataOutputStreamMD5 != null) {
					mDataOutputStream.write(aUtilityBase.md5(mByteArrayOutputStreamMD5.toByteArray(),
							mByteArrayOutputStreamMD5.size()).getBytes());
					mDataOutputStreamMD5.close();
					mDataOutputStreamMD5 = null;

					mByteArrayOutputStreamMD5 = null;
				}
			} catch (Exception e) {

			}
			return;
		}
	}

	@Override
	public void writeVariableLengthInt(int aValue) {
		OUT: {
			// 7-bit groups, most significant first; every byte but the last has its high bit set
			int value = aValue, data = 0, position = 0;
			// A negative input skips this loop, and only its low byte is written.
			for (; value >= 128;) {
				// The 0x8000 flag lands on the byte one position higher, which is written earlier,
				// so the last byte written stays unflagged. Example: 300 gives data 0x822C,
				// written as bytes 82 2C.
				data = data | ((value & 0x7f) | 0x8000) << position * 8;
				value = value >> 7;
				position++;
			}
			data = data | (value) << position * 8;
			position++;
			int i = 0;
			for (; i < position;) {
				try {
					// Bytes go out from the highest position down to 0.
					mDataOutputStream.write((byte) (data >> (position - i - 1) * 8 & 0xff));
					if (mDataOutputStreamMD5 != null) {
						mDataOutputStreamMD5.write((byte) (data >> (position - i - 1) * 8 & 0xff));
					}
				} catch (Exception e) {
					break OUT;
				}
				;
				i++;
			}
		}
		;
	}
}
