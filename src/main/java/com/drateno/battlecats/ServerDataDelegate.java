package com.drateno.battlecats;

// What the server data asks of the game: its version and the player's progress flags.
public abstract class ServerDataDelegate {

	public abstract int getVersion();

	public abstract boolean getAllStampFlag();

	public abstract boolean getClear1Flag();

	public abstract boolean getClear2Flag();

	public abstract boolean getClear3Flag();

	public abstract boolean getKyushuFlag();

}
