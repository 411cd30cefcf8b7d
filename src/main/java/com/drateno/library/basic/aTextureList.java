/*
 * Holds one shared list of textures; createInstance must run before getInstance returns it.
 * aTexture adds itself on load and removes itself on release.
 */
package com.drateno.library.basic;

import java.util.ArrayList;

public class aTextureList
{
    static aTextureList _instance;
    public static void createInstance()
    {
        _instance = new aTextureList();
    }
    public static aTextureList getInstance()
    {
        return _instance;
    }
    ArrayList<aTexture> _list;
    public ArrayList<aTexture> getList()
    {
        return _list;
    }
    aTextureList()
    {
        _list = new ArrayList<aTexture>();
    }
}
