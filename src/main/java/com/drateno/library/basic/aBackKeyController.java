package com.drateno.library.basic;

// A handler for the back key; aGlobal keeps a stack of them and a default. True means consumed.
public abstract class aBackKeyController {

	public abstract boolean onKeyDown();

}
