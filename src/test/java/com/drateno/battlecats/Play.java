package com.drateno.battlecats;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Plays a script through the start: mvn -q test -Dtest=Play -Dplay=FILE
 * -Dsurefire.failIfNoSpecifiedTests=false. One command a line: tap X Y, frames N, back, url URI,
 * restart; '#' starts a comment. Scene and sub-screen changes print as they happen, frames prints
 * the status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1136dp-h640dp-land")
public class Play {

	@Test
	public void play() throws Exception {
		String file = System.getProperty("play");
		if (file == null) {
			System.out.println("play: no script; give one with -Dplay=FILE");
			return;
		}
		Game game = Game.start(System.out);
		for (String line : Files.readAllLines(Paths.get(file))) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#")) continue;
			System.out.println("> " + line.trim());
			switch (w[0]) {
				case "tap": game.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
				case "frames": game.frames(Integer.parseInt(w[1])); System.out.println("  " + game.status()); break;
				case "back": game.back(); break;
				case "url": game.url(w[1]); break;
				case "restart": game.restart(); break;
				default: throw new IllegalArgumentException("play: unknown command: " + line);
			}
		}
		System.out.println("  " + game.status());
	}

}
