package com.drateno.battlecats;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Plays a script through the start: mvn -q test -Dtest=Play -Dplay=FILE
 * -Dsurefire.failIfNoSpecifiedTests=false. One command a line: tap X Y, frames N, back, url URI,
 * restart, drag X Y DX, set FIELD [INDEX...] VALUE, show FIELD [INDEX...]; '#' starts a comment.
 * Scene and sub-screen changes print as they happen, frames prints the status.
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
		System.setOut(quiet(System.out));
		System.setErr(quiet(System.err));
		Game game = Game.start(System.out);
		String last = "";
		for (String line : Files.readAllLines(Paths.get(file))) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#")) continue;
			System.out.println("> " + line.trim());
			last = w[0];
			switch (w[0]) {
				case "tap": game.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
				case "frames": game.frames(Integer.parseInt(w[1])); System.out.println("  " + game.status()); break;
				case "back": game.back(); break;
				case "url": game.url(w[1]); break;
				case "restart": game.restart(); break;
				case "set": set(game.app(), w); break;
				case "show": show(game.app(), w); break;
				case "drag": MenuJobsTest.drag(game, Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])); break;
				default: throw new IllegalArgumentException("play: unknown command: " + line);
			}
		}
		if (!last.equals("frames")) System.out.println("  " + game.status());
	}

	// set FIELD [INDEX...] VALUE: sets a saved field of the game (an int, an element of an int array
	// or an ObfuscatedInt), then save(), as progress a script stands for.
	static void set(MyApplication a, String[] w) throws Exception {
		int n = w.length - 1, value = Integer.parseInt(w[n]);
		Object o = at(a, w, n);
		if (o instanceof ObfuscatedInt) ((ObfuscatedInt) o).set(value);
		else if (n > 2) Array.setInt(at(a, w, n - 1), Integer.parseInt(w[n - 1]), value);
		else MyApplication_init.class.getDeclaredField(w[1]).setInt(a, value);
		a.save();
	}

	// show FIELD [INDEX...]: prints a field of the game.
	static void show(MyApplication a, String[] w) throws Exception {
		Object o = at(a, w, w.length);
		System.out.println("  " + String.join(" ", Arrays.copyOfRange(w, 1, w.length)) + " = " + (o instanceof ObfuscatedInt ? ((ObfuscatedInt) o).get() : o));
	}

	// The field w[1] of the game, indexed by w[2..n-1].
	static Object at(MyApplication a, String[] w, int n) throws Exception {
		Object o = MyApplication_init.class.getDeclaredField(w[1]).get(a);
		for (int i = 2; i < n; i++) o = Array.get(o, Integer.parseInt(w[i]));
		return o;
	}

	// Drops Robolectric's note on each lookup of a string resource that does not exist (the game's
	// localize() tries file names as resource names first).
	static PrintStream quiet(PrintStream to) {
		return new PrintStream(new OutputStream() {
			ByteArrayOutputStream m_Line = new ByteArrayOutputStream();

			@Override
			public void write(int b) {
				m_Line.write(b);
				if (b == '\n') {
					if (!m_Line.toString().startsWith("No package ID ")) to.write(m_Line.toByteArray(), 0, m_Line.size());
					m_Line.reset();
				}
			}
		}, true);
	}

}
