/*
 * Process-wide resource lookup. An app subclass maps names to resource ids and is installed with
 * setInstance; getInstance returns null until then.
 */
package com.drateno.library.basic;

import android.content.res.AssetFileDescriptor;

public abstract class aResourceManager {
    static aResourceManager _rm;

    public abstract int getDrawable(String name);

    /**
     * Returns null unless a subclass overrides it.
     */
    public AssetFileDescriptor load(String file) {
        return null;
    }

    public abstract int getRaw(String name);

    public abstract int getString(String string);

    public static aResourceManager getInstance() {
        return aResourceManager._rm;
    }

    public static void setInstance(final aResourceManager rm) {
        aResourceManager._rm = rm;
    }
}
