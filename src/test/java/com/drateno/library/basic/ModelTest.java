package com.drateno.library.basic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drateno.library.basic.io.aPackFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

	// Part 0: a root without image. Part 1: its child at (10,20) with texture 0, cut 0, drawn first.
	static final String MODEL = "[model]\n3\n2\n"
			+ "-1,-1,0,1,0,0,0,0,1000,1000,0,1000,0\n"
			+ "0,0,0,0,10,20,0,0,1000,1000,0,1000,1\n"
			+ "1000,3600,1000\n2\n1,0,1,2,3,0\n0,1,0,0,9,0\n";
	// Root x: linear 0..100 over 0..10, looping. Child cut: constant 0 then 1, once.
	// Child y: eased (level 1) 0..100 over 0..10, then linear back to 0 at 20.
	static final String ANIM = "[anim]\n1\n3\n"
			+ "0,4,-1\n2\n0,0,0,0\n10,100,0,0\n"
			+ "1,2,1\n2\n0,0,1,0\n10,1,1,0\n"
			+ "1,5,0\n3\n0,0,2,1\n10,100,0,0\n20,0,0,0\n";

	aModel mModel = new aModel();
	aModelAnimation mAnim = new aModelAnimation();

	@Before
	public void setUp() throws Exception {
		Lib.setUp();
		Lib.pack("mlist.lst", "mblob.jpg", true, "m.mamodel", MODEL, "m.maanim", ANIM,
				"l.maanim", "[anim]\n0\n1\n0,12,3\n2\n0,255,0\n10,0,0\n", "m.png", Lib.png(4, 4),
				"m.imgcut", "a\nb\nc\n2\n0,0,8,6\n0,0,4,2\n");
		aPackFile.getInstance().addFile("mlist.lst", "mblob.jpg");
		aTexture t = new aTexture();
		t.loadToMemory("m.png", "m.imgcut");
		assertTrue(mModel.load("m.mamodel"));
		assertTrue(mAnim.load("m.maanim"));
		mModel.setTextureArray(new aTexture[] { t });
	}

	// The child's corners: left-top and right-bottom.
	int[] corners(int time) {
		mModel.setAction(mAnim, time);
		aModelData d = mModel.getData(1);
		return new int[] { d._v[0], d._v[1], d._v[4], d._v[5] };
	}

	@Test
	public void animationStepsThroughItsKeyframes() {
		assertEquals(2, mModel.getDataCount());
		assertEquals(3600, mModel.getAngleUnit());
		// At 5: root x 50, child y 29 (1 - sqrt(1 - 0.5) of 100), cut 0 (8x6).
		assertArrayEquals(new int[] { 60, 49, 68, 55 }, corners(5));
		// At 15: root x loops to 50, child y 50 on the way back, cut held at 1 (4x2).
		assertArrayEquals(new int[] { 60, 70, 64, 72 }, corners(15));
		// At 10: root x back at 0, child y 100.
		assertArrayEquals(new int[] { 10, 120, 14, 122 }, corners(10));
		// After its end a track played once holds its last value (child y 0).
		assertArrayEquals(new int[] { 60, 20, 64, 22 }, corners(25));
		assertEquals(20, mAnim.getInterval());
		assertEquals(-1, mAnim.getLength());
		// The show column orders the drawing: part 1 (show 0) before part 0 (show 1).
		assertArrayEquals(new int[] { 1, 0 }, mModel._sort_index);
	}

	@Test
	public void collisionsAreCountedByGroup() {
		assertEquals(2, mModel.getCollisionCount());
		assertEquals(1, mModel.getCollisionCount(1));
		assertEquals(9, mModel.getCollision(1, 0).getRadius());
		assertEquals(2, mModel.getCollision(0, 0).getY());
		assertNull(mModel.getCollision(1, 1));
		assertEquals(mModel.getData(1), mModel.getCollision(0).getData());
	}

	@Test
	public void countedLoopsEndTheAnimationAndMissingFilesFail() {
		// Version 0: keyframes without the level column. Root alpha 255..0 over 0..10, 3 times.
		aModelAnimation a = new aModelAnimation();
		assertTrue(a.load("l.maanim"));
		assertEquals(31, a.getLength());
		mModel.setAction(a, 25);
		assertEquals(128, mModel.getData(0)._alpha2);
		mModel.setAction(a, 35);
		assertEquals(0, mModel.getData(0)._alpha2);

		assertFalse(a.load("none.maanim"));
		assertFalse(new aModel().load("none.mamodel"));
	}

}
