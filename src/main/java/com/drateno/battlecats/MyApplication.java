package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.bclibrary.BCClock;
import com.drateno.bclibrary.BCJSONParser;
import com.drateno.bclibrary.BCLocalStorage;

import javax.microedition.khronos.opengles.GL10;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("WrongCall")
public class MyApplication extends MyApplication_Rest {

	static boolean isUnitDelayDone = false;
	static int semaphore_halfhp = 0;
	static long skill_delay = 0;
    static int unit_count = 0, unit_last_index = -1, unit_cost_max_index = -2;
    static int isSkillDelayDone = 0;

    private boolean isGoWin;

    MyApplication() {
        _current_draw_scene = -1;
        _current_scene = -1;
        _prev_draw_scene = -1;
        _prev_scene = -1;
    }


    /**
     * Returns the slot position (0-9) in the first selection row, not the unit number. Slots
     * holding -1 are skipped. Cost is integer-divided by 100, so 450 and 499 both count as 4. With
     * strict >, ties keep the earlier slot, and if no slot has a cost above 0 the result is 0.
     */
    static int calculateMaxCostUnitIndex()
    {
        int max_cost = 0, max_cost_idx = 0, cost = 0, Unit_No = 0;

        SaveData.getInstance();
        for(int i=0;i<10;i++) {
            Unit_No = SaveData.getInstance().m_iFriendSelectSave[0][i];

            if( Unit_No != -1 ) {
                cost = SaveData.getInstance().m_iUnit_Data1[Unit_No][0][6] / 100;

                if( cost > max_cost ) { max_cost = cost; max_cost_idx = i; }
            }
        }

        return max_cost_idx;
    }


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
        // Only the two data-loading events do work here; every other event does nothing.
        switch (event) {
            // 데이터를 불러오기 직전에 발생하는 이벤트 (콜백)
            case BCEVENT_SERVERDATAMANAGER_WILL_LOAD_DATA: {
                // 데이터팩 안에서, gatyadata.json을 직접 읽는다.
                long checkForGatyaData = BCClock.getTimeStampSince1970();
                // The timestamp is taken before the pack is read and is stored together with the
                // gatya data.
                JSONObject getData = BCJSONParser.jsonObjectFromEncryptedDataPackFile("gatyadata.json");

                JSONObject value = null;
                try {
                    // A missing "gatyadata" key throws, and then nothing is saved.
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
                JSONObject n1object = null;
                JSONObject n2object = null;
                JSONObject r1object = null;
                JSONObject r2object = null;
                // All three keys are fetched before any set is parsed, so a missing key throws
                // here and leaves every gatya array unchanged.
                try {
                    n1object = getData.getJSONObject("set1-unit-N1");
                    n2object = getData.getJSONObject("set2-ability-N2");
                    r1object = getData.getJSONObject("set3-unit-R1");

                    // R2 가챠 셋은 더미 데이터를 사용
                    r2object = BCJSONParser.dummySetR2Data();

                    BCJSONParser.parseObjectToGatyaSetCallback(n1object, new BCJSONParser.GatyaSetCallback() {
                        @Override
                        public void setArray(int row, int col, int value, int nType) {
                            SaveData.getInstance().m_iGatyaDataSetN1[row][col] = value;

                            // -100 means the row carries no type, and the type array keeps its
                            // earlier value.
                            if( nType != -100 )
                            {
                                SaveData.getInstance().m_iGatyaDataSetNType[row] = nType;
                            }
                        }
                    });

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

                            // R2 is parsed after N1 and writes the same type array, so for a row
                            // both sets give a type, the R2 value stays.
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
	 * Same as the three-argument form with opt set to 0.
	 */
	public static void gameEventCallback(BCGameEvent event, GL10 gl) {
        gameEventCallback(event, 0, gl);
    }

	/**
	 * Linear scan; an empty deletion list gives false.
	 */
	public static boolean isUnitDelete(int unitNumber){
		for(int i = 0; i < m_iUnitNumberDelete.length; i++) {
			if(m_iUnitNumberDelete[i] == unitNumber) {
				return true;
			}
		}
		return false;
	}

}
