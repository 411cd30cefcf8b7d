package com.drateno.battlecats;

import com.drateno.library.basic.aMath;

/**
 * 变形int
 * 
 */
public class ObfuscatedInt {

	/**
	 * 随机值.
	 */
	private int fRandomizer;
	/**
	 * 值.
	 */
	private int fValue;

	/**
	 * 创建加密整型数值对象并使用默认值0初始化基本封装int型数值.
	 */
	public ObfuscatedInt() {
		set(0);
	}

	/**
	 * 创建加密整型数值对象并使用指定的初始值初始化基本封装int型数值.
	 * 
	 * @param value
	 *            指定的初始值
	 */
	public ObfuscatedInt(int value) {
		set(value);
	}

	/**
	 * 产生一个随机值
	 */
	private void randomize() {
		fRandomizer = aMath.rand();
	}

	/**
	 * 添加value到封装值.
	 * 
	 * @param value
	 *            int值添加到封装值
	 */
	public void add(int value) {
		set(get() + value);
	}

	/**
	 * 获取封装整型值.
	 * 
	 * @return 封装值
	 */
	public int get() {
		// The stored bits are value XOR mask, and XOR with the same mask restores the value.
		// Example: 5 ^ 3 stores 6, and 6 ^ 3 gives 5.
		return fValue ^ fRandomizer;
	}

	/**
	 * 设置指定的值到封装值.
	 * 
	 * @param value
	 *            int值设置到封装值
	 */
	public void set(int value) {
		// A new mask is drawn on every write, so the stored bits change even when the same value
		// is written again.
		randomize();
		fValue = value ^ fRandomizer;
	}

	/**
	 * 减去value到封装值.
	 * 
	 * @param value
	 *            int值从封装值中减去
	 */
	public void sub(int value) {
		set(get() - value);
	}

}
