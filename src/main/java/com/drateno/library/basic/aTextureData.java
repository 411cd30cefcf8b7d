package com.drateno.library.basic;

// What a texture was made from (an image or a text), kept to rebuild it when GL loses it.
abstract class aTextureData {

}
