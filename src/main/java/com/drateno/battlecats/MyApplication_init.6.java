package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aUtilityBase;
import java.util.Calendar;

@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase {
	int m_iTFSessionTime = 0;
	int m_iTFFlag = 0;
	int m_iKRSessionTime = 0;
	boolean m_bKerihimeMainMenuFlag = false;
	boolean m_bKerihimeFlag = false;
	int m_iGNSessionTime = 0;
	int m_iGRSessionTime = 0;
	int errMessageFlag = 0;
	int m_iGatyaMessageFlag = 0;
	int m_iTitleSelect = 0;
	int m_iITSecondSave = 0;
	int m_iITMinuteSave = 0;
	int m_iITHourSave = 0;
	int m_iITDaySave = 0;
	int m_iITMonthSave = 0;
	int m_iITYearSave = 0;

	static int[] m_iTreasure4 = null;

	int m_iLeaderShipSave = 0;

	boolean m_bTCFlag = false;
	
	boolean treasure_flag = false;
	double treasure_ts = 0.0;
	
	boolean m_bTFFlag = false;

	boolean kerihime_flag = false;
	double kerihime_ts = 0.0;

	boolean gatya_normal_flag = false;
	double gatya_normal_ts = 0.0;

	boolean gatya_rare_flag = false;
	double gatya_rare_ts = 0.0;

	boolean[] stage_sp_flag = null;
	double[] stage_sp = null;
	boolean[] stage_co_flag = null;
	double[] stage_co = null;

	boolean item_flag = false;
	double item_ts = 0.0;

	static int[] m_iStageNumber = null;
	int[] m_iStageCourseSave = null;
	int[] m_iTCHoldTimeSave = null;
	int[] m_iTCSessionTimeSave = null;
	int[] m_iTCFlagSave = null;
	int[] m_iTCStageNumberSave = null;
	int[] m_iTCViewSave = null;
	int[][]  m_iTreasureSave = null;
	int[][]  m_iTreasureValue = null;

	int[] m_iTimeTmp = null;

	int m_iGatyaSetType = 0;
	int[] m_iGatyaNumber = null;
	int[][] m_iGatyaCatFood = null;
	String[] m_sGatyatxt = null;
	int[][] m_iGatyaProbability = null;
	int[] m_iGatyaSelectNumber = null;
	int[] m_iStageRand = null;
	int m_iFirstTreasureSave = 0;
	int gatyaMillionTimeSave = 0;
	int[] gatyaYMDHMSSave = null;
	int m_iItemTimeSaleFlag = 0;
	int[] m_iItemTimeSaleNumber = null;
	int m_iItemTimeSaleSessionTime = 0;
	int m_iHourSave = 0;
	int m_iMinuteSave = 0;
	int m_iSecondSave = 0;
	int[] m_iYearSave = null;
	int[] m_iMonthSave = null;
	int[] m_iDaySave = null;
	int m_iITOSecondSave = 0;
	int m_iITOMinuteSave = 0;
	int m_iITOHourSave = 0;
	int m_iITODaySave = 0;
	int m_iITOMonthSave = 0;
	int m_iITOYearSave = 0;
	static int[] m_iCatDefaultValue = null;
	int[] m_iCatLvSave = null;
	
	int[][] m_iRMTTime = null;

    // Advances the saved timers (leadership, sales, treasure chances, gatya) to the given current date and time.
    boolean TimerComparing(int year, int month, int day, int hour, int minute, int second) {
        // Months are stored 0-based as Calendar returns them, so both sides add one before calling
        // differenceDays. The difference is treated as seconds: 60 per leadership point, 86400 per
        // day, and 8553600 is 99 days.
        int m_iITTmp = differenceDays(m_iYearSave[0], (m_iMonthSave[0] + 1), m_iDaySave[0], m_iHourSave, m_iMinuteSave, m_iSecondSave);
        int m_iITOTmp = differenceDays(year, (month + 1), day, hour, minute, second);
        int m_iITAddTime = m_iITOTmp - m_iITTmp;
        if (m_iITAddTime >= 60) {
            m_iYearSave[0] = year;
            m_iMonthSave[0] = month;
            m_iDaySave[0] = day;
            m_iHourSave = hour;
            m_iMinuteSave = minute;
            m_iSecondSave = second;
            // Only whole minutes count, and the saved stamp jumps to now, so any remainder is
            // dropped. For example, 150 elapsed adds 2 and the other 30 is not carried into the
            // next call.
            int m_iAddValue = m_iITAddTime / 60;
            m_iLeaderShipSave += m_iAddValue;
            int m_iAbility4 = 0;
            int i;
            for (i = 0; i < 10; i++) {
                // Integer division applies per term and the term is summed over all 10 rows. For
                // example, with m_iTreasure4[10]=50 and a row value of 30, that row adds 15.
                m_iAbility4 += (m_iTreasure4[10] * m_iTreasureValue[i][3] / 100);
            }
            // Caps leadership at the default plus 10 per level plus the treasure bonus. For
            // example, default 100, level 3 and bonus 15 give a cap of 145.
            if (m_iLeaderShipSave >= (m_iCatDefaultValue[10]) + (m_iCatLvSave[10] * 10) + (m_iAbility4)) {
                m_iLeaderShipSave = (m_iCatDefaultValue[10]) + (m_iCatLvSave[10] * 10) + (m_iAbility4);
            }
        } else if (m_iITAddTime <= -1) {
            // A backward jump of up to one day leaves the saved stamp alone, so nothing accrues
            // until the clock passes it again. A larger jump moves the stamp one day past now,
            // which delays any further gain by a day.
            if (m_iITAddTime < -86400) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day, hour, minute, second);
                calendar.add(Calendar.DATE, 1);
                m_iYearSave[0] = calendar.get(Calendar.YEAR);	//年
                m_iMonthSave[0] = calendar.get(Calendar.MONTH);	//月
                m_iDaySave[0] = calendar.get(Calendar.DAY_OF_MONTH);	//日
                m_iHourSave = calendar.get(Calendar.HOUR_OF_DAY);	//時
                m_iMinuteSave = calendar.get(Calendar.MINUTE);	//分
                m_iSecondSave = calendar.get(Calendar.SECOND);	//秒
            }
        }
        m_iITTmp = differenceDays(m_iITOYearSave, (m_iITOMonthSave + 1), m_iITODaySave, m_iITOHourSave, m_iITOMinuteSave, m_iITOSecondSave);
        m_iITOTmp = differenceDays(year, (month + 1), day, hour, minute, second);
        m_iITAddTime = m_iITOTmp - m_iITTmp;

        // Each remaining time is the stored end timestamp minus the current timestamp. The shared
        // stamp is advanced only while a timer is still running, except for the two gatya timers,
        // which always advance it.
        if (m_iITAddTime >= 0) {
            if (item_flag) {
                m_iItemTimeSaleSessionTime = (int) (item_ts - aUtilityBase.getTimeStamp());
                if (m_iItemTimeSaleSessionTime >= 0) {
                    m_iITOYearSave = year;
                    m_iITOMonthSave = month;
                    m_iITODaySave = day;
                    m_iITOHourSave = hour;
                    m_iITOMinuteSave = minute;
                    m_iITOSecondSave = second;
                    m_iItemTimeSaleFlag = 2;
                }
            }
            if (treasure_flag) {
                aUtilityBase.getInstance();
                m_iTFSessionTime = (int) (treasure_ts - aUtilityBase.getTimeStamp());
                if (m_iTFSessionTime >= 0) {
                    m_iITOYearSave = year;
                    m_iITOMonthSave = month;
                    m_iITODaySave = day;
                    m_iITOHourSave = hour;
                    m_iITOMinuteSave = minute;
                    m_iITOSecondSave = second;
                    m_iTFFlag = 2;
                }
            }

            if (kerihime_flag) {
                m_iKRSessionTime = (int) (kerihime_ts - aUtilityBase.getTimeStamp());
                if (m_iKRSessionTime >= 0) {
                    m_iITOYearSave = year;
                    m_iITOMonthSave = month;
                    m_iITODaySave = day;
                    m_iITOHourSave = hour;
                    m_iITOMinuteSave = minute;
                    m_iITOSecondSave = second;
                    m_bKerihimeMainMenuFlag = true;
                }
            }

            if (gatya_normal_flag) {
                // Remaining gatya and stage times are capped at 99 days. The item, treasure and
                // kerihime timers have no cap.
                if ((gatya_normal_ts - aUtilityBase.getTimeStamp()) >= 8553600) {
                    m_iGNSessionTime = 8553600;//99日0時間
                } else {
                    m_iGNSessionTime = (int) (gatya_normal_ts - aUtilityBase.getTimeStamp());
                }
                m_iITOYearSave = year;
                m_iITOMonthSave = month;
                m_iITODaySave = day;
                m_iITOHourSave = hour;
                m_iITOMinuteSave = minute;
                m_iITOSecondSave = second;
            }

            if (gatya_rare_flag) {
                if ((gatya_rare_ts - aUtilityBase.getTimeStamp()) >= 8553600) {
                    m_iGRSessionTime = 8553600;//99日0時間
                } else {
                    m_iGRSessionTime = (int) (gatya_rare_ts - aUtilityBase.getTimeStamp());
                }
                m_iITOYearSave = year;
                m_iITOMonthSave = month;
                m_iITODaySave = day;
                m_iITOHourSave = hour;
                m_iITOMinuteSave = minute;
                m_iITOSecondSave = second;
            }

            for (int i = 0; i < arraySize(stage_sp_flag); i++) {
                if (stage_sp_flag[i]) {
                    if (stage_sp[i] - aUtilityBase.getTimeStamp() >= 8553600) {
                        m_iRMTTime[0][i] = 8553600;//99日0時間
                    } else {
                        m_iRMTTime[0][i] = (int) (stage_sp[i] - aUtilityBase.getTimeStamp());
                    }
                    if (m_iRMTTime[0][i] >= 0) {
                        m_iITOYearSave = year;
                        m_iITOMonthSave = month;
                        m_iITODaySave = day;
                        m_iITOHourSave = hour;
                        m_iITOMinuteSave = minute;
                        m_iITOSecondSave = second;
                    }
                }
            }

            for (int i = 0; i < arraySize(stage_co_flag); i++) {
                if (stage_co_flag[i]) {
                    if (stage_co[i] - aUtilityBase.getTimeStamp() >= 8553600) {
                        m_iRMTTime[1][i] = 8553600;//99日0時間
                    } else {
                        m_iRMTTime[1][i] = (int) (stage_co[i] - aUtilityBase.getTimeStamp());
                    }
                    if (m_iRMTTime[1][i] >= 0) {
                        m_iITOYearSave = year;
                        m_iITOMonthSave = month;
                        m_iITODaySave = day;
                        m_iITOHourSave = hour;
                        m_iITOMinuteSave = minute;
                        m_iITOSecondSave = second;
                    }
                }
            }
        } else if (m_iITAddTime <= -1) {
            // On any backward clock change, every sale, treasure, kerihime, gatya and stage timer
            // is cancelled. A rollback of more than two days also moves the stamp two days ahead.
            if (m_iITAddTime < -172800) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day, hour, minute, second);
                calendar.add(Calendar.DATE, 2);
                m_iITOYearSave = calendar.get(Calendar.YEAR);	//年
                m_iITOMonthSave = calendar.get(Calendar.MONTH);	//月
                m_iITODaySave = calendar.get(Calendar.DAY_OF_MONTH);	//日
                m_iITOHourSave = calendar.get(Calendar.HOUR_OF_DAY);	//時
                m_iITOMinuteSave = calendar.get(Calendar.MINUTE);	//分
                m_iITOSecondSave = calendar.get(Calendar.SECOND);	//秒
            }

            item_flag = false;
            m_iItemTimeSaleSessionTime = 0;
            m_iItemTimeSaleFlag = 0;
            for (int i = 0; i < arraySize(m_iItemTimeSaleNumber); i++) {
                m_iItemTimeSaleNumber[i] = 0;
            }

            treasure_flag = false;
            m_iTFSessionTime = 0;
            m_iTFFlag = 0;
            m_bTFFlag = false;

            kerihime_flag = false;
            m_iKRSessionTime = 0;
            m_bKerihimeMainMenuFlag = false;

            m_iGNSessionTime = 0;
            gatya_normal_flag = false;
            m_iGRSessionTime = 0;
            gatya_rare_flag = false;

            for (int i = 0; i < arraySize(stage_sp_flag); i++) {
                stage_sp_flag[i] = false;
                m_iRMTTime[0][i] = 0;
            }
            for (int i = 0; i < arraySize(stage_co_flag); i++) {
                stage_co_flag[i] = false;
                m_iRMTTime[1][i] = 0;
            }

            // The gatya tables are wiped only under this flag and title combination. Select
            // numbers become -1, not 0.
            if (m_iGatyaMessageFlag == 0 &&
                    m_iTitleSelect == 100001) {
                for (int i = 0; i < arraySize(m_iGatyaNumber); i++) {
                    m_iGatyaNumber[i] = 0;
                }
                for (int i = 0; i < arraySize(m_iGatyaCatFood); i++) {
                    for (int j = 0; j < arraySize(m_iGatyaCatFood[i]); j++) {
                        m_iGatyaCatFood[i][j] = 0;
                    }
                }
                for (int i = 0; i < arraySize(m_sGatyatxt); i++) {
                    m_sGatyatxt[i] = " ";
                }
                for (int i = 0; i < arraySize(m_iGatyaProbability); i++) {
                    for (int j = 0; j < arraySize(m_iGatyaProbability[i]); j++) {
                        m_iGatyaProbability[i][j] = 0;
                    }
                }
                for (int i = 0; i < arraySize(m_iGatyaSelectNumber); i++) {
                    m_iGatyaSelectNumber[i] = -1;
                }
                m_iGatyaSetType = 0;
            }
            // Raises message 12 only if no other message is pending, so an earlier error is never
            // overwritten.
            if (errMessageFlag == 0) {
                errMessageFlag = 12;
            }
        }

        // This sweep runs on every call, including after a rollback. It clears any timer whose
        // remaining time is zero or negative or whose flag is off.
        if (m_iItemTimeSaleFlag >= 2) {
            if (m_iItemTimeSaleSessionTime <= 0 ||
                    !item_flag) {
                m_iItemTimeSaleSessionTime = 0;
                m_iItemTimeSaleFlag = 0;
                item_flag = false;
            }
        }

        if (m_iTFFlag >= 2) {
            if (m_iTFSessionTime <= 0 ||
                    !treasure_flag) {
                m_iTFSessionTime = 0;
                m_iTFFlag = 0;
                treasure_flag = false;
            }
        }

        // This block clears m_bKerihimeFlag and leaves m_bKerihimeMainMenuFlag set.
        if (m_bKerihimeMainMenuFlag) {
            if (m_iKRSessionTime <= 0 ||
                    !kerihime_flag) {
                m_iKRSessionTime = 0;
                m_bKerihimeFlag = false;
                kerihime_flag = false;
            }
        }

        if (m_iGNSessionTime <= 0 ||
                !gatya_normal_flag) {
            m_iGNSessionTime = 0;
            gatya_normal_flag = false;
        }
        if (m_iGRSessionTime <= 0 ||
                !gatya_rare_flag) {
            m_iGRSessionTime = 0;
            gatya_rare_flag = false;
        }

        for (int i = 0; i < arraySize(stage_sp_flag); i++) {
            if (m_iRMTTime[0][i] <= 0 ||
                    !stage_sp_flag[i]) {
                m_iRMTTime[0][i] = 0;
                stage_sp_flag[i] = false;
            }
        }
        for (int i = 0; i < arraySize(stage_co_flag); i++) {
            if (m_iRMTTime[1][i] <= 0 ||
                    !stage_co_flag[i]) {
                m_iRMTTime[1][i] = 0;
                stage_co_flag[i] = false;
            }
        }

        m_iITTmp = differenceDays(m_iITYearSave, (m_iITMonthSave + 1), m_iITDaySave, m_iITHourSave, m_iITMinuteSave, m_iITSecondSave);
        m_iITOTmp = differenceDays(year, (month + 1), day, hour, minute, second);
        m_iITAddTime = m_iITOTmp - m_iITTmp;

        if (m_iITAddTime >= 1) {
            m_iITYearSave = year;
            m_iITMonthSave = month;
            m_iITDaySave = day;
            m_iITHourSave = hour;
            m_iITMinuteSave = minute;
            m_iITSecondSave = second;
            for (int i = 0; i < 10; i++) {
                m_iTimeTmp[i] = 0;
            }
            for (int i = 0; i < 10; i++) {
                // m_iTimeTmp holds how far this step went past zero on the hold countdown. For
                // example, hold 100 with 130 elapsed gives 30. That overshoot is then taken off
                // the session countdown.
                if (m_iTCHoldTimeSave[i] - m_iITAddTime <= 0) {
                    m_iTimeTmp[i] = -(m_iTCHoldTimeSave[i] - m_iITAddTime);
                }
                m_iTCHoldTimeSave[i] -= m_iITAddTime;
                if (m_iTCHoldTimeSave[i] <= 0) {
                    m_iTCHoldTimeSave[i] = 0;
                    // A chance in state 1 becomes active (2) when its hold time runs out. The
                    // exception is while the treasure festival flag is 2 or more and course 0 has
                    // reached 48; then it stays as it is.
                    if (((m_iTFFlag >= 2 &&
                            m_iStageCourseSave[0] >= 48)) ||
                            m_iTCFlagSave[i] != 1) {
                    }
                    else {
                        m_iTCFlagSave[i] = 2;
                    }
                }
            }
            for (int i = 0; i < 10; i++) {
                if (m_iTCFlagSave[i] >= 2) {
                    if (m_iTCViewSave[i] == 0) {
                        m_iTCViewSave[i] = 1;
                    }
                    // Once the hold time is already 0, later calls count the whole elapsed time
                    // here, because the overshoot equals m_iITAddTime.
                    m_iTCSessionTimeSave[i] -= m_iTimeTmp[i];
                    // While the festival is running with course 0 at 48 or more, any active chance
                    // is ended at once.
                    if ((m_iTFFlag >= 2 &&
                            m_iStageCourseSave[0] >= 48)) {
                        m_iTCSessionTimeSave[i] = 0;
                        m_iTCFlagSave[i] = 0;
                        m_iTCViewSave[i] = 0;
                    }
                    if (m_iTCSessionTimeSave[i] <= 0) {
                        m_iTCSessionTimeSave[i] = 0;
                        m_iTCFlagSave[i] = 0;
                        m_iTCViewSave[i] = 0;
                    }
                }
            }
            for (int i = 0; i < 10; i++) {
                if (m_iTCHoldTimeSave[i] <= 0 &&
                        m_iTCSessionTimeSave[i] <= 0) {
                    // No new chance is drawn while the scene is 300; the countdowns are only held
                    // at zero.
                    if (getScene() == 300) {
                        m_iTCHoldTimeSave[i] = 0;
                        m_iTCSessionTimeSave[i] = 0;
                    } else {
                        // A new chance needs an idle slot, at least 25 cleared stages in that
                        // course, and m_iFirstTreasureSave set.
                        if (m_iTCFlagSave[i] == 0 &&
                                m_iStageCourseSave[i] >= 25 &&
                                m_iFirstTreasureSave >= 1) {
                            // The candidates are stage indices among the first min(course, 48)
                            // whose treasure value is not 3. m_iStageRand is zeroed first, so with
                            // no candidates the pick below falls on index 0.
                            for (int j = 0; j < arraySize(m_iStageRand); j++) {
                                m_iStageRand[j] = 0;
                            }
                            int m_iTmp = 0;
                            if (m_iStageCourseSave[i] >= 48) {
                                for (int j = 0; j < 48; j++) {
                                    if (m_iTreasureSave[i][m_iStageNumber[j]] != 3) {
                                        m_iStageRand[m_iTmp] = j;
                                        m_iTmp++;
                                    }
                                }
                                if (m_iTmp >= 1) {
                                    m_iTmp = aMath.rand(m_iTmp);
                                } else {
                                    m_iTmp = 0;
                                }
                            } else {
                                for (int j = 0; j < m_iStageCourseSave[i]; j++) {
                                    if (m_iTreasureSave[i][m_iStageNumber[j]] != 3) {
                                        m_iStageRand[m_iTmp] = j;
                                        m_iTmp++;
                                    }
                                }
                                if (m_iTmp >= 1) {
                                    m_iTmp = aMath.rand(m_iTmp);
                                } else {
                                    m_iTmp = 0;
                                }
                            }
                            // This catches the case with no candidates, where index 0 was chosen.
                            // It takes the first stage of all 48 not at 3. If every stage is at 3,
                            // no chance is scheduled.
                            if (m_iTreasureSave[i][m_iStageNumber[m_iStageRand[m_iTmp]]] == 3) {
                                for (int j = 0; j < 48; j++) {
                                    if (m_iTreasureSave[i][m_iStageNumber[j]] != 3) {
                                        // The hold time is 1800 plus aMath.rand(16200), and the
                                        // chance then lasts 1800.
                                        m_iTCHoldTimeSave[i] = 1800 + aMath.rand(16200);
                                        m_iTCSessionTimeSave[i] = 1800;
                                        m_iTCFlagSave[i] = 1;
                                        m_iTCStageNumberSave[i] = j;
                                        break;
                                    }
                                }
                            } else {
                                m_iTCHoldTimeSave[i] = 1800 + aMath.rand(16200);
                                m_iTCSessionTimeSave[i] = 1800;
                                m_iTCFlagSave[i] = 1;
                                m_iTCStageNumberSave[i] = m_iStageRand[m_iTmp];
                            }
                        }
                    }
                }
            }
        } else if (m_iITAddTime <= -1) {
            // Rolling back the clock cancels all treasure chances. A rollback of more than a day
            // also pushes the stamp a day ahead.
            if (m_iITAddTime < -86400) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day, hour, minute, second);
                calendar.add(Calendar.DATE, 1);
                m_iITYearSave = calendar.get(Calendar.YEAR);	//年
                m_iITMonthSave = calendar.get(Calendar.MONTH);	//月
                m_iITDaySave = calendar.get(Calendar.DAY_OF_MONTH);	//日
                m_iITHourSave = calendar.get(Calendar.HOUR_OF_DAY);	//時
                m_iITMinuteSave = calendar.get(Calendar.MINUTE);	//分
                m_iITSecondSave = calendar.get(Calendar.SECOND);	//秒
            }
            m_bTCFlag = false;
            for (int i = 0; i < arraySize(m_iTCHoldTimeSave); i++) {
                m_iTCHoldTimeSave[i] = 0;
            }
            for (int i = 0; i < arraySize(m_iTCSessionTimeSave); i++) {
                m_iTCSessionTimeSave[i] = 0;
            }
            for (int i = 0; i < arraySize(m_iTCFlagSave); i++) {
                m_iTCFlagSave[i] = 0;
            }
        }

        int gatyaTimerTmp = differenceDays(gatyaYMDHMSSave[0], (gatyaYMDHMSSave[1] + 1), gatyaYMDHMSSave[2], gatyaYMDHMSSave[3], gatyaYMDHMSSave[4], gatyaYMDHMSSave[5]);
        int gatyaTimerAddTime = differenceDays(year, (month + 1), day, hour, minute, second) - gatyaTimerTmp;
        if (gatyaTimerAddTime >= 1) {
            gatyaYMDHMSSave[0] = year;
            gatyaYMDHMSSave[1] = month;
            gatyaYMDHMSSave[2] = day;
            gatyaYMDHMSSave[3] = hour;
            gatyaYMDHMSSave[4] = minute;
            gatyaYMDHMSSave[5] = second;
            // The gatya countdown drops by the elapsed time and stops at 0.
            gatyaMillionTimeSave -= gatyaTimerAddTime;
            if (gatyaMillionTimeSave <= 0) {
                gatyaMillionTimeSave = 0;
            }
        } else if (gatyaTimerAddTime <= -1) {
            if (gatyaTimerAddTime < -86400) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day, hour, minute, second);
                calendar.add(Calendar.DATE, 1);
                gatyaYMDHMSSave[0] = calendar.get(Calendar.YEAR); //年
                gatyaYMDHMSSave[1] = calendar.get(Calendar.MONTH);//月
                gatyaYMDHMSSave[2] = calendar.get(Calendar.DAY_OF_MONTH); //日
                gatyaYMDHMSSave[3] = calendar.get(Calendar.HOUR_OF_DAY); //時
                gatyaYMDHMSSave[4] = calendar.get(Calendar.MINUTE); //分
                gatyaYMDHMSSave[5] = calendar.get(Calendar.SECOND); //秒
            }
            // Any backward clock change ends the gatya countdown immediately.
            gatyaMillionTimeSave = 0;
        }
        // Always returns true.
        return true;
    }

}
