/*
 * Handles the outcome of an 18-tier SMS payment for the game. On success it grants a fixed bundle
 * to the shared MyApplication_PopUp state, clamping several counters to their caps, and records
 * the purchase in SharedPreferences. It then saves and either queues a follow-up pop-up or clears
 * the pop-up and network flags. Failure clears those flags at once, and cancel changes nothing.
 */
package com.drateno.battlecats;

import android.content.SharedPreferences;

import com.drateno.sdk.game.Drateno4GameSmsPayListener;

/**
 * The buy_18 flag is read through preferences but written through editor, so both must refer to
 * the same store for the first-purchase check to work.
 */
class Buy18Listener implements Drateno4GameSmsPayListener {
    final  MyApplication_PopUp popUp;
    final  SharedPreferences preferences;
    final  SharedPreferences.Editor editor;


    Buy18Listener(MyApplication_PopUp popUp, SharedPreferences preferences, SharedPreferences.Editor editor) {
        this.popUp = popUp;
        this.preferences = preferences;
        this.editor = editor;
    }




    @Override
    public void onSuccess() {
		/*
		 * 支付成功
		 */
        if(popUp.m_iStageCourseSave[0] < 8){
            popUp.m_iStageCourseSave[0] = 8;
        }
        if(popUp.m_iFirstTreasureSave == 0){
            popUp.m_iFirstTreasureSave = 1;
        }

        popUp.addSoldier(122);

        // Adds first and caps afterwards: 999900 + 123 = 1000023 is set back to 999999.
        popUp.m_iCatFoodSave.set(popUp.m_iCatFoodSave.get()+123);
        if(popUp.m_iCatFoodSave.get()>=999999){
            popUp.m_iCatFoodSave.set(999999);
        }

        SaveData.getInstance().m_iExperiencePointSave.add(34500);
        if(popUp.m_iExperiencePointSave.get()>=99999999){
            popUp.m_iExperiencePointSave.set(99999999);
        }

        popUp.m_iTicketNSave.add(5);
        if(popUp.m_iTicketNSave.get()>=9999){
            popUp.m_iTicketNSave.set(9999);
        }
        popUp.m_iTicketRSave.add(5);
        if(popUp.m_iTicketRSave.get()>=9999){
            popUp.m_iTicketRSave.set(9999);
        }

        // Each of the six item counters gains 3 and is capped at 9999, so 9998 becomes 10001 and
        // then 9999.
        for(int k=0;k<6;k++){
            popUp.m_iItemValueSave[k] += 3;
            if(popUp.m_iItemValueSave[k]>=9999){
                popUp.m_iItemValueSave[k]=9999;
            }
        }

        // Runs only on the first purchase, while buy_18 is still 0. It reloads the offer image
        // with the _2 art and sets powerUpInit_18 when title selection 7 is active.
        if(preferences.getInt("buy_18", 0) == 0){
            if(popUp.imgIAPPop_2.isCreated()){
                popUp.imgIAPPop_2.release();
            }
            if (!popUp.imgIAPPop_2.isCreated()) {
                popUp.imgIAPPop_2.load("iap_18rmb_2.png", "iap_18rmb_2.imgcut");
            }
            if(popUp.m_iTitleSelect == 7){
                popUp.powerUpInit_18 = true;
            }

        }

        // Marks the purchase so later successes skip the block above. commit writes synchronously
        // before save runs.
        editor.putInt("buy_18", 1);
        editor.commit();

        popUp.save();

        // If organization is not yet done and there are at least four units, queues pop-up 60002
        // and saves a second time so the new flag persists. Otherwise it clears the same flags
        // that onFailed clears.
        if(popUp.m_iOrganizationSave == 0 && popUp.m_unitsave.get() >= 4){
            popUp.m_iPopUpTime[0] = 0;
            popUp.m_bPopUpFlag = true;
            popUp.m_iPopUpType = 60002;

            popUp.m_iOrganizationSave = 1;
            popUp.m_iPopUpNumber = 0;
            popUp.save();
            popUp.m_iWhiteNumber[popUp.m_iPowerUpSelect[2]] = 1;
            popUp.m_iCount[5] = 255;
        }else{
            popUp.m_bPopUpFlag = false;
            popUp.browser_tag = 0;
            popUp.m_bNetworkFlag = false;
        }
    }


    @Override
    public void onFailed() {
        /*
		 * 游戏开发商需要在此处理支付失败的业务逻辑
		 */
        popUp.m_bPopUpFlag = false;
        popUp.browser_tag = 0;
        popUp.m_bNetworkFlag = false;
    }


    /**
     * Cancelling leaves every flag untouched, so the pop-up and network state stay as they were.
     */
    @Override
    public void onCanceled() {
        /*
		 * 游戏开发商需要在此处理支付取消的业务逻辑(选择支付方式的窗口关闭)
		 */
    }
}
