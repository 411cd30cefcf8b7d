/*
 * Stores the settings for a texture drawn from text: the string, font name, font size, alignment,
 * width and height, all set once in the constructor.
 */
package com.drateno.library.basic;

/**
 * テクスチャーデータ
 *
 *TextTextureData
 */
class aTextTextureData extends aTextureData
{

    /*  テキストテクスチャー用のデータ    */
    String _str;
    String _font_name;
    int    _font_size;
    int    _align;
    int    _w;
    int    _h;

    aTextTextureData(String str, String font_name, int font_size, int align, int w, int h)
    {
    	_str = str;
    	_font_name = font_name;
    	_font_size = font_size;
    	_align = align;
    	_w = w;
    	_h = h;
    }

}
