package com.drateno.library.basic.io;

public class aStream {
	// 关闭数据流
	public void close() {
	}

	// 启用校验
	public void enableMD5() {
	}

	public void enableMD5(String key) {

	}

	// Boolean
	// 读取
	public boolean readBoolean() {
		return false;
	}

	// Byte(8Bit)
	// 读取
	public byte readByte() {
		return 0;
	}

	// Double
	// 读取
	public double readDouble() {
		return 0.0;
	}

	// Float
	// 读取
	public float readFloat() {
		return 0.0f;
	}

	// Int
	// 读取
	public int readInt() {
		return 0;
	}

	// Long
	// 读取
	public long readLong() {
		return 0;
	}

	// Short
	// 读取
	public short readShort() {
		return 0;
	}

	// String
	// 读取
	public String readString() {
		return null;
	}

	// Integer
	// 读取
	public int readVariableLengthInt() {
		return 0;
	}

	// ------------------------

	// Boolean
	// 写入
	public void write(boolean b) {

	}

	// Byte
	// 写入
	public void write(byte b) {

	}

	// Double
	// 写入
	public void write(double d) {

	}

	// Float
	// 写入
	public void write(float f) {

	}

	// Int
	// 写入
	public void write(int i) {

	}

	// Long
	// 写入
	public void write(long l) {

	}

	// String
	// 写入
	public void write(String s) {

	}

	// Short
	// 写入
	public void write(short s) {

	}

	// Data
	// 写入
	public void write(byte[] data) {
	}

	public void writeVariableLengthInt(int i) {
	}

	public boolean verifyMD5() {
		return false;
	}
}
