package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.util.Log;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.io.aFile;
import com.drateno.library.basic.io.aFileStream;
import com.drateno.library.basic.io.aFileStream2;
import java.util.Calendar;

@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase {

	int _current_scene;
	int _prev_scene;
	
	int _current_draw_scene;
	int _prev_draw_scene;
	
	boolean _touch_down;
	boolean _touch_up;
	boolean _touch;
	
	boolean _back_press;
	
	int _touch_x, _touch_y;
	int _touch_x_down, _touch_y_down;
	int _touch_x_prev, _touch_y_prev;
	
	// エラーメッセージフラグ
	int errMessageFlag;
	
	// セーブデータの読み込み回数
	int load_cnt;

	boolean m_bFDFlagSave;
	boolean m_bFirstCatFoodSave;
	
	// セーブデータ関連
	String ERR_MESSAGE;
	int ERR_DATA;
	int m_iSave_Ver;
	double m_dGetTimeSave;
	
	aTexture[] text;
	
	// サーバー関連 変数
	boolean kerihime_flag; 			// 期間限定けりひめセール用
	boolean treasure_flag; 			// 期間限定お宝セール用
	boolean item_flag; 				// ネコロアイテム購入セール用
	boolean gatya_rare_flag; 		// 期間限定ガチャ用（レア）
	boolean gatya_normal_flag; 		// 期間限定ガチャ用（獲得）
	boolean m_bPopUpFlag; 			// ポップアップが開いてるとき実行しない
	
	double kerihime_ts; 			// 時間制限用
	double treasure_ts;
	double item_ts;
	double gatya_rare_ts;
	double gatya_normal_ts;
	double[] stage_sp;
	double[] stage_co;

	boolean[] stage_sp_flag;
	boolean[] stage_co_flag;
	
	int[] m_iItemTimeSaleNumber; // アイテムごとのセール有無
	
	Calendar m_Cal;
	
	double checkSaleTimestamp; //判断时间戳
	
	void checkSale() {
		// 全てセール状況初期化
		kerihime_flag = false;
		treasure_flag = false;
		item_flag = false;
		// Every sale flag is reset first, so a sale that has ended disappears on the next call.
		for (int i = 0; i < arraySize(m_iItemTimeSaleNumber); i++) {
			m_iItemTimeSaleNumber[i] = 0;
		}
		for (int i = 0; i < arraySize(stage_sp_flag); i++) {
			stage_sp_flag[i] = false;
		}
		for (int i = 0; i < arraySize(stage_co_flag); i++) {
			stage_co_flag[i] = false;
		}
		
		// Sale data is used only while the current time lies no more than 600 seconds before and
		// 129600 seconds (36 hours) after the save time. Outside that window error 10 or 11 is
		// raised, but an error already pending is kept.
		if(aUtilityBase.getTimeStamp() - m_dGetTimeSave < -600. || aUtilityBase.getTimeStamp() - m_dGetTimeSave > 129600){
			if(aUtilityBase.getTimeStamp() - m_dGetTimeSave <= -600.){
				// セーブ時間より前
				if(errMessageFlag == 0){
					errMessageFlag = 10;
				}
			}else{
				// 閲覧期間終了
				if(errMessageFlag == 0){
					errMessageFlag = 11;
				}
			}
		}else{

		// セーブ時間から一定時間内
		
		// 最初にタイムスタンプ取得
		double timeStamp = aUtilityBase.getTimeStamp();

		for (int i = 0; i < ServerDataManager.getInstance().getSaleDataCount(); i++) {
			if (!ServerDataManager.getInstance().getSaleData(i).isActive(timeStamp))
				continue;

			for (int j = 0; j < ServerDataManager.getInstance().getSaleData(i).getCount(); j++) {
				ServerSaleData saleData = ServerDataManager.getInstance().getSaleData(i);
				// Targets 0..10 index m_iItemTimeSaleNumber, 1000..1039 index stage_sp by 0..39,
				// and 2000..2008 index stage_co by 0..8. Those arrays and their flag arrays
				// therefore need 11, 40 and 9 entries. Other targets are ignored.
				if ((saleData.getTarget(j) >= 0 && saleData.getTarget(j) <= 10)) {
					// 餌・猫缶セール
					m_iItemTimeSaleNumber[saleData.getTarget(j)] = 1;
					item_flag = true;

					// End times are capped at 100 days ahead, 86400 * 100 = 8640000 seconds. The
					// test is the same as remaining time >= 8640000.
					if ((saleData.getRemainingTime(timeStamp) + timeStamp) >= (timeStamp + 86400 * 100)) {
						item_ts = timeStamp + 86400 * 100;
					} else {
						item_ts = saleData.getRemainingTime(timeStamp) + timeStamp;
					}
				} else if (ServerDataManager.getInstance().getSaleData(i).getTarget(j) == 100) {
					// お宝セール
					treasure_flag = true;
					if ((saleData.getRemainingTime(timeStamp) + timeStamp) >= (timeStamp + 86400 * 100)) {
						treasure_ts = timeStamp + 86400 * 100;
					} else {
						treasure_ts = saleData.getRemainingTime(timeStamp) + timeStamp;
					}
				} else if (ServerDataManager.getInstance().getSaleData(i).getTarget(j) == 101) {
					// けりひめセール
					kerihime_flag = true;
					if ((saleData.getRemainingTime(timeStamp) + timeStamp) >= (timeStamp + 86400 * 100)) {
						kerihime_ts = timeStamp + 86400 * 100;
					} else {
						kerihime_ts = saleData.getRemainingTime(timeStamp) + timeStamp;
					}
				} else if (saleData.getTarget(j) >= 1000 && saleData.getTarget(j) <= 1039) {
					// variables are sales related
					stage_sp_flag[saleData.getTarget(j) % 1000] = true;
					if ((saleData.getRemainingTime(timeStamp) + timeStamp) >= (timeStamp + 86400 * 100)) {
						stage_sp[saleData.getTarget(j) % 1000] = timeStamp + 86400 * 100;
					} else {
						stage_sp[saleData.getTarget(j) % 1000] = saleData.getRemainingTime(timeStamp) + timeStamp;
					}
				} else if (saleData.getTarget(j) >= 2000 && saleData.getTarget(j) <= 2008) {
					// variables are sales related
					stage_co_flag[saleData.getTarget(j) % 2000] = true;
					if ((saleData.getRemainingTime(timeStamp) + timeStamp) >= (timeStamp + 86400 * 100)) {
						stage_co[saleData.getTarget(j) % 2000] = timeStamp + 86400 * 100;
					} else {
						stage_co[saleData.getTarget(j) % 2000] = saleData.getRemainingTime(timeStamp) + timeStamp;
					}
				}
			}
		}

		// 時間取得
		m_Cal = Calendar.getInstance();

		if (!m_bPopUpFlag && !TimerComparing(m_Cal.get(Calendar.YEAR), m_Cal.get(Calendar.MONTH), m_Cal.get(Calendar.DATE),
				m_Cal.get(Calendar.HOUR_OF_DAY), m_Cal.get(Calendar.MINUTE), m_Cal.get(Calendar.SECOND))) {
		}
		}

	}
	
	/**
	 * month is 1-based here and is shifted to Calendar's 0-based field. clear() also zeroes
	 * milliseconds, so the result is whole seconds in the default time zone. The int cast holds
	 * values only up to 2147483647.
	 */
	int differenceDays(int year, int month, int day, int hour, int minute,
			int second) {

		Calendar calendar = Calendar.getInstance();
		// Calendarを初期化する
		calendar.clear();

		// 日時をセット
		calendar.set(year, month - 1, day, hour, minute, second);

		// エポックからの経過秒数を返す
		return (int) (calendar.getTime().getTime() / 1000);
	}

	// ==========================================================
	// ガチャ用の乱数（線形合同法）
	long rand_n_seed;
	/**
	 * Normal and rare draws keep separate seeds, so one never advances the other's sequence.
	 */
	long rand_r_seed;

	int gatyaNRand(int num) {
		// Linear congruential step with multiplier 214013 and increment 2531011. Bits 16 to 30
		// give 0..32767 before the modulo. From seed 0 the seed becomes 2531011, those bits give
		// 38, and gatyaNRand(10) returns 8. num must not be 0.
		rand_n_seed = rand_n_seed * 214013 + 2531011;
		return (int) Math.abs(((rand_n_seed >> 16) & 0x7fff) % num);
	}
	
	int gatyaRRand(int num) {
		rand_r_seed = rand_r_seed * 214013 + 2531011;
		return (int) Math.abs(((rand_r_seed >> 16) & 0x7fff) % num);
	}

	int m_iGatyaType; //0:レア 1:ノーマル

	int m_iGatyaMessageFlag;

	int[][] m_iGatyaCatFood; // ガチャで消費する缶詰数 0:通常 1:first rare 2:first rare(×10)
	int[][] m_iGatyaProbability; //各ガチャにおける確率(%)の管理
	int[] m_iGatyaSelectNumber; //レアの番号を格納
	boolean[] m_bGatyaSelectSFlag; //シルエットフラグ
	int[][] gatyaKakutei; //確定化対象レベルを格納 各レアに対し3種類
	
	String[] m_sGatyatxt; // 各ガチャのMessage格納
	int[] m_iGatyaNumber; //ガチャが稼動しているかの番号管理
	
	void getGatya() {

		boolean is_gatya_active = false; //有効なガチャがあるかどうかを判断するフラグ

		gatya_rare_flag = false; // true ならガチャ時間
		gatya_normal_flag = false; // true ならガチャ時間

		// 現タイムタンプを保存する
		double timeStamp = aUtilityBase.getTimeStamp();
		// Records when gatya data was last read.
		checkSaleTimestamp = timeStamp;
		
		int r_gatya_cnt = 0; //レアガチャの総数
		int n_gatya_cnt = 0; //通常ガチャの総数
		
		int gatya_cnt = ServerDataManager.getInstance().getGatyaDataCount();
		if (gatya_cnt >= 1) {
			//まずガチャの数を数える
			for (int i = 0; i < gatya_cnt; i++) {
				ServerGatyaData data = ServerDataManager.getInstance().getGatyaData(i);

				if (!data.isActive(timeStamp)) {
					Log.e("扭蛋", "gatya not active timestamp:"+timeStamp);
					continue; // ガチャの時間ではない
				}else{
					if(data.getRareFlag()){ //レアガチャ
						r_gatya_cnt ++;
					}else{ // 通常ガチャ
						n_gatya_cnt ++;
					}
				}
			} 
			
			//ガチャの種類とガチャの数が一致するかどうかの判定
			if((m_iGatyaType == 0 && r_gatya_cnt > 0) || (m_iGatyaType >= 1 && n_gatya_cnt > 0)){
				is_gatya_active = true;
			}else{
				Log.e("扭蛋", "稀有标志rareFlag不匹配");
			}
		}else{
			Log.e("JSON", "gatya count < 1");
		}

		// 有効なガチャがない場合
		if (!is_gatya_active  && m_iGatyaMessageFlag == 0) {
			m_iGatyaMessageFlag = 1;
		}
		
		// ガチャの情報を取得
		if (ServerDataManager.getInstance().getGatyaDataCount() >= 1) {

			for (int i = 0; i < ServerDataManager.getInstance().getGatyaDataCount(); i++) {

				if (!(ServerDataManager.getInstance().getGatyaData(i)
						.isActive(timeStamp))) {
					continue; // ガチャの時間ではない
				}

				for (int j = 0; j < ServerDataManager.getInstance().getGatyaData(i).getCount(); j++) {

					ServerGatyaSet data = ServerDataManager.getInstance().getGatyaData(i).getData(j);
					
					if (m_iGatyaType == 0
							&& ServerDataManager.getInstance().getGatyaData(i)
									.getRareFlag()
							|| m_iGatyaType == 1
							&& !ServerDataManager.getInstance().getGatyaData(i)
									.getRareFlag()) {

						// With a message pending the text is cleared and the rest of this entry's
						// sets is skipped.
						if (m_iGatyaMessageFlag != 0) {
							// 文言をクリア
							text[0].setText("","FONT_SYSTEM_BOLD",24,0);
							break;
						}
						// 缶詰数
						if (ServerDataManager.getInstance().getGatyaData(i)
								.getFirstRareFlag()) {
							// First-rare entries fill only row 1 of m_iGatyaCatFood, and
							// first-rare x10 entries only row 2. Other entries fill slot j of
							// every per-set array, and a later active entry overwrites the same
							// slot. The arrays need a row per set, five probability columns and
							// three kakutei columns.
							m_iGatyaCatFood[1][j] = data.getCatFood();
						} else if (ServerDataManager.getInstance()
								.getGatyaData(i).getFirstRare10Flag()) {
							m_iGatyaCatFood[2][j] = data.getCatFood();
							
							System.out.println("10回ガチャセール = "+m_iGatyaCatFood[2][j]);
						} else {
							// 缶詰数
							m_iGatyaCatFood[0][j] = data.getCatFood();

							// m_iGatyaNumber設定
							m_iGatyaNumber[j] = 1;

							// 文章
							m_sGatyatxt[j] = data.getMessage();

							// 各レアの確率
							m_iGatyaProbability[j][0] = data.getPercent(0);
							m_iGatyaProbability[j][1] = data.getPercent(1);
							m_iGatyaProbability[j][2] = data.getPercent(2);
							m_iGatyaProbability[j][3] = data.getPercent(3);
							m_iGatyaProbability[j][4] = data.getPercent(4);

							// レア番号取得
							m_iGatyaSelectNumber[j] = data.getNumber();

							// シルエットフラグ取得
							m_bGatyaSelectSFlag[j] = data.getSilhouetteFlag();
							
							// 確定化対象フラグ取得
							gatyaKakutei[j][0] = data.getKakutei1Value();
							gatyaKakutei[j][1] = data.getKakutei2Value();
							gatyaKakutei[j][2] = data.getKakutei3Value();

							if (m_iGatyaType == 0) {
								// レアガチャ使用時のタイムスタンプ
								if ((ServerDataManager.getInstance()
										.getGatyaData(i).getRemainingTime(
												timeStamp)
										+ timeStamp) >= (timeStamp + 86400 * 100)) {
									gatya_rare_ts = timeStamp + 86400 * 100;
								} else {
									gatya_rare_ts = ServerDataManager
											.getInstance().getGatyaData(i)
											.getRemainingTime(timeStamp)
											+ timeStamp;
								}

								gatya_rare_flag = true;
							} else {
								// 通常ガチャ使用時のタイムスタンプ
								if ((ServerDataManager.getInstance()
										.getGatyaData(i).getRemainingTime(
												timeStamp)
										+ timeStamp) >= (timeStamp + 86400 * 100)) {
									gatya_normal_ts = timeStamp + 86400 * 100;
								} else {
									gatya_normal_ts = ServerDataManager
											.getInstance().getGatyaData(i)
											.getRemainingTime(timeStamp)
											+ timeStamp;
								}

								gatya_normal_flag = true;
							}
						}
					}
				}
				// 先頭ガチャの文言を表示
				text[0].setText(m_sGatyatxt[0],"FONT_SYSTEM_BOLD",24,0);
			}
		}else{
			text[0].setText("","FONT_SYSTEM_BOLD",24,0);
			
			if(m_iGatyaType == 0 && m_iGatyaMessageFlag != 1){
			}else if(m_iGatyaType != 1 || m_iGatyaMessageFlag == 1){
			}
		}

		// 時間取得
		m_Cal = Calendar.getInstance();

		if (!m_bPopUpFlag && !TimerComparing(m_Cal.get(Calendar.YEAR), m_Cal.get(Calendar.MONTH), m_Cal.get(Calendar.DATE),
				m_Cal.get(Calendar.HOUR_OF_DAY), m_Cal.get(Calendar.MINUTE), m_Cal.get(Calendar.SECOND))) {
		}
	}

	/**
	 * An existing SAVE_DATA is read with aFileStream2. Otherwise aFileStream tries it, and a
	 * failed open means there is no save, so the first-time flags are set and true is returned.
	 */
	boolean load() {
		aFileStream a_file = null;
		boolean b_new_load = false;
		
		if (aFile.isExists("SAVE_DATA")) {
			a_file = new aFileStream2();
			b_new_load = true;
		} else {
			a_file = new aFileStream();
			b_new_load = false;
		}
		
		if (b_new_load) {
			// Each failure closes the file, stores a G code, switches to scene 4 and zeroes
			// load_cnt before returning false.
			if (!a_file.openRead("SAVE_DATA")) {
				ERR_DATA = 10;
				a_file.close();
				ERR_MESSAGE = "G10";
				setScene(4);
				
				// 终了フラグ
				load_cnt = 0;
				
				return false;
			}
			// MD5を検証する
			a_file.enableMD5();
			if (!a_file.verifyMD5()) {
				// Only this MD5 failure also resets the save version.
				m_iSave_Ver = 0;
				ERR_DATA = 6;
				a_file.close();

				// エラー表示
				ERR_MESSAGE = "G06";
				setScene(4);

				// 終了フラグ
				load_cnt = 0;

				return false;
			}
		} else {
			if (!a_file.openRead("SAVE_DATA")) {
				// セーブデータなし
				m_bFDFlagSave = true;
				m_bFirstCatFoodSave = true;
				return true;
			}
			a_file.enableMD5();
			if (!a_file.verifyMD5()) {
				ERR_DATA = 98;
				a_file.close();

				// エラー表示
				ERR_MESSAGE = "G98";
				setScene(4);

				// 終了フラグ
				load_cnt = 0;

				return false;
			}
		}
		// セーブデータ読み込み
		if(!aload(a_file)) {
			a_file.close();
			setScene(5);
			return false;
		}
		a_file.close();
		return true;
	} 

	int getDrawScene()
	{
		return _current_draw_scene;
	}

	int getPreviousDrawScene()
	{
		return _prev_draw_scene;
	}
	
	int getScene()
	{
		return _current_scene;
	}

	int getPreviousScene()
	{
		return _prev_scene;
	}

	boolean isTouch()
	{
		return _touch;
	}

	boolean isTouchDown()
	{
		return _touch_down;
	}

	boolean isTouchUp()
	{
		return _touch_up;
	}

	boolean isBackKeyPressed()
	{
		return _back_press;
	}

	int getTouchX()
	{
		return _touch_x;
	}

	int getTouchY()
	{
		return _touch_y;
	}

	int getTouchDownX()
	{
		return _touch_x_down;
	}
	
	int getTouchDownY()
	{
		return _touch_y_down;
	}

	int getTouchPreviousX()
	{
		return _touch_x_prev;
	}
	
	int getTouchPreviousY()
	{
		return _touch_y_prev;
	}
}
