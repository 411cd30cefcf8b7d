package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aModel;
import com.drateno.library.basic.aModelAnimation;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.io.aStream;
import java.util.List;

/**
 * ########################################
 * # ゲーム用クラス
 * ########################################
 */
@SuppressWarnings("unused")
@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase {
	/**
	 * Each field below is written by asave in one fixed order. A reader has to consume the values
	 * in exactly that order, because no names or tags are stored.
	 */
	int[] m_iEnemyPictureBookSave;
	int[] m_iFriendBuySave;
	int[] m_iFriendLvSave;
	int[] m_iClassChangeSave;

	public ObfuscatedInt m_iFriendLimit = new ObfuscatedInt();
	ObfuscatedInt m_iSpecialUnitFlag = new ObfuscatedInt();
	ObfuscatedInt m_unitsave = new ObfuscatedInt();
	ObfuscatedInt m_iFirstGodUse = new ObfuscatedInt();

	int m_iStagePresentLocationSave[];
	int m_iStageCourseSave[];
	int m_iStageValueSave[][];
	int m_iTreasureSave[][];

	int m_iFirstSave;
	int m_iFirstLoseSave;
	int m_iFirstTreasureSave;
	int m_iLeaderShipSave;
	int m_iCatLvSave[];
	int m_iMainMenuItemSave[];
	int m_iMainMenuTextFlagSave[];
	ObfuscatedInt m_iCatFoodSave;
	int m_iItemValueSave[];
	int m_iTutorialSave[];
	int m_iPageNewFlagSave[];
	int m_iFriendIntroductionSave[];
	int m_iFriendSelectSave[][];
	int m_iUnitMessageSave[];
	int m_iStampWeekSave[];
	int m_iStampFlagSave[];
	boolean present_use[];

	boolean m_bMapItemKeyFlagSave;
	boolean m_bMapItemSelectFlagSave[];

	int m_iITYearSave, m_iITMonthSave, m_iITDaySave, m_iITHourSave,
			m_iITMinuteSave, m_iITSecondSave;
	int m_iTCHoldTimeSave[];
	int m_iTCSessionTimeSave[];
	int m_iTCFlagSave[];
	int m_iTCStageNumberSave[];
	int m_iTCViewSave[];

	int[] m_iYearSave, m_iMonthSave, m_iDaySave;
	double m_gettimesave;

	int m_iHourSave, m_iMinuteSave, m_iSecondSave;
	double g_timestamp;
	double g_servertimestamp;
	double nekoBaseTimestampSave;
	double m_dGetTimeSave;

	int m_iHiScoreSave;
	ObfuscatedInt m_iExperiencePointSave;
	int m_iGodFlagSave;
	int m_iItemShopFlagSave;
	int m_iSendScoreSave;

	int m_iStampValueSave;
	int m_iModePlusSave;

	int m_iITOYearSave, m_iITOMonthSave, m_iITODaySave,
			m_iITOHourSave, m_iITOMinuteSave, m_iITOSecondSave;

	int m_iCatFoodFlagSave;

	boolean review_flag;

	int m_iKerihimeFirstSave;

	int m_iFriendMessageFlagSave, m_iNewMessageFlagSave,
			m_iEDMessageFlagSave, m_iEDCNumberSave;

	int m_iMaxLvSave, m_iStageSelectLastSave, m_iOrganizationSave;

	int m_iSPYearSave, m_iSPMonthSave, m_iSPDaySave;

	String m_sHashSave;
	int m_iKerihimeSave[];
	int m_iUnitFreeGiftSave[];
	int m_iFirstEDSave;

	ObfuscatedInt m_iTicketNSave, m_iTicketRSave;
	int m_iGatyaUnitFlagSave[], m_iGatyaAbilityFlagSave[],
			m_iGatyaBoxSave[], m_iGatyaBoxFlagSave[];
	int m_iRMPLSave[][][], m_iRMCSave[][][], m_iRMVSave[][][][],
			m_iRMNFlagSave[][][];

	int m_iMessageFlagSave[];
	int m_iUnitFreeGift2Save[], m_iStampCountSave,
			m_iStampFirstFruitionSave, m_iStampFlagDaySave;

	long rand_r_seed, rand_n_seed;

	boolean m_bFirstCatFoodSave;

	int m_iDDSave;
	int m_iROPSave;

	boolean[] achievement;
	int m_iTypesFlagSave;
	int gatyaYMDHMSSave[];
	boolean m_bFDFlagSave;
	int gatyaMillionTimeSave;
	int gatyaCNSave;
	int gatyaCNTypeSave;
	int gatyaCRSave;
	int gatyaCRTypeSave;
	boolean gatyaRollSave;
	boolean gatyaRareSallOSave;
	boolean gatyaRareSallTSave;
	List<String> transactionlist;
	int friendSelectTypeSave;
	boolean[] organizationPlusSave;
	int[][] stageLvLPositionSave;
	int[] godCountSave;
	int[] loseCountSave;
	int[] continueCountSave;
	boolean foxLineStampSave;
	int blueBallValueSave;
	boolean cloud_save;

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(int[] p) {
		// Every arraySize overload returns only the first dimension. For example, an int[3][5]
		// gives 3, and the callers ask each row for its own length. A null argument throws a
		// NullPointerException, so every array passed from asave must already be allocated.
		return p.length; // int[]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(int[][] p) {
		return p.length; // int[][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(int[][][] p) {
		return p.length; // int[][][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(int[][][][] p) {
		return p.length; // int[][][][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(float[] p) {
		return p.length; // float[]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(float[][] p) {
		return p.length; // float[][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(float[][][] p) {
		return p.length; // float[][][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(float[][][][] p) {
		return p.length; // float[][][][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(String[] p) {
		return p.length; // String[]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(String[][] p) {
		return p.length; // String[][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(String[][][] p) {
		return p.length; // String[][][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(double[] p) {
		return p.length; // double[]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(double[][] p) {
		return p.length; // double[][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(double[][][] p) {
		return p.length; // double[][][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(double[][][][] p) {
		return p.length; // double[][][][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(boolean[] p) {
		return p.length; // boolean[]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(boolean[][] p) {
		return p.length; // boolean[][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(boolean[][][] p) {
		return p.length; // boolean[][][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(aModel[] p) {
		return p.length; // aModel[]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(aTexture[] p) {
		return p.length; // aTexture[]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(aModelAnimation[] p) {
		return p.length; // aModelAnimation[]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(aModel[][] p) {
		return p.length; // aModel[][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(aTexture[][] p) {
		return p.length; // aTexture[][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(aModelAnimation[][] p) {
		return p.length; // aModelAnimation[][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(aModel[][][] p) {
		return p.length; // aModel[][][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(aTexture[][][] p) {
		return p.length; // aTexture[][][]
	}

	/**
	 * 配列の要素数（0番目だけ）を取得
	 * 
	 * @param p
	 *            配列
	 * @return 要素数
	 */
	int arraySize(aModelAnimation[][][] p) {
		return p.length; // aModelAnimation[][][]
	}

	/**
	 * セーブ
	 * 
	 * @param s
	 *            書き込み先ストリーム
	 */
	void asave(aStream s) {
		// The stream begins with the fixed value 33. Any change to it alters the first value of
		// every file this method writes.
		s.write(33);

		// The two mute flags come from the aSound singleton, not from fields, so they reflect the
		// sound state at save time.
		s.write(cloud_save);
		s.write(aSound.getInstance().isMuteBGM());
		s.write(aSound.getInstance().isMuteSE());

		// Only the value returned by get() is written, never the wrapper object.
		s.write( m_iFriendLimit.get() );
		s.write( m_unitsave.get() );
		s.write( m_iSpecialUnitFlag.get() );
		s.write( m_iFirstGodUse.get() );
		s.write( m_iCatFoodSave.get() );


		s.write(m_iLeaderShipSave);

		// Arrays go out with no length prefix. The reader must already know every array size. For
		// example, a 3 by 48 stage table writes 144 ints back to back, and a size change on either
		// side shifts every value after it.
		for (int i = 0; i < arraySize(m_iYearSave); i++) {
			s.write(m_iYearSave[i]);
		}
		for (int i = 0; i < arraySize(m_iMonthSave); i++) {
			s.write(m_iMonthSave[i]);
		}
		for (int i = 0; i < arraySize(m_iDaySave); i++) {
			s.write(m_iDaySave[i]);
		}
		s.write(m_dGetTimeSave);

		s.write(m_iHourSave);

		s.write(m_iMinuteSave);

		s.write(m_iSecondSave);

		s.write(m_iHiScoreSave);

		s.write(m_iStampValueSave);
		s.write(m_iSendScoreSave);

		s.write(m_iModePlusSave);
		s.write(m_iExperiencePointSave.get());
		s.write(m_iFirstSave);
		s.write(m_iFirstLoseSave);
		s.write(m_iFirstTreasureSave);

		for (int i = 0; i < arraySize(m_iUnitMessageSave); i++) {
			s.write(m_iUnitMessageSave[i]);
		}

		s.write(m_iGodFlagSave);
		s.write(m_iItemShopFlagSave);
		s.write(m_iCatFoodFlagSave);

		s.write(review_flag);
		s.write(m_iStageSelectLastSave);
		s.write(m_iOrganizationSave);
		s.write(m_iMaxLvSave);

		s.write(m_iFirstEDSave);

		for (int i = 0; i < arraySize(m_iFriendSelectSave); i++) {
			for (int t = 0; t < arraySize(m_iFriendSelectSave[i]); t++) {
				s.write(m_iFriendSelectSave[i][t]);
			}
		}
		s.write(m_iStampCountSave);

		for (int i = 0; i < arraySize(m_iStampFlagSave); i++) {
			s.write(m_iStampFlagSave[i]);
		}
		s.write(m_iStampFirstFruitionSave);
		s.write(m_iStampFlagDaySave);

		for (int i = 0; i < arraySize(m_iStagePresentLocationSave); i++) {
			s.write(m_iStagePresentLocationSave[i]);
		}
		for (int i = 0; i < arraySize(m_iStageCourseSave); i++) {
			s.write(m_iStageCourseSave[i]);
		}
		// The inner bound is read per row, so rows of different lengths are each written in full.
		// The reader then needs each row's own length, not just the row count.
		for (int i = 0; i < arraySize(m_iStageValueSave); i++) {
			for (int t = 0; t < arraySize(m_iStageValueSave[i]); t++) {
				s.write(m_iStageValueSave[i][t]);
			}
		}
		for (int i = 0; i < arraySize(m_iTreasureSave); i++) {
			for (int t = 0; t < arraySize(m_iTreasureSave[i]); t++) {
				s.write(m_iTreasureSave[i][t]);
			}
		}
		for (int i = 0; i < arraySize(m_iEnemyPictureBookSave); i++) {
			s.write(m_iEnemyPictureBookSave[i]);
		}
		for (int i = 0; i < arraySize(m_iFriendBuySave); i++) {
			s.write(m_iFriendBuySave[i]);
		}
		for (int i = 0; i < arraySize(m_iFriendLvSave); i++) {
			s.write(m_iFriendLvSave[i]);
		}
		for (int i = 0; i < arraySize(m_iClassChangeSave); i++) {
			s.write(m_iClassChangeSave[i]);
		}
		for (int i = 0; i < arraySize(m_iCatLvSave); i++) {
			s.write(m_iCatLvSave[i]);
		}
		for (int i = 0; i < arraySize(m_iMainMenuItemSave); i++) {
			s.write(m_iMainMenuItemSave[i]);
		}
		for (int i = 0; i < arraySize(m_iMainMenuTextFlagSave); i++) {
			s.write(m_iMainMenuTextFlagSave[i]);
		}
		for (int i = 0; i < arraySize(m_iItemValueSave); i++) {
			s.write(m_iItemValueSave[i]);
		}
		for (int i = 0; i < arraySize(m_iTutorialSave); i++) {
			s.write(m_iTutorialSave[i]);
		}
		for (int i = 0; i < arraySize(m_iPageNewFlagSave); i++) {
			s.write(m_iPageNewFlagSave[i]);
		}
		for (int i = 0; i < arraySize(m_iFriendIntroductionSave); i++) {
			s.write(m_iFriendIntroductionSave[i]);
		}
		for (int i = 0; i < arraySize(m_iStampWeekSave); i++) {
			s.write(m_iStampWeekSave[i]);
		}
		for (int i = 0; i < arraySize(present_use); i++) {
			s.write(present_use[i]);
		}
		s.write(m_bMapItemKeyFlagSave);
		for (int i = 0; i < arraySize(m_bMapItemSelectFlagSave); i++) {
			s.write(m_bMapItemSelectFlagSave[i]);
		}
		s.write(m_iITYearSave);
		s.write(m_iITMonthSave);

		s.write(m_iITDaySave);

		s.write(m_iITHourSave);

		s.write(m_iITMinuteSave);

		s.write(m_iITSecondSave);

		for (int i = 0; i < arraySize(m_iTCHoldTimeSave); i++) {
			s.write(m_iTCHoldTimeSave[i]);
		}
		for (int i = 0; i < arraySize(m_iTCSessionTimeSave); i++) {
			s.write(m_iTCSessionTimeSave[i]);
		}
		for (int i = 0; i < arraySize(m_iTCFlagSave); i++) {
			s.write(m_iTCFlagSave[i]);
		}
		for (int i = 0; i < arraySize(m_iTCStageNumberSave); i++) {
			s.write(m_iTCStageNumberSave[i]);
		}
		for (int i = 0; i < arraySize(m_iTCViewSave); i++) {
			s.write(m_iTCViewSave[i]);
		}

		s.write(m_iITOYearSave);

		s.write(m_iITOMonthSave);

		s.write(m_iITODaySave);

		s.write(m_iITOHourSave);

		s.write(m_iITOMinuteSave);

		s.write(m_iITOSecondSave);

		s.write(m_iFriendMessageFlagSave);
		s.write(m_iNewMessageFlagSave);
		s.write(m_iEDMessageFlagSave);
		s.write(m_iEDCNumberSave);

		s.write(m_iSPYearSave);
		s.write(m_iSPMonthSave);

		s.write(m_iSPDaySave);

		// saveBonusHash writes into the same stream at this point. Whatever it writes sits between
		// the hash string and the m_iKerihimeSave values, so it has to be read back at this exact
		// position.
		s.write(m_sHashSave);
		my_sale.saveBonusHash(s);

		for (int i = 0; i < arraySize(m_iKerihimeSave); i++) {
			s.write(m_iKerihimeSave[i]);
		}
		s.write(m_iKerihimeFirstSave);

		s.write(m_bFDFlagSave);

		for (int i = 0; i < arraySize(m_iUnitFreeGiftSave); i++) {
			s.write(m_iUnitFreeGiftSave[i]);
		}

		s.write(m_iTicketNSave.get());
		s.write(m_iTicketRSave.get());

		for (int i = 0; i < arraySize(m_iGatyaUnitFlagSave); i++) {
			s.write(m_iGatyaUnitFlagSave[i]);
		}
		for (int i = 0; i < arraySize(m_iGatyaAbilityFlagSave); i++) {
			s.write(m_iGatyaAbilityFlagSave[i]);
		}
		for (int i = 0; i < arraySize(m_iGatyaBoxSave); i++) {
			s.write(m_iGatyaBoxSave[i]);
		}
		for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
			s.write(m_iGatyaBoxFlagSave[i]);
		}

		// Three- and four-level arrays are flattened with the last index changing fastest. For
		// example, [i][t][s2] writes s2 = 0..n before t advances.
		for (int i = 0; i < arraySize(m_iRMPLSave); i++) {
			for (int t = 0; t < arraySize(m_iRMPLSave[i]); t++) {
				for (int s2 = 0; s2 < arraySize(m_iRMPLSave[i][t]); s2++) {
					s.write(m_iRMPLSave[i][t][s2]);
				}
			}
		}
		for (int i = 0; i < arraySize(m_iRMCSave); i++) {
			for (int t = 0; t < arraySize(m_iRMCSave[i]); t++) {
				for (int s2 = 0; s2 < arraySize(m_iRMCSave[i][t]); s2++) {
					s.write(m_iRMCSave[i][t][s2]);
				}
			}
		}
		for (int i = 0; i < arraySize(m_iRMVSave); i++) {
			for (int t = 0; t < arraySize(m_iRMVSave[i]); t++) {
				for (int s2 = 0; s2 < arraySize(m_iRMVSave[i][t]); s2++) {
					for (int s3 = 0; s3 < arraySize(m_iRMVSave[i][t][s2]); s3++) {
						s.write(m_iRMVSave[i][t][s2][s3]);
					}
				}
			}
		}

		for (int i = 0; i < arraySize(m_iRMNFlagSave); i++) {
			for (int t = 0; t < arraySize(m_iRMNFlagSave[i]); t++) {
				for (int s2 = 0; s2 < arraySize(m_iRMNFlagSave[i][t]); s2++) {
					s.write(m_iRMNFlagSave[i][t][s2]);
				}
			}
		}

		s.write(m_iROPSave);

		s.write(m_iDDSave);


		for (int i = 0; i < arraySize(m_iMessageFlagSave); i++) {
			s.write(m_iMessageFlagSave[i]);
		}
		for (int i = 0; i < arraySize(m_iUnitFreeGift2Save); i++) {
			s.write(m_iUnitFreeGift2Save[i]);
		}

		// Both seeds are longs, so they take the long overload of write rather than the int one.
		s.write(rand_r_seed);
		s.write(rand_n_seed);

		s.write(m_bFirstCatFoodSave);

		for (int i = 0; i < arraySize(achievement); i++) {
			s.write(achievement[i]);
		}

		s.write(m_iTypesFlagSave);

		for (int i = 0; i < arraySize(gatyaYMDHMSSave); i++) {
			s.write(gatyaYMDHMSSave[i]);
		}

		s.write( gatyaMillionTimeSave );
		s.write( gatyaCNSave );
		s.write( gatyaCNTypeSave );
		s.write( gatyaCRSave );
		s.write( gatyaCRTypeSave );
		s.write( gatyaRollSave ) ;
		s.write( gatyaRareSallOSave ) ;
		s.write( gatyaRareSallTSave ) ;

		// This list is the only collection stored with a count. An empty list writes just 0. A
		// null list throws before anything after this point is written.
		s.write(transactionlist.size());
		for(int i = 0 ; i < transactionlist.size() ; i++){
			s.write(transactionlist.get(i));
		}
		s.write( friendSelectTypeSave );
		for (int i = 0; i < arraySize(organizationPlusSave); i++) {
			s.write(organizationPlusSave[i]);
		}
		for (int i = 0; i < arraySize(stageLvLPositionSave); i++) {
			for (int t = 0; t < arraySize(stageLvLPositionSave[i]); t++) {
				s.write(stageLvLPositionSave[i][t]);
			}
		}
		for (int i = 0; i < arraySize(godCountSave); i++) {
			s.write(godCountSave[i]);
		}
		for (int i = 0; i < arraySize(loseCountSave); i++) {
			s.write(loseCountSave[i]);
		}
		for (int i = 0; i < arraySize(continueCountSave); i++) {
			s.write(continueCountSave[i]);
		}
		// The timestamps are doubles written near the end, after the per-stage count arrays.
		s.write(g_timestamp);
		s.write(g_servertimestamp);
		s.write(m_gettimesave);
		s.write( nekoBaseTimestampSave );
		s.write( foxLineStampSave );
		s.write( blueBallValueSave );
	}
	/** ゲーム内通貨の加算 **/
	void catFoodPlus () {
		{
			// The choice in m_Astate decides the action. Index 0 grants 100 units and index 1
			// closes the activity. Any other index changes nothing and leaves m_bShowFlag as it
			// was.
			if ( m_Astate.getSelectedIndex() == 0 ) {
				m_iCatFoodSave.add(100);
				// save() runs before the scene change, so the added 100 is stored even if the next
				// scene never returns here.
				save();

				setScene(97);

				// Clearing the flag after setScene closes the prompt only on the branch that
				// grants the currency.
				m_bShowFlag = false;
			} else
			if ( m_Astate.getSelectedIndex() == 1 ) {
				((MyActivity)aGlobal.getInstance().getContext()).finish();

				m_bShowFlag = false;
			}

		}
	}
}
