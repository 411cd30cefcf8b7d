/*
 * Plays an ending sequence on top of the base application: EdUpdate advances it one frame per call
 * and EdDraw renders the current frame from the same inherited fields. m_iEdFlag is the stage: 0
 * fades in from black, 1 scrolls the text lines upward, 2 holds, 3 fades to black, 4 to 7 raise
 * pop-ups one call at a time, and 7 or above starts the closing fade. A button, or the back key
 * when m_iTitleOptionSelect is 2, sets m_bFlag[0] to skip ahead through a faster fade. Fifty
 * sparks are moved in EdUpdate in hundredths of a pixel and turned into octagons in EdDraw.
 */
package com.drateno.battlecats;

import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;

/**
 * Adds the ending stage methods; every field they use is declared outside this class.
 */
public class MyApplication_ED extends MyApplication_OP {

    /**
     * Draws back to front: grey fill, flickering background, sparks, dimmed mirrored image,
     * fade-in cover, scrolling text, skip button, then the stage's black cover and the shared fade
     * from FadeDraw. Each fill starts at -m_iiPad_Y with full height, so covers also reach the top
     * padding.
     */
    public void EdDraw(final aGraphics g) {

        g.setColor(100, 100, 100);
        g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());

        // same scale factor as the drawn image height
        final float s = (getWidth() / 960.0f * 720 - 640) / 2;

        // m_iCount[1] rises once per EdUpdate, so modulo 16 it picks one of four 4-frame phases:
        // 0–3 img[0] alone, 4–7 img[0] under half-alpha img[3], 8–11 img[3] alone, 12–15 img[3]
        // under half-alpha img[0], giving a repeating cross-fade.
        if (this.m_iCount[1] % 16 != 0
                && this.m_iCount[1] % 16 != 1
                && this.m_iCount[1] % 16 != 2
                && this.m_iCount[1] % 16 != 3) {
            if (this.m_iCount[1] % 16 == 4
                    || this.m_iCount[1] % 16 == 5
                    || this.m_iCount[1] % 16 == 6
                    || this.m_iCount[1] % 16 == 7) {
                // s centres a width-scaled 960:720 image over a 640-high area; at width 960 the
                // image is 720 high and s = 40, at width 1136 it is 852 high and s = 106, so equal
                // amounts spill off top and bottom.
                g.drawScaledImage(this.img[0], 0, (int) -s, getWidth(), (int) (720.0f * (getWidth() / 960.0f)),
                        0);
                g.setImageAlpha(0x7F);
                g.drawScaledImage(this.img[3], 0, (int) -s, getWidth(), (int) (720.0f * (getWidth() / 960.0f)),
                        0);
                // Alpha goes back to opaque so later images are not drawn at half strength.
                g.setImageAlpha(0xFF);
            } else if (this.m_iCount[1] % 16 == 8
                    || this.m_iCount[1] % 16 == 9
                    || this.m_iCount[1] % 16 == 10
                    || this.m_iCount[1] % 16 == 11) {
                g.drawScaledImage(this.img[3], 0, (int) -s, getWidth(), (int) (720.0f * (getWidth() / 960.0f)),
                        0);
            } else {
                g.drawScaledImage(this.img[3], 0, (int) -s, getWidth(), (int) (720.0f * (getWidth() / 960.0f)),
                        0);
                g.setImageAlpha(0x7F);
                g.drawScaledImage(this.img[0], 0, (int) -s, getWidth(), (int) (720.0f * (getWidth() / 960.0f)),
                        0);
                g.setImageAlpha(0xFF);
            }
        } else {
            g.drawScaledImage(this.img[0], 0, (int) -s, getWidth(), (int) (720.0f * (getWidth() / 960.0f)),
                    0);

        }

        for (int i = 0; i < 50; i++) {
            for (int ii = 0; ii < 8; ii++) {
                // The centre sways sideways by m_iSpark2[i][2]/100 pixels along a cosine whose
                // angle advances m_iSpark2[i][3] per frame; each of the eight vertices is then
                // offset 8 pixels at 45-step angles to ring that centre.
                this.m_iSparkTmp[i][0][ii] = (int) (((float) (this.m_iSpark1[i][0][ii] + this.m_iSpark2[i][2]
                        * aMath.cos(this.m_iSpark2[i][0] * this.m_iSpark2[i][3] % 360)) / 100.0f + 8.0f
                        * aMath.cos(45 * ii)));
                // Y has no sway; integer division by 100 drops the fraction before the vertex
                // offset is added.
                this.m_iSparkTmp[i][1][ii] = (int) ((this.m_iSpark1[i][1][ii] / 100) + 8.0f
                        * aMath.sin(45 * ii));
            }

            // 描写モードをセット
            g.setRenderMode(1);
            // 色セット
            g.setColor(0xff, 0x00, 0x00, 0x23);
            // ポリゴン描写
            g.fillPolygon(this.m_iSparkTmp[i][0], this.m_iSparkTmp[i][1], 8);
            // 描写モードを元に戻す
            g.setRenderMode(0);
        }
        // The image is drawn mirrored and tinted darker, then flip mode and tint are reset so
        // later draws are unaffected.
        g.setFlipMode(1);
        g.setImageColor(100, 100, 100);
        g.drawScaledImage(this.img[1], -58, this.m_iiPad_Y + 379, 355, 355, 0);
        g.setImageColor(0xFF, 0xFF, 0xFF);
        g.setFlipMode(0);

        g.setColor(0x00, 0x00, 0x00);
        // m_iCount[3] climbs by one per update and stops at 255, so this cover fades from opaque
        // to clear over 255 frames.
        g.setAlpha(0xFF - this.m_iCount[3]);
        g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());

        if (this.m_iEdFlag >= 1) {
            g.setColor(0xFF, 0xFF, 0xFF);

            // Each line sits 40 pixels below the previous one, starting below the screen bottom;
            // subtracting m_iEdTextY lifts the whole block. A "＠" entry in m_sEdLangue draws
            // img[3] in that slot, otherwise the matching text[i] is drawn.
            for (int i = 0; i < arraySize(this.m_sEdLangue); i++) {
                if (aString.isEqual(this.m_sEdLangue[i], "＠")) {
                    g.drawImage(this.img[3], this.m_iRetina4inchX / 2 + 0, getHeight() + i * 40
                            - this.m_iEdTextY, 1);
                } else {
                    g.drawString(this.text[i], getWidth() / 2, getHeight() + i * 40 - this.m_iEdTextY,
                            1);
                }
            }
        }
        // Both button layers grow by the current m_iButtonAnimation value and shift back by half
        // of it, so they scale about a fixed centre while m_iBAC[0] steps through the table.
        g.drawScaledImage(this.img2[2], this.m_iRetina4inchX + 788 - this.m_iButtonAnimation[this.m_iBAC[0]] / 2,
                this.m_iiPad_Y + 564 - this.m_iButtonAnimation[this.m_iBAC[0]] / 2, this.m_iButtonAnimation[this.m_iBAC[0]]
                        + 168, this.m_iButtonAnimation[this.m_iBAC[0]] + 72, 0);
        g.drawScaledImage(this.img[2], this.m_iRetina4inchX + 797 - this.m_iButtonAnimation[this.m_iBAC[0]] / 2,
                this.m_iiPad_Y + 572 - this.m_iButtonAnimation[this.m_iBAC[0]] / 2, this.m_iButtonAnimation[this.m_iBAC[0]]
                        + 150, this.m_iButtonAnimation[this.m_iBAC[0]] + 55, 10);
        // While a touch is held inside the m_iPushButton[0] rectangle before any skip or fade, a
        // pressed frame is drawn; m_iCount[5] % 4 / 2 + 1 gives 1, 1, 2, 2, alternating every two
        // counts.
        if (this.m_iEdFlag <= 1 && !this.m_bFlag[0]
                && this.isTouch()
                && SquareCollision(this.m_iPushButton[0][0], this.m_iPushButton[0][1], this.m_iPushButton[0][2], this.m_iPushButton[0][3])
                && !this.m_bFadeFlag) {
            g.drawScaledImage(this.img2[2], this.m_iRetina4inchX + 788, this.m_iiPad_Y + 564, 168, 72, this.m_iCount[5] % 4 / 2 + 1);
        }
        // During a skip the cover follows m_iCount[0], which EdUpdate raises by 10 per frame.
        if ((this.m_iEdFlag == 1 || this.m_iEdFlag == 2)
                && this.m_bFlag[0]) {
            g.setColor(0x00, 0x00, 0x00);
            g.setAlpha(this.m_iCount[0]);
            g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
        }
        // Stage 3 uses m_iEdFadeTime as alpha for the slow natural fade.
        if (this.m_iEdFlag == 3) {
            g.setColor(0x00, 0x00, 0x00);
            g.setAlpha(this.m_iEdFadeTime);
            g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
        }
        // From stage 4 the screen stays black behind the pop-ups.
        if (this.m_iEdFlag >= 4) {
            g.setColor(0x00, 0x00, 0x00);
            g.setAlpha(0xFF);
            g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
        }
        FadeDraw(g, this.m_iFadeType);

    }

    /**
     * Advances one frame: counters, skip input, one m_iEdFlag stage step, then sparks and the
     * shared fade. It returns true only when FadeUpdate does; pop-up branches return false early,
     * skipping that frame's spark and fade updates.
     */
    public boolean EdUpdate() {
        boolean bResult = false;

        this.m_iCount[1]++;
        this.m_iCount[3]++;
        // Clamping holds the fade-in cover clear and marks when stage 0 moves to 1.
        if (this.m_iCount[3] >= 255) {
            this.m_iCount[3] = 255;
            if (this.m_iEdFlag == 0) {
                this.m_iEdFlag = 1;
            }
        }
        if (this.m_iEdFlag <= 1) {
            if (!this.m_bFlag[0]) {
                // A nonzero m_iBAC[0] means the button was released inside and its grow animation
                // is running; once the index passes the table end the skip begins.
                if (this.m_iBAC[0] >= 1) {
                    this.m_iBAC[0]++;
                    if (this.m_iBAC[0] > arraySize(this.m_iButtonAnimation) - 1) {
                        this.m_iEdFadeTime = 0;
                        this.m_iBAC[0] = 0;
                        this.m_bFlag[0] = true;
                        if (this.m_iEdFlag == 0) {
                            this.m_iEdFlag = 1;
                        }
                    }
                } else {
                    // m_bSndPushFlag[0] lets sound 10 play once when a touch enters the button and
                    // rearms when the touch leaves, so holding does not replay it.
                    if (this.isTouch()
                            && SquareCollision(this.m_iPushButton[0][0], this.m_iPushButton[0][1], this.m_iPushButton[0][2],
                            this.m_iPushButton[0][3])) {
                        if (!this.m_bSndPushFlag[0]) {
                            aSound.getInstance().play(10);
                            this.m_bSndPushFlag[0] = true;
                        }
                    } else {
                        this.m_bSndPushFlag[0] = false;
                    }
                    // Release inside the button plays sound 11 and starts the animation rather
                    // than skipping at once; the back key, accepted only when m_iTitleOptionSelect
                    // is 2, skips immediately.
                    if (this.isTouchUp()
                            && SquareCollision(this.m_iPushButton[0][0], this.m_iPushButton[0][1], this.m_iPushButton[0][2],
                            this.m_iPushButton[0][3])) {
                        aSound.getInstance().play(11);
                        this.m_iBAC[0]++;
                    } else if (this.isBackKeyPressed()
                            && this.m_iTitleOptionSelect == 2) {
                        this.m_iEdFadeTime = 0;
                        this.m_iBAC[0] = 0;
                        this.m_bFlag[0] = true;
                        if (this.m_iEdFlag == 0) {
                            this.m_iEdFlag = 1;
                        }
                    }
                }
            }
        }
        if (this.m_iEdFlag == 1) {
            if (this.m_bFlag[0]) {
                // The skip cover gains 10 alpha per frame, passing 255 after 26 frames; the ending
                // then jumps to stage 7 when m_iTitleOptionSelect is 2 or to the pop-ups at stage
                // 4, and all sounds stop.
                this.m_iCount[0] += 10;
                if (this.m_iCount[0] >= 255) {
                    if (this.m_iTitleOptionSelect == 2) {
                        this.m_iEdFlag = 7;
                    } else {
                        this.m_iEdFlag = 4;
                    }
                    this.m_bFlag[0] = false;
                    this.m_iEdFadeTime = 0;
                    this.m_iCount[0] = 0;
                    aSound.getInstance().stop(-1);
                }
            }
            // A skip can enter stage 1 before the fade-in ends, so scrolling waits until
            // m_iCount[3] reaches 255.
            if (this.m_iCount[3] >= 255) {
                this.m_iEdTextY++;
            }
            // Scrolling stops when this measure reaches 230; with 30 lines and m_iiPad_Y of 0 that
            // is 640 + 1200 - m_iEdTextY = 230, so at m_iEdTextY = 1610.
            if (640 + arraySize(this.m_sEdLangue) * 40 + this.m_iiPad_Y * 3 - this.m_iEdTextY <= 230) {
                this.m_iEdTextY += (230 - (640 + arraySize(this.m_sEdLangue) * 40
                        + this.m_iiPad_Y * 3 - this.m_iEdTextY));
                this.m_iEdFlag = 2;
                this.m_iEdFadeTime = 0;
            }
        } else if (this.m_iEdFlag == 2) {
            // Without a skip the last screen holds 150 frames before the slow fade; a skip here
            // fades as in stage 1 but always goes to stage 4.
            if (!this.m_bFlag[0]) {
                this.m_iEdFadeTime++;
                if (this.m_iEdFadeTime >= 150) {
                    this.m_iEdFlag = 3;
                    this.m_iEdFadeTime = 0;
                }
            } else if (this.m_bFlag[0]) {
                this.m_iCount[0] += 10;
                if (this.m_iCount[0] >= 255) {
                    this.m_iEdFlag = 4;
                    this.m_bFlag[0] = false;
                    this.m_iEdFadeTime = 0;
                    this.m_iCount[0] = 0;
                    aSound.getInstance().stop(-1);
                }
            }
        } else if (this.m_iEdFlag == 3) {
            // m_iEdFadeTime doubles as the stage 3 cover alpha, so this fade lasts 255 frames.
            this.m_iEdFadeTime++;
            if (this.m_iEdFadeTime >= 255) {
                this.m_iEdFadeTime = 0;
                if (this.m_iTitleOptionSelect == 2) {
                    this.m_iEdFlag = 7;
                } else {
                    this.m_iEdFlag = 4;
                }
                aSound.getInstance().stop(-1);
            }
        } else if (this.m_iEdFlag == 4) {
            // The flag stays 4 across calls, and every branch but the first clears the condition
            // it tests, so each later call falls to the next pop-up; only when none apply does the
            // stage move to 5.
            if (this.m_iTitleOptionSelect != 2) {
                if (this.m_iFlag1[32] != -1) {
                    this.m_bPopUpFlag = true;
                    this.m_iPopUpType = 0;
                    this.m_iPopUpNumber = 1000;
                    this.m_iMainMenuItemSave[1] = 1;
                    return bResult;
                } else if (this.m_iNewMessageFlagSave == 1) {
                    this.m_bPopUpFlag = true;
                    this.m_iPopUpType = 0;
                    this.m_iPopUpNumber = 999;
                    this.m_iFlag1[31] = -1;
                    this.m_iMainMenuItemSave[1] = 1;
                    this.m_iNewMessageFlagSave = 0;
                    return bResult;
                } else if (this.m_iStageCourseSave[0] >= 7
                        && this.m_iMessageFlagSave[2] == 0
                ) {
                    this.m_bPopUpFlag = true;
                    this.m_iPopUpType = 0;
                    this.m_iPopUpNumber = 14;
                    this.m_iMessageFlagSave[2] = 1;
                    onDraw();
                    return bResult;
                } else if (this.m_iStageCourseSave[0] >= 48
                        && this.m_iMessageFlagSave[1] == 0
                ) {
                    this.m_bPopUpFlag = true;
                    this.m_iPopUpType = 0;
                    this.m_iPopUpNumber = 13;
                    this.m_iMessageFlagSave[1] = 1;
                    onDraw();
                    return bResult;
                } else if (this.m_iStageCourseSave[1] >= 48
                        && this.m_iMessageFlagSave[3] == 0
                ) {
                    this.m_bPopUpFlag = true;
                    this.m_iPopUpType = 0;
                    this.m_iPopUpNumber = 15;
                    this.m_iMessageFlagSave[3] = 1;
                    onDraw();
                    return bResult;
                } else if (this.m_iStageCourseSave[2] >= 48
                        && this.m_iMessageFlagSave[4] == 0
                ) {
                    this.m_bPopUpFlag = true;
                    this.m_iPopUpType = 0;
                    this.m_iPopUpNumber = 16;
                    this.m_iMessageFlagSave[4] = 1;
                    onDraw();
                    return bResult;
                } else {
                    this.m_iPopUpNumber = 0;
                    this.m_iEdFlag = 5;
                }
            } else {
                this.m_iEdFlag = 5;
            }
        } else if (this.m_iEdFlag == 5) {
            if (this.m_iTitleOptionSelect != 2) {
                // Stage 5 raises pop-up 0 on every call while m_iModePlusSave is below 2.
                if (this.m_iModePlusSave < 2) {
                    this.m_bPopUpFlag = true;
                    this.m_iPopUpType = 0;
                    this.m_iPopUpNumber = 0;
                    return bResult;
                } else {
                    this.m_iEdFlag = 6;
                }
            } else {
                this.m_iEdFlag = 7;
            }
        } else if (this.m_iEdFlag == 6) {
            if (this.m_iTitleOptionSelect != 2) {
                // Stage 6 raises pop-up 0 on every call only while m_iModePlusSave is exactly 1.
                if (this.m_iModePlusSave >= 1
                        && this.m_iModePlusSave < 2) {
                    this.m_bPopUpFlag = true;
                    this.m_iPopUpType = 0;
                    this.m_iPopUpNumber = 0;
                    return bResult;
                } else {
                    this.m_iEdFlag = 7;
                }
            } else {
                this.m_iEdFlag = 7;
            }
        } else if (this.m_iEdFlag == 7
                && this.m_iUnitMessageSave[2] == 0
                && this.m_iTitleOptionSelect != 2) {
            // This pop-up keeps whatever m_iPopUpNumber is already set.
            if (this.m_iUnitMessageSave[2] == 0) {
                this.m_bPopUpFlag = true;
                this.m_iPopUpType = 0;
                return bResult;
            }
        } else if (this.m_iEdFlag >= 7) {
            // m_bFadeFlag is set just below, so the increment runs only on the first frame here.
            // m_iModePlusSave is capped at 2, and m_iMaxLvSave becomes (2 - 1) * 10 + 10 = 20 at
            // the cap and 10 otherwise.
            if (!this.m_bFadeFlag) {
                if (this.m_iTitleOptionSelect != 2) {
                    this.m_iModePlusSave++;

                    if (this.m_iModePlusSave >= 2) {
                        this.m_iModePlusSave = 2;
                    }
                    if (this.m_iModePlusSave >= 2) {
                        this.m_iMaxLvSave = (this.m_iModePlusSave - 1) * 10 + 10;
                    } else {
                        this.m_iMaxLvSave = 10;
                    }
                }
            }
            this.m_iFadeType = 1;
            this.m_bFadeFlag = true;

            this.m_iEDMessageFlagSave = 0;
        }

        for (int i = 0; i < 50; i++) {
            // Y drops by m_iSpark2[i][1] hundredths per frame, so sparks rise; all eight vertices
            // share one centre and move together.
            this.m_iSpark2[i][0]++;
            for (int ii = 0; ii < 8; ii++) {
                this.m_iSpark1[i][1][ii] -= this.m_iSpark2[i][1];
            }
            // Below 5000 (50 pixels) the spark respawns at y of at least 640 pixels with new speed
            // (rand(50) + 3) * 10 hundredths per frame, sway width (rand(18) + 3) * 100 and phase
            // step rand(8) + 1, and its phase counter resets.
            if (this.m_iSpark1[i][1][0] <= 5000) {
                for (int ii = 0; ii < 8; ii++) {
                    if (ii == 0) {
                        // Spark i respawns in its own 48-pixel column, starting at i*48, wrapped to
                        // the screen width.
                        this.m_iSpark1[i][0][ii] = ((i * 48 + aMath.rand(48))
                                % getWidth()) * 100;
                        this.m_iSpark1[i][1][ii] = (aMath.rand(50) + 128 + 512) * 100;
                    } else {
                        this.m_iSpark1[i][0][ii] = this.m_iSpark1[i][0][0];
                        this.m_iSpark1[i][1][ii] = this.m_iSpark1[i][1][0];
                    }
                }
                this.m_iSpark2[i][0] = 0;
                this.m_iSpark2[i][1] = (aMath.rand(50) + 3) * 10;
                this.m_iSpark2[i][2] = (aMath.rand(18) + 3) * 100;
                this.m_iSpark2[i][3] = aMath.rand(8) + 1;
            }
        }
        // FadeUpdate runs every frame; m_iCount[5] counts frames where it returned true and drives
        // the button's pressed-frame blink.
        if (FadeUpdate(this.m_iFadeType)) {
            this.m_iCount[5]++;
            bResult = true;
        }
        return bResult;
    }
}
