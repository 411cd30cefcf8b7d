package com.drateno.library.basic;

// The base of the objects handed to the browser as its JavaScript interface.
public class aJSInterfaceBase {

}
