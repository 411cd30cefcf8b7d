package com.drateno.battlecats;

/**
 * Game set-up and the data readers: the tables the rest of the game reads, filled once at start.
 */
public class MyApplication_Data extends MyApplication_init {

	void init() {
	}

	void discontinuationDatainit() {
	}

	boolean gatyaReadData() {
		return true;
	}

	boolean MapReadData(int map) {
		return true;
	}

	boolean MapStageReadData(int map, boolean flag) {
		return true;
	}

	void Unit_ReadBuy(int unit) {
	}

	void Unit_Read1(int unit) {
	}

	void Unit_Read2() {
	}

}
