/*
 * Exercises aPackFile on packs built by Lib.pack: a list that names each entry and a blob that
 * holds their bytes. Entries are registered through addFile or yodo1AddFile and then read back by
 * name with getData, getDataFromDownloadData or openFile into a text stream.
 */
package com.drateno.library.basic.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drateno.library.basic.Lib;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackFileTest {

	@Before
	public void setUp() {
		Lib.setUp();
	}

	@Test
	public void listFromFilesDirRegistersEntriesOfTheBlob() throws Exception {
		// The bytes 0 and 255 check that binary entries come back unchanged.
		byte[] bin = { 0, 1, 2, (byte) 255 };
		Lib.pack("plist.lst", "pblob.jpg", true, "one.csv", "1,2\n", "bin.dat", bin, "three.txt", "three");
		aPackFile pack = new aPackFile();
		pack.addFile("plist.lst", "pblob.jpg");

		assertEquals("1,2\n", new String(pack.getData("one.csv")));
		assertArrayEquals(bin, pack.getData("bin.dat"));
		assertEquals("three", new String(pack.getData("three.txt")));
		// A name that no list registered gives null rather than throwing.
		assertNull(pack.getData("four.txt"));
		aTextMemoryStream text = new aTextMemoryStream();
		// openFile fills the memory stream with the entry's text, so readCSVLine splits "1,2" and
		// column 1 reads as 2.
		pack.openFile("one.csv", text);
		text.readCSVLine();
		assertEquals(2, text.getInt(1));
	}

	@Test
	public void downloadedBlobIsReadFromTheFilesDir() throws Exception {
		// With false the blob is put where getDataFromDownloadData looks for it, the files dir
		// named in the test.
		Lib.pack("dlist.lst", "dblob.jpg", false, "d1.txt", "first", "d2.txt", "second");
		aPackFile pack = new aPackFile();
		pack.addFile("dlist.lst", "dblob.jpg");

		assertEquals("second", new String(pack.getDataFromDownloadData("d2.txt")));
		// getData reads only the blob among the raw resources.
		assertNull(pack.getData("d2.txt"));
		// A list that is nowhere is passed over.
		pack.addFile("nolist.lst", "dblob.jpg");
		// Passing over the missing list leaves the earlier registration in place, so d1.txt still
		// reads back.
		assertEquals("first", new String(pack.getDataFromDownloadData("d1.txt")));
	}

	@Test
	public void addFileKeepsTheFirstEntryAndYodo1AddFileReplacesIt() throws Exception {
		Lib.pack("alist.lst", "ablob.jpg", true, "same.txt", "old");
		Lib.pack("blist.lst", "bblob.jpg", true, "same.txt", "new");
		aPackFile pack = new aPackFile();
		pack.addFile("alist.lst", "ablob.jpg");
		pack.addFile("blist.lst", "bblob.jpg");
		// When two lists name the same entry, addFile keeps the first registration, so "old" is
		// read.
		assertEquals("old", new String(pack.getData("same.txt")));
		pack.yodo1AddFile("blist.lst", "bblob.jpg");
		// yodo1AddFile overwrites the existing entry with the later list's location in its blob.
		assertEquals("new", new String(pack.getData("same.txt")));
	}

}
