package com.drateno.battlecats;

// The game-services delegate; the game only creates it.
public class MyGameServicesDelegate {

}
