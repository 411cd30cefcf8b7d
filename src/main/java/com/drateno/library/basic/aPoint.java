package com.drateno.library.basic;

// A point, the output of aTransform.transform.
public class aPoint {

	public int x, y;

}
