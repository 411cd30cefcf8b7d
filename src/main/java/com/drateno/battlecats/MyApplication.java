/*
 * Runs the game's frame loop and draws every scene. onProcess latches the touch and back-key
 * input, polls the network, and then runs exactly one update layer: a pop-up, the tutorial, the
 * alert message, or the update of the current scene. If an update returns false, the frame stops
 * before it is drawn. Otherwise onDraw renders the scene reported by getDrawScene, then the pop-up
 * and tutorial layers on top. Scene 100 passes work to per-screen init, update and draw methods
 * chosen by m_iTitleSelect, and scene 300 draws the battle world under a zoom transform with an
 * unzoomed HUD above it. Static helpers fill SaveData's gacha tables from the data pack when game
 * events fire, and answer queries about the unit line-up.
 */
package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.bclibrary.BCClock;
import com.drateno.bclibrary.BCJSONParser;
import com.drateno.bclibrary.BCLocalStorage;
import javax.microedition.khronos.opengles.GL10;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.Activity;
import com.drateno.attach.utils.Drateno4AttachUtils;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.downloader2.aDownloader;
import com.drateno.sdk.game.Drateno4GameBasic;



/**
 * onProcess calls onDraw directly, which the WrongCall lint check would otherwise flag.
 */
@SuppressLint("WrongCall")
public class MyApplication extends MyApplication_Rest {

	static boolean isUnitDelayDone = false;
	static int semaphore_halfhp = 0;
	static long skill_delay = 0;
    /**
     * unit_last_index starts at -1 and unit_cost_max_index at -2. Both lie outside the slot range
     * 0..9 that calculateMaxCostUnitIndex can return, so neither starting value can be mistaken
     * for a slot it returned.
     */
    static int unit_count = 0, unit_last_index = -1, unit_cost_max_index = -2;
    static int isSkillDelayDone = 0;

    private boolean isGoWin;

    /**
     * All four scene trackers start at -1. That is the state onProcess checks to see that no scene
     * has been chosen yet, and it switches to scene 98 once load_cnt reaches 2. Any valid scene
     * number here would stop that check from ever firing.
     */
    MyApplication() {
        _current_draw_scene = -1;
        _current_scene = -1;
        _prev_draw_scene = -1;
        _prev_scene = -1;
    }

    // Set by onDraw, so a frame whose update already drew is not drawn twice.
    boolean m_bDrawFlag;

    /**
     * One frame: the per-frame update of the current scene, then its draw. An update returning
     * false has drawn or handed the frame over, and nothing more is drawn.
     */
    public void onProcess(GL10 gl) {
        // This runs every frame but only acts while no scene is set: once load_cnt equals 2, scene
        // 98 starts. On later frames getScene no longer returns -1, so the check does nothing.
        if (getScene() == -1 && load_cnt == 2) {
            setScene(98);
        }
        // Input written by onTouchEvent and the back key is latched for this frame.
        _touch_x_prev = _touch_x;
        // The *_tmp fields work as one-frame mailboxes. Each is copied into the field the frame
        // reads and then cleared, so a down, up or back press is seen by one onProcess call only.
        // The positions are never cleared, so the last known position carries over to later
        // frames.
        _touch_y_prev = _touch_y;
        _touch_x = _touch_x_tmp;
        _touch_y = _touch_y_tmp;
        _touch_down = _touch_down_tmp;
        _touch_down_tmp = false;
        // On a new press, the previous and press-start positions are reset to the current one. A
        // drag measured from _touch_x_prev or _touch_x_down therefore starts at zero on its first
        // frame, instead of jumping from the last release point.
        if (_touch_down) {
            _touch = true;
            _touch_x_down = _touch_x_prev = _touch_x;
            _touch_y_down = _touch_y_prev = _touch_y;
        }
        _touch_up = _touch_up_tmp;
        _touch_up_tmp = false;
        // _touch stays true from a down frame until an up frame, which gives a held state. If a
        // down and an up arrive in the same frame, down sets it first and up then clears it, so it
        // ends false.
        if (_touch_up) {
            _touch = false;
        }
        _back_press = _back_press_tmp;
        _back_press_tmp = false;
        my_zoom.getState();
        // Network polling runs before any overlay, so it keeps going while a pop-up or tutorial
        // blocks the scene update.
        if (m_bNetworkFlag) NetworkUpdate();

        // This must be reset here, before the update branches. onDraw sets it, so a value left
        // over from the previous frame would suppress drawing on every later frame.
        m_bDrawFlag = false;
        // Only one layer updates per frame, in fixed priority: pop-up, then tutorial, then the
        // alert, then the scene. While an overlay is up, the scene's update and fade stop
        // advancing, but onDraw still draws the scene underneath it.
        if (m_bPopUpFlag) {
            if (!PopUpUpdate()) return;
        } else if (m_bTutorialFlag) {
            if (!TutorialUpdate()) return;
        } else if (m_bKerihimeMessageFlag) {
            // The alert's answer (-1 until a button is pressed) lets the fade go on.
            if (m_Astate.getSelectedIndex() != -1) {
                // getSelectedIndex is zero-based, so adding 1 keeps type 0 free: button 0 becomes
                // type 1 and button 1 becomes type 2. Clearing the flag hands the next frame back
                // to the scene update.
                m_iKerihimeMessageType = m_Astate.getSelectedIndex() + 1;
                m_bKerihimeMessageFlag = false;
            }
        } else {
            switch (getScene()) {
                case 90:
                    // This frame counter times the screen. After 120 frames it raises
                    // m_bWarningMessage and moves to scene 98. onDraw uses the same count to fade
                    // the text in over frames 0 to 30 and out over frames 90 to 120.
                    m_iCount[0]++;
                    if (m_iCount[0] >= 120) {
                        m_bWarningMessage = true;
                        setScene(98);
                    }
                    break;
                case 94:
                    // Scene 94 lasts for a single update: the count is bumped and scene 98 is
                    // chosen straight away.
                    m_iCount[0]++;
                    setScene(98);
                    break;
                case 97:
                    // The throbber advances every frame while waiting. onDraw shows image
                    // (mDownloadThrobberFrame >> 1) % 7, so each of the seven images is held for
                    // two frames. The scene waits until m_bSndOkFlag is set, with no frame limit.
                    mDownloadThrobberFrame++;
                    if (m_bSndOkFlag) {
                        setScene(98);
                    }
                    break;
                case 98:
                    // OpUpdate and EdUpdate follow the same contract as the other updates:
                    // returning false ends the frame without the draw at the bottom.
                    if (!OpUpdate()) return;
                    break;
                case 99:
                    if (!EdUpdate()) return;
                    break;
                case 100:
                    // The sub-screen update runs first and can end the frame. The fade advances
                    // only if that update returns true.
                    if (!TitleSelectUpdate()) return;
                    if (!FadeUpdate(m_iFadeType)) return;
                    break;
                case 300:
                    // While a fade runs, the battle is frozen: BattleStateUpdate is skipped and
                    // only FadeUpdate advances, so battle state cannot change during a transition.
                    if (!m_bFadeFlag && !BattleStateUpdate(gl)) return;
                    if (!FadeUpdate(m_iFadeType)) return;
                    break;
                case 999:
                    // The saved battle is resumed through the fade, which goes back to scene 300.
                    if (!m_bFadeFlag) {
                        // Fade type 1 is started on the first frame only. Later frames see
                        // m_bFadeFlag set and just keep advancing the fade.
                        m_bFadeFlag = true;
                        m_iFadeType = 1;
                        m_iFadeTime = 0;
                    }
                    if (!FadeUpdate(m_iFadeType)) return;
                    break;
            }
        }
        // This is reached only when every update returned true. It is skipped if some update has
        // already drawn through onDraw.
        if (!m_bDrawFlag) {
            onDraw();
        }
    }

    /**
     * Scene 100: the sub-screen's init once after m_iTitleinit was set to -1, then its update.
     */
    boolean TitleSelectUpdate() {
        // Resetting m_iTitleinit to 0 before the init switch means init runs once per request. The
        // matching update then runs in the same call, so a new screen gets its first update before
        // its first draw.
        if (m_iTitleinit == -1) {
            m_iTitleinit = 0;
            switch (m_iTitleSelect) {
                case 0: Titleinit(); break;
                case 3: UnitAdoptioninit(); break;
                case 5: MainMenuinit(); break;
                case 6: Treasureinit(); break;
                case 7: PowerUpinit(); break;
                case 8: EnemyPictureBookinit(); break;
                case 9: Mapinit(); break;
                case 999: ItemShopinit(); break;
                case 9999: Stampinit(); break;
                case 99999: Giftinit(); break;
                case 100000: SpecialPresentinit(); break;
                case 100001: Nyankogatyainit(); break;
                case 100002: Storageinit(); break;
            }
        }
        // Values with no case here fall through to true: nothing updates, but the frame is still
        // drawn and the fade still runs. An example is 4, which onDraw still draws with
        // MilitaryPotentialDraw.
        switch (m_iTitleSelect) {
            case 0: return TitleUpdate();
            case 3: return UnitAdoptionUpdate();
            case 5: return MainMenuUpdate();
            case 6: return TreasureUpdate();
            case 7: return PowerUpUpdate();
            case 8: return EnemyPictureBookUpdate();
            case 9: return MapUpdate();
            case 999: return ItemShopUpdate();
            case 9999: return StampUpdate();
            case 99999: return GiftUpdate();
            case 100000: return SpecialPresentUpdate();
            case 100001: return NyankogatyaUpdate();
            case 100002: return StorageUpdate();
        }
        return true;
    }

    /**
     * Scene 300 outside a fade: the god item, else the state in m_iFlag1[14] (0 fight, 1 won,
     * 2 lost, 3 the stage's first message, 4/5 challenge won/lost).
     */
    boolean BattleStateUpdate(GL10 gl) {
        // The god item overrides every battle state while m_bGodFlag[0] is set. Its update is the
        // only one here that receives gl.
        if (m_bGodFlag[0]) {
            return GodUpdate(gl);
        }
        switch (m_iFlag1[14]) {
            case 0: return BattleUpdate();
            case 1: return GameWinUpdate();
            case 2: return GameLoseUpdate();
            case 3:
                // The message pop-up grows to full size, then a touch starts the fight.
                m_iCount[0]++;
                // m_iPopUpCount indexes the scale table m_iPopUpAnimation, so it stops at the last
                // index. Touches are ignored until then, so a tap cannot skip the grow animation.
                // Resetting it to 0 readies the pop-up for its next use. This state returns true,
                // so the battle frame is still drawn.
                if (m_iPopUpCount < arraySize(m_iPopUpAnimation) - 1) {
                    m_iPopUpCount++;
                } else if (isTouchUp()) {
                    m_iFlag1[14] = 0;
                    m_iPopUpCount = 0;
                }
                break;
            case 4: return ChallengeWinUpdate();
            case 5: return ChallengeLoseUpdate();
        }
        return true;
    }


    /**
     * Scans the ten slots of line-up 0 in SaveData, skipping empty slots (-1), and returns the
     * slot whose unit has the strictly greatest cost, where cost is m_iUnit_Data1[unit][0][6] /
     * 100. Ties keep the earlier slot. If every slot is empty or every cost is below 100, the
     * result is 0. Example: raw values 150, 300 and 300 in slots 0 to 2 give costs 1, 3 and 3, so
     * slot 1 is returned.
     */
    static int calculateMaxCostUnitIndex()
    {
        int max_cost = 0, max_cost_idx = 0, cost = 0, Unit_No = 0;

        SaveData.getInstance();
        for(int i=0;i<10;i++) {
            Unit_No = SaveData.getInstance().m_iFriendSelectSave[0][i];

            if( Unit_No != -1 ) {
                // Integer division drops the last two digits, so stored values 1250 and 1299 both
                // count as cost 12, and the earlier of the two slots wins.
                cost = SaveData.getInstance().m_iUnit_Data1[Unit_No][0][6] / 100;

                if( cost > max_cost ) { max_cost = cost; max_cost_idx = i; }
            }
        }

        return max_cost_idx;
    }


	/**
	 * gameEventCallback handles only BCEVENT_SERVERDATAMANAGER_WILL_LOAD_DATA and
	 * BCEVENT_SHOULD_READ_GATYASET_DATA. Every other constant reaches its default branch and does
	 * nothing there.
	 */
	enum BCGameEvent {
	    BCEVENT_SELECT_SKILL,
        BCEVENT_USE_SKILL,
        BCEVENT_ENEMY_CASTLE_HP_HALF,
        BCEVENT_BUILD_UNIT,
        BCEVENT_MAX_UNIT,
        BCEVENT_SHOOT_SKILL,
        BCEVENT_WIN,
        BCEVENT_LOSE,
        BCEVENT_STAGE_INIT,
        BCEVENT_APPLICATION_ONCREATE_WILL_DONE,
        BCEVENT_SERVERDATAMANAGER_WILL_LOAD_DATA,
        BCEVENT_SHOULD_READ_GATYASET_DATA,
        BCEVENT_MAX,
    }

	/**
	 * 게임 전역 이벤트 콜백 함수.
	 * 매개변수로 BC_GAME_EVENT 값을 받게 됨.
     * 각각의 케이스 별로 이벤트를 달리 처리하면 됨.
	 * @param event BC_GAME_EVENT : 이벤트 종류
	 * @param opt 임시로 사용할 매개변수.
	 * @param gl
	 */
	public static void gameEventCallback(BCGameEvent event, int opt, GL10 gl) {
        // Neither handled case reads opt or gl, so for these events the two-argument overload,
        // which passes 0, behaves exactly the same.
        switch (event) {
            // 데이터를 불러오기 직전에 발생하는 이벤트 (콜백)
            case BCEVENT_SERVERDATAMANAGER_WILL_LOAD_DATA: {
                // 데이터팩 안에서, gatyadata.json을 직접 읽는다.
                long checkForGatyaData = BCClock.getTimeStampSince1970();
                // The timestamp is taken before reading and parsing and is stored with the object,
                // so it marks when loading began, not when the save finished. If the key
                // "gatyadata" is absent, getJSONObject throws JSONException. That exception is
                // printed and swallowed, so nothing is saved and the event still returns normally.
                JSONObject getData = BCJSONParser.jsonObjectFromEncryptedDataPackFile("gatyadata.json");

                JSONObject value = null;
                try {
                    value = getData.getJSONObject("gatyadata");
                    BCLocalStorage.getInstance().saveToGachaFile(value, checkForGatyaData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } break;

            // 가챠 세팅 데이터를 불러오는 이벤트
            case BCEVENT_SHOULD_READ_GATYASET_DATA: {
                // 데이터팩에서 gatyadata.json을 직접 읽는다.
                JSONObject getData = BCJSONParser.jsonObjectFromEncryptedDataPackFile("gatyadata.json");
                // All three getJSONObject lookups run before any parsing. If any of the three keys
                // is absent, the exception skips every parse and no SaveData table is touched; the
                // exception is printed and the event returns.
                JSONObject n1object = null;
                JSONObject n2object = null;
                JSONObject r1object = null;
                JSONObject r2object = null;
                try {
                    n1object = getData.getJSONObject("set1-unit-N1");
                    n2object = getData.getJSONObject("set2-ability-N2");
                    r1object = getData.getJSONObject("set3-unit-R1");

                    // R2 가챠 셋은 더미 데이터를 사용
                    r2object = BCJSONParser.dummySetR2Data();

                    // Each parse passes values cell by cell through a callback into the matching
                    // SaveData array. A type of -100 leaves the row's m_iGatyaDataSetNType entry
                    // unchanged. Only the N1 and R2 callbacks write that array, and R2 is parsed
                    // after N1, so for a row that both set, R2's type is the one that remains.
                    BCJSONParser.parseObjectToGatyaSetCallback(n1object, new BCJSONParser.GatyaSetCallback() {
                        @Override
                        public void setArray(int row, int col, int value, int nType) {
                            SaveData.getInstance().m_iGatyaDataSetN1[row][col] = value;

                            if( nType != -100 )
                            {
                                SaveData.getInstance().m_iGatyaDataSetNType[row] = nType;
                            }
                        }
                    });

                    // The N2 and R1 callbacks ignore the type argument and only fill their own
                    // value tables.
                    BCJSONParser.parseObjectToGatyaSetCallback(n2object, new BCJSONParser.GatyaSetCallback() {
                        @Override
                        public void setArray(int row, int col, int value, int nType) {
                            SaveData.getInstance().m_iGatyaDataSetN2[row][col] = value;
                        }
                    });

                    BCJSONParser.parseObjectToGatyaSetCallback(r1object, new BCJSONParser.GatyaSetCallback() {
                        @Override
                        public void setArray(int row, int column, int value, int type) {
                            SaveData.getInstance().m_iGatyaDataSetR1[row][column] = value;
                        }
                    });

                    BCJSONParser.parseObjectToGatyaSetCallback(r2object, new BCJSONParser.GatyaSetCallback() {
                        @Override
                        public void setArray(int row, int column, int value, int type) {
                            SaveData.getInstance().m_iGatyaDataSetR2[row][column] = value;

                            if( type != -100 )
                            {
                                SaveData.getInstance().m_iGatyaDataSetNType[row] = type;
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } break;

            default:
                break;
        }
	}
	/**
	 * A convenience overload for events with no extra argument: opt is fixed at 0.
	 */
	public static void gameEventCallback(BCGameEvent event, GL10 gl) {
        gameEventCallback(event, 0, gl);
    }

	/**
	 * Scans m_iUnitNumberDelete in order and returns true at the first entry equal to unitNumber.
	 * An empty array, or no match, gives false. Duplicate entries do not change the result.
	 */
	public static boolean isUnitDelete(int unitNumber){
		for(int i = 0; i < m_iUnitNumberDelete.length; i++) {
			if(m_iUnitNumberDelete[i] == unitNumber) {
				return true;
			}
		}
		return false;
	}


    /**
     * Setting m_bDrawFlag first tells onProcess this frame is drawn. The paint origin is shifted
     * down by m_iiPad_Y, so full-screen fills start at y = -m_iiPad_Y to reach the top edge. A
     * draw scene with no case gets only the clear and the overlays drawn after the switch.
     */
    @Override
    public void onDraw() {
        aGraphics pPaint;
        int i, j;
        int depth;

        m_bDrawFlag = true;

        aGraphics.getInstance().clear();

        // m_iTmp is shared scratch for the whole draw. Zeroing it first stops values from the last
        // frame leaking into branches that read an entry before writing it.
        for (i = 0; i < arraySize(m_iTmp); i++) {
            m_iTmp[i] = 0;
        }

        pPaint = aGraphics.getInstance();

        pPaint.begin();
        pPaint.setTransform();
        pPaint.setOrigin(0, m_iiPad_Y);

        switch (getDrawScene()) {
            case 4:
                pPaint.setColor(0, 0, 0);
                pPaint.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
                break;
            case 5:
                pPaint.setColor(0, 0, 0);
                pPaint.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
                break;
            case 90:
                pPaint.setColor(0, 0, 0);
                pPaint.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());

                pPaint.setColor(255, 255, 255, 255);
                pPaint.drawString(text[0], getWidth() / 2, getHeight() / 2 - m_iiPad_Y - 12 - 2, 5);
                pPaint.drawString(text[1], getWidth() / 2, getHeight() / 2 - m_iiPad_Y + 12 + 2, 5);

                // Fade-in: the alpha of the black cover falls from 255 at count 0 to 0 at count
                // 30; for example, count 15 gives 255 - 127 = 128. Fade-out rises on the same
                // slope from count 90 and is capped at 255; for example, count 105 gives 127.
                // Between counts 31 and 89 the text shows uncovered.
                if (m_iCount[0] <= 30) {
                    pPaint.setColor(0, 0, 0, 255 - (m_iCount[0] * 255 / 30) <= 0 ? 0 : 255 - (m_iCount[0] * 255 / 30));
                    pPaint.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
                } else if (m_iCount[0] >= 90) {
                    pPaint.setColor(0, 0, 0, (m_iCount[0] - 90) * 255 / 30 >= 255 ? 255 : (m_iCount[0] - 90) * 255 / 30);
                    pPaint.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
                }

                break;
            case 94:
                pPaint.setColor(0, 0, 0);
                pPaint.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
                break;
            case 97: {
                pPaint.setColor(0, 0, 0);
                pPaint.fillRect(0, 0, SaveData.getInstance().getWidth(), SaveData.getInstance().getHeight());

                // The bar layout is set in a 960 x 640 design space and scaled to the real size.
                // On a 1920 x 1280 screen, barX = 144, barY = 632, the width is 1632 and the
                // height 22. With a progress of 0.25 the filled part is 408 wide, and the grey
                // remainder of 1224 is drawn right after it.
                int barX = SaveData.getInstance().getWidth() * 72 / 960;
                int barY = SaveData.getInstance().getHeight() * 316 / 640;
                int barWidth = SaveData.getInstance().getWidth() * 816 / 960;
                int barHeight = SaveData.getInstance().getHeight() * 11 / 640;

                int filledWidth = (int) (barWidth * aDownloader.getInstance().getProgress());

                pPaint.setColor(255, 189, 80);
                pPaint.fillRect(barX, barY, filledWidth, barHeight);

                pPaint.setColor(89, 89, 89);
                pPaint.fillRect(barX + filledWidth, barY, barWidth - filledWidth, barHeight);

                // The text sits 56 px left of centre and the throbber 56 px right of it, so the
                // two flank the middle of the screen.
                i = getWidth() / 2 - 51 - 5;
                j = getHeight() * 282 / 640;

                pPaint.setColor(255, 255, 255);
                pPaint.drawString(text[0], i, j, 1);

                i = getWidth() / 2 + 51 + 5;
                j = getHeight() * 290 / 640;

                pPaint.drawImage(img[0], i, j, (mDownloadThrobberFrame >> 1) % 7);
                break;
            }
            case 98:
                OpDraw(pPaint);
                break;
            case 99:
                EdDraw(pPaint);
                break;
            case 100:
                // Draws a white backdrop, then the one sub-screen matching m_iTitleSelect, then
                // the fade, so the fade covers everything. The if chain is written without else,
                // but at most one value can match. Unlike the update switch, it includes 4.
                pPaint.setColor(255, 255, 255);
                pPaint.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
                if (m_iTitleSelect == 0) {
                    TitleDraw(pPaint);
                }
                if (m_iTitleSelect == 5) {
                    MainMenuDraw(pPaint);
                }
                if (m_iTitleSelect == 9) {
                    MapDraw(pPaint);
                }
                if (m_iTitleSelect == 7) {
                    PowerUpDraw(pPaint);
                }
                if (m_iTitleSelect == 3) {
                    UnitAdoptionDraw(pPaint);
                }
                if (m_iTitleSelect == 6) {
                    TreasureDraw(pPaint);
                }
                if (m_iTitleSelect == 8) {
                    EnemyPictureBookDraw(pPaint);
                }
                if (m_iTitleSelect == 4) {
                    MilitaryPotentialDraw(pPaint);
                }
                if (m_iTitleSelect == 999) {
                    ItemShopDraw(pPaint);
                }
                if (m_iTitleSelect == 9999) {
                    StampDraw(pPaint);
                }
                if (m_iTitleSelect == 99999) {
                    GiftDraw(pPaint);
                }
                if (m_iTitleSelect == 100000) {
                    SpecialPresentDraw(pPaint);
                }
                if (m_iTitleSelect == 100001) {
                    NyankogatyaDraw(pPaint);
                }
                if (m_iTitleSelect == 100002) {
                    StorageDraw(pPaint);
                }

                FadeDraw(pPaint, m_iFadeType);
                break;
            case 300: {
                for (int k = 0; k < arraySize(m_iTmp); k++) {
                    m_iTmp[k] = 0;
                }
                // Screen shake for the god item. Each of m_iGodCount[7..9] is checked, and on
                // certain counts the origin jumps; the offsets shrink from -40 and +20 down to -1
                // and settle at 0 from count 57. The counters are checked in order, so when more
                // than one matches, the last one, k = 2, decides. On any other count the origin
                // keeps the m_iiPad_Y it was given at the top of onDraw.
                if (m_iGodItemSelect == 0) {
                    for (int k = 0; k < 3; k++) {
                        if (m_iGodCount[k + 7] == 32) {
                            pPaint.setOrigin(0, m_iiPad_Y - 40);
                        } else if (m_iGodCount[k + 7] == 34) {
                            pPaint.setOrigin(0, m_iiPad_Y + 20);
                        } else if (m_iGodCount[k + 7] == 36) {
                            pPaint.setOrigin(0, m_iiPad_Y - 15);
                        } else if (m_iGodCount[k + 7] == 38) {
                            pPaint.setOrigin(0, m_iiPad_Y + 10);
                        } else if (m_iGodCount[k + 7] == 40) {
                            pPaint.setOrigin(0, m_iiPad_Y - 10);
                        } else if (m_iGodCount[k + 7] == 42) {
                            pPaint.setOrigin(0, m_iiPad_Y + 0);
                        } else if (m_iGodCount[k + 7] == 44) {
                            pPaint.setOrigin(0, m_iiPad_Y - 10);
                        } else if (m_iGodCount[k + 7] == 46) {
                            pPaint.setOrigin(0, m_iiPad_Y + 0);
                        } else if (m_iGodCount[k + 7] == 48) {
                            pPaint.setOrigin(0, m_iiPad_Y - 4);
                        } else if (m_iGodCount[k + 7] == 49) {
                            pPaint.setOrigin(0, m_iiPad_Y + 0);
                        } else if (m_iGodCount[k + 7] == 50) {
                            pPaint.setOrigin(0, m_iiPad_Y - 6);
                        } else if (m_iGodCount[k + 7] == 51) {
                            pPaint.setOrigin(0, m_iiPad_Y + 0);
                        } else if (m_iGodCount[k + 7] == 52) {
                            pPaint.setOrigin(0, m_iiPad_Y - 4);
                        } else if (m_iGodCount[k + 7] == 53) {
                            pPaint.setOrigin(0, m_iiPad_Y + 0);
                        } else if (m_iGodCount[k + 7] == 54) {
                            pPaint.setOrigin(0, m_iiPad_Y - 2);
                        } else if (m_iGodCount[k + 7] == 55) {
                            pPaint.setOrigin(0, m_iiPad_Y + 0);
                        } else if (m_iGodCount[k + 7] == 56) {
                            pPaint.setOrigin(0, m_iiPad_Y - 1);
                        } else if (m_iGodCount[k + 7] >= 57) {
                            pPaint.setOrigin(0, m_iiPad_Y + 0);
                        }
                    }
                } else {
                    pPaint.setOrigin(0, m_iiPad_Y + 0);
                }

                //カメラ変化
                pPaint.setTransform(trans1);
                // Builds a zoom about the point (m_iRetina4inchX / 2, 520): translate there, scale
                // by zoom_value / 100, translate back. With zoom_value 100 the scale is 1 and
                // nothing moves. With 200, every world point doubles its distance from the pivot,
                // while the line y = 520 stays in place.
                trans1.setTranslate(m_iRetina4inchX / 2 + 0, 520.0f);
                trans2.setScale(zoom_value / 100, zoom_value / 100);
                trans1.mul(trans2);
                trans2.setTranslate(-(m_iRetina4inchX / 2 + 0), -520.0f);
                trans1.mul(trans2);

                // This black base lies under everything. If m_iData1[4] is outside 0..12, it still
                // shows where the sky and ground would be.
                pPaint.setColor(0, 0, 0);
                pPaint.fillRect(0, 0 - m_iiPad_Y, getWidth(), getHeight());

                //空
                pPaint.setTransform();
                // Sky and ground are filled with the identity transform, so they ignore zoom. The
                // sky runs from the top down to y = 520 and the ground from 520 down; m_iData1[4]
                // picks the colour of each.
                if (m_iData1[4] == 0) {
                    pPaint.setColor(136, 218, 254);
                    pPaint.fillRect(0, -m_iiPad_Y, getWidth(), 520);
                } else if (m_iData1[4] == 1) {
                    pPaint.setColor(255, 149, 92);
                    pPaint.fillRect(0, -m_iiPad_Y, getWidth(), 520);
                } else if (m_iData1[4] == 2) {
                    pPaint.setColor(31, 41, 153);
                    pPaint.fillRect(0, -m_iiPad_Y, getWidth(), 520);
                } else if (m_iData1[4] == 3) {
                    pPaint.setColor(98, 207, 255);
                    pPaint.fillRect(0, -m_iiPad_Y, getWidth(), 520);
                } else if (m_iData1[4] == 4) {
                    pPaint.setColor(69, 148, 223);
                    pPaint.fillRect(0, -m_iiPad_Y, getWidth(), 520);
                } else if (m_iData1[4] == 5) {
                    pPaint.setColor(140, 219, 254);
                    pPaint.fillRect(0, -m_iiPad_Y, getWidth(), 520);
                } else if (m_iData1[4] == 6) {
                    pPaint.setColor(0, 0, 0);
                    pPaint.fillRect(0, -m_iiPad_Y, getWidth(), 520);
                } else if (m_iData1[4] == 7) {
                    pPaint.setColor(169, 214, 255);
                    pPaint.fillRect(0, -m_iiPad_Y, getWidth(), 520);
                } else if (m_iData1[4] == 8) {
                    pPaint.setColor(82, 49, 84);
                    pPaint.fillRect(0, -m_iiPad_Y, getWidth(), 520);
                } else if (m_iData1[4] == 9) {
                    pPaint.setColor(5, 2, 2);
                    pPaint.fillRect(0, -m_iiPad_Y, getWidth(), 520);
                } else if (m_iData1[4] == 10) {
                    pPaint.setColor(0, 0, 0);
                    pPaint.fillRect(0, -m_iiPad_Y, getWidth(), 520);
                } else if (m_iData1[4] == 11) {
                    pPaint.setColor(17, 4, 116);
                    pPaint.fillRect(0, -m_iiPad_Y, getWidth(), 520);
                } else if (m_iData1[4] == 12) {
                    pPaint.setColor(8, 97, 224);
                    pPaint.fillRect(0, -m_iiPad_Y, getWidth(), 520);
                }

                //地
                if (m_iData1[4] == 0) {
                    // The ground rectangle is m_iiPad_Y + 240 tall, reaching below the design
                    // height of 640 by the padding plus 120.
                    pPaint.setColor(135, 98, 59);
                    pPaint.fillRect(0, 520, getWidth(), m_iiPad_Y + 200 + 40);
                } else if (m_iData1[4] == 1) {
                    pPaint.setColor(137, 73, 6);
                    pPaint.fillRect(0, 520, getWidth(), m_iiPad_Y + 200 + 40);
                } else if (m_iData1[4] == 2) {
                    pPaint.setColor(93, 77, 60);
                    pPaint.fillRect(0, 520, getWidth(), m_iiPad_Y + 200 + 40);
                } else if (m_iData1[4] == 3) {
                    pPaint.setColor(135, 98, 59);
                    pPaint.fillRect(0, 520, getWidth(), m_iiPad_Y + 200 + 40);
                } else if (m_iData1[4] == 4) {
                    pPaint.setColor(135, 98, 59);
                    pPaint.fillRect(0, 520, getWidth(), m_iiPad_Y + 200 + 40);
                } else if (m_iData1[4] == 5) {
                    pPaint.setColor(254, 247, 217);
                    pPaint.fillRect(0, 520, getWidth(), m_iiPad_Y + 200 + 40);
                } else if (m_iData1[4] == 6) {
                    pPaint.setColor(45, 92, 121);
                    pPaint.fillRect(0, 520, getWidth(), m_iiPad_Y + 200 + 40);
                } else if (m_iData1[4] == 7) {
                    pPaint.setColor(135, 98, 59);
                    pPaint.fillRect(0, 520, getWidth(), m_iiPad_Y + 200 + 40);
                } else if (m_iData1[4] == 8) {
                    pPaint.setColor(62, 42, 33);
                    pPaint.fillRect(0, 520, getWidth(), m_iiPad_Y + 200 + 40);
                } else if (m_iData1[4] == 9) {
                    pPaint.setColor(250, 64, 74);
                    pPaint.fillRect(0, 520, getWidth(), m_iiPad_Y + 200 + 40);
                } else if (m_iData1[4] == 10) {
                    pPaint.setColor(224, 130, 47);
                    pPaint.fillRect(0, 520, getWidth(), m_iiPad_Y + 200 + 40);
                } else if (m_iData1[4] == 11) {
                    pPaint.setColor(254, 220, 97);
                    pPaint.fillRect(0, 520, getWidth(), m_iiPad_Y + 200 + 40);
                } else if (m_iData1[4] == 12) {
                    pPaint.setColor(255, 255, 255);
                    pPaint.fillRect(0, 520, getWidth(), m_iiPad_Y + 200 + 40);
                }

                //空と地の間をグラデーションで書く
                m_iSquareX[1] = m_iSquareX[0] = 0;
                // First gradient quad, for the sky side. Its corners go (0,top), (0,bottom),
                // (width,bottom), (width,top); corners 0 and 3 share one colour and corners 1 and
                // 2 the other, so the blend runs vertically. The top is 40 px above the screen
                // edge. The bottom follows the zoom: with zoom_value 100 and m_iiPad_Y 0, it is
                // 520 * 99 / 100 = 514.
                m_iSquareX[2] = m_iSquareX[3] = getWidth();

                m_iSquareY[0] = m_iSquareY[3] = -m_iiPad_Y - 40;
                //ずーむ
                m_iSquareY[1] = m_iSquareY[2] = (520 - m_iiPad_Y) * (100 - zoom_value / 100) / 100;

                // The colours are packed integers passed straight to fillPolygon, one for the
                // upper corners and one for the lower. A value of m_iData1[4] outside 0..12 keeps
                // whatever m_iSquareColor held before, since it is not reset here.
                if (m_iData1[4] == 0) {
                    m_iSquareColor[0] = m_iSquareColor[3] = -13818464;
                    m_iSquareColor[1] = m_iSquareColor[2] = 8968958;
                } else if (m_iData1[4] == 1) {
                    m_iSquareColor[0] = m_iSquareColor[3] = -45055;
                    m_iSquareColor[1] = m_iSquareColor[2] = 16749916;
                } else if (m_iData1[4] == 2) {
                    m_iSquareColor[0] = m_iSquareColor[3] = -16182973;
                    m_iSquareColor[1] = m_iSquareColor[2] = 2042265;
                } else if (m_iData1[4] == 3) {
                    m_iSquareColor[0] = m_iSquareColor[3] = -984065;
                    m_iSquareColor[1] = m_iSquareColor[2] = 6475775;
                } else if (m_iData1[4] == 4) {
                    m_iSquareColor[0] = m_iSquareColor[3] = -16229964;
                    m_iSquareColor[1] = m_iSquareColor[2] = 4560095;
                } else if (m_iData1[4] == 5) {
                    m_iSquareColor[0] = m_iSquareColor[3] = -16747561;
                    m_iSquareColor[1] = m_iSquareColor[2] = 9231358;
                } else if (m_iData1[4] == 6) {
                    m_iSquareColor[0] = m_iSquareColor[3] = -15716526;
                    m_iSquareColor[1] = m_iSquareColor[2] = 0;
                } else if (m_iData1[4] == 7) {
                    m_iSquareColor[0] = m_iSquareColor[3] = -15168257;
                    m_iSquareColor[1] = m_iSquareColor[2] = 11130623;
                } else if (m_iData1[4] == 8) {
                    m_iSquareColor[0] = m_iSquareColor[3] = -16640943;
                    m_iSquareColor[1] = m_iSquareColor[2] = 5386583;
                } else if (m_iData1[4] == 9) {
                    m_iSquareColor[0] = m_iSquareColor[3] = -13821144;
                    m_iSquareColor[1] = m_iSquareColor[2] = 328197;
                } else if (m_iData1[4] == 10) {
                    m_iSquareColor[0] = m_iSquareColor[3] = -14995388;
                    m_iSquareColor[1] = m_iSquareColor[2] = 0;
                } else if (m_iData1[4] == 11) {
                    m_iSquareColor[0] = m_iSquareColor[3] = -16777216;
                    m_iSquareColor[1] = m_iSquareColor[2] = 1115252;
                } else if (m_iData1[4] == 12) {
                    m_iSquareColor[0] = m_iSquareColor[3] = -16764813;
                    m_iSquareColor[1] = m_iSquareColor[2] = 549344;
                }

                pPaint.fillPolygon(m_iSquareX, m_iSquareY, m_iSquareColor, 4);

                m_iSquareX[1] = m_iSquareX[0] = 0;
                m_iSquareX[2] = m_iSquareX[3] = getWidth();

                // Second quad, for the ground side. Its top is 640 - (100 - zoom_value / 100) *
                // 120 / 100, which is 640 - 118 = 522 at zoom_value 100. Its bottom sits 40 px
                // past the padded bottom of the screen.
                m_iSquareY[0] = m_iSquareY[3] = 640 - (100 - zoom_value / 100) * 120 / 100;
                m_iSquareY[1] = m_iSquareY[2] = m_iiPad_Y + 640 + 40;

                if (m_iData1[4] == 0) {
                    m_iSquareColor[0] = m_iSquareColor[3] = 8872454;
                    m_iSquareColor[1] = m_iSquareColor[2] = -12508154;
                } else if (m_iData1[4] == 1) {
                    m_iSquareColor[0] = m_iSquareColor[3] = 8997126;
                    m_iSquareColor[1] = m_iSquareColor[2] = -14478590;
                } else if (m_iData1[4] == 2) {
                    m_iSquareColor[0] = m_iSquareColor[3] = 6114620;
                    m_iSquareColor[1] = m_iSquareColor[2] = -15199216;
                } else if (m_iData1[4] == 3) {
                    m_iSquareColor[0] = m_iSquareColor[3] = 8872507;
                    m_iSquareColor[1] = m_iSquareColor[2] = -12508154;
                } else if (m_iData1[4] == 4) {
                    m_iSquareColor[0] = m_iSquareColor[3] = 8872507;
                    m_iSquareColor[1] = m_iSquareColor[2] = -7904709;
                } else if (m_iData1[4] == 5) {
                    m_iSquareColor[0] = m_iSquareColor[3] = 16709593;
                    m_iSquareColor[1] = m_iSquareColor[2] = -67623;
                } else if (m_iData1[4] == 6) {
                    m_iSquareColor[0] = m_iSquareColor[3] = 2972793;
                    m_iSquareColor[1] = m_iSquareColor[2] = -13804423;
                } else if (m_iData1[4] == 7) {
                    m_iSquareColor[0] = m_iSquareColor[3] = 8872507;
                    m_iSquareColor[1] = m_iSquareColor[2] = -7904709;
                } else if (m_iData1[4] == 8) {
                    m_iSquareColor[0] = m_iSquareColor[3] = 4074017;
                    m_iSquareColor[1] = m_iSquareColor[2] = -12703199;
                } else if (m_iData1[4] == 9) {
                    m_iSquareColor[0] = m_iSquareColor[3] = 16400458;
                    m_iSquareColor[1] = m_iSquareColor[2] = -376758;
                } else if (m_iData1[4] == 10) {
                    m_iSquareColor[0] = m_iSquareColor[3] = 14713391;
                    m_iSquareColor[1] = m_iSquareColor[2] = -2063825;
                } else if (m_iData1[4] == 11) {
                    m_iSquareColor[0] = m_iSquareColor[3] = 16702561;
                    m_iSquareColor[1] = m_iSquareColor[2] = -74655;
                } else if (m_iData1[4] == 12) {
                    m_iSquareColor[0] = m_iSquareColor[3] = 16777215;
                    m_iSquareColor[1] = m_iSquareColor[2] = -1;
                }

                pPaint.fillPolygon(m_iSquareX, m_iSquareY, m_iSquareColor, 4);

                //背景変化
                pPaint.setTransform(trans1);

                // The offset simplifies to -(m_iFlag1[5] / 10 % 960) - m_iRetina4inchX / 2, so the
                // tiles scroll with m_iFlag1[5], which every world x below also subtracts, and
                // wrap every 960 px. Example: m_iFlag1[5] = 12340 with m_iRetina4inchX 0 gives
                // 1234 % 960 = 274 and depth -274. The five tiles then start at -2194, -1234,
                // -274, 686 and 1646, covering any view wider than one tile.
                depth = 960 * 2 - m_iFlag1[5] / 10 % 960 - (m_iRetina4inchX / 2 + 960 * 2);
                pPaint.drawScaledImage(img[0], depth - 960 * 2, 0, 960, 640, 0);
                pPaint.drawScaledImage(img[0], depth - 960, 0, 960, 640, 0);
                pPaint.drawScaledImage(img[0], depth, 0, 960, 640, 0);
                pPaint.drawScaledImage(img[0], depth + 960, 0, 960, 640, 0);
                pPaint.drawScaledImage(img[0], depth + 960 * 2, 0, 960, 640, 0);

                pPaint.setColor(255, 255, 255);
                // Stars are drawn only when m_iData1[4] is 2. A star whose counter [2] is above
                // 400 is skipped. Otherwise its alpha is 255 * sin(0.45 * [2]), and [4] picks one
                // of seven tints. Stars scroll by m_iFlag1[5] / 10 but, unlike the tiles, do not
                // wrap.
                if (m_iData1[4] == 2) {
                    for (i = 0; i < arraySize(m_iStar); i++) {
                        if (m_iStar[i][2] > 400) {
                            continue;
                        }

                        if (m_iStar[i][4] == 0) {
                            m_iTmp[0] = 255;
                            m_iTmp[1] = 255;
                            m_iTmp[2] = 255;
                            m_iTmp[3] = (int) (255.0f * aMath.sin(0.45f * m_iStar[i][2]));
                        } else if (m_iStar[i][4] == 1) {
                            m_iTmp[0] = 255;
                            m_iTmp[1] = 180;
                            m_iTmp[2] = 180;
                            m_iTmp[3] = (int) (255.0f * aMath.sin(0.45f * m_iStar[i][2]));
                        } else if (m_iStar[i][4] == 2) {
                            m_iTmp[0] = 180;
                            m_iTmp[1] = 255;
                            m_iTmp[2] = 180;
                            m_iTmp[3] = (int) (255.0f * aMath.sin(0.45f * m_iStar[i][2]));
                        } else if (m_iStar[i][4] == 3) {
                            m_iTmp[0] = 180;
                            m_iTmp[1] = 180;
                            m_iTmp[2] = 255;
                            m_iTmp[3] = (int) (255.0f * aMath.sin(0.45f * m_iStar[i][2]));
                        } else if (m_iStar[i][4] == 4) {
                            m_iTmp[0] = 255;
                            m_iTmp[1] = 255;
                            m_iTmp[2] = 180;
                            m_iTmp[3] = (int) (255.0f * aMath.sin(0.45f * m_iStar[i][2]));
                        } else if (m_iStar[i][4] == 5) {
                            m_iTmp[0] = 255;
                            m_iTmp[1] = 180;
                            m_iTmp[2] = 255;
                            m_iTmp[3] = (int) (255.0f * aMath.sin(0.45f * m_iStar[i][2]));
                        } else if (m_iStar[i][4] == 6) {
                            m_iTmp[0] = 180;
                            m_iTmp[1] = 255;
                            m_iTmp[2] = 255;
                            m_iTmp[3] = (int) (255.0f * aMath.sin(0.45f * m_iStar[i][2]));
                        }

                        pPaint.setColor(m_iTmp[0], m_iTmp[1], m_iTmp[2]);
                        pPaint.setAlpha(m_iTmp[3]);
                        pPaint.fillRect((m_iStar[i][0] - m_iFlag1[5] / 10) - m_iRetina4inchX, m_iStar[i][1], 4, 4);
                        pPaint.setAlpha(255);
                    }
                }

                //描画順テーブル: 0深さ, 1種類, 2ユニット番号
                m_iTmp[0] = 0;
                // Builds the draw list in m_iZTable, one row per object: [0] depth, [1] kind, [2]
                // unit index. Rows 0 and 1 are the enemy and cat castles at depth 0. Every live
                // unit ([0] > 0) gets depth [5] + 1, so a unit whose [5] is 0 or more sorts after
                // both castles. m_iTmp[0] counts the rows.
                m_iZTable[m_iTmp[0]][0] = 0;
                m_iZTable[m_iTmp[0]][1] = 0;
                m_iZTable[m_iTmp[0]][2] = 0;
                m_iTmp[0]++;
                m_iZTable[m_iTmp[0]][0] = 0;
                m_iZTable[m_iTmp[0]][1] = 1;
                m_iZTable[m_iTmp[0]][2] = 0;
                m_iTmp[0]++;
                for (i = 1; i < arraySize(m_iUnit[1]); i++) {
                    if (m_iUnit[1][i][0] <= 0) {
                        continue;
                    }

                    m_iZTable[m_iTmp[0]][0] = m_iUnit[1][i][5] + 1;

                    // Kind 10 + j ties the enemy to model slot j, the slot whose id in
                    // m_iEnemySelect matches; with no match the kind stays 10, which is slot 0.
                    // Units in state 4 become kind 2 whatever their slot, and are drawn with a
                    // shared model instead.
                    m_iZTable[m_iTmp[0]][1] = 10;
                    for (j = 0; j < 10; j++) {
                        if (m_iEnemySelect[j] == m_iUnit[1][i][0]) {
                            m_iZTable[m_iTmp[0]][1] = j + 10;
                            break;
                        }
                    }

                    if (m_iUnit[1][i][1] == 4) {
                        m_iZTable[m_iTmp[0]][1] = 2;
                    }

                    m_iZTable[m_iTmp[0]][2] = i;
                    m_iTmp[0]++;
                }

                for (i = 1; i < arraySize(m_iUnit[0]); i++) {
                    if (m_iUnit[0][i][0] <= 0) {
                        continue;
                    }

                    m_iZTable[m_iTmp[0]][0] = m_iUnit[0][i][5] + 1;

                    // Cats follow the same scheme: kind 100 + j from line-up row
                    // friendSelectTypeSave, defaulting to 100. In state 4, the two units whose id
                    // minus 2 is 16 or 131, that is ids 18 and 133, take kind 4 and the rest take
                    // kind 3. The two kinds pick different shared animations below.
                    m_iZTable[m_iTmp[0]][1] = 100;
                    for (j = 0; j < 10; j++) {
                        if (m_iFriendSelectSave[friendSelectTypeSave][j] == m_iUnit[0][i][0]) {
                            m_iZTable[m_iTmp[0]][1] = j + 100;
                            break;
                        }
                    }
                    if (m_iUnit[0][i][1] == 4) {
                        if (m_iUnit[0][i][0] - 2 == 16 || m_iUnit[0][i][0] - 2 == 131) {
                            m_iZTable[m_iTmp[0]][1] = 4;
                        } else {
                            m_iZTable[m_iTmp[0]][1] = 3;
                        }
                    }
                    m_iZTable[m_iTmp[0]][2] = i;
                    m_iTmp[0]++;
                }

                //深さ順に並べ替え
                for (i = 0; i < m_iTmp[0] - 1; i++) {
                    // A selection sort on depth. Each pass finds the smallest depth from i
                    // onwards, keeping the first of equal depths because the test is strict, and
                    // swaps it into place. Row 200 is the swap buffer, so the table must have more
                    // than 200 rows and no more than 200 may be in use.
                    m_iTmp[1] = m_iZTable[i][0];
                    m_iTmp[2] = i;

                    for (j = i + 1; j < m_iTmp[0]; j++) {
                        if (m_iZTable[j][0] >= m_iTmp[1]) {
                            continue;
                        }

                        m_iTmp[1] = m_iZTable[j][0];
                        m_iTmp[2] = j;
                    }

                    for (j = 0; j < arraySize(m_iZTable[i]); j++) {
                        m_iZTable[200][j] = m_iZTable[i][j];
                        m_iZTable[i][j] = m_iZTable[m_iTmp[2]][j];
                        m_iZTable[m_iTmp[2]][j] = m_iZTable[200][j];
                    }
                }

                //同じ深さの中はユニット番号順
                for (i = 0; i < m_iTmp[0] - 1; i++) {
                    // The second pass orders rows of equal depth by unit index. Starting at i, it
                    // scans only while the depths match and swaps the smallest index to position
                    // i. Example: three rows at depth 3 with indices 5, 2 and 7 become 2, 5 and 7.
                    // An enemy row and a cat row can share an index; their order then is whatever
                    // the sort left.
                    m_iTmp[1] = m_iZTable[i][0];
                    m_iTmp[2] = i;
                    m_iTmp[3] = m_iZTable[i][2];

                    for (j = i + 1; j < m_iTmp[0] && m_iTmp[1] == m_iZTable[j][0]; j++) {
                        if (m_iZTable[j][2] < m_iTmp[3]) {
                            m_iTmp[3] = m_iZTable[j][2];
                            m_iTmp[2] = j;
                        }
                    }

                    for (j = 0; j < arraySize(m_iZTable[i]); j++) {
                        m_iZTable[200][j] = m_iZTable[i][j];
                        m_iZTable[i][j] = m_iZTable[m_iTmp[2]][j];
                        m_iZTable[m_iTmp[2]][j] = m_iZTable[200][j];
                    }
                }

                //ユニット表示
                for (i = 0; i < m_iTmp[0]; i++) {
                    // depth is reused here to hold the row's unit index. The kind in column 1
                    // picks which side, which model and which drawing rules apply.
                    depth = m_iZTable[i][2];
                    switch (m_iZTable[i][1]) {
                        case 0: {
                            if (m_iStageLv < 3) {
                                // The castle's screen x is its world x, minus the scaled 1180 px
                                // width and the scroll, divided by 10, plus the table's x offset
                                // scaled by [2] percent; y works the same way with 255 and the y
                                // offset. Stages with m_iStageLv below 3 read m_iEnemyCastle at
                                // m_iFlag1[20], others read m_iREnemyCastle at m_iFlag1[34].
                                // Example: scale 100, world x 30000, scroll 10000 and offset 0
                                // give (30000 - 1180 - 10000) / 10 = 1882.
                                m_iTmp[1] = (m_iUnit[1][0][3] - m_iEnemyCastle[m_iFlag1[20]][2] * 1180 / 100 - m_iFlag1[5]) / 10 + (m_iEnemyCastle[m_iFlag1[20]][0] * m_iEnemyCastle[m_iFlag1[20]][2] / 100);
                                m_iTmp[2] = (m_iUnit[1][0][4] / 10 - m_iEnemyCastle[m_iFlag1[20]][2] * 255 / 100) + (m_iEnemyCastle[m_iFlag1[20]][1] * m_iEnemyCastle[m_iFlag1[20]][2] / 100);
                            } else {
                                m_iTmp[1] = (m_iUnit[1][0][3] - m_iREnemyCastle[m_iFlag1[34]][2] * 1180 / 100 - m_iFlag1[5]) / 10 + (m_iREnemyCastle[m_iFlag1[34]][0] * m_iREnemyCastle[m_iFlag1[34]][2] / 100);
                                m_iTmp[2] = (m_iUnit[1][0][4] / 10 - m_iREnemyCastle[m_iFlag1[34]][2] * 255 / 100) + (m_iREnemyCastle[m_iFlag1[34]][1] * m_iREnemyCastle[m_iFlag1[34]][2] / 100);
                            }

                            m_iTmp[3] = 0;
                            // Shake offset while the castle's [1] is non-zero. It is set only on
                            // frames where m_iFlag1[1] % (m_iDoubleSpeed + 1) equals 1, and then
                            // it is 1 * 4, so the castle jumps 4 px on those frames. With
                            // m_iDoubleSpeed 1, that is every odd value of m_iFlag1[1].
                            if (m_iUnit[1][0][1] != 0 && m_iFlag1[1] % (m_iDoubleSpeed + 1) == 1) {
                                m_iTmp[3] = m_iFlag1[1] % (m_iDoubleSpeed + 1) * 4;
                            }

                            if (m_iStageLv < 3) {
                                pPaint.drawScaledImage(img[2], m_iTmp[1] - m_iTmp[3] + m_iRetina4inchX / 2, m_iTmp[2], m_iEnemyCastle[m_iFlag1[20]][2] * 127 / 100, m_iEnemyCastle[m_iFlag1[20]][2] * 255 / 100);
                            } else {
                                pPaint.drawScaledImage(img[2], m_iTmp[1] - m_iTmp[3] + m_iRetina4inchX / 2, m_iTmp[2], m_iREnemyCastle[m_iFlag1[34]][2] * 127 / 100, m_iREnemyCastle[m_iFlag1[34]][2] * 255 / 100);
                            }

                            if (m_iStageLv < 3) {
                                pPaint.drawScaledImage(img[4], m_iTmp[1] + 150 + m_iEnemyCastle[m_iFlag1[20]][2] * 127 / 100 / 2 - 9 - 25 - 30 + m_iRetina4inchX / 2, 137, 18, 18, 67);
                            } else {
                                pPaint.drawScaledImage(img[4], m_iTmp[1] + 150 + m_iREnemyCastle[m_iFlag1[34]][2] * 127 / 100 / 2 - 9 - 25 - 30 + m_iRetina4inchX / 2, 137, 18, 18, 67);
                            }

                            // The value in [7] is clamped to eight digits. scale then grows to the
                            // first power of ten above the value, and each digit is drawn from the
                            // highest down as image frame digit + 57, 14 px apart, to the right of
                            // the mark (frame 67). Example: 4520 gives scale 10000 and digits 4,
                            // 5, 2, 0 at pos 0 to 3. A value of 0 gives scale 10 and a single 0.
                            m_iTmp[2] = m_iUnit[1][0][7];

                            if (m_iTmp[2] > 99999999) {
                                m_iTmp[2] = 99999999;
                            }

                            int scale = 10;
                            int pos = 0;
                            while (scale <= m_iTmp[2]) {
                                scale *= 10;
                            }

                            for (int div = scale / 10; div >= 1; div /= 10) {
                                if (m_iStageLv < 3) {
                                    pPaint.drawScaledImage(img[4], m_iTmp[1] + 150 + m_iEnemyCastle[m_iFlag1[20]][2] * 127 / 100 / 2 + 9 + (pos * 14) - 25 - 30 + m_iRetina4inchX / 2, 137, 14, 18, m_iTmp[2] / div % 10 + 57);
                                } else {
                                    pPaint.drawScaledImage(img[4], m_iTmp[1] + 150 + m_iREnemyCastle[m_iFlag1[34]][2] * 127 / 100 / 2 + 9 + (pos * 14) - 25 - 30 + m_iRetina4inchX / 2, 137, 14, 18, m_iTmp[2] / div % 10 + 57);
                                }
                                pos++;
                            }

                            // The value in [8] goes to the left of the mark, right-aligned. pos
                            // starts at minus its digit count, so 600 gives scale 1000 and pos -3,
                            // and its digits sit at -3, -2 and -1, ending just before the mark.
                            scale = 10;
                            pos = 0;
                            m_iTmp[2] = m_iUnit[1][0][8];
                            while (scale <= m_iTmp[2]) {
                                scale *= 10;
                                pos--;
                            }

                            for (int div = scale / 10; div >= 1; div /= 10) {
                                if (m_iStageLv < 3) {
                                    pPaint.drawScaledImage(img[4], m_iTmp[1] + 150 + m_iEnemyCastle[m_iFlag1[20]][2] * 127 / 100 / 2 - 18 - 5 + (pos * 14) - 25 - 30 + m_iRetina4inchX / 2, 137, 14, 18, m_iTmp[2] / div % 10 + 57);
                                } else {
                                    pPaint.drawScaledImage(img[4], m_iTmp[1] + 150 + m_iREnemyCastle[m_iFlag1[34]][2] * 127 / 100 / 2 - 18 - 5 + (pos * 14) - 25 - 30 + m_iRetina4inchX / 2, 137, 14, 18, m_iTmp[2] / div % 10 + 57);
                                }
                                pos++;
                            }
                            break;
                        }
                        case 1: {
                            // The cat castle follows the same rules, mirrored. It uses a fixed 161
                            // x 323 image whose bottom sits at [4] / 10, and the shake offset is
                            // added instead of subtracted. When [9] is 1, frame 7 of simg[0] is
                            // laid over it.
                            m_iTmp[1] = (m_iUnit[0][0][3] - m_iFlag1[5]) / 10;
                            m_iTmp[2] = m_iUnit[0][0][4] / 10 - 323;
                            m_iTmp[3] = 0;
                            if (m_iUnit[0][0][1] != 0 && m_iFlag1[1] % (m_iDoubleSpeed + 1) == 1) {
                                m_iTmp[3] = m_iFlag1[1] % (m_iDoubleSpeed + 1) * 4;
                            }
                            pPaint.drawScaledImage(img[1], m_iTmp[1] + m_iTmp[3] + m_iRetina4inchX / 2, m_iTmp[2], 161, 323, 0);
                            if (m_iUnit[0][0][9] == 1) {
                                pPaint.drawScaledImage(simg[0], m_iTmp[1] + m_iTmp[3] + m_iRetina4inchX / 2, m_iTmp[2] + 82 - 2, 161, 162, 7);
                            }
                            // The numbers mirror the enemy castle: the mark sits at x + 80 - 9 -
                            // 150 + 55, [7] reads to its right, and [8] is right-aligned to its
                            // left.
                            pPaint.drawScaledImage(img[4], m_iTmp[1] + 80 - 9 - 150 + 25 + 30 + m_iRetina4inchX / 2, 137, 18, 18, 67);

                            m_iTmp[2] = m_iUnit[0][0][7];
                            if (m_iTmp[2] > 99999999) {
                                m_iTmp[2] = 99999999;
                            }

                            int scale = 10;
                            int pos = 0;
                            while (scale <= m_iTmp[2]) {
                                scale *= 10;
                            }
                            for (int div = scale / 10; div >= 1; div /= 10) {
                                pPaint.drawScaledImage(img[4], m_iTmp[1] + 80 + 9 + pos * 14 - 150 + 25 + 30 + m_iRetina4inchX / 2, 137, 14, 18, m_iTmp[2] / div % 10 + 57);
                                pos++;
                            }

                            scale = 10;
                            pos = 0;
                            m_iTmp[2] = m_iUnit[0][0][8];
                            while (scale <= m_iTmp[2]) {
                                scale *= 10;
                                pos--;
                            }
                            for (int div = scale / 10; div >= 1; div /= 10) {
                                pPaint.drawScaledImage(img[4], m_iTmp[1] + 80 - 18 - 5 + pos * 14 - 150 + 25 + 30 + m_iRetina4inchX / 2, 137, 14, 18, m_iTmp[2] / div % 10 + 57);
                                pos++;
                            }

                            // The range marker is shown only during the fight (m_iFlag1[14] == 0)
                            // and while [12] is 0. Its x is the castle x + 27 minus ([6] *
                            // m_iCatFire - 92). If that would lie left of the fixed point (300 -
                            // scroll) / 10 + 96 + m_iRetina4inchX / 2, it is drawn at that point
                            // instead, so the marker never passes it. The second sprite is
                            // translucent (216) and bobs 11 px around y 314.
                            if (m_iFlag1[14] == 0 && m_iUnit[0][0][12] == 0) {
                                m_iTmp[1] = (m_iUnit[0][0][3] - m_iFlag1[5]) / 10 + 27;
                                if (m_iTmp[1] - (m_iUnit[0][0][6] * m_iCatFire - 92) - 4 + m_iRetina4inchX / 2
                                        < (300 - m_iFlag1[5]) / 10 - 4 + 100 + m_iRetina4inchX / 2) {
                                    pPaint.drawImage(img[15], (300 - m_iFlag1[5]) / 10 - 4 + 100 + m_iRetina4inchX / 2, 410, 0);
                                    pPaint.setImageAlpha(216);
                                    pPaint.drawImage(img[15], (300 - m_iFlag1[5]) / 10 - 30 - 4 + 100 + m_iRetina4inchX / 2, (int) (314.0f + 11.0f * aMath.sin(m_iCatDistantAnimation[0] * 60)), 1);
                                    pPaint.setImageAlpha(255);
                                } else {
                                    pPaint.drawImage(img[15], m_iTmp[1] - (m_iUnit[0][0][6] * m_iCatFire - 92) - 4 + m_iRetina4inchX / 2, 410, 0);
                                    pPaint.setImageAlpha(216);
                                    pPaint.drawImage(img[15], m_iTmp[1] - (m_iUnit[0][0][6] * m_iCatFire - 92) - 30 - 4 + m_iRetina4inchX / 2, (int) (314.0f + 11.0f * aMath.sin(m_iCatDistantAnimation[0] * 60)), 1);
                                    pPaint.setImageAlpha(255);
                                }
                            }
                            break;
                        }
                        case 100:
                        case 101:
                        case 102:
                        case 103:
                        case 104:
                        case 105:
                        case 106:
                        case 107:
                        case 108:
                        case 109:
                            // The model is slot kind - 100, so each line-up slot reuses one model
                            // instance for all its units and re-poses it before each draw. y adds
                            // [5] * 4, so units on deeper rows sit lower. States 0 to 3 pick their
                            // own animation at frame [2], states 5 and 6 reuse animation 3, and
                            // state 7 shows animation 0 frozen at frame 0. Any other state keeps
                            // the model's last action.
                            m_iTmp[1] = (m_iUnit[0][depth][3] - m_iFlag1[5]) / 10;
                            m_iTmp[2] = (m_iUnit[0][depth][4] / 10) + (m_iUnit[0][depth][5] * 4);

                            if (m_iUnit[0][depth][1] == 0) {
                                m_fModel[m_iZTable[i][1] - 100].setAction(m_fAnim[m_iZTable[i][1] - 100][0], m_iUnit[0][depth][2]);
                            } else if (m_iUnit[0][depth][1] == 1) {
                                m_fModel[m_iZTable[i][1] - 100].setAction(m_fAnim[m_iZTable[i][1] - 100][1], m_iUnit[0][depth][2]);
                            } else if (m_iUnit[0][depth][1] == 2) {
                                m_fModel[m_iZTable[i][1] - 100].setAction(m_fAnim[m_iZTable[i][1] - 100][2], m_iUnit[0][depth][2]);
                            } else if (m_iUnit[0][depth][1] == 3) {
                                m_fModel[m_iZTable[i][1] - 100].setAction(m_fAnim[m_iZTable[i][1] - 100][3], m_iUnit[0][depth][2]);
                            } else if (m_iUnit[0][depth][1] == 5) {
                                m_fModel[m_iZTable[i][1] - 100].setAction(m_fAnim[m_iZTable[i][1] - 100][3], m_iUnit[0][depth][2]);
                            } else if (m_iUnit[0][depth][1] == 6) {
                                m_fModel[m_iZTable[i][1] - 100].setAction(m_fAnim[m_iZTable[i][1] - 100][3], m_iUnit[0][depth][2]);
                            } else if (m_iUnit[0][depth][1] == 7) {
                                m_fModel[m_iZTable[i][1] - 100].setAction(m_fAnim[m_iZTable[i][1] - 100][0], 0);
                            }

                            // Collision point 0 of the model is transformed into result and
                            // subtracted from the draw position, so that point, not the model
                            // origin, lands on the unit's position.
                            m_fModel[m_iZTable[i][1] - 100].getCollision(0).getData().transform(m_fModel[m_iZTable[i][1] - 100], m_fModel[m_iZTable[i][1] - 100].getCollision(0).getX(), m_fModel[m_iZTable[i][1] - 100].getCollision(0).getY(), result);
                            pPaint.drawModel(m_fModel[m_iZTable[i][1] - 100], m_iTmp[1] - result.x + m_iRetina4inchX / 2, m_iTmp[2] - result.y);

                            // Stop takes priority over slow, so at most one status effect is
                            // drawn, and only while both of its counters are positive; the
                            // difference of the two counters is passed on. The last argument is 0
                            // for cats and 1 for enemies, while unitWaveDraw takes 1 and 2.
                            if (m_iUnit[0][depth][61] > 0 && m_iUnit[0][depth][66] > 0) {
                                unitStopDraw(pPaint, m_iTmp[1] + m_iRetina4inchX / 2, m_iTmp[2], m_iUnit[0][depth][66] - m_iUnit[0][depth][61], 0);
                            } else if (m_iUnit[0][depth][62] > 0 && m_iUnit[0][depth][67] > 0) {
                                unitSlowDraw(pPaint, m_iTmp[1] + m_iRetina4inchX / 2, m_iTmp[2], m_iUnit[0][depth][67] - m_iUnit[0][depth][62], 0);
                            }
                            unitWaveDraw(pPaint, m_iUnit[0][depth][5] * 4, depth, 1);
                            break;
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                            // Enemies follow the cat rules using m_eModel at kind - 10. There is
                            // no state 7 branch, so any state other than 0 to 3, 5 or 6 keeps the
                            // model's previous action.
                            m_iTmp[1] = (m_iUnit[1][depth][3] - m_iFlag1[5]) / 10;
                            m_iTmp[2] = (m_iUnit[1][depth][4] / 10) + (m_iUnit[1][depth][5] * 4);

                            if (m_iUnit[1][depth][1] == 0) {
                                m_eModel[m_iZTable[i][1] - 10].setAction(m_eAnim[m_iZTable[i][1] - 10][0], m_iUnit[1][depth][2]);
                            } else if (m_iUnit[1][depth][1] == 1) {
                                m_eModel[m_iZTable[i][1] - 10].setAction(m_eAnim[m_iZTable[i][1] - 10][1], m_iUnit[1][depth][2]);
                            } else if (m_iUnit[1][depth][1] == 2) {
                                m_eModel[m_iZTable[i][1] - 10].setAction(m_eAnim[m_iZTable[i][1] - 10][2], m_iUnit[1][depth][2]);
                            } else if (m_iUnit[1][depth][1] == 3) {
                                m_eModel[m_iZTable[i][1] - 10].setAction(m_eAnim[m_iZTable[i][1] - 10][3], m_iUnit[1][depth][2]);
                            } else if (m_iUnit[1][depth][1] == 5) {
                                m_eModel[m_iZTable[i][1] - 10].setAction(m_eAnim[m_iZTable[i][1] - 10][3], m_iUnit[1][depth][2]);
                            } else if (m_iUnit[1][depth][1] == 6) {
                                m_eModel[m_iZTable[i][1] - 10].setAction(m_eAnim[m_iZTable[i][1] - 10][3], m_iUnit[1][depth][2]);
                            }

                            m_eModel[m_iZTable[i][1] - 10].getCollision(0).getData().transform(m_eModel[m_iZTable[i][1] - 10], m_eModel[m_iZTable[i][1] - 10].getCollision(0).getX(), m_eModel[m_iZTable[i][1] - 10].getCollision(0).getY(), result);
                            pPaint.drawModel(m_eModel[m_iZTable[i][1] - 10], m_iTmp[1] - result.x + m_iRetina4inchX / 2, m_iTmp[2] - result.y);

                            if (m_iUnit[1][depth][61] > 0 && m_iUnit[1][depth][66] > 0) {
                                unitStopDraw(pPaint, m_iTmp[1] + m_iRetina4inchX / 2, m_iTmp[2], m_iUnit[1][depth][66] - m_iUnit[1][depth][61], 1);
                            } else if (m_iUnit[1][depth][62] > 0 && m_iUnit[1][depth][67] > 0) {
                                unitSlowDraw(pPaint, m_iTmp[1] + m_iRetina4inchX / 2, m_iTmp[2], m_iUnit[1][depth][67] - m_iUnit[1][depth][62], 1);
                            }
                            unitWaveDraw(pPaint, m_iUnit[1][depth][5] * 4, depth, 2);
                            break;
                        case 2:
                            // State-4 enemies use animation 0 of the shared m_sModel[1], shifted
                            // 85 px left and 97 px up (- 640 + 543) from the unit's spot, with no
                            // collision alignment.
                            m_iTmp[1] = (m_iUnit[1][depth][3] - 850 - m_iFlag1[5]) / 10;
                            m_iTmp[2] = m_iUnit[1][depth][4] / 10 + (m_iUnit[1][depth][5] * 4) - 640 + 543;

                            m_sModel[1].setAction(m_sAnim[1][0], m_iUnit[1][depth][2]);
                            pPaint.drawModel(m_sModel[1], m_iTmp[1] + m_iRetina4inchX / 2, m_iTmp[2]);

                            pPaint.setImageAlpha(255);

                            unitWaveDraw(pPaint, m_iUnit[1][depth][5] * 4, depth, 2);
                            break;
                        case 3:
                            m_iTmp[1] = (m_iUnit[0][depth][3] - m_iFlag1[5]) / 10;
                            m_iTmp[2] = (m_iUnit[0][depth][4] / 10) + (m_iUnit[0][depth][5] * 4) - 640 + 543;

                            // State-4 cats fade by their own alpha [25] and sway sideways by [27]
                            // * sin([29]). The image alpha goes back to 255 afterwards so later
                            // draws are opaque.
                            m_iTmp[3] = m_iDeathAnimation[m_iUnit[0][depth][2] % 8];
                            pPaint.setImageAlpha(m_iUnit[0][depth][25]);
                            m_iTmp[1] = (int) (m_iTmp[1] + (m_iUnit[0][depth][27] * aMath.sin(m_iUnit[0][depth][29])));

                            m_sModel[1].setAction(m_sAnim[1][0], m_iUnit[0][depth][2]);
                            pPaint.drawModel(m_sModel[1], m_iTmp[1] + m_iRetina4inchX / 2, m_iTmp[2]);

                            pPaint.setImageAlpha(255);
                            unitWaveDraw(pPaint, m_iUnit[0][depth][5] * 4, depth, 1);
                            break;
                        case 4:
                            m_iTmp[1] = (m_iUnit[0][depth][3] - m_iFlag1[5]) / 10;
                            m_iTmp[2] = (m_iUnit[0][depth][4] / 10) + (m_iUnit[0][depth][5] * 4) - 640 + 543;

                            // Kind 4, the two ids picked out above, uses animation 1 of the same
                            // shared model instead of animation 0.
                            m_sModel[1].setAction(m_sAnim[1][1], m_iUnit[0][depth][2]);
                            pPaint.drawModel(m_sModel[1], m_iTmp[1] + m_iRetina4inchX / 2, m_iTmp[2]);

                            pPaint.setImageAlpha(255);

                            unitWaveDraw(pPaint, m_iUnit[0][depth][5] * 4, depth, 1);
                            break;
                    }
                }

                //スナイパー砲台
                if (m_iBattleItemFlag[5] >= 1) {
                    // Drawn only when battle item 5 is active. The turret is built from img[20]
                    // parts at fixed offsets from the cat castle plus m_iSniperX[0], and bobs 10
                    // px with sin(m_fSniperAngle[0]). Parts drawn in flip mode 1 mirror their left
                    // halves, and flip mode goes back to 0 straight after so later images are not
                    // mirrored.
                    m_iTmp[1] = (m_iUnit[0][0][3] - m_iFlag1[5]) / 10 + 100;
                    m_iTmp[2] = (int) (m_iUnit[0][0][4] / 10 - 323 - 360 + (10.0f * aMath.sin(m_fSniperAngle[0])));

                    pPaint.drawScaledImagef(img[20], m_iTmp[1] + m_iSniperX[0] + m_iRetina4inchX / 2, m_iTmp[2] + 114.56f, 53.7f, 161.1f, 6);
                    pPaint.setFlipMode(1);
                    pPaint.drawScaledImagef(img[20], m_iTmp[1] + 132.46f + m_iSniperX[0] + m_iRetina4inchX / 2, m_iTmp[2] + 114.56f, 53.7f, 161.1f, 6);
                    pPaint.setFlipMode(0);

                    // While m_bShotCatFlag is set, the figure uses frame 5 moved by m_iShotCatY;
                    // otherwise it uses frame 4 at a fixed place.
                    if (m_bShotCatFlag) {
                        pPaint.drawScaledImagef(img[20], m_iTmp[1] + 53.7f + m_iSniperX[0] + m_iRetina4inchX / 2, m_iTmp[2] + 202.27f + m_iShotCatY, 82.34f, 91.29f, 5);
                    } else {
                        pPaint.drawScaledImagef(img[20], m_iTmp[1] + 51.91f + m_iSniperX[0] + m_iRetina4inchX / 2, m_iTmp[2] + 202.27f, 82.34f, 91.29f, 4);
                    }

                    pPaint.drawScaledImagef(img[20], m_iTmp[1] + 42.96f + m_iSniperX[0] + m_iRetina4inchX / 2, m_iTmp[2] + 286.4f, 91.29f, 42.96f, 3);
                    pPaint.drawRotatedScaledImagef(img[20], m_iTmp[1] + 34.01f + m_iSniperX[0] + m_iRetina4inchX / 2, m_iTmp[2] + 288.19f, 93.08f, 57.28f, 0, 68, 26, 0, m_fSniperAngle[1], 2);

                    pPaint.setColor(0, 0, 0);
                    pPaint.drawScaledImagef(img[20], m_iTmp[1] + 34.01f + m_iSniperX[0] + m_iRetina4inchX / 2, m_iTmp[2] + 268.5f, 118.14f, 59.07f, 1);
                    pPaint.drawScaledImagef(img[20], m_iTmp[1] + m_iSniperX[0] + m_iRetina4inchX / 2, m_iTmp[2], 93.08f, 187.95f, 0);
                    pPaint.setFlipMode(1);
                    pPaint.drawScaledImagef(img[20], m_iTmp[1] + 93.08f + m_iSniperX[0] + m_iRetina4inchX / 2, m_iTmp[2], 93.08f, 187.95f, 0);
                    pPaint.setFlipMode(0);

                    if (m_bShotCatFlag) {
                        pPaint.drawScaledImagef(img[20], m_iTmp[1] + 51.91f + m_iSniperX[0] + m_iRetina4inchX / 2, m_iTmp[2] + 186.16f + m_iShotCatY, 89.5f, 69.81f, 9);
                    } else {
                        pPaint.drawScaledImagef(img[20], m_iTmp[1] + 50.12f + m_iSniperX[0] + m_iRetina4inchX / 2, m_iTmp[2] + 193.32f, 89.5f, 69.81f, 9);
                    }

                    // The barrel turns by m_fSniperAngle[1]. The smoke puffs are offset along the
                    // same angle by an ellipse 47 by 28 px, so they follow the muzzle as it turns.
                    m_iTmp[3] = (int) (47.0f * aMath.cos(m_fSniperAngle[1]));
                    m_iTmp[4] = (int) (28.0f * aMath.sin(m_fSniperAngle[1]));

                    if (m_bShotSmokeFlag == true) {//弾発射時の煙
                        for (i = 0; i < 4; i++) {
                            pPaint.drawScaledImage(simg[0],
                                    m_iTmp[1] + 35 + m_iSniperX[0] - 68 + 68 - m_iTmp[3] + m_iShotSmoke[i][0] + m_iRetina4inchX / 2,
                                    m_iTmp[2] + 288 - 58 + 26 - m_iTmp[4] + m_iShotSmoke[i][1],
                                    137, 117, m_iShotSmoke[i][2] / 2 + 8);
                        }
                    }
                    m_iTmp[1] = (m_iUnit[0][0][3] - m_iFlag1[5]) / 10 + 100 + 93 - 40;
                    m_iTmp[2] = m_iUnit[0][0][4] / 10 - 323 + 370;

                    pPaint.drawScaledImagef(img[20], m_iTmp[1] + m_iSniperX[0] + m_iRetina4inchX / 2, m_iTmp[2], 80.55f, 7.16f, 7);

                    // Up to 50 shots; only those with m_bShotFlag set are drawn, their world x and
                    // y divided by 10 like the units.
                    for (i = 0; i < 50; i++) {
                        if (m_bShotFlag[i] == false) {
                            continue;
                        }

                        m_iTmp[1] = (m_iShotX[i] - m_iFlag1[5]) / 10;
                        pPaint.drawRotatedScaledImage(img[20], m_iTmp[1] + m_iRetina4inchX / 2, m_iShotY[i] / 10, 53, 53, 0, 0, 0, 5, 0.0f, 8);
                    }
                    for (i = 0; i < arraySize(m_iShotEffect); i++) {
                        for (j = 0; j < arraySize(m_iShotEffect[i]); j++) {
                            if (m_iShotEffect[i][j][0] <= 0) {
                                continue;
                            }

                            m_iTmp[1] = (m_iShotEffect[i][j][1] - m_iFlag1[5]) / 10;
                            // The frame is 6 - counter / 2 - 1, from the effect's counter [0]: 2
                            // gives 4, 4 gives 3 and 10 gives 0. A counter of 1 gives 5, which is
                            // above 4, so it is skipped. The image index adds 8.
                            depth = 6 - m_iShotEffect[i][j][0] / 2 - 1;
                            if (depth <= 4) {
                                pPaint.drawScaledImage(simg[0], m_iTmp[1] + m_iRetina4inchX / 2, m_iShotEffect[i][j][2] / 10, 137, 117, depth + 8);
                            }
                        }
                    }
                }

                for (i = 0; i < arraySize(m_iEffect1); i++) {
                    for (j = 0; j < arraySize(m_iEffect1[i]); j++) {
                        if (m_iEffect1[i][j][0] <= 0) {
                            continue;
                        }

                        // Same frame rule as the shot effects above, applied to m_iEffect1.
                        m_iTmp[1] = (m_iEffect1[i][j][1] - m_iFlag1[5]) / 10;
                        depth = 6 - m_iEffect1[i][j][0] / 2 - 1;
                        if (depth <= 4) {
                            pPaint.drawScaledImage(simg[0], m_iTmp[1] + m_iRetina4inchX / 2, m_iEffect1[i][j][2] / 10, 137, 117, depth + 8);
                        }
                    }
                }

                // m_iEffect3 entries with a positive [0] play animation 0 of m_sModel[3] at frame
                // [3].
                for (i = 0; i < arraySize(m_iEffect3); i++) {
                    if (m_iEffect3[i][0] > 0) {
                        m_iTmp[1] = (m_iEffect3[i][1] - m_iFlag1[5]) / 10;
                        m_sModel[3].setAction(m_sAnim[3][0], m_iEffect3[i][3]);
                        pPaint.drawModel(m_sModel[3], m_iTmp[1] + m_iRetina4inchX / 2 + 68, m_iEffect3[i][2] / 10 + 117 - 40);
                    }
                }

                // The beam is drawn while [9] is 1. It runs from castle x + 27 down to y 500, and
                // its far end moves out by [10] / 16 of ([6] * m_iCatFire - 92), so [10] = 8 puts
                // it halfway. Four magenta lines at offsets 0, -5, +1 and -6 frame four white
                // lines at -1 to -4, giving an 8 px beam with a white core. The end sprite shows
                // frames 5, 5, 6, 6 as [10] counts through each group of four.
                if (m_iUnit[0][0][9] == 1) {
                    m_iTmp[1] = (m_iUnit[0][0][3] - m_iFlag1[5]) / 10 + 27;
                    m_iTmp[2] = m_iTmp[1] - (m_iUnit[0][0][6] * m_iCatFire - 92) * m_iUnit[0][0][10] / 16;
                    m_iTmp[3] = m_iUnit[0][0][4] / 10 - 160;

                    pPaint.setColor(255, 0, 255);
                    pPaint.drawLine(m_iTmp[1] + m_iRetina4inchX / 2, m_iTmp[3], m_iTmp[2] + m_iRetina4inchX / 2, 500);
                    pPaint.drawLine(m_iTmp[1] - 5 + m_iRetina4inchX / 2, m_iTmp[3], m_iTmp[2] - 5 + m_iRetina4inchX / 2, 500);
                    pPaint.drawLine(m_iTmp[1] + 1 + m_iRetina4inchX / 2, m_iTmp[3], m_iTmp[2] + 1 + m_iRetina4inchX / 2, 500);
                    pPaint.drawLine(m_iTmp[1] - 6 + m_iRetina4inchX / 2, m_iTmp[3], m_iTmp[2] - 6 + m_iRetina4inchX / 2, 500);
                    pPaint.setColor(255, 255, 255);
                    pPaint.drawLine(m_iTmp[1] - 1 + m_iRetina4inchX / 2, m_iTmp[3], m_iTmp[2] - 1 + m_iRetina4inchX / 2, 500);
                    pPaint.drawLine(m_iTmp[1] - 2 + m_iRetina4inchX / 2, m_iTmp[3], m_iTmp[2] - 2 + m_iRetina4inchX / 2, 500);
                    pPaint.drawLine(m_iTmp[1] - 3 + m_iRetina4inchX / 2, m_iTmp[3], m_iTmp[2] - 3 + m_iRetina4inchX / 2, 500);
                    pPaint.drawLine(m_iTmp[1] - 4 + m_iRetina4inchX / 2, m_iTmp[3], m_iTmp[2] - 4 + m_iRetina4inchX / 2, 500);

                    pPaint.drawScaledImage(simg[0], m_iTmp[2] - 30 + m_iRetina4inchX / 2, 450, 132, 50, (m_iUnit[0][0][10] % 4) / 2 + 5);
                }

                // Each impact's stage [0] maps through m_iCatFireTable to frames 0 to 4. The y and
                // height pairs (418, 102), (243, 277) and (193, 327) all end at y 520, so every
                // frame rests on the same base line. A mapped value outside 0..4 draws nothing.
                for (i = 0; i < arraySize(m_iEffect2); i++) {//着弾
                    if (m_iEffect2[i][0] == 0) {
                        continue;
                    }

                    m_iTmp[1] = (m_iEffect2[i][1] - m_iFlag1[5]) / 10;
                    m_iTmp[2] = m_iCatFireTable[m_iEffect2[i][0]];
                    if (m_iTmp[2] == 0) {
                        pPaint.drawScaledImage(simg[0], m_iTmp[1] + m_iRetina4inchX / 2, 418, 185, 102, m_iTmp[2]);
                    } else if (m_iTmp[2] == 1) {
                        pPaint.drawScaledImage(simg[0], m_iTmp[1] + m_iRetina4inchX / 2, 243, 185, 277, m_iTmp[2]);
                    } else if (m_iTmp[2] == 2) {
                        pPaint.drawScaledImage(simg[0], m_iTmp[1] + m_iRetina4inchX / 2, 193, 185, 327, m_iTmp[2]);
                    } else if (m_iTmp[2] == 3) {
                        pPaint.drawScaledImage(simg[0], m_iTmp[1] + m_iRetina4inchX / 2, 193, 185, 327, m_iTmp[2]);
                    } else if (m_iTmp[2] == 4) {
                        pPaint.drawScaledImage(simg[0], m_iTmp[1] + m_iRetina4inchX / 2, 193, 185, 327, m_iTmp[2]);
                    }
                }

                // The enemy castle's position is recomputed exactly as for kind 0, because the
                // unit loop overwrote m_iTmp[1] and m_iTmp[2]. The effects below are anchored to
                // it.
                if (m_iStageLv < 3) {
                    m_iTmp[1] = (m_iUnit[1][0][3] - m_iEnemyCastle[m_iFlag1[20]][2] * 1180 / 100 - m_iFlag1[5]) / 10 + (m_iEnemyCastle[m_iFlag1[20]][0] * m_iEnemyCastle[m_iFlag1[20]][2] / 100);
                    m_iTmp[2] = (m_iUnit[1][0][4] / 10 - m_iEnemyCastle[m_iFlag1[20]][2] * 255 / 100) + (m_iEnemyCastle[m_iFlag1[20]][1] * m_iEnemyCastle[m_iFlag1[20]][2] / 100);
                } else {
                    m_iTmp[1] = (m_iUnit[1][0][3] - m_iREnemyCastle[m_iFlag1[34]][2] * 1180 / 100 - m_iFlag1[5]) / 10 + (m_iREnemyCastle[m_iFlag1[34]][0] * m_iREnemyCastle[m_iFlag1[34]][2] / 100);
                    m_iTmp[2] = (m_iUnit[1][0][4] / 10 - m_iREnemyCastle[m_iFlag1[34]][2] * 255 / 100) + (m_iREnemyCastle[m_iFlag1[34]][1] * m_iREnemyCastle[m_iFlag1[34]][2] / 100);
                }

                for (i = 0; i < arraySize(m_iUnit[1]); i++) {
                    // The effect for enemy i is drawn while [64] is at least 1 and its frame [65]
                    // has not passed the animation's interval. Its position is always the castle
                    // plus (64, 224), not the unit.
                    if (m_iUnit[1][i][64] < 1) {
                        continue;
                    }
                    if (m_iUnit[1][i][65] > m_sAnim[2][0].getInterval()) {
                        continue;
                    }

                    m_sModel[2].setAction(m_sAnim[2][0], m_iUnit[1][i][65]);
                    pPaint.drawModel(m_sModel[2], m_iTmp[1] + m_iRetina4inchX / 2 + 64, m_iTmp[2] + 224);
                }
                //雪が降る
                if (m_iData1[4] == 3) {
                    // Snow falls only when m_iData1[4] is 3. Each flake is an eight-point polygon
                    // of radius 12 around its position divided by 100, with points at angles j *
                    // 45, filled white at alpha 127.
                    int scroll = m_iFlag1[5] / 10;
                    for (i = 0; i < arraySize(m_iSnow); i++) {
                        for (j = 0; j < 8; j++) {
                            m_iSnowTmp[i][0][j] = (int) (m_iSnow[i][0] / 100 - scroll - m_iRetina4inchX + 12.0f * aMath.cos(j * 45));
                            m_iSnowTmp[i][1][j] = (int) (m_iSnow[i][1] / 100 + 12.0f * aMath.sin(j * 45));
                        }

                        pPaint.setColor(255, 255, 255, 127);
                        pPaint.fillPolygon(m_iSnowTmp[i][0], m_iSnowTmp[i][1], 8);
                    }
                }

                // The god button appears on stages other than 48 with m_iStageLv below 3, when
                // m_iGodFlagSave is at least 1. It rotates by m_fGodAngle[0] and grows by the
                // animation value at m_iGBAC[0]. The ring and icon use frames 40 and 41, switching
                // to 44 and 45 only when god_twinkle_flag is set and m_iCatCannonAnimation[1] is
                // non-zero.
                if (m_iStageSelect != 48 && m_iStageLv < 3 && m_iGodFlagSave >= 1) {
                    if (god_twinkle_flag == false) {
                        pPaint.drawRotatedScaledImage(img[15],
                                (m_iData1[0] / 2 - m_iFlag1[5]) / 10 - (65) - m_iButtonAnimation[m_iGBAC[0]] / 2 + m_iRetina4inchX / 2,
                                -24 - m_iiPad_Y - m_iGodY[0] - m_iButtonAnimation[m_iGBAC[0]] / 2 - m_iWinOrLose[0],
                                m_iButtonAnimation[m_iGBAC[0]] + 131, m_iButtonAnimation[m_iGBAC[0]] + 131, 0, 0, 0, 5, m_fGodAngle[0], 40);

                        pPaint.drawScaledImage(img[15],
                                (m_iData1[0] / 2 - m_iFlag1[5]) / 10 + 27 - (65) - m_iButtonAnimation[m_iGBAC[0]] / 2 + m_iRetina4inchX / 2,
                                1 - m_iGodY[0] - m_iiPad_Y - m_iButtonAnimation[m_iGBAC[0]] / 2 - m_iWinOrLose[0],
                                m_iButtonAnimation[m_iGBAC[0]] + 76, m_iButtonAnimation[m_iGBAC[0]] + 76, 41);
                    } else {
                        if (m_iCatCannonAnimation[1] == 0) {
                            pPaint.drawRotatedScaledImage(img[15],
                                    (m_iData1[0] / 2 - m_iFlag1[5]) / 10 - (65) - m_iButtonAnimation[m_iGBAC[0]] / 2 + m_iRetina4inchX / 2,
                                    -24 - m_iiPad_Y - m_iGodY[0] - m_iButtonAnimation[m_iGBAC[0]] / 2 - m_iWinOrLose[0],
                                    m_iButtonAnimation[m_iGBAC[0]] + 131, m_iButtonAnimation[m_iGBAC[0]] + 131, 0, 0, 0, 5, m_fGodAngle[0], 40);

                            pPaint.drawScaledImage(img[15],
                                    (m_iData1[0] / 2 - m_iFlag1[5]) / 10 + 27 - (65) - m_iButtonAnimation[m_iGBAC[0]] / 2 + m_iRetina4inchX / 2,
                                    1 - m_iGodY[0] - m_iiPad_Y - m_iButtonAnimation[m_iGBAC[0]] / 2 - m_iWinOrLose[0],
                                    m_iButtonAnimation[m_iGBAC[0]] + 76, m_iButtonAnimation[m_iGBAC[0]] + 76, 41);
                        } else {
                            pPaint.drawRotatedScaledImage(img[15],
                                    (m_iData1[0] / 2 - m_iFlag1[5]) / 10 - (65) - m_iButtonAnimation[m_iGBAC[0]] / 2 + m_iRetina4inchX / 2,
                                    -24 - m_iiPad_Y - m_iGodY[0] - m_iButtonAnimation[m_iGBAC[0]] / 2 - m_iWinOrLose[0],
                                    m_iButtonAnimation[m_iGBAC[0]] + 131, m_iButtonAnimation[m_iGBAC[0]] + 131, 0, 0, 0, 5, m_fGodAngle[0], 44);

                            pPaint.drawScaledImage(img[15],
                                    (m_iData1[0] / 2 - m_iFlag1[5]) / 10 + 27 - (65) - m_iButtonAnimation[m_iGBAC[0]] / 2 + m_iRetina4inchX / 2,
                                    1 - m_iGodY[0] - m_iiPad_Y - m_iButtonAnimation[m_iGBAC[0]] / 2 - m_iWinOrLose[0],
                                    m_iButtonAnimation[m_iGBAC[0]] + 76, m_iButtonAnimation[m_iGBAC[0]] + 76, 45);
                        }
                    }
                }

                // Back to the identity transform: everything after this is HUD, drawn without zoom
                // or scroll.
                pPaint.setTransform();
                pPaint.setAlpha(255);

                // Full-screen white flash while [9] is 2 and [10] is 1 or 2, that is, for two
                // steps of that counter.
                if (m_iUnit[0][0][9] == 2 && (m_iUnit[0][0][10] == 1 || m_iUnit[0][0][10] == 2)) {
                    pPaint.setColor(255, 255, 255);
                    pPaint.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
                }

                pPaint.setImageAlpha(255);

                //左上
                pPaint.drawImage(img[17], 62, 10 - m_iiPad_Y, 0);

                // The digit frames switch to an alternate set 68 frames further on when
                // m_iFlag1[25] % 4 is 1 or 2, so the counter flips between the two sets every two
                // steps of that value.
                m_iTmp[3] = 0;
                if (m_iFlag1[25] % 4 == 1 || m_iFlag1[25] % 4 == 2) {
                    m_iTmp[3] = 68;
                }

                // The numbers are drawn right to left, starting 34 px inside the right edge: end
                // frame 11, then m_iFlag1[9] / 100 digit by digit, divider frame 10, then
                // m_iFlag1[10] / 100. The do-while always draws at least one digit, so 0 shows as
                // 0. Example: m_iFlag1[9] = 123400 gives 1234, drawn as 4, 3, 2, 1, stepping 29 px
                // left each time.
                m_iTmp[1] = getWidth() - 4;
                m_iTmp[1] -= 30;
                pPaint.drawScaledImage(img[4], m_iTmp[1], 10 - m_iWinOrLose[0] - m_iiPad_Y, 30, 42, m_iTmp[3] + 11);

                m_iTmp[1] -= 29;

                depth = m_iFlag1[9] / 100;
                do {
                    pPaint.drawScaledImage(img[4], m_iTmp[1], 10 - m_iWinOrLose[0] - m_iiPad_Y, 30, 42, depth % 10 + m_iTmp[3]);
                    depth /= 10;
                    m_iTmp[1] -= 29;
                } while (depth > 0);

                pPaint.drawScaledImage(img[4], m_iTmp[1], 10 - m_iWinOrLose[0] - m_iiPad_Y, 29, 42, m_iTmp[3] + 10);

                m_iTmp[1] -= 28;

                depth = m_iFlag1[10] / 100;
                do {
                    pPaint.drawScaledImage(img[4], m_iTmp[1], 10 - m_iWinOrLose[0] - m_iiPad_Y, 30, 42, depth % 10 + m_iTmp[3]);
                    depth /= 10;
                    m_iTmp[1] -= 29;
                } while (depth > 0);

                CharacterChangeDraw(pPaint);

                m_iTmp[1] = 8;
                m_iTmp[2] = 64;
                // The countdown starts at 6000 and drops by 100 for every 30 of m_iRushTime. It
                // shows only while god item 3 is active, turns red below 1000, and fades by
                // m_iGodCount[7] while that item is selected. It is shown as value / 6000, then
                // value / 100, then the last two digits; for example, 4550 shows 00, 45 and 50.
                m_iTmp[3] = 60 * 100 - m_iRushTime * 100 / 30;
                if (m_iGodItemFlag[3] == 1) {
                    if (m_iTmp[3] < 1000) {
                        pPaint.setImageColor(255, 0, 0);
                    } else {
                        pPaint.setImageColor(255, 255, 255);
                    }
                    if (m_iGodItemSelect == 3) {
                        pPaint.setImageAlpha(255 - m_iGodCount[7]);
                    } else {
                        pPaint.setImageAlpha(255);
                    }

                    depth = m_iTmp[3] / 6000;//分
                    j = 2;
                    // Each two-digit group draws its ones digit first and then the tens digit 24
                    // px to the left. With m_iTmp[1] starting at 8, the first pair lands at 8 and
                    // 32, the colon at 56, the second pair at 83 and 107, the smaller mark at 131,
                    // and the last pair at 153 and 173.
                    m_iTmp[1] += 24;
                    while (true) {
                        pPaint.drawScaledImage(img[4], m_iTmp[1], m_iTmp[2] - m_iiPad_Y, 24, 46, depth % 10 + 83);
                        depth /= 10;
                        if (--j <= 0) {
                            break;
                        }
                        m_iTmp[1] -= 24;
                    }
                    m_iTmp[1] += 48;
                    pPaint.drawScaledImage(img[4], m_iTmp[1], m_iTmp[2] - m_iiPad_Y, 27, 46, 93);

                    m_iTmp[1] += 27;
                    if (m_iTmp[3] % 6000 != 0) {
                        depth = m_iTmp[3] / 100;
                    }

                    j = 2;
                    m_iTmp[1] += 24;
                    while (true) {
                        pPaint.drawScaledImage(img[4], m_iTmp[1], m_iTmp[2] - m_iiPad_Y, 24, 46, depth % 10 + 83);
                        depth /= 10;
                        if (--j <= 0) {
                            break;
                        }
                        m_iTmp[1] -= 24;
                    }

                    m_iTmp[1] += 48;
                    pPaint.drawScaledImagef(img[4], m_iTmp[1], m_iTmp[2] - m_iiPad_Y + 46 - 38.333332f, 22.5f, 38.333332f, 93);

                    m_iTmp[1] += 22;
                    depth = m_iTmp[3];

                    m_iTmp[1] += 20;
                    for (j = 2; j > 0; j--) {
                        pPaint.drawScaledImagef(img[4], m_iTmp[1], m_iTmp[2] - m_iiPad_Y + 46 - 38.333332f, 20.0f, 38.333332f, depth % 10 + 83);

                        depth /= 10;
                        m_iTmp[1] -= 20;
                    }
                }

                pPaint.setImageColor(255, 255, 255);
                // Animated buttons grow by the value from m_iButtonAnimation and subtract half
                // that growth from x and y, so they swell around a fixed centre.
                pPaint.drawScaledImage(img[15], 4 - m_iWinOrLose[0] - m_iButtonAnimation[m_iBAC[3]] / 2, 4 - m_iiPad_Y - m_iButtonAnimation[m_iBAC[3]] / 2, 58 + m_iButtonAnimation[m_iBAC[3]], 58 + m_iButtonAnimation[m_iBAC[3]], 2);

                // m_iTmp[0] is reused as a flag for the tip below. It gets 0 or 5 from
                // m_iCharacterChange[0], then is forced to 1 if any of the six m_bOnOFFFlag
                // entries is true.
                if (m_iCharacterChange[0] == 0) {
                    m_iTmp[0] = 0;
                } else if (m_iCharacterChange[0] == 1) {
                    m_iTmp[0] = 5;
                }

                // Enabled items are packed to the right: j counts down from 5 only for items that
                // are on. With items 5 and 2 on, they take columns 5 and 4, at x 887 and 799 plus
                // m_iRetina4inchX. An item uses frame i + 33 when m_iBattleItemFlag[i] is 0, and i
                // + 27 otherwise.
                j = 5;
                for (i = 5; i >= 0; i--) {
                    if (m_bOnOFFFlag[i] == false) {
                        continue;
                    }

                    if (m_iBattleItemFlag[i] == 0) {
                        pPaint.drawScaledImage(img[15], (j * 88) + 447 - m_iButtonAnimation[m_iIBAC[i]] / 2 + m_iRetina4inchX, 58 - m_iiPad_Y - m_iWinOrLose[0] - m_iButtonAnimation[m_iIBAC[i]] / 2, 58 + m_iButtonAnimation[m_iIBAC[i]], 58 + m_iButtonAnimation[m_iIBAC[i]], i + 33);
                    } else {
                        pPaint.drawScaledImage(img[15], (j * 88) + 447 - m_iButtonAnimation[m_iIBAC[i]] / 2 + m_iRetina4inchX, 58 - m_iiPad_Y - m_iWinOrLose[0] - m_iButtonAnimation[m_iIBAC[i]] / 2, 58 + m_iButtonAnimation[m_iIBAC[i]], 58 + m_iButtonAnimation[m_iIBAC[i]], i + 27);
                    }
                    j -= 1;
                }

                for (i = 0; i < 6; i++) {
                    if (m_bOnOFFFlag[i] == true) {
                        m_iTmp[0] = 1;
                    }
                }

                if ((m_bItemFlag == true || m_iTextCount[1] >= 1) && m_iTmp[0] == 1) {//ヒント
                    j = 5;
                    for (i = 5; i >= 0; i--) {
                        if (m_iItemSelect == i) {
                            break;
                        }

                        if (m_bOnOFFFlag[i] == false) {
                            continue;
                        }
                        j -= 1;
                    }

                    pPaint.setColor(255, 255, 255, 216);
                    pPaint.fillRectf(242.0f + m_iRetina4inchX, 134.0f, 710.0f, 159.0f);

                    m_iTriangle[0][0] = ((j * 88) + 447 + 29) + m_iRetina4inchX;
                    m_iTriangle[0][1] = ((j * 88) + 447 + 29 + 15) + m_iRetina4inchX;
                    m_iTriangle[0][2] = ((j * 88) + 447 + 29 - 15) + m_iRetina4inchX;
                    m_iTriangle[1][0] = 161 - 43;
                    m_iTriangle[1][1] = 161 - 27;
                    m_iTriangle[1][2] = 161 - 27;

                    pPaint.setColor(255, 255, 255, 216);
                    pPaint.fillPolygon(m_iTriangle[0], m_iTriangle[1], 3);

                    pPaint.setColor(0, 0, 0);
                    for (i = 0; i < 4; i++) {
                        if (i == 0) {
                            pPaint.drawString(text[m_iTextCount[0] + i], m_iRetina4inchX + 512 + 85, i * 36 + 253 - 108, 1);
                        } else {
                            if (aString.isEqual(m_sItemExplanation[m_iItemSelect][i - 1], "＠") == false) {
                                pPaint.drawString(text[m_iTextCount[0] + i], m_iRetina4inchX + 512 + 85, i * 36 + 253 - 108, 1);
                            }
                        }
                    }
                }

                // The tip stays only while the touch is held during the fight. Releasing the
                // touch, or any state other than the fight, clears m_bItemFlag.
                if (m_iFlag1[14] == 0) {//終わっていない
                    if (isTouch() == false) {
                        m_bItemFlag = false;
                    }
                } else {
                    m_bItemFlag = false;
                }

                // The bottom button is hidden while the god item runs.
                if (m_bGodFlag[0] == false) {
                    pPaint.drawScaledImage(img2[2], getWidth() / 2 - 190 - m_iButtonAnimation[m_iBAC[0]] / 2, 640 - m_iWinOrLose[1] - m_iButtonAnimation[m_iBAC[0]] / 2 + m_iiPad_Y, 381 + m_iButtonAnimation[m_iBAC[0]], 72 + m_iButtonAnimation[m_iBAC[0]], 3);
                    pPaint.drawScaledImage(img[21], (getWidth() / 2 - 190) + 190 - 127 - m_iButtonAnimation[m_iBAC[0]] / 2, 640 - m_iWinOrLose[1] + 36 - 27 - m_iButtonAnimation[m_iBAC[0]] / 2 + m_iiPad_Y, 254 + m_iButtonAnimation[m_iBAC[0]], 55 + m_iButtonAnimation[m_iBAC[0]], 1);
                }

                // The pressed highlight of the bottom button is drawn only on a win or challenge
                // win with m_iFlag1[15] at 7, no speed or other flags set, no fade, and the touch
                // inside button 4. Its frame, m_iCount[5] % 4 / 2 + 4, alternates 4 and 5 every
                // two counts.
                if ((m_iFlag1[14] == 1 || m_iFlag1[14] == 4) && m_iFlag1[15] == 7 && m_bFlag[0] == false && m_iSpeed[0] == 0 && m_bFlag[1] == false && m_bFlag[2] == false && m_bFlag[3] == false && m_bFadeFlag == false && isTouch() == true && SquareCollision(m_iPushButton[4][0], m_iPushButton[4][1], m_iPushButton[4][2], m_iPushButton[4][3])) {
                    pPaint.drawScaledImage(img2[2], getWidth() / 2 - 190, 640 - m_iWinOrLose[1] + m_iiPad_Y, 381, 72, m_iCount[5] % 4 / 2 + 4);
                }

                if (m_iWarningTime > 0 && m_iFlag1[14] == 0) {
                    pPaint.setColor(0, 0, 0);

                    // The warning text is stamped 25 times in black on a 5 x 5 grid (x from -2 to
                    // +2, y from 218 to 222) to build an outline, then drawn once in yellow at the
                    // centre, y 220.
                    for (j = 0; j < 5; j++) {
                        for (i = 0; i < 5; i++) {
                            pPaint.drawString(textgw[0], (getWidth() / 2) - 2 + i, (318 + j) - 100, 1);
                        }
                    }

                    pPaint.setColor(255, 255, 0);
                    pPaint.drawString(textgw[0], getWidth() / 2, 320 - 100, 1);
                }

                if (m_iFlag1[14] == 1) {
                    GameWinDraw(pPaint);
                } else if (m_iFlag1[14] == 2) {
                    GameLoseDraw(pPaint);
                } else if (m_iFlag1[14] == 3) {
                    // The message pop-up scales by the percentage in m_iPopUpAnimation at
                    // m_iPopUpCount, from a 690 x 179 base centred on (width / 2, 320). Its text
                    // appears only once the last entry is reached, and flickers between white and
                    // yellow every two frames.
                    pPaint.drawScaledImage(imgPopUP, getWidth() / 2 - m_iPopUpAnimation[m_iPopUpCount] * 690 / 100 / 2, 320 - m_iPopUpAnimation[m_iPopUpCount] * 179 / 100 / 2, m_iPopUpAnimation[m_iPopUpCount] * 690 / 100, m_iPopUpAnimation[m_iPopUpCount] * 179 / 100, 0);

                    if (m_iCount[0] % 4 == 0 || m_iCount[0] % 4 == 1) {
                        pPaint.setColor(255, 255, 255);
                    } else {
                        pPaint.setColor(255, 255, 0);
                    }
                    if (m_iPopUpCount >= arraySize(m_iPopUpAnimation) - 1) {
                        // Counts the lines up to the first "＠" entry as n and centres them on y
                        // 305, 36 px apart: depth starts at 1 - n and steps by 2 at 18 px each, so
                        // three lines land at 269, 305 and 341.
                        depth = 0;
                        for (i = 0; i < arraySize(m_sStageFirstMessage[0]); i++) {
                            if (aString.isEqual(m_sStageFirstMessage[0][i], "＠")) {
                                break;
                            }

                            depth -= 1;
                        }
                        depth += 1;
                        for (i = 0; i < arraySize(m_sStageFirstMessage[0]); i++) {
                            if (aString.isEqual(m_sStageFirstMessage[0][i], "＠")) {
                                break;
                            }
                            pPaint.drawString(text[i + 1], getWidth() / 2, depth * 18 + 305, 1);
                            depth += 2;
                        }
                    }
                } else if (m_iFlag1[14] == 4) {
                    ChallengeWinDraw(pPaint);
                } else if (m_iFlag1[14] == 5) {
                    ChallengeLoseDraw(pPaint);
                }

                // Options overlay: the battle is dimmed with black at alpha 178, then the panel,
                // the continue and back-up buttons, and the BGM and SE toggles are drawn, each
                // toggle's frame following the current mute state in aSound.
                if (m_bOptionFlag) {
                    pPaint.setColor(0, 0, 0);
                    pPaint.setAlpha(178);
                    pPaint.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());

                    pPaint.drawImage(img2[1], m_iRetina4inchX / 2 + 248, 84, 0);
                    pPaint.drawImage(img2[1], m_iRetina4inchX / 2 + 248 + 131, 113, 9);

                    pPaint.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 248 + 40 - m_iButtonAnimation[m_iOBAC[5]] / 2, 364 - m_iButtonAnimation[m_iOBAC[5]] / 2, 384 + m_iButtonAnimation[m_iOBAC[5]], 72 + m_iButtonAnimation[m_iOBAC[5]], 3);
                    pPaint.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 288 + 65 - m_iButtonAnimation[m_iOBAC[5]] / 2 + 20, 372 - m_iButtonAnimation[m_iOBAC[5]] / 2, 198 + m_iButtonAnimation[m_iOBAC[5]], 52 + m_iButtonAnimation[m_iOBAC[5]], 6);

                    pPaint.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 248 + 40 - m_iButtonAnimation[m_iOBAC[6]] / 2, 464 - m_iButtonAnimation[m_iOBAC[6]] / 2, 384 + m_iButtonAnimation[m_iOBAC[6]], 72 + m_iButtonAnimation[m_iOBAC[6]], 3);
                    pPaint.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 288 + 65 - m_iButtonAnimation[m_iOBAC[6]] / 2 + 20, 472 - m_iButtonAnimation[m_iOBAC[6]] / 2, 195 + m_iButtonAnimation[m_iOBAC[6]], 53 + m_iButtonAnimation[m_iOBAC[6]], 8);

                    if (!aSound.getInstance().isMuteBGM()) {
                        pPaint.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 148 + 252 - m_iButtonAnimation[m_iOBAC[3]] / 2, 243 - m_iButtonAnimation[m_iOBAC[3]] / 2, 68 + m_iButtonAnimation[m_iOBAC[3]], 68 + m_iButtonAnimation[m_iOBAC[3]], 1);
                    } else {
                        pPaint.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 148 + 252 - m_iButtonAnimation[m_iOBAC[3]] / 2, 243 - m_iButtonAnimation[m_iOBAC[3]] / 2, 68 + m_iButtonAnimation[m_iOBAC[3]], 68 + m_iButtonAnimation[m_iOBAC[3]], 2);
                    }

                    if (!aSound.getInstance().isMuteSE()) {
                        pPaint.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 148 + 356 - m_iButtonAnimation[m_iOBAC[4]] / 2, 243 - m_iButtonAnimation[m_iOBAC[4]] / 2, 68 + m_iButtonAnimation[m_iOBAC[4]], 68 + m_iButtonAnimation[m_iOBAC[4]], 4);
                    } else {
                        pPaint.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 148 + 356 - m_iButtonAnimation[m_iOBAC[4]] / 2, 243 - m_iButtonAnimation[m_iOBAC[4]] / 2, 68 + m_iButtonAnimation[m_iOBAC[4]], 68 + m_iButtonAnimation[m_iOBAC[4]], 5);
                    }

                    if (m_bOptionBackUpFlag == false && isTouch() == true && SquareCollision(m_iOPushButton[6][0], m_iOPushButton[6][1], m_iOPushButton[6][2], m_iOPushButton[6][3])) {
                        pPaint.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 288, 464, 384, 72, m_iCount[5] % 4 / 2 + 10);
                    }

                    // canShowContinue is set again every frame and cleared while the back-up
                    // confirmation is open, so the continue highlight below cannot appear
                    // underneath it.
                    canShowContinue = true;
                    if (m_bOptionBackUpFlag) {
                        canShowContinue = false;
                        pPaint.drawScaledImage(imgPopUP, m_iRetina4inchX / 2 + 104 + 31, 250, 690, 229, 0);
                        pPaint.setColor(255, 255, 255);
                        for (i = 0; i < arraySize(m_sOption[1]); i++) {
                            if (i >= 1 && m_iStageSelect >= 48) {
                                continue;
                            }
                            if (_Ja_And_En_ == 0) {
                                if (i == 1 && m_iOneMinuteCount >= 30 * 61) {
                                    continue;
                                }
                            } else {
                                if (i == 1 || i == 2) {
                                    if (m_iOneMinuteCount >= 30 * 61) {
                                        continue;
                                    }
                                }
                            }
                            if (_Ja_And_En_ == 0) {
                                pPaint.drawString(text[i + 10], getWidth() / 2, i * 36 + 320 - 25, 1);
                            } else {
                                pPaint.drawString(text[i + 10], getWidth() / 2, i * 36 + 280 - 7, 1);
                            }
                        }

                        pPaint.drawScaledImage(img2[2], 235 + 16 - m_iButtonAnimation[m_iOBAC[11]] / 2 + m_iRetina4inchX / 2, 382 - m_iButtonAnimation[m_iOBAC[11]] / 2, 168 + m_iButtonAnimation[m_iOBAC[11]], 72 + m_iButtonAnimation[m_iOBAC[11]], 12);
                        pPaint.drawScaledImage(img2[2], 525 + 16 - m_iButtonAnimation[m_iOBAC[10]] / 2 + m_iRetina4inchX / 2, 382 - m_iButtonAnimation[m_iOBAC[10]] / 2, 168 + m_iButtonAnimation[m_iOBAC[10]], 72 + m_iButtonAnimation[m_iOBAC[10]], 0);

                        pPaint.drawScaledImage(img[21], 260 - m_iButtonAnimation[m_iOBAC[11]] / 2 + m_iRetina4inchX / 2, 390 - m_iButtonAnimation[m_iOBAC[11]] / 2, 150 + m_iButtonAnimation[m_iOBAC[11]], 55 + m_iButtonAnimation[m_iOBAC[11]], 5);
                        pPaint.drawScaledImage(img[21], 550 - m_iButtonAnimation[m_iOBAC[10]] / 2 + m_iRetina4inchX / 2, 390 - m_iButtonAnimation[m_iOBAC[10]] / 2, 150 + m_iButtonAnimation[m_iOBAC[10]], 55 + m_iButtonAnimation[m_iOBAC[10]], 4);

                        // At most one of the two confirmation buttons is highlighted: button 10 is
                        // tested first, and neither highlights during a fade or pop-up.
                        if (isTouch() == true && SquareCollision(m_iOPushButton[10][0], m_iOPushButton[10][1], m_iOPushButton[10][2], m_iOPushButton[10][3]) && m_bFadeFlag == false && m_bPopUpFlag == false) {
                            pPaint.drawScaledImage(img2[2], 14 + 236 + m_iRetina4inchX / 2, 381, 168, 72, m_iCount[5] % 4 / 2 + 1);
                        } else if (isTouch() == true && SquareCollision(m_iOPushButton[11][0], m_iOPushButton[11][1], m_iOPushButton[11][2], m_iOPushButton[11][3]) && m_bFadeFlag == false && m_bPopUpFlag == false) {
                            pPaint.drawScaledImage(img2[2], 14 + 526 + m_iRetina4inchX / 2, 381, 168, 72, m_iCount[5] % 4 / 2 + 1);
                        }
                    }

                    if (isTouch() == true && SquareCollision(m_iOPushButton[5][0], m_iOPushButton[5][1], m_iOPushButton[5][2], m_iOPushButton[5][3]) && canShowContinue) {//continue
                        pPaint.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 288, 364, 384, 72, m_iCount[5] % 4 / 2 + 10);
                    }

                    // For two named publish channels, the interstitial is requested while the
                    // options overlay is up and showWan1dou1jia1Ad is 2. The field is set to -1
                    // before the call, so each time it reaches 2 the ad is requested once. The
                    // second channel also needs isShowAds_4399.
                    if ("wandoujia".equals(Drateno4GameBasic.getInstance().getPublishChannelName(aGlobal.getInstance().getContext())) && showWan1dou1jia1Ad == 2) {
                        showWan1dou1jia1Ad = -1;
                        Drateno4AttachUtils.showAd((Activity) aGlobal.getInstance().getContext());
                    }

                    if ("4399".equals(Drateno4GameBasic.getInstance().getPublishChannelName(aGlobal.getInstance().getContext())) && isShowAds_4399 && showWan1dou1jia1Ad == 2) {
                        showWan1dou1jia1Ad = -1;
                        Drateno4AttachUtils.ads4399Interstitial((Activity) aGlobal.getInstance().getContext());
                    }
                }

                // GodDraw comes after the HUD and the options, so the god item screen covers both.
                if (m_bGodFlag[0] == true) {
                    GodDraw(pPaint);
                }

                // Render mode and image alpha are reset before the fade, so the fade draws with
                // default settings over the whole battle.
                pPaint.setRenderMode(0);
                pPaint.setImageAlpha(255);
                FadeDraw(pPaint, m_iFadeType);
                break;
            }
            case 999:
                pPaint.setColor(0, 0, 0);
                pPaint.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());

                FadeDraw(pPaint, m_iFadeType);

                break;
            case 1000:
                pPaint.setColor(0, 0, 0);
                pPaint.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
                break;
        }

        // The overlays are drawn after every scene with the transform reset, so pop-ups and the
        // tutorial always sit above the scene.
        pPaint.setTransform();
        PopUpDraw(pPaint);
        if (m_bTutorialFlag) {
            TutorialDraw(pPaint);
        }

        // The grid message text object is released whenever it exists and then set again, so it is
        // rebuilt every frame, using the system bold font at size 30.
        if (buyGridText.isCreated()) {
            buyGridText.release();
        }

        if (!buyGridText.isCreated()) {
            buyGridText.setText("在编队页面购买格子后使用！", "FONT_SYSTEM_BOLD", 30, 1);
        }

        // When isDrawGridText is set, a 402 x 52 red rectangle drawn under a 400 x 50 black one
        // leaves a 1 px red border around the message.
        if (isDrawGridText) {
            pPaint.setColor(255, 0, 0, 255);
            pPaint.fillRect(m_iRetina4inchX + 229, 489, 402, 52);
            pPaint.setColor(0, 0, 0, 255);
            pPaint.fillRect(m_iRetina4inchX + 230, 490, 400, 50);
            pPaint.setColor(255, 255, 255, 255);
            pPaint.drawString(buyGridText, m_iRetina4inchX + 190, 497, 0);
        }
    }
}
