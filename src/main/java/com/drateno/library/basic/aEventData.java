/*
 * Abstract event with a controller() step and a dialog builder that is null unless overridden.
 */
package com.drateno.library.basic;

import android.app.AlertDialog;

public abstract class aEventData {
    public abstract boolean controller();

    public AlertDialog.Builder getAlertDialog() {
        return null;
    }
}
