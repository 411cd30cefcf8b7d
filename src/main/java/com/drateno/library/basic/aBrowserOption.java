/*
 * Collects up to three buttons, a background image and a system flag for a browser view, storing
 * the buttons in parallel arrays that package code reads.
 */
package com.drateno.library.basic;

public class aBrowserOption {
    
    public static final int TYPE_IMAGE_BUTTON = 1;
    public static final int TYPE_BUTTON = 0;
    
    public static final int ALIGN_LEFT   = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT  = 2;


    /**
     * Fills slot _n of the three parallel arrays, so a fourth call throws
     * ArrayIndexOutOfBoundsException; type takes the TYPE_ values and align the ALIGN_ values.
     */
    public void addButton(int type, int align, String image) {
        _type[_n]  = type;
        _align[_n] = align;
        _button[_n] = image;

        _n++;
    }
    public void setBackgroundImage(String image) {
        _bg_image = image;
    }

    public void setSystemFlag(boolean flag) {
        _system_flag = flag;
    }

    String   _bg_image;
    int      _n;
    int[]    _type = new int[3];
    String[] _button = new String[3];
    int[]    _align = new int[3];

    boolean _system_flag;   
}
