/*
 * Callback base whose optionDataReceived hook does nothing unless overridden.
 */
package com.drateno.library.ad;

public abstract class aAdDelegate {
    public void optionDataReceived(byte[] data) {
        
    }
}
