/*
 * Plain JUnit checks, with no Android runtime, of the string and angle helpers in the forms the
 * game calls them.
 */
package com.drateno.library.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;

public class HelpersTest {

	@Test
	public void stringHelpersAsTheGameUsesThem() {
		// Only the last extension is stripped, and a name with no dot comes back unchanged.
		assertEquals("a.b", aString.getFileNameWithoutExtension("a.b.ogg"));
		assertEquals("img001", aString.getFileNameWithoutExtension("img001"));
		// The arguments are start index and length: from index 2, two characters.
		assertEquals("cd", aString.subString("abcde", 2, 2));
		assertTrue(aString.isEqual(null, null));
		assertFalse(aString.isEqual(null, ""));
		assertFalse(aString.isEqual("a", null));
		Locale old = Locale.getDefault();
		try {
			// File names keep Latin digits whatever the device language.
			Locale.setDefault(Locale.forLanguageTag("th-TH-u-nu-thai"));
			assertEquals("snd007", aString.format("snd%03d", 7));
		} finally {
			Locale.setDefault(old);
		}
	}

	@Test
	public void anglesAreInDegreesAndAtan2GoesFrom0To360() {
		assertEquals(0.5f, aMath.sin(30), 1e-6f);
		assertEquals(0.5f, aMath.cos(60), 1e-6f);
		// The arguments are (y, x), and results stay within 0 to 360, so (-1, 0) gives 270, not
		// -90.
		assertEquals(90f, aMath.atan2(1, 0), 1e-4f);
		assertEquals(270f, aMath.atan2(-1, 0), 1e-4f);
		assertEquals(180f, aMath.atan2(0, -1), 1e-4f);
	}

}
