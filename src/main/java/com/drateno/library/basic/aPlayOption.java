/*
 * Holds playback options: just a volume that starts at 100.
 */
package com.drateno.library.basic;

public class aPlayOption {
	int _volume;

	public aPlayOption() {
		_volume = 100;
	}

	public int getVolume() {
		return _volume;
	}

	public void setVolume(int volume) {
		_volume = volume;
	}
}
