/*
 * Texture record that keeps an image filename and an option value.
 */
package com.drateno.library.basic;

class aImageTextureData extends aTextureData {

    String _filename;
    int    _option;

    aImageTextureData(String filename, int option) {
        _filename = filename;
        _option   = option;
    }
}
