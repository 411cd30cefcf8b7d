/*
 * Checks the line readers of the text streams: aTextFileStream writing and reading a file in the
 * files dir, and aTextMemoryStream reading a string or bytes. Each read*Line call splits one line
 * into columns, and getCount, getInt, getShort and getDouble read those columns until the next
 * split.
 */
package com.drateno.library.basic.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drateno.library.basic.Lib;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextStreamTest {

	@Before
	public void setUp() {
		Lib.setUp();
	}

	@Test
	public void fileStreamReadsWhatItWroteToTheFilesDir() {
		aTextFileStream out = new aTextFileStream();
		assertTrue(out.openWrite("table.csv"));
		out.writeLine("3000,1000,,-5");
		out.writeLine("a\tb\tc");
		// write adds no line break of its own, so this line supplies "\r\n"; the third column is
		// read back as "z", without the "\r".
		out.write("x*y*z\r\n");
		out.writeLine("12,34");
		out.close();

		aTextFileStream in = new aTextFileStream();
		assertTrue(in.openRead("table.csv"));
		// An empty field between two commas is kept as "", so the count is 4.
		assertArrayEquals(new String[] { "3000", "1000", "", "-5" }, in.readCSVLine());
		assertEquals(4, in.getCount());
		assertEquals(-5, in.getInt(3));
		assertEquals(3000.0, in.getDouble(0), 0);
		assertArrayEquals(new String[] { "a", "b", "c" }, in.readTSVLine());
		// readDelimitedLine takes a regular expression, so the asterisk is escaped.
		assertArrayEquals(new String[] { "x", "y", "z" }, in.readDelimitedLine("\\*"));
		assertArrayEquals(new String[] { "12", "34" }, in.readCSVLine());
		// At the end readCSVLine gives null and the last line's columns stay readable.
		assertNull(in.readCSVLine());
		assertNull(in.readTSVLine());
		assertEquals(12, in.getInt(0));
		assertEquals(34, in.getShort(1));
		in.close();

		// openRead on a file that was never written returns false.
		assertFalse(new aTextFileStream().openRead("missing.csv"));
	}

	@Test
	public void memoryStreamSplitsLinesAndKeepsTheLastAtTheEnd() {
		aTextMemoryStream in = new aTextMemoryStream();
		// The first line "2" is a row count, but the text holds only one row.
		assertTrue(in.openRead("2\n1,2,3\n"));
		in.readCSVLine();
		int rows = in.getInt(0);
		int sum = 0;
		// A loop over more rows than the text has reads the last row again.
		for (int i = 0; i < rows + 1; i++) {
			in.readCSVLine();
			sum += in.getInt(2);
		}
		assertEquals(9, sum);
		assertEquals(3, in.getCount());

		assertTrue(in.openRead("head\nrest\nof it".getBytes()));
		assertEquals("head", in.readLine());
		// readToEnd returns everything after the current line, including its line breaks; after
		// it, readLine gives null.
		assertEquals("rest\nof it", in.readToEnd());
		assertNull(in.readLine());
	}

}
