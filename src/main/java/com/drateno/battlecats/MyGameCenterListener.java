package com.drateno.battlecats;

// The game-center listener; the game only creates it.
public class MyGameCenterListener {

}
