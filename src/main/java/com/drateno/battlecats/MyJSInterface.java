/*
 * Bridges script calls from pages in the in-app browser to native game actions, reading and
 * updating flags on the shared SaveData singleton. browser_tag records which page flow is open,
 * and -1 means no page is active; my_scene and browser_tag are reset whenever a method closes the
 * browser. m_bStopFlag marks a pending cloud sign-in, save or load: starting methods set it, and
 * close2, cloudsave_title and the load2 outcomes clear it. Cloud data goes through a checksummed
 * stream format that save2 writes and load2 verifies. Other methods store an invite code, request
 * site URLs, start purchases or share text.
 */
package com.drateno.battlecats;

import android.webkit.JavascriptInterface;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aHttpRequest;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.io.aFileStream;
import com.drateno.library.basic.io.aMemoryStream;
import com.drateno.library.purchase3.aPurchase;

class MyJSInterface extends MyDebugJSInterface {
	@JavascriptInterface
	public void facebook2() {
		aUtilityBase.getInstance().browserClose();
		//ウェブ閉じたのでシーン戻す
		SaveData.getInstance().my_scene = 0;
		SaveData.getInstance().browser_tag = -1;		
		
		// The ad comes back only on scene 100 with m_iTitleSelect 0; review, twitter, twitter_2
		// and line2 use the same condition.
		if(SaveData.getInstance().getScene() == 100
		&& SaveData.getInstance().m_iTitleSelect == 0){
			aAd.getInstance().show();
		}
	}
	@JavascriptInterface
	public void facebook_2(String code){
		// Differs from facebook only in browser_txt, 2 here and 1 there; the browser stays open
		// and only the tag, text kind and code are recorded.
		SaveData.getInstance().browser_tag = 4;
		SaveData.getInstance().browser_txt = 2;
		SaveData.getInstance().inv_code = null;
		SaveData.getInstance().inv_code = code;
	}
	@JavascriptInterface
	public void facebook(String code){
		SaveData.getInstance().browser_tag = 4;
		SaveData.getInstance().browser_txt = 1;
		SaveData.getInstance().inv_code = null;
		SaveData.getInstance().inv_code = code;
	}
	
	@JavascriptInterface
	public void cloudsave_title() {
		// Tag 7 and tag 9 each load their own title page and clear the busy flag; any other tag
		// leaves both the page and m_bStopFlag unchanged.
		if(SaveData.getInstance().browser_tag == 7
		){
			aUtilityBase.getInstance().setURL("kisyuhen_01_top.html");
			SaveData.getInstance().m_bStopFlag = false;
		}
        else if(SaveData.getInstance().browser_tag == 9){
			aUtilityBase.getInstance().setURL("kisyuhen_02_kisyuhen03_title.html");			
			SaveData.getInstance().m_bStopFlag = false;
		}
	}

	@JavascriptInterface
	public void cloudsave_end() {
		SaveData.getInstance().my_scene = 0;
		SaveData.getInstance().browser_tag = -1;		
		
		aUtilityBase.getInstance().browserClose();
		
		// Index 1 of m_iCount is set only after the browser is closed and the tags are reset.
		SaveData.getInstance().m_iCount[1] = 1;
	}


	@JavascriptInterface
	public void cloudsave_save1() {
		// A tag of -1 means the browser was already closed, so the call is dropped.
		if(SaveData.getInstance().browser_tag != -1){
			if(!aUtilityBase.isNetworkAvailable()){
				aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("network_unavailable"));
			}
			else{
				// The busy flag stops repeated taps from starting a second sign-in while one is
				// pending.
				if(!SaveData.getInstance().m_bStopFlag){
					aUtilityBase.getInstance().showIndicatorView(aUtilityBase.localize("google_3"));	
					SaveData.getInstance().m_bStopFlag = true;
					SaveData.getInstance().mGameServicesDelegate.signIn();
				}
			}
		}
	}

	@JavascriptInterface
	public void cloudsave_saveload() {
		// While a cloud operation is pending, the page stays where it is.
		if(!SaveData.getInstance().m_bStopFlag){
			aUtilityBase.getInstance().setURL("kisyuhen_02_kisyuhen01.html");
		}
	}

	@JavascriptInterface
	public void cloudsave_load1() {
		// Unlike save1, this runs whatever browser_tag holds; only network state and the busy flag
		// gate the load.
		if(!aUtilityBase.isNetworkAvailable()){
			aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("network_unavailable"));
		}
		else{
			if(!SaveData.getInstance().m_bStopFlag){
				SaveData.getInstance().m_bStopFlag = true;
				aUtilityBase.getInstance().showIndicatorView(aUtilityBase.localize("google_3"));	
				SaveData.getInstance().mGameServicesDelegate.load();
			}
		}
	}

	@JavascriptInterface
	public void cloudsave_close1() {
		SaveData.getInstance().my_scene = 0;
		SaveData.getInstance().browser_tag = -1;
		// The ad is hidden and all sound stopped (stop is given -1) before switching to scene 94;
		// m_bStopFlag is left as it was, whereas close2 clears it.
		aAd.getInstance().hide();
		aUtilityBase.getInstance().browserClose();
		aSound.getInstance().stop(-1);
		SaveData.getInstance().setScene(94);
	}

	@JavascriptInterface
	public void cloudsave_close2() {
		SaveData.getInstance().my_scene = 0;
		SaveData.getInstance().browser_tag = -1;
		SaveData.getInstance().m_bStopFlag = false;
		aUtilityBase.getInstance().browserClose();
	}


	@JavascriptInterface
	public void cloudsave_cancel1() {
		// Sends the browser back to the cloud-save top page without touching any flags.
		aUtilityBase.getInstance().setURL("kisyuhen_01_top.html");
	}

	@JavascriptInterface
	public void cloudsave_stop() {
	}

	@JavascriptInterface
	public void cloudsave_save2() {
		if(SaveData.getInstance().browser_tag != -1) {
			if(!aUtilityBase.isNetworkAvailable()){
				aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("network_unavailable"));
			}
			else{
				if(!SaveData.getInstance().m_bStopFlag){
					SaveData.getInstance().m_bStopFlag = true;
					
					// enableMD5 comes before asave and writeCheckSum after it, with endian 1, the
					// same settings load2 uses before verifyMD5; changing one side alone would
					// make cloud data fail that check.
					aMemoryStream stream = new aMemoryStream();
					stream.openWrite();
					stream.setEndian(1);
					stream.enableMD5();
					SaveData.getInstance().asave(stream);
					stream.writeCheckSum();
					byte[] data = stream.getData();
					stream.close();
					aUtilityBase.getInstance().showIndicatorView(aUtilityBase.localize("google_2"));
					// m_bStopFlag remains true after handing off the bytes; closing the page
					// through close2 clears it.
					SaveData.getInstance().mGameServicesDelegate.save(data);
				}
			}
		}
	}

	@JavascriptInterface
	public void cloudsave_load2() {
		aUtilityBase.getInstance().showIndicatorView();
		if(!aUtilityBase.isNetworkAvailable()){
			aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("network_unavailable"));
		}
		else{
			if(!SaveData.getInstance().m_bStopFlag){
				SaveData.getInstance().m_bStopFlag = true;
				aUtilityBase.getInstance().showIndicatorView(aUtilityBase.localize("google_1"));
				//ローカルセーブデータのバックアップ作成
				aFileStream fileStream = new aFileStream();
				if(fileStream.openWrite("SAVE_DATA8")){
					fileStream.enableMD5();
					SaveData.getInstance().asave(fileStream);
					fileStream.close();
				}
				
				//ローカルセーブデータの上書き
				SaveData.getInstance().saveReset();
				aMemoryStream stream = new aMemoryStream();
				stream.openRead(SaveData.getInstance().serverdata);
				stream.setEndian(1);
				stream.enableMD5();
				//データのチェック
				if(stream.verifyMD5()){
					//ローカルセーブデータの上書き
                    boolean b = SaveData.getInstance().aload(stream);
					// aload returning false leads to scene 5, while a failed MD5 check leads to
					// scene 4; otherwise the two paths do the same cleanup.
					if(!b){
						//canecryptできない
						stream.close();
						SaveData.getInstance().load_cnt = 0;
						SaveData.getInstance().m_bStopFlag = false;
						SaveData.getInstance().my_scene = 0;
						SaveData.getInstance().browser_tag = -1;
						aUtilityBase.getInstance().browserClose();
						aAd.getInstance().hide();
						aFileStream.remove("SAVE_DATA8");
						SaveData.getInstance().setScene(5);
					}
					else{
						stream.close();
						// On success the browser is left open and the busy flag is cleared so the
						// page can go on.
						SaveData.getInstance().cloud_save = false;
						SaveData.getInstance().m_bStopFlag = false;
						
						
						// Runs once per save: every month index is lowered by one and clamped to
						// 0..11, except m_iITMonthSave, which is clamped to 1..11, and then the
						// flag is set to 2 so a later load does not shift again. For example 12
						// becomes 11, 5 becomes 4, 0 becomes -1 then 0, and m_iITMonthSave 1
						// becomes 0 then 1.
						if(2 != SaveData.getInstance().m_iTypesFlagSave
						){
							for(int i=0; i<SaveData.getInstance().m_iMonthSave.length; i++) {
								SaveData.getInstance().m_iMonthSave[i]--;
								if (SaveData.getInstance().m_iMonthSave[i] >= 11) {
									SaveData.getInstance().m_iMonthSave[i] = 11;
								} else if (SaveData.getInstance().m_iMonthSave[i] <= 0) {
									SaveData.getInstance().m_iMonthSave[i] = 0;
								}
							}
							SaveData.getInstance().m_iSPMonthSave--;
							if(SaveData.getInstance().m_iSPMonthSave >= 11){
								SaveData.getInstance().m_iSPMonthSave = 11;
							}
							else if(SaveData.getInstance().m_iSPMonthSave <= 0){
								SaveData.getInstance().m_iSPMonthSave = 0;
							}
							SaveData.getInstance().m_iITMonthSave--;
							if(SaveData.getInstance().m_iITMonthSave >= 11){
								SaveData.getInstance().m_iITMonthSave = 11;
							}
							else if(SaveData.getInstance().m_iITMonthSave <= 1){
								SaveData.getInstance().m_iITMonthSave = 1;
							}
							SaveData.getInstance().m_iITOMonthSave--;
							if(SaveData.getInstance().m_iITOMonthSave >= 11){
								SaveData.getInstance().m_iITOMonthSave = 11;
							}
							else if(SaveData.getInstance().m_iITOMonthSave <= 0){
								SaveData.getInstance().m_iITOMonthSave = 0;
							}
							SaveData.getInstance().m_iTypesFlagSave = 2;
						}
						
						
						// The restored data is written to local storage before the ads are reset
						// and reloaded with the localized lang value as l=.
						SaveData.getInstance().save();
						
						aAd.getInstance().reset();
						aAd.getInstance().load(aString.format("l=%s",aUtilityBase.localize("lang")));						
					}
				}
				else{
					stream.close();
					SaveData.getInstance().load_cnt = 0;
					SaveData.getInstance().m_bStopFlag = false;
					SaveData.getInstance().my_scene = 0;
					SaveData.getInstance().browser_tag = -1;
					aUtilityBase.getInstance().browserClose();
					aAd.getInstance().hide();
					aFileStream.remove("SAVE_DATA8");
					SaveData.getInstance().setScene(4);
				}
			}
		}
	}

	@JavascriptInterface
	public void getPresent(int type) {
		// The server's answer (result=ok&present=<id>) goes to MyRequestListener, which grants it once.
		aUtilityBase.getInstance().showIndicatorView(aUtilityBase.localize("connecting"));
		// type is an int, so it is appended to the query string without encoding.
		new aHttpRequest().connect(MySettings.PRESENT_URL + "?type=" + type, new MyRequestListener());
	}
	@JavascriptInterface
	public void getInviteCount(int count) {
	}

	@JavascriptInterface
	public void games() {
		//ウェブ閉じたのでシーン戻す
		aUtilityBase.getInstance().browserClose();
		// connecting_flag is set and the indicator shown before the request for the games URL,
		// which is keyed by SaveData.state.
		SaveData.getInstance().connecting_flag = true;
		SaveData.getInstance().my_scene = 0;
		SaveData.getInstance().browser_tag = -1;
		aUtilityBase.getInstance().showIndicatorView(aUtilityBase.localize("connecting"));
		aUtilityBase.getInstance().requestSiteURL("games", SaveData.getInstance().state);
	}

	@JavascriptInterface
	public void review(String code) {
		// The ad is shown again before the browser closes; the code is stored before the review
		// URL request that follows.
		if(SaveData.getInstance().getScene() == 100
		&& SaveData.getInstance().m_iTitleSelect == 0) {
			aAd.getInstance().show();
		}

		//招待コード番号を格納
		SaveData.getInstance().inv_code = null;
		SaveData.getInstance().inv_code = code;
		
		aUtilityBase.getInstance().browserClose();
		SaveData.getInstance().connecting_flag = true;
		aUtilityBase.getInstance().showIndicatorView(aUtilityBase.localize("connecting"));
		aUtilityBase.getInstance().requestSiteURL("review",SaveData.getInstance().state);

		//ウェブ閉じたのでシーン戻す
		SaveData.getInstance().my_scene = 0;
		SaveData.getInstance().browser_tag = -1;
	}
	@JavascriptInterface
	public void twitter(String code) {
		//招待コード番号を格納
		SaveData.getInstance().inv_code = null;		
		SaveData.getInstance().inv_code = code;

		aUtilityBase.getInstance().browserClose();

		//ウェブ閉じたのでシーン戻す
		SaveData.getInstance().my_scene = 0;
		SaveData.getInstance().browser_tag = -1;
		
		if(SaveData.getInstance().getScene() == 100
		&& SaveData.getInstance().m_iTitleSelect == 0) {
			aAd.getInstance().show();
		}

		aString.format(aUtilityBase.localize("twitter_txt3"), SaveData.getInstance().inv_code);
	}

	@JavascriptInterface
	public void twitter_2(String code) {
		//招待コード番号を格納
		SaveData.getInstance().inv_code = null;		
		SaveData.getInstance().inv_code = code;
		
		aUtilityBase.getInstance().browserClose();
		//ウェブ閉じたのでシーン戻す
		SaveData.getInstance().my_scene =0;
		SaveData.getInstance().browser_tag = -1;
		
		if(SaveData.getInstance().getScene() == 100
		&& SaveData.getInstance().m_iTitleSelect == 0) {
			aAd.getInstance().show();
		}
		
		aString.format(aUtilityBase.localize("twitter_txt4"), SaveData.getInstance().inv_code);
	}	
	
	@JavascriptInterface
	public void video() {
        aUtilityBase.getInstance().browserClose();
		//ウェブ閉じたのでシーン戻す
		SaveData.getInstance().my_scene = 0;
		SaveData.getInstance().browser_tag = -1;
		// Same sequence as games but asks for the video URL.
		SaveData.getInstance().connecting_flag = true;
		aUtilityBase.getInstance().showIndicatorView(aUtilityBase.localize("connecting"));
		aUtilityBase.getInstance().requestSiteURL("video",SaveData.getInstance().state);
	}
	
	@JavascriptInterface
	public void buyaa(int aacount){
		// m_bPFlag allows one purchase at a time; it is cleared only when the index is within
		// nekokan_product_id, so an index of -1 or the array length leaves it set and buys
		// nothing.
		if(SaveData.getInstance().m_bPFlag) {
			if(aacount >= 0 && aacount < MyCatFood.nekokan_product_id.length){
				aPurchase.getInstance().purchaseProduct(MyCatFood.nekokan_product_id[aacount]);
				SaveData.getInstance().m_bPFlag = false;
			}
		}
	}

	@JavascriptInterface
	public void line2(String txt){
		//ウェブ閉じたのでシーン戻す
		SaveData.getInstance().my_scene = 0;
		SaveData.getInstance().browser_tag = -1;
		
		if(SaveData.getInstance().getScene() == 100
		&& SaveData.getInstance().m_iTitleSelect == 0) {
			aAd.getInstance().show();
		}
		
		aUtilityBase.getInstance().browserClose();		
		try{
			aUtilityBase.getInstance().openURL("line://msg/text/" + aUtilityBase.urlencode(txt));
		}catch (Exception ignored){
		}
	}
	@JavascriptInterface
	public void line(String code){
		// line and line_2 both set tag 6 and differ only in browser_txt, 1 here and 2 there; the
		// browser stays open.
		SaveData.getInstance().browser_txt = 1;
		//招待コード番号を格納
		SaveData.getInstance().inv_code = null;		
		SaveData.getInstance().inv_code = code;
		
		SaveData.getInstance().browser_tag = 6;
	}
	@JavascriptInterface
	public void line_2(String code){
		SaveData.getInstance().browser_txt = 2;
		//招待コード番号を格納
		SaveData.getInstance().inv_code = null;		
		SaveData.getInstance().inv_code = code;
		
		SaveData.getInstance().browser_tag = 6;
	}	
	
	@JavascriptInterface
	public void kisyuhen_google(){
		// Tag 8 opens the external page and closes the browser; tag 9 opens it but keeps the
		// browser on the title page; other tags do nothing.
		if(SaveData.getInstance().browser_tag == 8
		){
			aUtilityBase.getInstance().openURL("https://www.google.co.jp/");
			SaveData.getInstance().my_scene = 0;
			SaveData.getInstance().browser_tag = -1;	
			aUtilityBase.getInstance().browserClose();
		}
        else if(SaveData.getInstance().browser_tag == 9){
			aUtilityBase.getInstance().openURL("https://www.google.co.jp/");	
			aUtilityBase.getInstance().setURL("kisyuhen_02_kisyuhen03_title.html");
		}
	}

	@JavascriptInterface
	public void kisyuhen_login(){
		// Same tag handling as kisyuhen_google without opening the external page.
		if(SaveData.getInstance().browser_tag == 8
		){
			SaveData.getInstance().my_scene = 0;
			SaveData.getInstance().browser_tag = -1;	
			aUtilityBase.getInstance().browserClose();
		}
		else if(SaveData.getInstance().browser_tag == 9){
			aUtilityBase.getInstance().setURL("kisyuhen_02_kisyuhen03_title.html");
		}
	}
	
	@JavascriptInterface
	public void copyToClipboard(String txt){
		// The confirmation alert is shown right after the text is placed on the clipboard.
		aUtilityBase.getInstance().setClipBoard(txt);
		aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("Copied_txt"));
	}
	
}
