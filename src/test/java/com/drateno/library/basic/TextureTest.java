/*
 * Checks that aTexture reads a cut list (imgcut) and its image from the registered pack, and that
 * loadToMemory returns false when either file is missing. setUp packs a 30x20 PNG with a
 * two-rectangle imgcut and registers the pack with the shared aPackFile instance, which
 * loadToMemory reads from.
 */
package com.drateno.library.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drateno.library.basic.io.aPackFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextureTest {

	@Before
	public void setUp() throws Exception {
		Lib.setUp();
		Lib.pack("tlist.lst", "tblob.jpg", true, "tex.png", Lib.png(30, 20),
				"tex.imgcut", "[imgcut]\n0\ntex.png\n2\n0,0,10,20\n10,5,20,15,extra\n");
		aPackFile.getInstance().addFile("tlist.lst", "tblob.jpg");
	}

	@Test
	public void imgcutFromThePackGivesTheCutRectangles() {
		aTexture t = new aTexture();
		// The fourth imgcut line is the count (2), then one x,y,width,height line per rectangle;
		// the trailing "extra" column on the second line does not stop it being read.
		assertTrue(t.loadToMemory("tex.png", "tex.imgcut"));
		assertEquals(2, t.getRectCount());
		aRectangle r = t.getRect(1);
		assertEquals(10, r.x);
		assertEquals(5, r.y);
		assertEquals(20, r.width);
		assertEquals(15, r.height);
		assertEquals(20, t.getRect(0).height);
		assertEquals(30, t.getWidth());
		// A successful load sets _load_state to 1 and adds the texture to aTextureList.
		assertEquals(1, t._load_state);
		assertTrue(aTextureList.getInstance().getList().contains(t));
	}

	@Test
	public void imgcutOrImageMissingFailsTheLoad() throws Exception {
		assertFalse(new aTexture().loadToMemory("tex.png", "none.imgcut"));
		assertFalse(new aTexture().loadToMemory("none.png", "tex.imgcut"));
		// The external files dir is the last place looked in.
		java.nio.file.Files.write(Lib.external("ext.imgcut").toPath(), "a\nb\nc\n1\n1,2,3,4\n".getBytes());
		aTexture t = new aTexture();
		assertTrue(t.loadToMemory("tex.png", "ext.imgcut"));
		// The three header lines are skipped, so the single rectangle 1,2,3,4 has height 4.
		assertEquals(4, t.getRect(0).height);
	}

}
