package com.drateno.battlecats;

import android.annotation.SuppressLint;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

@SuppressLint("WrongCall")
public class MyApplication_Rest extends MyApplication_Storage {

	/**
	 * Each resource is released only if isCreated() is true, and then its reference is dropped.
	 */
	@Override
	public void onDestroy() {
		int i;

		for (i = 0; i < arraySize(img); i++) {
			if (img[i] != null) {
				if (img[i].isCreated()) {
					img[i].release();
				}
				img[i] = null;
			}
		}
		for (i = 0; i < arraySize(img2); i++) {
			if (img2[i] != null) {
				if (img2[i].isCreated()) {
					img2[i].release();
				}
				img2[i] = null;
			}
		}
		for (i = 0; i < arraySize(text); i++) {
			if (text[i] != null) {
				if (text[i].isCreated()) {
					text[i].release();
				}
				text[i] = null;
			}
		}
		for (i = 0; i < arraySize(fimg); i++) {
			if (fimg[i] != null) {
				if (fimg[i].isCreated()) {
					fimg[i].release();
				}
				fimg[i] = null;
			}
		}
		for (i = 0; i < arraySize(cimg); i++) {
			if (cimg[i] != null) {
				if (cimg[i].isCreated()) {
					cimg[i].release();
				}
				cimg[i] = null;
			}
		}
		for (i = 0; i < arraySize(sfimg); i++) {
			if (sfimg[i] != null) {
				if (sfimg[i].isCreated()) {
					sfimg[i].release();
				}
				sfimg[i] = null;
			}
		}
		for (i = 0; i < arraySize(eimg); i++) {
			if (eimg[i] != null) {
				if (eimg[i].isCreated()) {
					eimg[i].release();
				}
				eimg[i] = null;
			}
		}
		for (i = 0; i < arraySize(gimg); i++) {
			if (gimg[i] != null) {
				if (gimg[i].isCreated()) {
					gimg[i].release();
				}
				gimg[i] = null;
			}
		}
		for (i = 0; i < arraySize(simg); i++) {
			if (simg[i] != null) {
				if (simg[i].isCreated()) {
					simg[i].release();
				}
				simg[i] = null;
			}
		}
		for (i = 0; i < arraySize(imgSU); i++) {
			if (imgSU[i].isCreated()) {
				imgSU[i].release();
			}
			imgSU[i] = null;
		}
		for (i = 0; i < arraySize(oimg); i++) {
			if (oimg[i].isCreated()) {
				oimg[i].release();
			}
			oimg[i] = null;
		}
		for (i = 0; i < arraySize(stampimg); i++) {
			if (stampimg[i].isCreated()) {
				stampimg[i].release();
			}
			stampimg[i] = null;
		}
		for (i = 0; i < arraySize(giftimg); i++) {
			if (giftimg[i].isCreated()) {
				giftimg[i].release();
			}
			giftimg[i] = null;
		}
		if (imgPopUP.isCreated()) {
			imgPopUP.release();
		}
		imgPopUP = null;
		if (imgNew.isCreated()) {
			imgNew.release();
		}
		imgNew = null;
		if (imgArrow.isCreated()) {
			imgArrow.release();
		}
		imgArrow = null;
		if (imgLock.isCreated()) {
			imgLock.release();
		}
		if (imgIAPCommon.isCreated()) {
			imgIAPCommon.release();
		}
		if (imgIAPPop_1.isCreated()) {
			imgIAPPop_1.release();
		}
		if (imgIAPPop_2.isCreated()) {
			imgIAPPop_2.release();
		}
		if (imgLockable.isCreated()) {
			imgLockable.release();
		}
		if (buyGridText.isCreated()) {
			buyGridText.release();
		}
		if (imgShareBg.isCreated()) {
			imgShareBg.release();
		}
		if (imgSharePNG.isCreated()) {
			imgSharePNG.release();
		}
		for (i = 0; i < arraySize(textgw); i++) {
			if (textgw[i].isCreated()) {
				textgw[i].release();
			}
			textgw[i] = null;
		}
		for (i = 0; i < arraySize(textpop); i++) {
			if (textpop[i].isCreated()) {
				textpop[i].release();
			}
			textpop[i] = null;
		}
		for (i = 0; i < arraySize(texttutorial); i++) {
			if (texttutorial[i].isCreated()) {
				texttutorial[i].release();
			}
			texttutorial[i] = null;
		}
	}

	@Override
	public void onNonActive() {
		m_bPFlag = false;
		aSound.getInstance().pause(); // 현재 플레이 중인 모든 사운드 일시 정지.
		// Sound ids 0 through 46 are unloaded one by one.
		for (int i = 0; i < 47; i++) {
			aSound.getInstance().unload(i); // 프리로드된 사운드 해제.
		}
		aSound.getInstance().releaseResource(); // 프리로드된 사운드 메모리 해제.
		my_zoom.clear();
		// All touch flags are cleared, so a press held when focus was lost does not carry over.
		_touch_down = _touch_down_tmp = _touch_up_tmp = _touch_up = _touch = false;

		if (getScene() == 300) { // 게임중
			// The option screen opens only when no option, tutorial or m_bGodFlag[0] state is
			// active and m_iFlag1[14] is outside 1..5.
			if (!m_bOptionFlag && !m_bTutorialFlag && !m_bGodFlag[0] &&
					m_iFlag1[14] != 1 &&
					m_iFlag1[14] != 2 &&
					m_iFlag1[14] != 3 &&
					m_iFlag1[14] != 4 &&
					m_iFlag1[14] != 5)
			{
				m_bOptionFlag = true;
				// The BGM volume drops to 50 only when m_iBGMFade[0] is 0.
				if (m_iBGMFade[0] == 0) {
					aSound.getInstance().setBGMVolume(50);
				}
			}
		}
	}

	/**
	 * Resources are released, but the objects stay referenced, unlike in onDestroy.
	 */
	@Override
	public void onPause() {
		int i;

		for (i = 0; i < arraySize(img); i++) {
			if (img[i].isCreated()) {
				img[i].release();
			}
		}
		for (i = 0; i < arraySize(img2); i++) {
			if (img2[i].isCreated()) {
				img2[i].release();
			}
		}
		for (i = 0; i < arraySize(img3); i++) {
			if (img3[i].isCreated()) {
				img3[i].release();
			}
		}
		for (i = 0; i < arraySize(img4); i++) {
			if (img4[i].isCreated()) {
				img4[i].release();
			}
		}
		for (i = 0; i < arraySize(fimg); i++) {
			if (fimg[i].isCreated()) {
				fimg[i].release();
			}
		}
		for (i = 0; i < arraySize(cimg); i++) {
			if (cimg[i].isCreated()) {
				cimg[i].release();
			}
		}
		for (i = 0; i < arraySize(sfimg); i++) {
			if (sfimg[i].isCreated()) {
				sfimg[i].release();
			}
		}
		for (i = 0; i < arraySize(eimg); i++) {
			if (eimg[i].isCreated()) {
				eimg[i].release();
			}
		}
		for (i = 0; i < arraySize(gimg); i++) {
			if (gimg[i].isCreated()) {
				gimg[i].release();
			}
		}
		for (i = 0; i < arraySize(simg); i++) {
			if (simg[i].isCreated()) {
				simg[i].release();
			}
		}
		for (i = 0; i < arraySize(imgSU); i++) {
			if (imgSU[i].isCreated()) {
				imgSU[i].release();
			}
		}
		for (i = 0; i < arraySize(oimg); i++) {
			if (oimg[i].isCreated()) {
				oimg[i].release();
			}
		}
		for (i = 0; i < arraySize(stampimg); i++) {
			if (stampimg[i].isCreated()) {
				stampimg[i].release();
			}
		}
		for (i = 0; i < arraySize(giftimg); i++) {
			if (giftimg[i].isCreated()) {
				giftimg[i].release();
			}
		}
		if (imgPopUP.isCreated()) {
			imgPopUP.release();
		}
		if (imgNew.isCreated()) {
			imgNew.release();
		}
		if (imgArrow.isCreated()) {
			imgArrow.release();
		}
		if (imgLock.isCreated()) {
			imgLock.release();
		}
		if (imgLockable.isCreated()) {
			imgLockable.release();
		}
		if (imgIAPCommon.isCreated()) {
			imgIAPCommon.release();
		}
		if (imgIAPPop_1.isCreated()) {
			imgIAPPop_1.release();
		}
		if (imgIAPPop_2.isCreated()) {
			imgIAPPop_2.release();
		}
	}

	@Override
	public void onResume() {
		// A load_cnt of 2 is kept. Every other value becomes 3.
		if (load_cnt != 2) {
			load_cnt = 3;
		}
		aAd.getInstance().load(
				aString.format("l=%s", aUtilityBase.localize("lang")));
		// Outside scene 300, sales are rechecked and every m_iTCViewSave entry equal to 1 becomes
		// 2.
		if (getScene() != 300) {
			checkSale();
			for (int i = 0; i < arraySize(m_iTCViewSave); i++) {
				if (m_iTCViewSave[i] == 1) {
					m_iTCViewSave[i] = 2;
				}
			}
		}
	}

	@Override
	public void onScreenRotate() {
		// Rotation resets zoom state, as losing focus does.
		my_zoom.clear();
	}

	@Override
	public void onTouchEvent(int action, int x, int y, int hash) {
		int tempX = aUtilityBase.transCoordWindowToGLViewX(x);
		int tempY = aUtilityBase.transCoordWindowToGLViewY(y);

		if (aUtilityBase.isiPad() == true) {
			// On iPad y is moved up 40 before clamping, so touches near the top clamp to 0.
			tempY -= 40;
		}
		if (tempX < 0) {
			tempX = 0;
		} else if (tempX > getWidth()) {
			tempX = getWidth();
		}
		// y is kept within 0..639, and x above within 0..getWidth().
		if (tempY < 0) {
			tempY = 0;
		} else if (tempY > 639) {
			tempY = 639;
		}

		// The zoom handler gets the shifted and clamped coordinates, before the touch state below
		// is updated.
		my_zoom.onTouchEvent(action, tempX, tempY, hash);

		switch (action) {
		// Down records the pointer hash. Move and up are applied only for that same hash, so other
		// fingers are ignored.
		case 0: {
			m_iHash = hash;
			// Only the _tmp fields are written here.
			_touch_down_tmp = true;
			_touch_x_tmp = tempX;
			_touch_y_tmp = tempY;
			break;
		}
		case 1: {
			if (hash == m_iHash) {
				_touch_x_tmp = tempX;
				_touch_y_tmp = tempY;
			}
			break;
		}
		case 2: {
			if (hash == m_iHash) {
				_touch_up_tmp = true;
				_touch_x_tmp = tempX;
				_touch_y_tmp = tempY;
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * A bg of 0 draws m_bgSlowModel. Any other value draws the enemy model.
	 */
	void unitSlowDraw(aGraphics g, int x, int y, int anim, int bg) {
		// 슬로우 모델 그리기.
		if (bg == 0) {
			m_bgSlowModel[0].setAction(m_bgSlowAnim[0], anim);
			g.drawModel(m_bgSlowModel[0], x, y);
		} else {
			m_bgSlowEnemyModel[0].setAction(m_bgSlowEnemyAnim[0], anim);
			g.drawModel(m_bgSlowEnemyModel[0], x, y);
		}
	}

	/**
	 * A bg of 0 draws m_bgStopModel. Any other value draws the enemy model.
	 */
	void unitStopDraw(aGraphics g, int x, int y, int anim, int bg) {
		// 스톱 모델 그리기.
		if (bg == 0) {
			m_bgStopModel[0].setAction(m_bgStopAnim[0], anim);
			g.drawModel(m_bgStopModel[0], x, y);
		} else {
			m_bgStopEnemyModel[0].setAction(m_bgStopEnemyAnim[0], anim);
			g.drawModel(m_bgStopEnemyModel[0], x, y);
		}
	}

	void unitWaveDraw(aGraphics g, int y, int frame, int bg) {
		// 웨이브 모델 그리기.
		int x2, anim;

		for (int i = 0; i < arraySize(m_iUnitWave2); i++) {
			for (int j = 0; j < arraySize(m_iUnitWave2[i]); j++) {
				// Slot value 0 means empty. A wave is drawn only on its own frame and for the
				// matching bg.
				if (m_iUnitWave2[i][j][0] != 0 && m_iUnitWave1[i][4] == frame
						&& m_iUnitWave1[i][9] == bg) {
					// Screen x is the wave position minus m_iFlag1[5], divided by 10 with
					// truncation. For example, 5000 minus 2000 gives 300.
					x2 = (m_iUnitWave2[i][j][1] - m_iFlag1[5]) / 10;
					// Animation index counts back from the end of m_iCatFireTable. With a table of
					// 10 and a stored value of 3, anim is 7.
					anim = arraySize(m_iCatFireTable) - m_iUnitWave2[i][j][0];
					// bg is 1-based here. Only entries whose m_iUnitWave1[i][9] equals bg are
					// drawn, so this needs bg of 1 or more.
					m_bgModel[bg - 1].setAction(m_bgAnim[bg - 1], anim);
					g.drawModel(m_bgModel[bg - 1], x2 + m_iRetina4inchX / 2, y
							+ 460);
				}
			}
		}
	}
}
