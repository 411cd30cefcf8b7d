package com.drateno.library.basic;

// One cut rectangle of a texture's imgcut table.
public class aRectangle {

	public int x, y, width, height;

}
