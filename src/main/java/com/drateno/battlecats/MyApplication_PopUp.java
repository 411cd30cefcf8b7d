package com.drateno.battlecats;

import com.drateno.library.basic.aGraphics;

/**
 * Hit tests, the pop-ups and the tutorial drawn over every scene, and the battle's deploy bar.
 */
public class MyApplication_PopUp extends MyApplication_Fade {

	boolean SquareCollision(int x, int y, int w, int h) {
		return false;
	}

	boolean getCircleAndCircleCollision(int x1, int y1, int r1, int x2, int y2, int r2) {
		return false;
	}

	void addSoldier(int unit) {
	}

	void PopUpDraw(aGraphics g) {
	}

	void TutorialDraw(aGraphics g) {
	}

	void MilitaryPotentialDraw(aGraphics g) {
	}

	void CharacterChangeDraw(aGraphics g) {
	}

}
