package com.drateno.battlecats;

import android.graphics.Paint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPaint;

// Robolectric's legacy graphics (the native one has no Linux Arm build) answers 0 for a font's
// ascent and descent, so every text texture the game makes would be 0 pixels high. This gives
// them the usual proportions of the text size.
@Implements(Paint.class)
public class ShadowTextPaint extends ShadowPaint {

	@Implementation
	protected float ascent() {
		return -getTextSize() * 0.9f;
	}

	@Implementation
	protected float descent() {
		return getTextSize() * 0.25f;
	}

}
