/*
 * Drives the screen transitions between scenes: FadeDraw paints an overlay for the current step,
 * and FadeUpdate advances the shared step counter m_iFadeTime while m_bFadeFlag is set, holding it
 * at 0 while the flag is clear. Both take a type code. Type 0 is a black fill whose alpha reaches
 * full at step 11, and its fade ends at step 13. Type 1 is a jagged black band that wipes from
 * right to left, covers the screen at steps 11 and 12, and ends after step 23. At the covered step
 * FadeUpdate reads getScene() and changes the scene, title state, loaded images, music and save
 * data; type 1 also picks dialogs and pop-ups one step earlier.
 */
package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.sdk.game.Drateno4GameAnalytics;

/**
 * Declares no fields of its own. The fade counter m_iFadeTime, the flag m_bFadeFlag, the scratch
 * polygon m_iTriangle and every save, battle and image array used below are inherited, so changes
 * made here act directly on state that other scenes read.
 */
public class MyApplication_Fade extends MyApplication_Data {

    /**
     * Paints the overlay for the current fade step. Type 0 is a full-view black fill with changing
     * alpha; type 1 is a black band with teeth that slides from right to left. It only reads
     * m_iFadeTime, which FadeUpdate advances, and it draws nothing when m_bFadeFlag is clear or
     * when type is any other value.
     */
    void FadeDraw(aGraphics g, int type) {
        // Called before the flag test, so the transform is set on every call, whether or not a
        // fade is running.
        g.setTransform();
        // 画面フェードイン・アウト------------------------------------------
        if (m_bFadeFlag) {

            // Alpha fade: the colour is always opaque black and only the alpha changes with the
            // step count.
            if (type == 0) {
                g.setColor(0, 0, 0);
                // Ramps up by 25 per step: step 4 gives alpha 100 and step 10 gives 250. For steps
                // 0 to 10 the 255 check cannot fail.
                if (m_iFadeTime <= 10) {
                    if (m_iFadeTime * 25 <= 255)
                        g.setAlpha(m_iFadeTime * 25);
                } else if (m_iFadeTime >= 10 && m_iFadeTime <= 13) {
                    // Steps 11 to 13 are fully opaque. Step 10 was already taken by the branch
                    // above, so it draws at 250, not 255.
                    g.setAlpha(255);
                } else if (m_iFadeTime <= 24) {
                    // Ramps back down from step 14 (alpha 255) by 25 per step, so step 20 gives
                    // 105 and step 24 gives 5. Steps 25 and up fall to alpha 0 in the else branch.
                    if (255 - (m_iFadeTime - 14) * 25 >= 0)
                        g.setAlpha(255 - (m_iFadeTime - 14) * 25);
                } else {
                    g.setAlpha(0);
                }
                // Covers the whole view. The top is shifted up by m_iiPad_Y, so the fill starts
                // above the y origin, like every other full-view fill in this class.
                g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
            } else if (type == 1) {
                // Wipe fade: a single black band, W+110 wide with triangular teeth on both edges,
                // moves left by a tenth of the screen width per step, where W is getWidth().
                g.setColor(0, 0, 0);
                // Up to step 11 the band offset is step*W/10, so the band slides in from the right
                // edge. From step 12 on, the offset uses step-1 instead, so steps 11 and 12 draw
                // the band in the same place and hold full cover for two frames.
                if (m_iFadeTime <= 11) {
                    // Large teeth on the leading (left) edge of the band: ten triangles, each with
                    // its apex 110 px left of the edge, one every 158 px down the screen.
                    // m_iTriangle is scratch storage, row 0 for x and row 1 for y; it is
                    // overwritten for each triangle just before fillPolygon draws it.
                    for (int i = 0; i < 10; i++) {

                        // With W = 960 at step 5, the edge is at 960 - 5*960/10 = 480 and the apex
                        // at 370. The multiplication happens before the division, so the offset is
                        // rounded only once.
                        m_iTriangle[0][0] = getWidth() - 110 - m_iFadeTime * getWidth() / 10;
                        // Rows start at (i-2)*158, so i = 0 gives -316 and i = 9 gives 1106, and
                        // the first two rows start above y = 0. Each big tooth spans row-68 to
                        // row+42, with its apex at the midpoint, row-13.
                        m_iTriangle[1][0] = (i - 2) * 158 - 13;
                        m_iTriangle[0][1] = getWidth() - m_iFadeTime * getWidth() / 10;
                        m_iTriangle[1][1] = (i - 2) * 158 - 68;
                        m_iTriangle[0][2] = getWidth() - m_iFadeTime * getWidth() / 10;
                        m_iTriangle[1][2] = (i - 2) * 158 + 42;
                        g.fillPolygon(m_iTriangle[0], m_iTriangle[1], 3);

                    }
                    // Smaller teeth, 55 px deep, fill the gaps. Each big tooth ends at row+42 and
                    // the next one starts at row+158-68 = row+90; these triangles span exactly
                    // row+42 to row+90, with the apex at their midpoint, row+66.
                    for (int i = 0; i < 10; i++) {


                        m_iTriangle[0][0] = getWidth() - 55 - m_iFadeTime * getWidth() / 10;
                        m_iTriangle[1][0] = (i - 2) * 158 + 66;
                        m_iTriangle[0][1] = getWidth() - m_iFadeTime * getWidth() / 10;
                        m_iTriangle[1][1] = (i - 2) * 158 + 42;
                        m_iTriangle[0][2] = getWidth() - m_iFadeTime * getWidth() / 10;
                        m_iTriangle[1][2] = (i - 2) * 158 + 90;
                        g.fillPolygon(m_iTriangle[0], m_iTriangle[1], 3);

                    }
                    // Trailing (right) edge of the band, at 2W+110 minus the offset, which is the
                    // right side of the W+110 wide rectangle below. These teeth point right, apex
                    // 110 px out, and use the same rows as the leading edge.
                    for (int i = 0; i < 10; i++) {


                        m_iTriangle[0][0] = getWidth() * 2 + 110 + 110 - m_iFadeTime * getWidth() / 10;
                        m_iTriangle[1][0] = (i - 2) * 158 - 13;
                        m_iTriangle[0][1] = getWidth() * 2 + 110 - m_iFadeTime * getWidth() / 10;
                        m_iTriangle[1][1] = (i - 2) * 158 - 68;
                        m_iTriangle[0][2] = getWidth() * 2 + 110 - m_iFadeTime * getWidth() / 10;
                        m_iTriangle[1][2] = (i - 2) * 158 + 42;
                        g.fillPolygon(m_iTriangle[0], m_iTriangle[1], 3);

                    }
                    // Small right-pointing teeth that fill the gaps on the trailing edge,
                    // mirroring the second loop.
                    for (int i = 0; i < 10; i++) {


                        m_iTriangle[0][0] = getWidth() * 2 + 110 + 55 - m_iFadeTime * getWidth() / 10;
                        m_iTriangle[1][0] = (i - 2) * 158 + 66;
                        m_iTriangle[0][1] = getWidth() * 2 + 110 - m_iFadeTime * getWidth() / 10;
                        m_iTriangle[1][1] = (i - 2) * 158 + 42;
                        m_iTriangle[0][2] = getWidth() * 2 + 110 - m_iFadeTime * getWidth() / 10;
                        m_iTriangle[1][2] = (i - 2) * 158 + 90;
                        g.fillPolygon(m_iTriangle[0], m_iTriangle[1], 3);

                    }
                    g.setColor(0, 0, 0);
                    // The band body starts at the leading edge x = W - step*W/10 and is W+110
                    // wide. At step 10 it spans 0 to W+110 and already hides the view; at step 0
                    // it starts at x = W, just outside the view.
                    g.fillRect(getWidth() - m_iFadeTime * getWidth() / 10, -m_iiPad_Y, getWidth() + 110, getHeight());
                    // At step 11 the band's left edge has passed x = 0 (it is at -W/10), so a
                    // plain full-view fill is added. This guarantees cover on the step where
                    // FadeUpdate switches scenes, whatever the width.
                    if (m_iFadeTime == 11) {
                        g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
                    }
                } else {
                    // Exit half: same geometry, using step-1. At step 23 the offset is 22W/10 and
                    // the trailing edge sits at 110 - W/5; for W = 960 that is -82, so the teeth
                    // reach at most 28 px into the view. FadeUpdate clears the flag after step 23.
                    for (int i = 0; i < 10; i++) {


                        m_iTriangle[0][0] = getWidth() - 110 - (m_iFadeTime - 1) * getWidth() / 10;
                        m_iTriangle[1][0] = (i - 2) * 158 - 13;
                        m_iTriangle[0][1] = getWidth() - (m_iFadeTime - 1) * getWidth() / 10;
                        m_iTriangle[1][1] = (i - 2) * 158 - 68;
                        m_iTriangle[0][2] = getWidth() - (m_iFadeTime - 1) * getWidth() / 10;
                        m_iTriangle[1][2] = (i - 2) * 158 + 42;
                        g.fillPolygon(m_iTriangle[0], m_iTriangle[1], 3);

                    }
                    for (int i = 0; i < 10; i++) {


                        m_iTriangle[0][0] = getWidth() - 55 - (m_iFadeTime - 1) * getWidth() / 10;
                        m_iTriangle[1][0] = (i - 2) * 158 + 66;
                        m_iTriangle[0][1] = getWidth() - (m_iFadeTime - 1) * getWidth() / 10;
                        m_iTriangle[1][1] = (i - 2) * 158 + 42;
                        m_iTriangle[0][2] = getWidth() - (m_iFadeTime - 1) * getWidth() / 10;
                        m_iTriangle[1][2] = (i - 2) * 158 + 90;
                        g.fillPolygon(m_iTriangle[0], m_iTriangle[1], 3);

                    }
                    for (int i = 0; i < 10; i++) {


                        m_iTriangle[0][0] = getWidth() * 2 + 110 + 110 - (m_iFadeTime - 1) * getWidth() / 10;
                        m_iTriangle[1][0] = (i - 2) * 158 - 13;
                        m_iTriangle[0][1] = getWidth() * 2 + 110 - (m_iFadeTime - 1) * getWidth() / 10;
                        m_iTriangle[1][1] = (i - 2) * 158 - 68;
                        m_iTriangle[0][2] = getWidth() * 2 + 110 - (m_iFadeTime - 1) * getWidth() / 10;
                        m_iTriangle[1][2] = (i - 2) * 158 + 42;
                        g.fillPolygon(m_iTriangle[0], m_iTriangle[1], 3);

                    }
                    for (int i = 0; i < 10; i++) {


                        m_iTriangle[0][0] = getWidth() * 2 + 110 + 55 - (m_iFadeTime - 1) * getWidth() / 10;
                        m_iTriangle[1][0] = (i - 2) * 158 + 66;
                        m_iTriangle[0][1] = getWidth() * 2 + 110 - (m_iFadeTime - 1) * getWidth() / 10;
                        m_iTriangle[1][1] = (i - 2) * 158 + 42;
                        m_iTriangle[0][2] = getWidth() * 2 + 110 - (m_iFadeTime - 1) * getWidth() / 10;
                        m_iTriangle[1][2] = (i - 2) * 158 + 90;
                        g.fillPolygon(m_iTriangle[0], m_iTriangle[1], 3);

                    }
                    g.setColor(0, 0, 0);
                    // There is no full-view fill here, so the scene drawn under the band shows
                    // again from the right as the band leaves.
                    g.fillRect(getWidth() - (m_iFadeTime - 1) * getWidth() / 10, -m_iiPad_Y, getWidth() + 110, getHeight());
                }

            }
        }
    }

    /**
     * Advances the fade by one step per call and, at the fully covered step, performs the scene
     * change the current scene calls for. Returns false on the step where a fade ends and on steps
     * where a scene action, dialog or pop-up was started; returns true on other fade steps and
     * whenever no fade is running. The lint suppression covers the direct onDraw() calls, which
     * draw a frame before state is changed.
     */
    @SuppressLint("WrongCall")
    boolean FadeUpdate(int type) {
        // While no fade is flagged, the else branch at the end parks m_iFadeTime at 0. A new fade
        // therefore counts from 1, provided FadeUpdate has run once with the flag clear since the
        // previous fade ended.
        if (m_bFadeFlag) {

            if (type == 0) {
                // Type 0 counts before acting, so the first call of a fade sees step 1 and the
                // scene switch sees step 13.
                m_iFadeTime++;

                // TreasureValue() runs once per fade, on the first step.
                if (m_iFadeTime == 1) {
                    TreasureValue();
                }

                // Step 13 is the last step of the type 0 fade. FadeDraw shows full opacity on
                // steps 11 to 13, so the scene switch happens behind a black screen; onDraw()
                // draws one frame before the state below changes.
                if (m_iFadeTime == 13) {
                    onDraw();

                    // Only scenes 98 and 100 have actions for this fade type; any other scene
                    // simply ends the fade at step 13.
                    switch (getScene()) {
                        // Leaving scene 98 always lands on scene 100. The stage level and
                        // m_iOPType decide between title state 5 with fresh images and music, or
                        // title state 0.
                        case 98:
                            for (int i = 0; i < arraySize(m_bOnOFFFlag); i++)
                                m_bOnOFFFlag[i] = false;

                            setScene(100);
                            // Each time a scene is set, entries of m_iTCViewSave that hold 1 are
                            // moved to 2, and entries holding other values are left alone. The
                            // same loop follows most setScene calls in this method.
                            for (int i2 = 0; i2 < arraySize(m_iTCViewSave); i2++) {
                                if (m_iTCViewSave[i2] == 1)
                                    m_iTCViewSave[i2] = 2;
                            }

                            // Both conditions must hold. For example, stage level 3 with m_iOPType
                            // 2 loads the title images, while stage level 2, or m_iOPType 1, takes
                            // the else branch.
                            if (m_iStageLv >= 3 && m_iOPType >= 2) {
                                m_iTitleSelect = 5;
                                m_iTitleinit = -1;

                                // First releases every slot in img. Then, for slots 0 to 5, it
                                // releases again if still created and loads if not created, using
                                // the png and imgcut pairs formatted from 6, 7, 8, 9, 10 and 24.
                                // The same block appears in several branches below with the same
                                // numbers.
                                for (int i2 = 0; i2 < arraySize(img); i2++) {
                                    img[i2].release();
                                }

                                if (img[0].isCreated())
                                    img[0].release();
                                if (!img[0].isCreated())
                                    img[0].load(aUtilityBase.localize(aString.format("img%03d.png", 6)), aUtilityBase.localize(aString.format("img%03d.imgcut", 6)));
                                if (img[1].isCreated())
                                    img[1].release();
                                if (!img[1].isCreated())
                                    img[1].load(aUtilityBase.localize(aString.format("img%03d.png", 7)), aUtilityBase.localize(aString.format("img%03d.imgcut", 7)));
                                if (img[2].isCreated())
                                    img[2].release();
                                if (!img[2].isCreated())
                                    img[2].load(aUtilityBase.localize(aString.format("img%03d.png", 8)), aUtilityBase.localize(aString.format("img%03d.imgcut", 8)));
                                if (img[3].isCreated())
                                    img[3].release();
                                if (!img[3].isCreated())
                                    img[3].load(aUtilityBase.localize(aString.format("img%03d.png", 9)), aUtilityBase.localize(aString.format("img%03d.imgcut", 9)));
                                if (img[4].isCreated())
                                    img[4].release();
                                if (!img[4].isCreated())
                                    img[4].load(aUtilityBase.localize(aString.format("img%03d.png", 10)), aUtilityBase.localize(aString.format("img%03d.imgcut", 10)));
                                if (img[5].isCreated())
                                    img[5].release();
                                if (!img[5].isCreated())
                                    img[5].load(aUtilityBase.localize(aString.format("img%03d.png", 24)), aUtilityBase.localize(aString.format("img%03d.imgcut", 24)));

                                if (img2[0].isCreated())
                                    img2[0].release();
                                // img2[0] depends on the stage level: the second number in its
                                // pattern is m_iStageLv + 3, so stage level 3 formats the pair (9,
                                // 6). img2 slots other than 0 and 4 are left untouched.
                                if (!img2[0].isCreated())
                                    img2[0].load(aUtilityBase.localize(aString.format("img%03d_%d.png", 9, m_iStageLv + 3)), aUtilityBase.localize(aString.format("img%03d_%d.imgcut", 9, m_iStageLv + 3)));
                                if (img2[4].isCreated())
                                    img2[4].release();
                                if (!img2[4].isCreated())
                                    img2[4].load(aUtilityBase.localize(aString.format("img%03d.png", 1)), aUtilityBase.localize(aString.format("img%03d.imgcut", 1)));

                                // Stops all sounds with -1, then starts sound 2. The same pair
                                // follows each image reload block below.
                                aSound.getInstance().stop(-1);
                                aSound.getInstance().play(2);

                                for (int i2 = 0; i2 < arraySize(m_bOnOFFFlag); i2++) {
                                    m_bOnOFFFlag[i2] = false;
                                }
                            } else {
                                // Without those conditions the title starts in state 0 and nothing
                                // is reloaded. m_iTitleinit is set to -1 alongside nearly every
                                // m_iTitleSelect change in this method.
                                m_iTitleSelect = 0;
                                m_iTitleinit = -1;
                            }

                            break;
                        // In scene 100 the path depends on m_iTitleSelect. Any value except 0 and
                        // 99999 goes to the first branch; 0 or 99999 use m_iTitleOptionSelect to
                        // choose the path.
                        case 100:
                            if (m_iTitleSelect != 0 && m_iTitleSelect != 99999) {

                                // && binds tighter than ||, so this reads: state 5, or (first save
                                // 0 and state 9).
                                if (m_iTitleSelect == 5 || m_iFirstSave == 0 && m_iTitleSelect == 9) {

                                    // m_iTitleMenu 5 is tested before the first-save case, and
                                    // both branches make the same resets. If neither matches
                                    // (state 5 with m_iTitleMenu not 5), only m_bChallengeFlag
                                    // below is set.
                                    if (m_iTitleMenu == 5) {
                                        m_iTitleSelect = 0;
                                        m_iTitleinit = -1;
                                        m_iMainMenuSelect = 0;
                                        for (int i2 = 0; i2 < arraySize(m_iCount); i2++) {
                                            m_iCount[i2] = 0;
                                        }
                                        for (int i2 = 0; i2 < arraySize(m_iCatFlag); i2++) {
                                            m_iCatFlag[i2] = 0;
                                        }
                                        for (int i2 = 0; i2 < arraySize(m_bOnOFFFlag); i2++) {
                                            m_bOnOFFFlag[i2] = false;
                                        }
                                    } else if (m_iFirstSave == 0 && m_iTitleSelect == 9) {
                                        m_iTitleSelect = 0;
                                        m_iTitleinit = -1;
                                        m_iMainMenuSelect = 0;
                                        for (int i2 = 0; i2 < arraySize(m_iCount); i2++) {
                                            m_iCount[i2] = 0;
                                        }
                                        for (int i2 = 0; i2 < arraySize(m_iCatFlag); i2++) {
                                            m_iCatFlag[i2] = 0;
                                        }
                                        for (int i2 = 0; i2 < arraySize(m_bOnOFFFlag); i2++) {
                                            m_bOnOFFFlag[i2] = false;
                                        }
                                    }

                                    m_bChallengeFlag = true;
                                }
                                // This break leaves the switch directly, so the save() after the
                                // option handling is skipped on this path; the save in the
                                // end-of-fade block below can still run.
                                break;
                            } else {

                                // Option 0 moves into title state 9 when the first save is 0, and
                                // otherwise into state 5 with the door position and first flag
                                // reset. Both paths zero m_iDDSave and m_iDDSave4 before saving,
                                // so the cleared values are the ones stored.
                                if (m_iTitleOptionSelect == 0) {


                                    if (m_iFirstSave == 0) {
                                        m_iTitleSelect = 9;
                                        m_iTitleinit = -1;
                                        m_iDDSave = 0;
                                        m_iDDSave4 = 0;
                                        save();
                                    } else {
                                        m_iTitleSelect = 5;
                                        m_iTitleinit = -1;
                                        m_iDoorX = 0;
                                        m_bFlag[0] = false;
                                        m_iCatFlag[0] = 0;
                                        m_iDDSave = 0;
                                        m_iDDSave4 = 0;
                                        save();
                                    }
                                    // Precedence again: ((stage level >= 3 and m_iROPSave 0) or
                                    // m_iOPType 1) and m_iStageCourseSave[0] >= 48. When it holds,
                                    // the updates below make both alternatives false, so it fires
                                    // at most once until those values change elsewhere; scene 98
                                    // is entered and save4() stores the result.
                                    if ((m_iStageLv >= 3 && m_iROPSave == 0 || m_iOPType == 1) && m_iStageCourseSave[0] >= 48) {

                                        m_iROPSave = 1;
                                        m_iOPType = 2;

                                        setScene(98);
                                        save4();
                                    } else {

                                        for (int i2 = 0; i2 < arraySize(img); i2++) {
                                            img[i2].release();
                                        }

                                        if (img[0].isCreated())
                                            img[0].release();
                                        if (!img[0].isCreated())
                                            img[0].load(aUtilityBase.localize(aString.format("img%03d.png", 6)), aUtilityBase.localize(aString.format("img%03d.imgcut", 6)));
                                        if (img[1].isCreated())
                                            img[1].release();
                                        if (!img[1].isCreated())
                                            img[1].load(aUtilityBase.localize(aString.format("img%03d.png", 7)), aUtilityBase.localize(aString.format("img%03d.imgcut", 7)));
                                        if (img[2].isCreated())
                                            img[2].release();
                                        if (!img[2].isCreated())
                                            img[2].load(aUtilityBase.localize(aString.format("img%03d.png", 8)), aUtilityBase.localize(aString.format("img%03d.imgcut", 8)));
                                        if (img[3].isCreated())
                                            img[3].release();
                                        if (!img[3].isCreated())
                                            img[3].load(aUtilityBase.localize(aString.format("img%03d.png", 9)), aUtilityBase.localize(aString.format("img%03d.imgcut", 9)));
                                        if (img[4].isCreated())
                                            img[4].release();
                                        if (!img[4].isCreated())
                                            img[4].load(aUtilityBase.localize(aString.format("img%03d.png", 10)), aUtilityBase.localize(aString.format("img%03d.imgcut", 10)));
                                        if (img[5].isCreated())
                                            img[5].release();
                                        if (!img[5].isCreated())
                                            img[5].load(aUtilityBase.localize(aString.format("img%03d.png", 24)), aUtilityBase.localize(aString.format("img%03d.imgcut", 24)));

                                        if (img2[0].isCreated())
                                            img2[0].release();
                                        if (!img2[0].isCreated())
                                            img2[0].load(aUtilityBase.localize(aString.format("img%03d_%d.png", 9, m_iStageLv + 3)), aUtilityBase.localize(aString.format("img%03d_%d.imgcut", 9, m_iStageLv + 3)));
                                        if (img2[4].isCreated())
                                            img2[4].release();
                                        if (!img2[4].isCreated())
                                            img2[4].load(aUtilityBase.localize(aString.format("img%03d.png", 1)), aUtilityBase.localize(aString.format("img%03d.imgcut", 1)));

                                        aSound.getInstance().stop(-1);
                                        aSound.getInstance().play(2);

                                        for (int i2 = 0; i2 < arraySize(m_bOnOFFFlag); i2++) {
                                            m_bOnOFFFlag[i2] = false;
                                        }
                                    }

                                    // Runs on both paths of option 0 and records the stage level
                                    // that was current when leaving the title.
                                    m_iStageSelectLastSave = m_iStageLv;

                                } else if (m_iTitleOptionSelect == 1) {

                                    // Options 1 and 2 only switch to scene 98 or 99 and clear the
                                    // on/off flags. m_iTitleOptionSelect is kept as it is here,
                                    // unlike the type 1 handling of scene 100, which resets it to
                                    // 0.
                                    setScene(98);
                                    for (int i2 = 0; i2 < arraySize(m_iTCViewSave); i2++) {
                                        if (m_iTCViewSave[i2] == 1)
                                            m_iTCViewSave[i2] = 2;
                                    }

                                    for (int i2 = 0; i2 < arraySize(m_bOnOFFFlag); i2++) {
                                        m_bOnOFFFlag[i2] = false;
                                    }

                                } else if (m_iTitleOptionSelect == 2) {

                                    setScene(99);
                                    for (int i2 = 0; i2 < arraySize(m_iTCViewSave); i2++) {
                                        if (m_iTCViewSave[i2] == 1)
                                            m_iTCViewSave[i2] = 2;
                                    }

                                    for (int i2 = 0; i2 < arraySize(m_bOnOFFFlag); i2++) {
                                        m_bOnOFFFlag[i2] = false;
                                    }
                                }

                            }

                            // Skipped in state 5; the end-of-fade block below applies the same
                            // test again.
                            if (m_iTitleSelect != 5) {
                                save();
                            }

                            break;
                    }
                }

                // The type 0 fade ends on step 13, in the same call as the scene switch.
                // m_iFadeTime keeps the value 13 until a later call with the flag clear resets it.
                if (m_iFadeTime >= 13) {
                    m_bFadeFlag = false;

                    if (m_iTitleSelect != 5) {
                        save();
                    }

                    return false;
                }
            } else if (type == 1) {
                // Type 1 tests step 10 before counting: this is the call that will move to step
                // 11, the fully covered step, so dialogs and pop-ups for scene 300 are chosen
                // here. If one fires, the early return skips the increment, the counter stays at
                // 10, and the next call repeats this check.
                if (m_iFadeTime == 10) {
                    onDraw();

                    switch (getScene()) {

                        case 300:


                            // Only when m_iFlag1[14] is 1. The brace closing this test comes after
                            // the m_iFlag1[21] block, so every dialog and the first pop-up chain
                            // depend on it.
                            if (m_iFlag1[14] ==1)
                            {
                            // Stage levels below 3 can raise the dialog for stages 49 and 50.
                            // Levels 3 and up record a first-time analytics event and may raise a
                            // dialog for map stages 1 and 2.
                            if (m_iStageLv < 3) {

                                // Requires m_iKerihimeMessageType 0, m_bKerihimeFlag set and
                                // m_iFlag1[0] of 49 or 50. It raises m_bKerihimeMessageFlag and
                                // shows a two-button alert (yes, no), passing m_Astate along.
                                if (m_iKerihimeMessageType == 0 && m_bKerihimeFlag && (m_iFlag1[0] == 49 || m_iFlag1[0] == 50)) {
                                    m_bKerihimeMessageFlag = true;

                                    String m_sText = null;

                                    m_sText = aString.format(aUtilityBase.localize("kerihime_txt1"));

                                    String m_sTextArray[] = new String[]{aString.format(aUtilityBase.localize("yes_txt")),
                                            aString.format(aUtilityBase.localize("no_txt"))};

                                    aUtilityBase.getInstance().showAlertView(m_sText, m_sTextArray, 2, m_Astate);
                                    // Returning here leaves the fade parked at step 10 while the
                                    // alert is up.
                                    return false;
                                }
                            } else {
                                Context ctx = aGlobal.getInstance().getContext();
                                // Analytics store: one int per key in the private
                                // SharedPreferences file "umengStateSave". A value of 0, which is
                                // also the default for a missing key, means the event has not been
                                // sent yet.
                                SharedPreferences sharedPreferences = aGlobal.getInstance().getContext().getSharedPreferences("umengStateSave", Context.MODE_PRIVATE);//私有数据
                                SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                                // The key is built from the map stage and the third map selection.
                                // For example, m_iMapStageSelect 2 and m_iMapSelect[2] 5 give
                                // EVENT_mapname2_n_5_FIRST_WIN, and the same text is sent as the
                                // event name.
                                String STR = "EVENT_mapname" + m_iMapStageSelect + "_n_" + m_iMapSelect[2] + "_FIRST_WIN";
                                int iDate = sharedPreferences.getInt(STR, 0);
                                // Sends once only: after onEvent the key is set to 1 and committed
                                // synchronously, so later wins on the same map do not send the
                                // event again.
                                if (iDate == 0) //只统计一次
                                {
                                    Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "EVENT_mapname" + m_iMapStageSelect + "_n_" + m_iMapSelect[2] + "_FIRST_WIN");
                                    editor.putInt(STR, 1);
                                    editor.commit();
                                }

                                // Map dialog: only for m_iMSType 2, map stage 1 or 2, and
                                // m_iFlag1[0] of 0. The message text is chosen by the map stage,
                                // and the buttons are yes and no.
                                if (m_iKerihimeMessageType == 0 && m_iMSType == 2 && (m_iMapStageSelect == 1 || m_iMapStageSelect == 2) && m_iFlag1[0] == 0) {
                                    m_bKerihimeMessageFlag = true;

                                    String m_sText = null;

                                    if (m_iMapStageSelect == 1) {
                                        m_sText = aUtilityBase.localize("kerihime_txt11");
                                    } else if (m_iMapStageSelect == 2) {
                                        m_sText = aUtilityBase.localize("kerihime_txt21");
                                    }

                                    String m_sTextArray[] = new String[]{aUtilityBase.localize("yes_txt"),
                                            aUtilityBase.localize("no_txt")};

                                    aUtilityBase.getInstance().showAlertView(m_sText, m_sTextArray, 2, m_Astate);
                                    return false;
                                }
                            }


                            // Pop-up chain, run only when m_iFlag1[21] is 0. The first branch that
                            // matches sets m_bPopUpFlag, sets m_iPopUpType to 0 and picks a pop-up
                            // number, then returns with the counter still at 10.
                            if (m_iFlag1[21] == 0) {

                                // Marks main menu text flag 1 without stopping the fade.
                                if (m_iMainMenuTextFlagSave[1] == 0) {
                                    m_iMainMenuTextFlagSave[1] = 1;
                                }

                                // Pop-up 3 is shown for m_iFlag1[0] 13 while
                                // m_iMainMenuTextFlagSave[4] is 0; otherwise pop-up 4 for
                                // m_iFlag1[0] 6 while m_iItemShopFlagSave is 0. Neither condition
                                // is changed here, so each matches again on the next call unless
                                // other code updates those values.
                                if (m_iFlag1[0] == 13 && m_iMainMenuTextFlagSave[4] == 0) {
                                    m_bPopUpFlag = true;
                                    m_iPopUpType = 0;
                                    m_iPopUpNumber = 3;

                                    return false;
                                }
                                else if (m_iFlag1[0] == 6 && m_iItemShopFlagSave == 0) {
                                    m_bPopUpFlag = true;
                                    m_iPopUpType = 0;
                                    m_iPopUpNumber = 4;

                                    return false;
                                }

                                // Pop-up 999 is shown when a new message is waiting.
                                // m_iNewMessageFlagSave is cleared here so it is shown once;
                                // m_iFlag1[31] is set to -1 and main menu item 1 is marked.
                                if (m_iNewMessageFlagSave == 1) {
                                    m_bPopUpFlag = true;
                                    m_iPopUpType = 0;
                                    m_iPopUpNumber = 999;

                                    m_iFlag1[31] = -1;
                                    m_iMainMenuItemSave[1] = 1;
                                    m_iNewMessageFlagSave = 0;

                                    return false;
                                }


                                if (m_iStageLv == 0 && m_iFlag1[0] == 6 && m_iFriendMessageFlagSave == 1) {
                                }
                            }
                            }

                            // Reads as: m_iFlag1[14] is 0, or (it is 1 and m_iFlag1[21] is 0), or
                            // (it is 2 and m_iLoseCatFoodFlag is 0). Inside, each pop-up sets its
                            // m_iMessageFlagSave entry to 1 before returning, so each is shown at
                            // most once until those flags are reset.
                            if (m_iFlag1[14] == 0 || m_iFlag1[14] == 1 && m_iFlag1[21] == 0 || m_iFlag1[14] == 2 && m_iLoseCatFoodFlag == 0) {
                                // Course 0 reaching 48 only marks message 0; there is no pop-up
                                // and no return.
                                if (m_iStageCourseSave[0] >= 48 && m_iMessageFlagSave[0] == 0) {
                                    m_iMessageFlagSave[0] = 1;
                                }
                                // For example, course 0 at 7 or more with message 2 unset shows
                                // pop-up 14. This branch calls onDraw() before returning; the
                                // branch below does not.
                                if (m_iStageCourseSave[0] >= 7 && m_iMessageFlagSave[2] == 0) {
                                    m_bPopUpFlag = true;
                                    m_iPopUpType = 0;
                                    m_iPopUpNumber = 14;
                                    m_iMessageFlagSave[2] = 1;
                                    onDraw();
                                    return false;
                                }

                                // A second route to pop-up 14, for m_iFlag1[14] 1, stage level 0
                                // and m_iFlag1[0] 6, guarded by the same message flag.
                                if (m_iFlag1[14] == 1 && m_iStageLv == 0 && m_iFlag1[0] == 6 && m_iMessageFlagSave[2] == 0) {
                                    m_bPopUpFlag = true;
                                    m_iPopUpType = 0;
                                    m_iPopUpNumber = 14;
                                    m_iMessageFlagSave[2] = 1;

                                    return false;
                                }

                                // Pop-ups 15 and 16 follow the same pattern for courses 1 and 2
                                // reaching 48, using message flags 3 and 4.
                                if (m_iStageCourseSave[1] >= 48 && m_iMessageFlagSave[3] == 0) {
                                    m_bPopUpFlag = true;
                                    m_iPopUpType = 0;
                                    m_iPopUpNumber = 15;
                                    m_iMessageFlagSave[3] = 1;
                                    onDraw();
                                    return false;
                                }
                                if (m_iStageCourseSave[2] >= 48 && m_iMessageFlagSave[4] == 0) {
                                    m_bPopUpFlag = true;
                                    m_iPopUpType = 0;
                                    m_iPopUpNumber = 16;
                                    m_iMessageFlagSave[4] = 1;
                                    onDraw();
                                    return false;
                                }
                            }
                            break;
                    }
                }

                // Counting happens only after the step 10 checks pass, so a fade that raised a
                // dialog or pop-up stays at step 10.
                m_iFadeTime++;

                // As with type 0, TreasureValue() runs only on the first step of the fade.
                if (m_iFadeTime == 1) {
                    TreasureValue();
                }

                // Step 11 is the step FadeDraw covers fully (the band plus an extra full-view
                // fill), so scene changes made here are hidden. Several cases return false here,
                // but m_bFadeFlag stays set, so later calls still count up to 24 and draw the band
                // leaving.
                if (m_iFadeTime == 11) {
                    onDraw();

                    switch (getScene()) {
                        // Scene 99 always returns to scene 100. With option 2 only the title state
                        // is reset. Otherwise m_iFirstEDSave is set; the title state, door, flags
                        // and counters are cleared; images are released; music restarts; and the
                        // data is saved.
                        case 99:
                            if (m_iTitleOptionSelect == 2) {

                                setScene(100);
                                for (int i2 = 0; i2 < arraySize(m_iTCViewSave); i2++) {
                                    if (m_iTCViewSave[i2] == 1)
                                        m_iTCViewSave[i2] = 2;
                                }

                                m_iTitleSelect = 0;
                                m_iTitleinit = -1;

                                for (int i = 0; i < arraySize(m_bOnOFFFlag); i++) {
                                    m_bOnOFFFlag[i] = false;
                                }
                            } else {

                                m_iFirstEDSave = 1;
                                setScene(100);
                                for (int i2 = 0; i2 < arraySize(m_iTCViewSave); i2++) {
                                    if (m_iTCViewSave[i2] == 1)
                                        m_iTCViewSave[i2] = 2;
                                }

                                for (int i2 = 0; i2 < arraySize(m_bOnOFFFlag); i2++) {
                                    m_bOnOFFFlag[i2] = false;
                                }

                                m_iDoorX = 0;
                                for (int i2 = 0; i2 < arraySize(m_bFlag); i2++) {
                                    m_bFlag[i2] = false;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iCount); i2++) {
                                    m_iCount[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iCatFlag); i2++) {
                                    m_iCatFlag[i2] = 0;
                                }

                                m_iTitleSelect = 0;
                                m_iTitleinit = -1;

                                ImagesRelease();

                                aSound.getInstance().stop(-1);
                                aSound.getInstance().play(2);

                                // m_iTitleSelect was set to 0 just above, so this save always
                                // runs.
                                if (m_iTitleSelect != 5) {
                                    save();
                                }

                            }
                            return false;
                        // Scene 100 hides the ad first. m_iTitleOptionSelect then chooses between
                        // moving within the title (option 0), scene 98 (option 1) or scene 99
                        // (option 2); options 1 and 2 reset the option to 0.
                        case 100:
                            aAd.getInstance().hide();

                            if (m_iTitleOptionSelect == 0) {


                                // Option 0 is a chain on m_iTitleSelect, and the first match wins.
                                // 100001 clears the gatya counters without leaving the title; 9999
                                // and 100000 go back to state 5. State 5 then goes to 9999 if
                                // m_iStampFlagDaySave is 1, else to 100000 if m_iSPFadeFlag is 1,
                                // else starts the Kerihime stage if m_bKerihimeFlag is set.
                                if (m_iTitleSelect == 100001) {
                                    m_iGatyaFlag = 0;
                                    m_iGatyaCount = 0;
                                } else if (m_iTitleSelect == 9999) {
                                    m_iTitleSelect = 5;
                                    m_iTitleinit = -1;
                                } else if (m_iTitleSelect == 100000) {
                                    m_iTitleSelect = 5;
                                    m_iTitleinit = -1;
                                } else if (m_iTitleSelect == 5 && m_iStampFlagDaySave == 1) {
                                    m_iTitleSelect = 9999;
                                    m_iTitleinit = -1;
                                } else if (m_iTitleSelect == 5 && m_iSPFadeFlag == 1) {
                                    m_iTitleSelect = 100000;
                                    m_iTitleinit = -1;
                                } else if (m_iTitleSelect == 5 && m_bKerihimeFlag) {
                                    if (!m_bKerihimeStageType) {
                                        m_iStageSelect = 49;
                                    } else {
                                        m_iStageSelect = 50;
                                    }

                                    m_iDDSave = 0;
                                    m_iDDSave4 = 0;
                                    save();

                                    setScene(300);


                                } else if (m_iTitleSelect == 0 && m_bGiftFlag) {
                                    // State 0 with a pending gift goes to state 99999 and clears
                                    // m_bGiftFlag, so the gift path is taken once.
                                    m_iTitleSelect = 99999;
                                    m_iTitleinit = -1;

                                    m_bGiftFlag = false;
                                } else {

                                    // Every other state enters scene 300. State 0 first forces
                                    // stage 48 at stage level 0 and saves, so a title in state 0
                                    // with no gift always starts stage 48.
                                    if (m_iTitleSelect == 0) {
                                        m_iStageSelect = 48;
                                        m_iStageLv = 0;

                                        m_iDDSave = 0;
                                        m_iDDSave4 = 0;

                                        save();
                                    }

                                    setScene(300);
                                    for (int i2 = 0; i2 < arraySize(m_iTCViewSave); i2++) {
                                        if (m_iTCViewSave[i2] == 1)
                                            m_iTCViewSave[i2] = 2;
                                    }

                                    // For state 0 this is a second save after the one above; state
                                    // 5 reaches scene 300 without any save.
                                    if (m_iTitleSelect != 5) {
                                        save();
                                    }

                                }
                            } else if (m_iTitleOptionSelect == 1) {


                                // Option 1 draws one frame before switching to scene 98.
                                onDraw();
                                setScene(98);
                                for (int i = 0; i < arraySize(m_iTCViewSave); i++) {
                                    if (m_iTCViewSave[i] == 1)
                                        m_iTCViewSave[i] = 2;
                                }

                                m_iTitleOptionSelect = 0;

                                for (int i2 = 0; i2 < arraySize(m_bOnOFFFlag); i2++) {
                                    m_bOnOFFFlag[i2] = false;
                                }
                            } else if (m_iTitleOptionSelect == 2) {

                                setScene(99);
                                for (int i2 = 0; i2 < arraySize(m_iTCViewSave); i2++) {
                                    if (m_iTCViewSave[i2] == 1)
                                        m_iTCViewSave[i2] = 2;
                                }

                                m_iTitleOptionSelect = 0;

                                for (int i2 = 0; i2 < arraySize(m_bOnOFFFlag); i2++) {
                                    m_bOnOFFFlag[i2] = false;
                                }
                            }

                            return false;
                        // Scene 999 sets title state 9 and scene 300. The battle state is reset
                        // below only when m_iFlag1[14] is 2 and m_iLoseCatFoodFlag is 1, and
                        // save() runs in every case.
                        case 999:
                            m_iTitleSelect = 9;
                            m_iTitleinit = -1;

                            setScene(300);

                            // The flag is cleared first, so this reset does not repeat unless the
                            // flag is set again. The same reset appears under scene 300 for
                            // m_iLoseCatFoodFlag 1.
                            if (m_iFlag1[14] == 2 && m_iLoseCatFoodFlag == 1) {
                                m_iLoseCatFoodFlag = 0;

                                for (int i = 0; i < arraySize(m_iX); i++) {
                                    m_iX[i] = 0;
                                }
                                for (int i = 0; i < arraySize(m_iY); i++) {
                                    m_iY[i] = 0;
                                }
                                for (int i = 0; i < arraySize(m_iCount); i++) {
                                    m_iCount[i] = 0;
                                }

                                // For each enemy unit, finds the first of the ten m_iEnemySelect
                                // entries equal to its id (m_iUnit[1][i][0]), falling back to 0
                                // when none matches. Units in state 2 get their timer set to that
                                // animation's interval minus 1; for example, an interval of 30
                                // gives 29.
                                for (int i = 0; i < arraySize(m_iUnit[1]); i++) {
                                    int i2 = 0;
                                    for (int i3 = 0; i3 < 10; i3++) {
                                        if (m_iEnemySelect[i3] == m_iUnit[1][i][0]) {
                                            i2 = i3;
                                            break;
                                        }
                                    }

                                    if (m_iUnit[1][i][1] == 2) {
                                        m_iUnit[1][i][2] = m_eAnim[i2][1].getInterval() - 1;
                                    }
                                }

                                // Fixed button rectangles, as x, y, width, height. Button 0 is at
                                // m_iRetina4inchX + 814, m_iiPad_Y + 510, size 146 by 130; button
                                // 1 is at x 0, m_iiPad_Y + 515, size 146 by 125.
                                m_iPushButton[0][0] = m_iRetina4inchX + 814;
                                m_iPushButton[0][1] = m_iiPad_Y + 510;
                                m_iPushButton[0][2] = 146;
                                m_iPushButton[0][3] = 130;
                                m_iPushButton[1][0] = 0;
                                m_iPushButton[1][1] = m_iiPad_Y + 515;
                                m_iPushButton[1][2] = 146;
                                m_iPushButton[1][3] = 125;

                                for (int i2 = 0; i2 < arraySize(m_iWinOrLose); i2++) {
                                    m_iWinOrLose[i2] = 0;
                                }

                                for (int i2 = 0; i2 < arraySize(m_iFriendOutPutWait); i2++) {
                                    m_iFriendOutPutWait[i2] = 0;
                                }

                                for (int i2 = 0; i2 < arraySize(m_iEffect1); i2++) {
                                    for (int i3 = 0; i3 < arraySize(m_iEffect1[i2]); i3++) {
                                        for (int i4 = 0; i4 < arraySize(m_iEffect1[i2][i3]); i4++) {
                                            m_iEffect1[i2][i3][i4] = 0;
                                        }
                                    }
                                }
                                for (int i2 = 0; i2 < arraySize(m_iEffect2); i2++) {
                                    for (int i3 = 0; i3 < arraySize(m_iEffect2[i2]); i3++) {
                                        m_iEffect2[i2][i3] = 0;
                                    }
                                }
                                for (int i2 = 0; i2 < arraySize(m_iEffect3); i2++) {
                                    for (int i3 = 0; i3 < arraySize(m_iEffect3[i2]); i3++) {
                                        m_iEffect3[i2][i3] = 0;
                                    }
                                }

                                // The target distance is m_iData1[0] minus 9600, so 12000 gives
                                // 2400. The distance walked restarts at 0, and m_iFlag1[14]
                                // becomes 3.
                                m_iFlag1[5] = m_iData1[0] - 9600;// 目标距离
                                m_iFlag1[15] = 0;//已走距离
                                m_iFlag1[14] = 3;

                                m_iUnit[0][0][1] = 0;
                                // Base HP is the default plus 1000 per level for levels 0 to 3.
                                // Levels 4 to 7 use 6000 + 2000 per level above 4, and levels 8
                                // and up use 15000 + 3000 per level above 8, replacing the
                                // default. Level 2 gives default + 2000, level 5 gives 8000, level
                                // 9 gives 18000.
                                m_iUnit[0][0][7] = m_iCatDefaultValue[6] + m_iCatLvSave[6] * 1000;//当前HP

                                if (m_iCatLvSave[6] >= 4 && m_iCatLvSave[6] <= 7) {
                                    m_iUnit[0][0][7] = (m_iCatLvSave[6] - 4) * 2000 + 6000;
                                } else if (m_iCatLvSave[6] >= 8) {
                                    m_iUnit[0][0][7] = (m_iCatLvSave[6] - 8) * 3000 + 15000;
                                }

                                // Adds one bonus per treasure row, each truncated separately. With
                                // m_iTreasure4[4] at 3 and a row value of 30, each row adds 90/100
                                // = 0, so the bonus vanishes; a row value of 50 adds 1 per row, 10
                                // in all.
                                for (int b1 = 0; b1 < 10; b1++) {
                                    m_iUnit[0][0][7] += m_iTreasure4[4] * m_iTreasureValue[b1][4] / 100;
                                }

                                // Current and maximum HP start equal, and every enemy unit's HP is
                                // set to a flat 2800.
                                m_iUnit[0][0][8] = m_iUnit[0][0][7];//最大HP
                                for (int i3 = 0; i3 < arraySize(m_iUnit[1]); i3++) {
                                    m_iUnit[1][i3][3] = 2800;      //敌人HP
                                }

                                // m_iTmp[0] ends as the stage level when m_iFlag1[0] is 47 and the
                                // level is 0 to 9, and as 0 otherwise. Values of 1 and up are then
                                // raised by one, so level 1 gives 2 and level 2 gives 3. The
                                // Kerihime stages 49 and 50 force the value 2.
                                m_iTmp[0] = 0;
                                for (int i = 0; i < 10; i++) {
                                    if (m_iStageLv == i && m_iFlag1[0] == 47) {
                                        m_iTmp[0] = i;
                                        break;
                                    }
                                }

                                if (m_iTmp[0] >= 1) {
                                    m_iTmp[0]++;
                                }

                                if (m_bKerihimeFlag && (m_iFlag1[0] == 49 || m_iFlag1[0] == 50)) {
                                    m_iTmp[0] = 2;
                                }

                                // m_iBGMFade[4] chooses between two music entries two apart. For
                                // stage levels below 3 the index is (m_iFlag1[0] + m_iTmp[0]) * 3,
                                // so stage 47 at level 1 (m_iTmp[0] 2) reads entry 147, or 149
                                // when m_iBGMFade[4] is set. Higher levels read m_iMapStageData
                                // column m_iTmp[0]*3 + 2, or + 4.
                                if (m_iBGMFade[4] == 0) {
                                    aSound.getInstance().stop(-1);
                                    if (m_iStageLv < 3) {
                                        aSound.getInstance().play(m_iStageBGM[(m_iFlag1[0] + m_iTmp[0]) * 3]);
                                    } else {
                                        aSound.getInstance().play(m_iMapStageData[m_iFlag1[0]][m_iTmp[0] * 3 + 2]);
                                    }
                                } else {
                                    aSound.getInstance().stop(-1);
                                    if (m_iStageLv < 3) {
                                        aSound.getInstance().play(m_iStageBGM[(m_iFlag1[0] + m_iTmp[0]) * 3 + 2]);
                                    } else {
                                        aSound.getInstance().play(m_iMapStageData[m_iFlag1[0]][m_iTmp[0] * 3 + 2 + 2]);
                                    }
                                }

                                // Resets sniper, shot, smoke and effect state, speeds, the BAC
                                // counters and wave data to zero, so no values from before remain.
                                for (int i2 = 0; i2 < arraySize(m_iSniperX); i2++) {
                                    m_iSniperX[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iSniperY); i2++) {
                                    m_iSniperY[i2] = 0;
                                }
                                m_iSniperTarget = 0;
                                for (int i2 = 0; i2 < arraySize(m_fSniperAngle); i2++) {
                                    m_fSniperAngle[i2] = 0;
                                }

                                for (int i2 = 0; i2 < arraySize(m_iShotX); i2++) {
                                    m_iShotX[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iShotY); i2++) {
                                    m_iShotY[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iShotTarget); i2++) {
                                    m_iShotTarget[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_bShotFlag); i2++) {
                                    m_bShotFlag[i2] = false;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iShotV); i2++) {
                                    m_iShotV[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iShotAngle); i2++) {
                                    m_iShotAngle[i2] = 0;
                                }
                                m_iShotTimer = 0;
                                for (int i2 = 0; i2 < arraySize(m_iShotAngle); i2++) {
                                    m_iShotAngle[i2] = 0;
                                }

                                m_bShotCatFlag = false;
                                m_iShotCatTimer = 0;
                                m_iShotCatY = 0;

                                for (int i2 = 0; i2 < arraySize(m_iShotSmoke); i2++) {
                                    for (int i3 = 0; i3 < arraySize(m_iShotSmoke[i2]); i3++) {
                                        m_iShotSmoke[i2][i3] = 0;
                                    }
                                }
                                for (int i2 = 0; i2 < arraySize(m_iShotEffect); i2++) {
                                    for (int i3 = 0; i3 < arraySize(m_iShotEffect[i2]); i3++) {
                                        for (int i4 = 0; i4 < arraySize(m_iShotEffect[i2][i3]); i4++) {
                                            m_iShotEffect[i2][i3][i4] = 0;
                                        }
                                    }
                                }

                                for (int i2 = 0; i2 < arraySize(m_iSpeed); i2++) {
                                    m_iSpeed[i2] = 0;
                                }

                                for (int i2 = 0; i2 < arraySize(m_iBAC); i2++) {
                                    m_iBAC[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iIBAC); i2++) {
                                    m_iIBAC[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iGBAC); i2++) {
                                    m_iGBAC[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iOBAC); i2++) {
                                    m_iOBAC[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iUBAC); i2++) {
                                    m_iUBAC[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iPBAC); i2++) {
                                    m_iPBAC[i2] = 0;
                                }


                                m_bShotSmokeFlag = false;

                                for (int u = 0; u < arraySize(m_iUnitWave1); u++) {
                                    for (int u2 = 0; u2 < arraySize(m_iUnitWave1[u]); u2++) {
                                        m_iUnitWave1[u][u2] = 0;
                                    }
                                }
                                for (int u = 0; u < arraySize(m_iUnitWave2); u++) {
                                    for (int u2 = 0; u2 < arraySize(m_iUnitWave2[u]); u2++) {
                                        for (int u3 = 0; u3 < arraySize(m_iUnitWave2[u][u2]); u3++) {
                                            m_iUnitWave2[u][u2][u3] = 0;
                                        }
                                    }
                                }
                                for (int u = 0; u < arraySize(m_bUnitWaveFlag); u++) {
                                    for (int u2 = 0; u2 < arraySize(m_bUnitWaveFlag[u]); u2++) {
                                        m_bUnitWaveFlag[u][u2] = false;
                                    }
                                }

                                for (int i2 = 0; i2 < arraySize(m_iSKillTmp); i2++) {
                                    m_iSKillTmp[i2] = 0;
                                }

                                // m_iJobCat[0] is fixed at 7, so m_iFlag1[9] = m_iFlag1[7] * 45 /
                                // 10; for m_iFlag1[7] of 100 that is 450. The treasure bonus from
                                // column 1 is added per row with the same truncation as the HP
                                // bonus, and m_iFlag1[10] starts equal to the result.
                                m_iJobCat[0] = 7;
                                m_iFlag1[9] = m_iFlag1[7] * (10 + m_iJobCat[0] * 5) / 10;

                                for (int b1 = 0; b1 < 10; b1++) {
                                    m_iFlag1[9] += m_iTreasure4[1] * m_iTreasureValue[b1][1] / 100;
                                }
                                m_iFlag1[10] = m_iFlag1[9];

                                m_iUnit[0][0][12] = 0;
                            }

                            // Reached on both paths of scene 999. The call then returns false
                            // while the fade keeps running.
                            save();
                            return false;
                        // Scene 300 acts on m_iFlag1[14]: values 0, 1, 2, 4 and 5 are handled, and
                        // 3 or any other value falls through to the break without any change.
                        case 300:

                            // For m_iFlag1[14] 0: a first save of 0 returns to title state 0;
                            // stage 48 returns to title state 0 with m_bChallengeFlag set; any
                            // other stage returns to title state 5 with images and music reloaded.
                            if (m_iFlag1[14] == 0)
                            {
                                if (m_iFirstSave == 0) {
                                    for (int i = 0; i < arraySize(m_bOnOFFFlag); i++) {
                                        m_bOnOFFFlag[i] = false;
                                    }

                                    setScene(100);
                                    for (int i2 = 0; i2 < arraySize(m_iTCViewSave); i2++) {
                                        if (m_iTCViewSave[i2] == 1)
                                            m_iTCViewSave[i2] = 2;
                                    }

                                    m_iTitleSelect = 0;
                                    m_iTitleinit = -1;

                                    for (int i = 0; i < arraySize(m_bOnOFFFlag); i++) {
                                        m_bOnOFFFlag[i] = false;
                                    }

                                    // Skipped for stages 49 and 50, and once m_iOneMinuteCount
                                    // reaches 1830. Otherwise the count restarts at 0 and the
                                    // stage's value is added to m_iLeaderShipSave.
                                    if (m_iStageSelect != 49 && m_iStageSelect != 50 && m_iOneMinuteCount < 1830) {
                                        m_iOneMinuteCount = 0;

                                        if (m_iStageLv < 3) {
                                            // Stage levels below 3 add m_iStagePoint for the map
                                            // plus ENERGY_STAGE for the level; levels 3 and up add
                                            // column 0 of m_iMapStageData for the map.
                                            m_iLeaderShipSave += m_iStagePoint[m_iMapSelect[2]] + ENERGY_STAGE[m_iStageLv];
                                        } else {
                                            m_iLeaderShipSave += m_iMapStageData[m_iMapSelect[2]][0];
                                        }

                                        // b1 is the treasure bonus on the cap: column 3 scaled by
                                        // m_iTreasure4[10], with each row truncated separately.
                                        int b1 = 0;
                                        for (int j = 0; j < 10; j++) {
                                            b1 += m_iTreasure4[10] * m_iTreasureValue[j][3] / 100;
                                        }

                                        // Caps the total at the default + 10 per level + b1. With
                                        // default 100, level 5 and b1 10 the cap is 160, so 150 +
                                        // 30 becomes 160.
                                        if (m_iLeaderShipSave >= m_iCatDefaultValue[10] + m_iCatLvSave[10] * 10 + b1) {
                                            m_iLeaderShipSave = m_iCatDefaultValue[10] + m_iCatLvSave[10] * 10 + b1;
                                        }
                                        // A negative m_iLeaderShipLvSave is raised to 0.
                                        if (m_iLeaderShipLvSave <= 0) {
                                            m_iLeaderShipLvSave = 0;
                                        }
                                    }

                                    m_iDDSave = 0;
                                    m_iDDSave4 = 0;
                                    save();
                                    return false;
                                }

                                // Stage 48 returns to the title in state 0 instead of 5 and sets
                                // m_bChallengeFlag, with no addition to m_iLeaderShipSave.
                                if (m_iStageSelect == 48) {
                                    for (int i = 0; i < arraySize(m_bOnOFFFlag); i++) {
                                        m_bOnOFFFlag[i] = false;
                                    }

                                    setScene(100);
                                    for (int i2 = 0; i2 < arraySize(m_iTCViewSave); i2++) {
                                        if (m_iTCViewSave[i2] == 1)
                                            m_iTCViewSave[i2] = 2;
                                    }

                                    m_iDoorX = 0;
                                    for (int i2 = 0; i2 < arraySize(m_bFlag); i2++) {
                                        m_bFlag[i2] = false;
                                    }
                                    for (int i2 = 0; i2 < arraySize(m_iCount); i2++) {
                                        m_iCount[i2] = 0;
                                    }
                                    for (int i2 = 0; i2 < arraySize(m_iCatFlag); i2++) {
                                        m_iCatFlag[i2] = 0;
                                    }

                                    m_iTitleSelect = 0;
                                    m_iTitleinit = -1;

                                    ImagesRelease();

                                    m_bChallengeFlag = true;

                                    m_iDDSave = 0;
                                    m_iDDSave4 = 0;
                                    save();

                                    return false;
                                }

                                // Every other stage clears the flags and speeds, returns to the
                                // title in state 5, reloads the title images, restarts the music
                                // and applies the same m_iLeaderShipSave update as the first-save
                                // path.
                                for (int i = 0; i < arraySize(m_bOnOFFFlag); i++) {
                                    m_bOnOFFFlag[i] = false;
                                }
                                for (int i = 0; i < arraySize(m_iSpeed); i++) {
                                    m_iSpeed[i] = 0;
                                }

                                setScene(100);
                                for (int i2 = 0; i2 < arraySize(m_iTCViewSave); i2++) {
                                    if (m_iTCViewSave[i2] == 1)
                                        m_iTCViewSave[i2] = 2;
                                }

                                m_iDoorX = 0;
                                for (int i2 = 0; i2 < arraySize(m_bFlag); i2++) {
                                    m_bFlag[i2] = false;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iCount); i2++) {
                                    m_iCount[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iCatFlag); i2++) {
                                    m_iCatFlag[i2] = 0;
                                }

                                m_iTitleSelect = 5;
                                m_iTitleinit = -1;

                                for (int i2 = 0; i2 < arraySize(img); i2++) {
                                    img[i2].release();
                                }


                                if (img[0].isCreated())
                                    img[0].release();
                                if (!img[0].isCreated())
                                    img[0].load(aUtilityBase.localize(aString.format("img%03d.png", 6)), aUtilityBase.localize(aString.format("img%03d.imgcut", 6)));
                                if (img[1].isCreated())
                                    img[1].release();
                                if (!img[1].isCreated())
                                    img[1].load(aUtilityBase.localize(aString.format("img%03d.png", 7)), aUtilityBase.localize(aString.format("img%03d.imgcut", 7)));
                                if (img[2].isCreated())
                                    img[2].release();
                                if (!img[2].isCreated())
                                    img[2].load(aUtilityBase.localize(aString.format("img%03d.png", 8)), aUtilityBase.localize(aString.format("img%03d.imgcut", 8)));
                                if (img[3].isCreated())
                                    img[3].release();
                                if (!img[3].isCreated())
                                    img[3].load(aUtilityBase.localize(aString.format("img%03d.png", 9)), aUtilityBase.localize(aString.format("img%03d.imgcut", 9)));
                                if (img[4].isCreated())
                                    img[4].release();
                                if (!img[4].isCreated())
                                    img[4].load(aUtilityBase.localize(aString.format("img%03d.png", 10)), aUtilityBase.localize(aString.format("img%03d.imgcut", 10)));
                                if (img[5].isCreated())
                                    img[5].release();
                                if (!img[5].isCreated())
                                    img[5].load(aUtilityBase.localize(aString.format("img%03d.png", 24)), aUtilityBase.localize(aString.format("img%03d.imgcut", 24)));

                                if (img2[0].isCreated())
                                    img2[0].release();
                                if (!img2[0].isCreated())
                                    img2[0].load(aUtilityBase.localize(aString.format("img%03d_%d.png", 9, m_iStageLv + 3)), aUtilityBase.localize(aString.format("img%03d_%d.imgcut", 9, m_iStageLv + 3)));
                                if (img2[4].isCreated())
                                    img2[4].release();
                                if (!img2[4].isCreated())
                                    img2[4].load(aUtilityBase.localize(aString.format("img%03d.png", 1)), aUtilityBase.localize(aString.format("img%03d.imgcut", 1)));

                                ImagesRelease();

                                aSound.getInstance().stop(-1);
                                aSound.getInstance().play(2);


                                if (m_iStageSelect != 49 && m_iStageSelect != 50 && m_iOneMinuteCount < 1830) {
                                    m_iOneMinuteCount = 0;

                                    if (m_iStageLv < 3) {
                                        m_iLeaderShipSave += m_iStagePoint[m_iMapSelect[2]] + ENERGY_STAGE[m_iStageLv];
                                    } else {
                                        m_iLeaderShipSave += m_iMapStageData[m_iMapSelect[2]][0];
                                    }

                                    int b1 = 0;
                                    for (int j = 0; j < 10; j++) {
                                        b1 += m_iTreasure4[10] * m_iTreasureValue[j][3] / 100;
                                    }


                                    if (m_iLeaderShipSave >= m_iCatDefaultValue[10] + m_iCatLvSave[10] * 10 + b1) {
                                        m_iLeaderShipSave = m_iCatDefaultValue[10] + m_iCatLvSave[10] * 10 + b1;
                                    }
                                    if (m_iLeaderShipLvSave <= 0) {
                                        m_iLeaderShipLvSave = 0;
                                    }
                                }

                                m_iDDSave = 0;
                                m_iDDSave4 = 0;
                                save();
                                return false;
                            } else if (m_iFlag1[14] == 1)
                            {
                                // For m_iFlag1[14] 1, speeds are always cleared. With m_iFlag1[21]
                                // 0, the title is entered in state 5 only if m_bPopUpFlag is
                                // clear; with any other m_iFlag1[21], the game moves to scene 99.
                                for (int i = 0; i < arraySize(m_iSpeed); i++) {
                                    m_iSpeed[i] = 0;
                                }

                                if (m_iFlag1[21] == 0) {

                                    // When m_bPopUpFlag is set, nothing happens here beyond the
                                    // return, and the fade runs on to its end over the current
                                    // scene.
                                    if (!m_bPopUpFlag) {
                                        for (int i = 0; i < arraySize(m_bOnOFFFlag); i++) {
                                            m_bOnOFFFlag[i] = false;
                                        }

                                        setScene(100);
                                        for (int i2 = 0; i2 < arraySize(m_iTCViewSave); i2++) {
                                            if (m_iTCViewSave[i2] == 1)
                                                m_iTCViewSave[i2] = 2;
                                        }

                                        m_iDoorX = 0;
                                        for (int i2 = 0; i2 < arraySize(m_bFlag); i2++) {
                                            m_bFlag[i2] = false;
                                        }
                                        for (int i2 = 0; i2 < arraySize(m_iCount); i2++) {
                                            m_iCount[i2] = 0;
                                        }
                                        for (int i2 = 0; i2 < arraySize(m_iCatFlag); i2++) {
                                            m_iCatFlag[i2] = 0;
                                        }

                                        m_iTitleSelect = 5;
                                        m_iTitleinit = -1;

                                        // showWan1dou1jia1Ad is cleared on this path and set to 1
                                        // on one m_iFlag1[14] 2 path below.
                                        showWan1dou1jia1Ad = 0;

                                        for (int i2 = 0; i2 < arraySize(m_iBAC); i2++) {
                                            m_iBAC[i2] = 0;
                                        }
                                        for (int i2 = 0; i2 < arraySize(m_iIBAC); i2++) {
                                            m_iIBAC[i2] = 0;
                                        }
                                        for (int i2 = 0; i2 < arraySize(m_iGBAC); i2++) {
                                            m_iGBAC[i2] = 0;
                                        }
                                        for (int i2 = 0; i2 < arraySize(m_iOBAC); i2++) {
                                            m_iOBAC[i2] = 0;
                                        }
                                        for (int i2 = 0; i2 < arraySize(m_iUBAC); i2++) {
                                            m_iUBAC[i2] = 0;
                                        }
                                        for (int i2 = 0; i2 < arraySize(m_iPBAC); i2++) {
                                            m_iPBAC[i2] = 0;
                                        }

                                        for (int i2 = 0; i2 < arraySize(m_iSpeed); i2++) {
                                            m_iSpeed[i2] = 0;
                                        }


                                        for (int i2 = 0; i2 < arraySize(img); i2++) {
                                            img[i2].release();
                                        }

                                        if (img[0].isCreated())
                                            img[0].release();
                                        if (!img[0].isCreated())
                                            img[0].load(aUtilityBase.localize(aString.format("img%03d.png", 6)), aUtilityBase.localize(aString.format("img%03d.imgcut", 6)));
                                        if (img[1].isCreated())
                                            img[1].release();
                                        if (!img[1].isCreated())
                                            img[1].load(aUtilityBase.localize(aString.format("img%03d.png", 7)), aUtilityBase.localize(aString.format("img%03d.imgcut", 7)));
                                        if (img[2].isCreated())
                                            img[2].release();
                                        if (!img[2].isCreated())
                                            img[2].load(aUtilityBase.localize(aString.format("img%03d.png", 8)), aUtilityBase.localize(aString.format("img%03d.imgcut", 8)));
                                        if (img[3].isCreated())
                                            img[3].release();
                                        if (!img[3].isCreated())
                                            img[3].load(aUtilityBase.localize(aString.format("img%03d.png", 9)), aUtilityBase.localize(aString.format("img%03d.imgcut", 9)));
                                        if (img[4].isCreated())
                                            img[4].release();
                                        if (!img[4].isCreated())
                                            img[4].load(aUtilityBase.localize(aString.format("img%03d.png", 10)), aUtilityBase.localize(aString.format("img%03d.imgcut", 10)));
                                        if (img[5].isCreated())
                                            img[5].release();
                                        if (!img[5].isCreated())
                                            img[5].load(aUtilityBase.localize(aString.format("img%03d.png", 24)), aUtilityBase.localize(aString.format("img%03d.imgcut", 24)));

                                        if (img2[0].isCreated())
                                            img2[0].release();
                                        if (!img2[0].isCreated())
                                            img2[0].load(aUtilityBase.localize(aString.format("img%03d_%d.png", 9, m_iStageLv + 3)), aUtilityBase.localize(aString.format("img%03d_%d.imgcut", 9, m_iStageLv + 3)));
                                        if (img2[4].isCreated())
                                            img2[4].release();
                                        if (!img2[4].isCreated())
                                            img2[4].load(aUtilityBase.localize(aString.format("img%03d.png", 1)), aUtilityBase.localize(aString.format("img%03d.imgcut", 1)));

                                        ImagesRelease();

                                        aSound.getInstance().stop(-1);
                                        aSound.getInstance().play(2);

                                        // m_iTitleSelect was set to 5 above, so this save does not
                                        // run.
                                        if (m_iTitleSelect != 5) {
                                            save();
                                        }
                                    }

                                    return false;
                                } else {
                                    // Any non-zero m_iFlag1[21] goes to scene 99 after releasing
                                    // images and clearing the on/off flags, keeping the other
                                    // state.
                                    for (int i = 0; i < arraySize(m_bOnOFFFlag); i++) {
                                        m_bOnOFFFlag[i] = false;
                                    }

                                    ImagesRelease();

                                    setScene(99);
                                    for (int i2 = 0; i2 < arraySize(m_iTCViewSave); i2++) {
                                        if (m_iTCViewSave[i2] == 1)
                                            m_iTCViewSave[i2] = 2;
                                    }

                                    return false;
                                }
                            } else if (m_iFlag1[14] == 2)
                            {
                                // For m_iFlag1[14] 2 with m_iLoseCatFoodFlag 0: clears the BAC
                                // counters and speeds, then returns to the title. A first save of
                                // 0 gives state 0; otherwise state 7 when showFlag is 1, else
                                // state 5 with showWan1dou1jia1Ad set to 1, followed by the title
                                // image reload and music.
                                if (m_iLoseCatFoodFlag == 0) {
                                    for (int i2 = 0; i2 < arraySize(m_iBAC); i2++) {
                                        m_iBAC[i2] = 0;
                                    }
                                    for (int i2 = 0; i2 < arraySize(m_iIBAC); i2++) {
                                        m_iIBAC[i2] = 0;
                                    }
                                    for (int i2 = 0; i2 < arraySize(m_iGBAC); i2++) {
                                        m_iGBAC[i2] = 0;
                                    }
                                    for (int i2 = 0; i2 < arraySize(m_iOBAC); i2++) {
                                        m_iOBAC[i2] = 0;
                                    }
                                    for (int i2 = 0; i2 < arraySize(m_iUBAC); i2++) {
                                        m_iUBAC[i2] = 0;
                                    }
                                    for (int i2 = 0; i2 < arraySize(m_iPBAC); i2++) {
                                        m_iPBAC[i2] = 0;
                                    }

                                    for (int i2 = 0; i2 < arraySize(m_iSpeed); i2++) {
                                        m_iSpeed[i2] = 0;
                                    }

                                    // The first-save case only changes the scene and the title
                                    // state; images, door and counters are left as they are.
                                    if (m_iFirstSave == 0) {
                                        for (int i = 0; i < arraySize(m_bOnOFFFlag); i++) {
                                            m_bOnOFFFlag[i] = false;
                                        }

                                        setScene(100);
                                        for (int i2 = 0; i2 < arraySize(m_iTCViewSave); i2++) {
                                            if (m_iTCViewSave[i2] == 1)
                                                m_iTCViewSave[i2] = 2;
                                        }

                                        m_iTitleSelect = 0;
                                        m_iTitleinit = -1;


                                    } else {
                                        for (int i = 0; i < arraySize(m_bOnOFFFlag); i++) {
                                            m_bOnOFFFlag[i] = false;
                                        }

                                        setScene(100);
                                        for (int i2 = 0; i2 < arraySize(m_iTCViewSave); i2++) {
                                            if (m_iTCViewSave[i2] == 1)
                                                m_iTCViewSave[i2] = 2;
                                        }


                                        // showFlag 1 is cleared as it is used here.
                                        if (showFlag == 1) {
                                            showFlag = 0;
                                            m_iTitleSelect = 7;
                                        } else {
                                            showWan1dou1jia1Ad = 1;
                                            m_iTitleSelect = 5;
                                        }


                                        m_iTitleinit = -1;

                                        m_iDoorX = 0;
                                        for (int i2 = 0; i2 < arraySize(m_bFlag); i2++) {
                                            m_bFlag[i2] = false;
                                        }
                                        for (int i2 = 0; i2 < arraySize(m_iCount); i2++) {
                                            m_iCount[i2] = 0;
                                        }
                                        for (int i2 = 0; i2 < arraySize(m_iCatFlag); i2++) {
                                            m_iCatFlag[i2] = 0;
                                        }

                                        for (int i2 = 0; i2 < arraySize(img); i2++) {
                                            img[i2].release();
                                        }

                                        if (img[0].isCreated())
                                            img[0].release();
                                        if (!img[0].isCreated())
                                            img[0].load(aUtilityBase.localize(aString.format("img%03d.png", 6)), aUtilityBase.localize(aString.format("img%03d.imgcut", 6)));
                                        if (img[1].isCreated())
                                            img[1].release();
                                        if (!img[1].isCreated())
                                            img[1].load(aUtilityBase.localize(aString.format("img%03d.png", 7)), aUtilityBase.localize(aString.format("img%03d.imgcut", 7)));
                                        if (img[2].isCreated())
                                            img[2].release();
                                        if (!img[2].isCreated())
                                            img[2].load(aUtilityBase.localize(aString.format("img%03d.png", 8)), aUtilityBase.localize(aString.format("img%03d.imgcut", 8)));
                                        if (img[3].isCreated())
                                            img[3].release();
                                        if (!img[3].isCreated())
                                            img[3].load(aUtilityBase.localize(aString.format("img%03d.png", 9)), aUtilityBase.localize(aString.format("img%03d.imgcut", 9)));
                                        if (img[4].isCreated())
                                            img[4].release();
                                        if (!img[4].isCreated())
                                            img[4].load(aUtilityBase.localize(aString.format("img%03d.png", 10)), aUtilityBase.localize(aString.format("img%03d.imgcut", 10)));
                                        if (img[5].isCreated())
                                            img[5].release();
                                        if (!img[5].isCreated())
                                            img[5].load(aUtilityBase.localize(aString.format("img%03d.png", 24)), aUtilityBase.localize(aString.format("img%03d.imgcut", 24)));

                                        if (img2[0].isCreated())
                                            img2[0].release();
                                        if (!img2[0].isCreated())
                                            img2[0].load(aUtilityBase.localize(aString.format("img%03d_%d.png", 9, m_iStageLv + 3)), aUtilityBase.localize(aString.format("img%03d_%d.imgcut", 9, m_iStageLv + 3)));
                                        if (img2[4].isCreated())
                                            img2[4].release();
                                        if (!img2[4].isCreated())
                                            img2[4].load(aUtilityBase.localize(aString.format("img%03d.png", 1)), aUtilityBase.localize(aString.format("img%03d.imgcut", 1)));

                                        ImagesRelease();

                                        aSound.getInstance().stop(-1);
                                        aSound.getInstance().play(2);
                                    }

                                    // Both paths with m_iLoseCatFoodFlag 0 return false.
                                    return false;
                                } else if (m_iLoseCatFoodFlag == 1) {

                                    // For m_iLoseCatFoodFlag 1, the battle reset is the same as in
                                    // scene 999, but the flag is not cleared, the scene is not
                                    // changed and nothing is saved. There is no early return
                                    // either, so the call reaches the step-23 test and returns
                                    // true on this step.
                                    for (int i = 0; i < arraySize(m_iX); i++) {
                                        m_iX[i] = 0;
                                    }
                                    for (int i = 0; i < arraySize(m_iY); i++) {
                                        m_iY[i] = 0;
                                    }
                                    for (int i = 0; i < arraySize(m_iCount); i++) {
                                        m_iCount[i] = 0;
                                    }
                                    for (int i = 0; i < arraySize(m_iUnit[1]); i++) {
                                        int i2 = 0;
                                        for (int i3 = 0; i3 < 10; i3++) {
                                            if (m_iEnemySelect[i3] == m_iUnit[1][i][0]) {
                                                i2 = i3;
                                                break;
                                            }
                                        }

                                        if (m_iUnit[1][i][1] == 2) {
                                            m_iUnit[1][i][2] = m_eAnim[i2][1].getInterval() - 1;
                                        }
                                    }

                                    m_iPushButton[0][0] = m_iRetina4inchX + 814;
                                    m_iPushButton[0][1] = m_iiPad_Y + 510;
                                    m_iPushButton[0][2] = 146;
                                    m_iPushButton[0][3] = 130;
                                    m_iPushButton[1][0] = 0;
                                    m_iPushButton[1][1] = m_iiPad_Y + 515;
                                    m_iPushButton[1][2] = 146;
                                    m_iPushButton[1][3] = 125;

                                    for (int i2 = 0; i2 < arraySize(m_iWinOrLose); i2++) {
                                        m_iWinOrLose[i2] = 0;
                                    }

                                    for (int i2 = 0; i2 < arraySize(m_iFriendOutPutWait); i2++) {
                                        m_iFriendOutPutWait[i2] = 0;
                                    }

                                    for (int i2 = 0; i2 < arraySize(m_iEffect1); i2++) {
                                        for (int i3 = 0; i3 < arraySize(m_iEffect1[i2]); i3++) {
                                            for (int i4 = 0; i4 < arraySize(m_iEffect1[i2][i3]); i4++) {
                                                m_iEffect1[i2][i3][i4] = 0;
                                            }
                                        }
                                    }
                                    for (int i2 = 0; i2 < arraySize(m_iEffect2); i2++) {
                                        for (int i3 = 0; i3 < arraySize(m_iEffect2[i2]); i3++) {
                                            m_iEffect2[i2][i3] = 0;
                                        }
                                    }
                                    for (int i2 = 0; i2 < arraySize(m_iEffect3); i2++) {
                                        for (int i3 = 0; i3 < arraySize(m_iEffect3[i2]); i3++) {
                                            m_iEffect3[i2][i3] = 0;
                                        }
                                    }

                                    m_iFlag1[5] = m_iData1[0] - 9600;// 目标距离
                                    m_iFlag1[15] = 0;//已走距离
                                    // From here m_iFlag1[14] is 3, which this case handles with no
                                    // action on a later fade.
                                    m_iFlag1[14] = 3;

                                    m_iUnit[0][0][1] = 0;
                                    m_iUnit[0][0][7] = m_iCatDefaultValue[6] + m_iCatLvSave[6] * 1000;//当前HP

                                    if (m_iCatLvSave[6] >= 4 && m_iCatLvSave[6] <= 7) {
                                        m_iUnit[0][0][7] = (m_iCatLvSave[6] - 4) * 2000 + 6000;
                                    } else if (m_iCatLvSave[6] >= 8) {
                                        m_iUnit[0][0][7] = (m_iCatLvSave[6] - 8) * 3000 + 15000;
                                    }

                                    for (int b1 = 0; b1 < 10; b1++) {
                                        m_iUnit[0][0][7] += m_iTreasure4[4] * m_iTreasureValue[b1][4] / 100;
                                    }

                                    m_iUnit[0][0][8] = m_iUnit[0][0][7];//最大HP
                                    for (int i3 = 0; i3 < arraySize(m_iUnit[1]); i3++) {
                                        m_iUnit[1][i3][3] = 2800;      //敌人HP
                                    }

                                    m_iTmp[0] = 0;
                                    for (int i = 0; i < 10; i++) {
                                        if (m_iStageLv == i && m_iFlag1[0] == 47) {
                                            m_iTmp[0] = i;
                                            break;
                                        }
                                    }

                                    if (m_iTmp[0] >= 1) {
                                        m_iTmp[0]++;
                                    }

                                    if (m_bKerihimeFlag && (m_iFlag1[0] == 49 || m_iFlag1[0] == 50)) {
                                        m_iTmp[0] = 2;
                                    }

                                    if (m_iBGMFade[4] == 0) {
                                        aSound.getInstance().stop(-1);
                                        if (m_iStageLv < 3) {
                                            aSound.getInstance().play(m_iStageBGM[(m_iFlag1[0] + m_iTmp[0]) * 3]);
                                        } else {
                                            aSound.getInstance().play(m_iMapStageData[m_iFlag1[0]][m_iTmp[0] * 3 + 2]);
                                        }
                                    } else {
                                        aSound.getInstance().stop(-1);
                                        if (m_iStageLv < 3) {
                                            aSound.getInstance().play(m_iStageBGM[(m_iFlag1[0] + m_iTmp[0]) * 3 + 2]);
                                        } else {
                                            aSound.getInstance().play(m_iMapStageData[m_iFlag1[0]][m_iTmp[0] * 3 + 2 + 2]);
                                        }
                                    }

                                    for (int i2 = 0; i2 < arraySize(m_iSniperX); i2++) {
                                        m_iSniperX[i2] = 0;
                                    }
                                    for (int i2 = 0; i2 < arraySize(m_iSniperY); i2++) {
                                        m_iSniperY[i2] = 0;
                                    }
                                    m_iSniperTarget = 0;
                                    for (int i2 = 0; i2 < arraySize(m_fSniperAngle); i2++) {
                                        m_fSniperAngle[i2] = 0;
                                    }

                                    for (int i2 = 0; i2 < arraySize(m_iShotX); i2++) {
                                        m_iShotX[i2] = 0;
                                    }
                                    for (int i2 = 0; i2 < arraySize(m_iShotY); i2++) {
                                        m_iShotY[i2] = 0;
                                    }
                                    for (int i2 = 0; i2 < arraySize(m_iShotTarget); i2++) {
                                        m_iShotTarget[i2] = 0;
                                    }
                                    for (int i2 = 0; i2 < arraySize(m_bShotFlag); i2++) {
                                        m_bShotFlag[i2] = false;
                                    }
                                    for (int i2 = 0; i2 < arraySize(m_iShotV); i2++) {
                                        m_iShotV[i2] = 0;
                                    }
                                    for (int i2 = 0; i2 < arraySize(m_iShotAngle); i2++) {
                                        m_iShotAngle[i2] = 0;
                                    }
                                    m_iShotTimer = 0;
                                    for (int i2 = 0; i2 < arraySize(m_iShotAngle); i2++) {
                                        m_iShotAngle[i2] = 0;
                                    }

                                    m_bShotCatFlag = false;
                                    m_iShotCatTimer = 0;
                                    m_iShotCatY = 0;

                                    for (int i2 = 0; i2 < arraySize(m_iShotSmoke); i2++) {
                                        for (int i3 = 0; i3 < arraySize(m_iShotSmoke[i2]); i3++) {
                                            m_iShotSmoke[i2][i3] = 0;
                                        }
                                    }
                                    for (int i2 = 0; i2 < arraySize(m_iShotEffect); i2++) {
                                        for (int i3 = 0; i3 < arraySize(m_iShotEffect[i2]); i3++) {
                                            for (int i4 = 0; i4 < arraySize(m_iShotEffect[i2][i3]); i4++) {
                                                m_iShotEffect[i2][i3][i4] = 0;
                                            }
                                        }
                                    }

                                    for (int i2 = 0; i2 < arraySize(m_iSpeed); i2++) {
                                        m_iSpeed[i2] = 0;
                                    }

                                    for (int i2 = 0; i2 < arraySize(m_iBAC); i2++) {
                                        m_iBAC[i2] = 0;
                                    }
                                    for (int i2 = 0; i2 < arraySize(m_iIBAC); i2++) {
                                        m_iIBAC[i2] = 0;
                                    }
                                    for (int i2 = 0; i2 < arraySize(m_iGBAC); i2++) {
                                        m_iGBAC[i2] = 0;
                                    }
                                    for (int i2 = 0; i2 < arraySize(m_iOBAC); i2++) {
                                        m_iOBAC[i2] = 0;
                                    }
                                    for (int i2 = 0; i2 < arraySize(m_iUBAC); i2++) {
                                        m_iUBAC[i2] = 0;
                                    }
                                    for (int i2 = 0; i2 < arraySize(m_iPBAC); i2++) {
                                        m_iPBAC[i2] = 0;
                                    }

                                    m_bShotSmokeFlag = false;

                                    for (int u = 0; u < arraySize(m_iUnitWave1); u++) {
                                        for (int u2 = 0; u2 < arraySize(m_iUnitWave1[u]); u2++) {
                                            m_iUnitWave1[u][u2] = 0;
                                        }
                                    }
                                    for (int u = 0; u < arraySize(m_iUnitWave2); u++) {
                                        for (int u2 = 0; u2 < arraySize(m_iUnitWave2[u]); u2++) {
                                            for (int u3 = 0; u3 < arraySize(m_iUnitWave2[u][u2]); u3++) {
                                                m_iUnitWave2[u][u2][u3] = 0;
                                            }
                                        }
                                    }
                                    for (int u = 0; u < arraySize(m_bUnitWaveFlag); u++) {
                                        for (int u2 = 0; u2 < arraySize(m_bUnitWaveFlag[u]); u2++) {
                                            m_bUnitWaveFlag[u][u2] = false;
                                        }
                                    }

                                    for (int i2 = 0; i2 < arraySize(m_iSKillTmp); i2++) {
                                        m_iSKillTmp[i2] = 0;
                                    }

                                    m_iJobCat[0] = 7;
                                    m_iFlag1[9] = m_iFlag1[7] * (10 + m_iJobCat[0] * 5) / 10;

                                    for (int b1 = 0; b1 < 10; b1++) {
                                        m_iFlag1[9] += m_iTreasure4[1] * m_iTreasureValue[b1][1] / 100;
                                    }
                                    m_iFlag1[10] = m_iFlag1[9];

                                    m_iUnit[0][0][12] = 0;
                                }


                            } else if (m_iFlag1[14] == 4)
                            {
                                // m_iFlag1[14] 4 and 5 both return to title state 0 with
                                // m_bChallengeFlag set. Value 5 also clears the speeds and zeroes
                                // m_iDDSave and m_iDDSave4 before saving.
                                for (int i = 0; i < arraySize(m_bOnOFFFlag); i++) {
                                    m_bOnOFFFlag[i] = false;
                                }

                                setScene(100);
                                for (int i2 = 0; i2 < arraySize(m_iTCViewSave); i2++) {
                                    if (m_iTCViewSave[i2] == 1)
                                        m_iTCViewSave[i2] = 2;
                                }
                                m_iDoorX = 0;
                                for (int i2 = 0; i2 < arraySize(m_bFlag); i2++) {
                                    m_bFlag[i2] = false;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iCount); i2++) {
                                    m_iCount[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iCatFlag); i2++) {
                                    m_iCatFlag[i2] = 0;
                                }

                                for (int i2 = 0; i2 < arraySize(m_iBAC); i2++) {
                                    m_iBAC[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iIBAC); i2++) {
                                    m_iIBAC[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iGBAC); i2++) {
                                    m_iGBAC[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iOBAC); i2++) {
                                    m_iOBAC[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iUBAC); i2++) {
                                    m_iUBAC[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iPBAC); i2++) {
                                    m_iPBAC[i2] = 0;
                                }

                                m_iTitleSelect = 0;
                                m_iTitleinit = -1;

                                ImagesRelease();

                                m_bChallengeFlag = true;

                                // m_iTitleSelect is 0 here, so save() always runs.
                                if (m_iTitleSelect != 5) {
                                    save();
                                }
                                return false;
                            } else if (m_iFlag1[14] == 5)
                            {
                                for (int i = 0; i < arraySize(m_bOnOFFFlag); i++) {
                                    m_bOnOFFFlag[i] = false;
                                }

                                setScene(100);
                                for (int i2 = 0; i2 < arraySize(m_iTCViewSave); i2++) {
                                    if (m_iTCViewSave[i2] == 1)
                                        m_iTCViewSave[i2] = 2;
                                }
                                m_iDoorX = 0;
                                for (int i2 = 0; i2 < arraySize(m_bFlag); i2++) {
                                    m_bFlag[i2] = false;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iCount); i2++) {
                                    m_iCount[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iCatFlag); i2++) {
                                    m_iCatFlag[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iBAC); i2++) {
                                    m_iBAC[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iIBAC); i2++) {
                                    m_iIBAC[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iGBAC); i2++) {
                                    m_iGBAC[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iOBAC); i2++) {
                                    m_iOBAC[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iUBAC); i2++) {
                                    m_iUBAC[i2] = 0;
                                }
                                for (int i2 = 0; i2 < arraySize(m_iPBAC); i2++) {
                                    m_iPBAC[i2] = 0;
                                }

                                for (int i2 = 0; i2 < arraySize(m_iSpeed); i2++) {
                                    m_iSpeed[i2] = 0;
                                }

                                m_iTitleSelect = 0;
                                m_iTitleinit = -1;

                                ImagesRelease();

                                m_bChallengeFlag = true;

                                m_iDDSave = 0;
                                m_iDDSave4 = 0;
                                save();

                                return false;
                            }
                            // Reached for m_iFlag1[14] 3 or any unhandled value, and after the
                            // m_iLoseCatFoodFlag 1 reset.
                            break;
                    }
                }

                // The type 1 fade ends after step 23: the call that reaches step 24 draws one more
                // frame, clears m_bFadeFlag and returns false. That gives steps 1 to 10 sliding
                // in, 11 and 12 covered, and 13 to 23 sliding out.
                if (m_iFadeTime > 23) {
                    onDraw();
                    m_bFadeFlag = false;
                    return false;

                }
            }
        } else {
            // With no fade active, the counter is held at 0 on every call.
            m_iFadeTime = 0;
        }

        // Fade steps that neither ended nor triggered an action return true, and so do calls made
        // while no fade is running.
        return true;
    }
}
