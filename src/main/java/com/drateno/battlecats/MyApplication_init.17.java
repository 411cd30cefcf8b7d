package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aModel;
import com.drateno.library.basic.aModelAnimation;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aState;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.io.aPackFile;
import com.drateno.library.downloader2.aDownloader;
import com.drateno.library.purchase3.aPurchase;

import java.io.File;

@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase {

    /**
     * Shared by all instances; each row is one pair of names passed on to the pack file registry.
     */
    public static String[][] server_pack_name;

	void setDrawScene(int drawScene) {
		// The draw scene is kept apart from the logic scene; setScene always sets both to the same
		// value.
		_current_draw_scene = drawScene;
	}


    /**
     * Clears m_iTmp on every scene change, sets both the logic and draw scene, then runs the setup
     * for the new scene. Scene ids with no case only get the reset.
     */
    void setScene(int scene) {
        for (int i = 0; i < arraySize(m_iTmp); i++) {
            m_iTmp[i] = 0;
        }
        _current_scene = scene;
        setDrawScene(scene);
        // Switches on getScene() after _current_scene has already been replaced.
        switch (getScene()) {
            case 4:
                // m_bShowFlag is shared by scenes 4, 999 and 1000, and nothing in this method
                // resets it. Once any of them has shown its alert, the others skip theirs until it
                // is cleared elsewhere.
                if (!m_bShowFlag) {
                    // Error codes 6 and 7 get the two-button save-data dialog, whose result goes
                    // to m_Astate. Every other code gets a plain alert with ERR_MESSAGE after a
                    // full-width space.
                    if (ERR_DATA == 6 || ERR_DATA == 7) {
                        if (_Ja_And_En_ == 0) {
                            String[] buttons = {
                                    "はじめから",
                                    "キャンセル"
                            };
                            aUtilityBase.getInstance().showAlertView("セーブデータの破損が確認されました。\nゲームをはじめから開始します。\n\nセーブデータ破損の補填として\n次回ゲームスタート時、\n1000ネコカンを付与します。", buttons, 2, m_Astate);
                        } else {
                            String[] buttons = {
                                    "Start",
                                    "Cancel"
                            };
                            aUtilityBase.getInstance().showAlertView("Save data is broken,\ntherefore a new game will start from the beginning.\n1000 Cat Food will be given as compensation for the loss.\n", buttons, 2, m_Astate);
                        }
                    } else {
                        // The busy indicator is hidden before the alert so the two are not shown
                        // together.
                        aUtilityBase.getInstance().hideIndicatorView();
                        aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("err_txt") + "　" + ERR_MESSAGE);
                    }
                    aSound.getInstance().stop(-1);
                    m_bShowFlag = true;
                }
                break;

            case 5: {
                aUtilityBase.getInstance().hideIndicatorView();

                // Only the last three decimal digits of the save version are shown, zero-padded:
                // 1234 gives "[20700-234]" and 57 gives "[20700-057]".
                String message = aUtilityBase.localize("err_v_txt") + " \n[20700-" + ((m_iSave_Ver / 100) % 10) + ((m_iSave_Ver / 10) % 10) + (m_iSave_Ver % 10) + "]";
                String[] buttons = {
                        aUtilityBase.localize("nyanko_update")
                };
                aUtilityBase.getInstance().showAlertView(message, buttons, 1, m_Astate);
                break;
            }

            case 98:
                /*------------ 共通画像ロード（初回のみ） ------------*/
                if (!firstFlag) {
                    if (imgPopUP.isCreated()) {
                        imgPopUP.release();
                    }
                    if (!imgPopUP.isCreated()) {
                        imgPopUP.load(aUtilityBase.localize(aString.format("img%03d.png", 5)), aUtilityBase.localize(aString.format("img%03d.imgcut", 5)));
                    }
                    if (imgNew.isCreated()) {
                        imgNew.release();
                    }
                    if (!imgNew.isCreated()) {
                        imgNew.load(aUtilityBase.localize(aString.format("img%03d.png", 34)), aUtilityBase.localize(aString.format("img%03d.imgcut", 34)));
                    }
                    if (imgArrow.isCreated()) {
                        imgArrow.release();
                    }
                    if (!imgArrow.isCreated()) {
                        imgArrow.load(aUtilityBase.localize(aString.format("img%03d.png", 39)), aUtilityBase.localize(aString.format("img%03d.imgcut", 39)));
                    }
                    firstFlag = true;
                }

                // Order of precedence: the cloud save scene first, then the warning scene until
                // m_bWarningMessage is set, then scene 999 when m_iDDSave is 1 or more. Only after
                // those does the opening get set up. Each redirect re-enters setScene, which
                // clears m_iTmp again and replaces the scene.
                if (cloud_save) {
                    setScene(94);
                } else if (!m_bWarningMessage) {
                    setScene(90);
                } else {

                    // m_bMoneyFlag keeps the purchase start to a single call, however often scene
                    // 98 is entered.
                    if (!m_bMoneyFlag) {
                        aPurchase.getInstance().start();
                        m_bMoneyFlag = true;
                    }

                    if (m_iDDSave >= 1) {
                        setScene(999);
                    } else {

                        /*------------ 広告非表示 ------------*/
                        aAd.getInstance().hide();


                        /*------------ チュートリアルメッセージ ------------*/
                        if (m_iStageCourseSave[0] >= 48 && m_iMessageFlagSave[0] == 0)
                        {
                            m_iMessageFlagSave[0] = 1;
                        }


                        /*------------ プレス判定変換 ------------*/
                        for (int i = 0; i < m_bSndPushFlag.length; i++) {
                            m_bSndPushFlag[i] = false;
                        }
                        for (int i = 0; i < m_iPushButton.length; i++) {
                            for (int j = 0; j < m_iPushButton[i].length; j++) {
                                m_iPushButton[i][j] = -1000;
                            }
                        }

                        /*------------ イメージリリース ------------*/
                        for (int i = 0; i < text.length; i++) {
                            if (text[i].isCreated()) {
                                text[i].release();
                            }
                        }
                        /*------------ ロード ------------*/
                        if (m_iOPType >= 2)
                        {
                            /*------------ テキストロード ------------*/
                            for (int i = 0; i < m_sOp2Langue.length; i++) {
                                if (!text[i].isCreated()) {
                                    text[i].setText(m_sOp2Langue[i], "FONT_SYSTEM_BOLD", 30, 1);
                                }
                            }
                        } else {
                            /*------------ テキストロード ------------*/
                            for (int i = 0; i < m_sOpLangue.length; i++) {
                                // With _Ja_And_En_ 0, the year is prefixed to entry 0. With 1,
                                // entry 2 is used as a format string with the year as its
                                // argument. Any other value leaves these slots empty.
                                if (!text[i].isCreated()) {
                                    if (_Ja_And_En_ == 0) {
                                        if (i == 0) {
                                            text[i].setText(aString.format("%d%s", m_iYear, m_sOpLangue[i]), "FONT_SYSTEM_BOLD", 30, 1);
                                        } else {
                                            text[i].setText(m_sOpLangue[i], "FONT_SYSTEM_BOLD", 30, 1);
                                        }
                                    } else if (_Ja_And_En_ == 1) {
                                        if (i == 2) {
                                            String year3 = aString.format(m_sOpLangue[i], m_iYear);
                                            text[i].setText(aString.format("%s", year3), "FONT_SYSTEM_BOLD", 30, 1);
                                        } else {
                                            text[i].setText(m_sOpLangue[i], "FONT_SYSTEM_BOLD", 30, 1);
                                        }
                                    }
                                }
                            }
                        }

                        /*------------ BGのアルファ値設定 ------------*/
                        for (int i = 0; i < m_iOpBgA.length; i++) {
                            m_iOpBgA[i] = 0;
                        }

                        m_iOpTextY = 0;
                        m_iOpFlag = 0;
                        m_iOpTime = 0;

                        /*------------ キラメキ設定 ------------*/
                        for (int j = 0; j < 50; j++) {
                            for (int i = 0; i < 8; i++) {
                                if (i == 0) {
                                    // Because % binds tighter than +, only the random part is
                                    // reduced modulo getWidth(), not the whole sum. Positions are
                                    // kept times 100: j = 10 with rand 20 gives (480 + 20) * 100 =
                                    // 50000.
                                    m_iSpark1[j][0][i] = (j * 48 + aMath.rand(48) % getWidth()) * 100;
                                    // The start height is also times 100, e.g. rand 7 gives 100 *
                                    // 647 = 64700. Slots 1 to 7 below copy slot 0, so all eight
                                    // points of a spark begin at one spot.
                                    m_iSpark1[j][1][i] = 100 * (640 + aMath.rand(50));
                                } else {
                                    m_iSpark1[j][0][i] = m_iSpark1[j][0][0];
                                    m_iSpark1[j][1][i] = m_iSpark1[j][1][0];
                                }
                            }
                            m_iSpark2[j][0] = 0;
                            // The values come from rand steps: [1] = 10 * (3 + r), so r = 0 gives
                            // 30. [2] = 100 * (3 + r), so r = 0 gives 300. [3] is rand(8) + 1,
                            // never 0.
                            m_iSpark2[j][1] = 10 * (3 + aMath.rand(50));
                            m_iSpark2[j][2] = 100 * (3 + aMath.rand(15));
                            m_iSpark2[j][3] = (aMath.rand(8) + 1);
                        }


                        /*------------ プレス判定変換 ------------*/
                        for (int i = 0; i < m_iPushButton.length; i++) {
                            for (int j = 0; j < m_iPushButton[i].length; j++) {
                                m_iPushButton[i][j] = -1000;
                            }
                        }

                        // The position shifts by the device offsets; with both offsets 0 the start
                        // button sits at (788, 556) with size 168 by 88.
                        m_iPushButton[0][0] = 768 + 20 + m_iRetina4inchX;    //スタートボタン
                        m_iPushButton[0][1] = 576 - 20 + m_iiPad_Y;
                        m_iPushButton[0][2] = 168;
                        m_iPushButton[0][3] = 88;

                        /*------------ タイトル移動初期化 ------------*/
                        m_iTitleinit = -1;
                        m_iTitleSelect = 0;

                        /*------------ リセット ------------*/
                        for (int i = 0; i < m_iCount.length; i++) {
                            m_iCount[i] = 0;
                        }
                        /*------------ 拡大縮小カウント ------------*/
                        for (int i = 0; i < m_iBAC.length; i++) {
                            m_iBAC[i] = 0;
                        }

                        /*------------ イメージリリース ------------*/
                        for (int i = 0; i < img.length; i++) {
                            if (img[i].isCreated()) {
                                img[i].release();
                            }
                        }

                        /*------------ ロード ------------*/
                        ImagesRelease();    //（ミーニュー画像解放）

                        if (!oimg[0].isCreated()) {
                            oimg[0].release();
                        }

                        if (!oimg[0].isCreated()) {
                            oimg[0].load(aUtilityBase.localize(aString.format("img%03d.png", 13)), aUtilityBase.localize(aString.format("000_img%03d.imgcut", 13)));
                        }

                        m_oModel[0].load(aUtilityBase.localize(aString.format("opening.mamodel")));
                        m_oAnim[0].load(aUtilityBase.localize(aString.format("opening.maanim")));

                        /*------------ 画像設定 ------------*/
                        m_oModel[0].setTextureArray(oimg);

                        /*------------ アクション設定 ------------*/
                        m_oModel[0].setAction();

                        if (!img[2].isCreated()) {
                            img[2].release();
                        }

                        if (!img[2].isCreated()) {
                            img[2].load(aUtilityBase.localize(aString.format("img%03d.png", 6)), aUtilityBase.localize(aString.format("img%03d.imgcut", 6)));
                        }

                        zoom_value = 10000;

                        /*------------ BGM流し ------------*/
                        aSound.getInstance().stop(-1);
                        aSound.getInstance().play(0);

                        // When the save says the ending message was reached, m_iEdFlag becomes 4
                        // and the saved ending number goes into m_iFlag1[32].
                        if (m_iEDMessageFlagSave >= 1) {
                            m_iEdFlag = 4;
                            m_iFlag1[32] = m_iEDCNumberSave;
                        }


                        // Tutorial entries at 0 or 1 go back to 0; values of 2 or more are kept.
                        for (int i = 0; i < m_iTutorialSave.length; i++) {
                            if (m_iTutorialSave[i] <= 1) {
                                m_iTutorialSave[i] = 0;
                            }
                        }

                    }
                }
                break;

            case 99:
                /*------------ 広告非表示 ------------*/
                aAd.getInstance().hide();
                /*------------ プレス判定変換 ------------*/
                for (int i = 0; i < m_bSndPushFlag.length; i++) {
                    m_bSndPushFlag[i] = false;
                }

                /*------------ イメージリリース ------------*/
                for (int i = 0; i < text.length; i++) {
                    if (text[i].isCreated()) {
                        text[i].release();
                    }
                }
                /*------------ テキストロード ------------*/
                for (int i = 0; i < m_sEdLangue.length; i++) {
                    if (!text[i].isCreated()) {
                        text[i].setText(m_sEdLangue[i], "FONT_SYSTEM_BOLD", 30, 1);
                    }
                }

                /*------------ リセット ------------*/
                for (int i = 0; i < m_iCount.length; i++) {
                    m_iCount[i] = 0;
                }
                /*------------ 拡大縮小カウント ------------*/
                for (int i = 0; i < m_iBAC.length; i++) {
                    m_iBAC[i] = 0;
                }

                /*------------ 変数初期化 ------------*/
                for (int i = 0; i < m_bFlag.length; i++) {
                    m_bFlag[i] = false;
                }
                /*------------ キラメキ数値 ------------*/
                for (int j = 0; j < 50; j++) {
                    for (int i = 0; i < 8; i++) {
                        if (i == 0) {
                            m_iSpark1[j][0][i] = (j * 48 + aMath.rand(48) % getWidth()) * 100;
                            m_iSpark1[j][1][i] = 100 * (640 + aMath.rand(50));
                        } else {
                            m_iSpark1[j][0][i] = m_iSpark1[j][0][0];
                            m_iSpark1[j][1][i] = m_iSpark1[j][1][0];
                        }
                    }
                    m_iSpark2[j][0] = 0;
                    m_iSpark2[j][1] = 10 * (3 + aMath.rand(50));
                    m_iSpark2[j][2] = 100 * (3 + aMath.rand(15));
                    m_iSpark2[j][3] = (aMath.rand(8) + 1);
                }

                /*------------ イメージリリース ------------*/
                for (int i = 0; i < img.length; i++) {
                    if (img[i].isCreated()) {
                        img[i].release();
                    }
                }
                /*------------ ロード ------------*/
                ImagesRelease();    //（ミーニュー画像解放）
                if (img[0].isCreated()) {
                    img[0].release();
                }
                if (!img[0].isCreated()) {
                    img[0].load(aUtilityBase.localize(aString.format("img%03d.png", 35)), aUtilityBase.localize(aString.format("img%03d.imgcut", 35)));
                }
                if (img[1].isCreated()) {
                    img[1].release();
                }
                if (!img[1].isCreated()) {
                    img[1].load(aUtilityBase.localize(aString.format("img%03d.png", 7)), aUtilityBase.localize(aString.format("img%03d.imgcut", 7)));
                }
                if (img[2].isCreated()) {
                    img[2].release();
                }
                if (!img[2].isCreated()) {
                    img[2].load(aUtilityBase.localize(aString.format("img%03d.png", 6)), aUtilityBase.localize(aString.format("img%03d.imgcut", 6)));
                }
                if (img[3].isCreated()) {
                    img[3].release();
                }
                if (!img[3].isCreated()) {
                    img[3].load(aUtilityBase.localize(aString.format("img%03d.png", 36)), aUtilityBase.localize(aString.format("img%03d.imgcut", 36)));
                }

                /*------------ フェード ------------*/
                m_iEdFlag = 0;
                m_iEdFadeTime = 0;
                m_iEdTextY = 0;

                /*------------ タイトル移動初期化 ------------*/
                m_iTitleinit = -1;
                m_iTitleSelect = 0;

                m_iPushButton[0][0] = 768 + 20 + m_iRetina4inchX;    //スタートボタン
                m_iPushButton[0][1] = 576 - 20 + m_iiPad_Y;
                m_iPushButton[0][2] = 168;
                m_iPushButton[0][3] = 88;

                zoom_value = 10000;

                /*------------ BGM設定 ------------*/
                aSound.getInstance().setAttribute(5, 1);

                /*------------ BGM流し ------------*/
                aSound.getInstance().stop(-1);
                aSound.getInstance().play(5);

                break;
            case 100:
                /*------------ プレス判定変換 ------------*/
                for (int i = 0; i < m_bSndPushFlag.length; i++) {
                    m_bSndPushFlag[i] = false;
                }

                // Every unit value is zeroed before a new stage, across all three levels of the
                // array.
                for (int i = 0; i < m_iUnit.length; i++) {
                    for (int j = 0; j < m_iUnit[i].length; j++) {
                        for (int k = 0; k < m_iUnit[i][j].length; k++) {
                            m_iUnit[i][j][k] = 0;
                        }
                    }
                }

                /*------------ プレス判定変換 ------------*/
                for (int i = 0; i < m_iPushButton.length; i++) {
                    for (int j = 0; j < m_iPushButton[i].length; j++) {
                        m_iPushButton[i][j] = -1000;
                    }
                }

                zoom_value = 10000;


                break;
            case 300:
                Stage_init();
                break;

            case 999:
                if (!m_bShowFlag) {
                    if (_Ja_And_En_ == 0) {
                        String message = aUtilityBase.localize("pause_1") + "\n"+aUtilityBase.localize("pause_2");
                        String[] buttons = {
                                aUtilityBase.localize("yes_txt"),
                                aUtilityBase.localize("no_txt")
                        };
                    } else {
                        String message = aUtilityBase.localize("pause_1") + "\n"+ aUtilityBase.localize("pause_2");
                        String[] buttons = {
                                aUtilityBase.localize("yes_txt"),
                                aUtilityBase.localize("no_txt")
                        };
                    }
                    m_bShowFlag = true;
                    aSound.getInstance().stop(-1);
                }
                break;

            case 1000:
                if (!m_bShowFlag) {
                    if (_Ja_And_En_ == 0) {
                        String[] buttons = {
                                "ＯＫ",
                                "アプリ終了"
                        };
                        aUtilityBase.getInstance().showAlertView("2/1(金)に発生した統率力の不具合により、ご迷惑をおかけしましたことをお詫び申し上げます。運営より「100ネコカン」をお送りさせて頂きます。", buttons, 2, m_Astate);
                    } else {
                        String[] buttons = {
                                "OK",
                                "Finish the app"
                        };
                        aUtilityBase.getInstance().showAlertView("We apologize for the ENERGY trouble on Feb 1.Please accept 100 Cat Food from us.", buttons, 2, m_Astate);
                    }
                    m_bShowFlag = true;
                    aSound.getInstance().stop(-1);
                }
                break;

            case 90:
                /*------------ リセット ------------*/
                for (int i = 0; i < m_iCount.length; i++) {
                    m_iCount[i] = 0;
                }

                for (int i = 0; i < text.length; i++) {
                    if (text[i].isCreated()) {
                        text[i].release();
                    }

                }

                // Only slots 0 and 1 get new text, after every slot is released.
                text[0].setText(aUtilityBase.localize("warning_text1"), "FONT_SYSTEM", 24, 1);
                text[1].setText(aUtilityBase.localize("warning_text2"), "FONT_SYSTEM", 24, 1);


                break;

            case 94:
                for (int i = 0; i < m_iCount.length; i++) {
                    m_iCount[i] = 0;
                }
                break;

            case 97:
                if (img[0].isCreated()) {
                    img[0].release();
                }
                if (!img[0].isCreated()) {
                    img[0].load("download.png", "download.imgcut");
                    text[0].setText(aUtilityBase.localize("downloading"), "FONT_SYSTEM", 24, 1);
                }


                //準備
                if (aDownloader.getInstance().prepare("download_" + mDownloadIndex + ".tsv") == 6) {
                    aDownloader.getInstance().download(MySettings.DOWNLOADER2_VERSION[mDownloadIndex]);
                }

                Context context = aGlobal.getInstance().getContext();
                aGlobal.getInstance().getContext();
                SharedPreferences prefs = context.getSharedPreferences("umengStateSave", Context.MODE_PRIVATE);
                // The flag is reset and committed before unpacking starts, so the unpack and the
                // file registration run at most once per flag set to 1, even if unpacking fails
                // partway.
                if (prefs.getInt("unPackAssets", 0) == 1) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("unPackAssets", 0);
                    editor.commit();
                    Yodo1Downloader.getInstance().unPackAssets(aGlobal.getInstance().getContext().getExternalCacheDir().getAbsolutePath() + File.separator, aGlobal.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator, "download.zip");
                    // Each row is passed as a pair, so every row needs at least two entries. The
                    // static array must be assigned before this scene runs with the flag at 1.
                    for (int i = 0; i < server_pack_name.length; i++) {
                        aPackFile.getInstance().yodo1AddFile(server_pack_name[i][0], server_pack_name[i][1]);
                    }
                }

                break;

            default:
                break;
        }
    }

    int _current_scene;
	int _current_draw_scene;
	int _Ja_And_En_;


    int m_iSave_Ver;

    boolean m_bMoneyFlag;
    int m_iOpTextY, m_iOpFlag, m_iOPType, m_iOpTime;
    int   m_iEdFadeTime;


    aTexture[] img;

    aTexture[] text;
    aTexture[] oimg;
	aModel[] m_oModel;
	aModelAnimation[] m_oAnim;
    int[] m_iStageCourseSave;
    int[] m_iTutorialSave;
    int[] m_iFlag1;
    int[][][] m_iUnit;
    int[][][] m_iSpark1;
   int[][] m_iSpark2;
    String[] m_sOpLangue;
    String[] m_sOp2Langue;
    String[] m_sEdLangue;
    int[] m_iOpBgA;
    boolean[] m_bFlag;
	int[] m_iTmp;
    int[][] m_iPushButton;
	int[]m_iBAC;
    int[] m_iCount;
    boolean[] m_bSndPushFlag;

    boolean m_bWarningMessage, m_bShowFlag;
    int mDownloadIndex;

    int   m_iTitleinit, m_iTitleSelect, m_iEdFlag, m_iiPad_Y, zoom_value,
            m_iEdTextY, m_iDDSave;
    String ERR_MESSAGE;
    int ERR_DATA;
    boolean firstFlag;
    aTexture imgPopUP, imgNew, imgArrow;
    boolean cloud_save;
    int[] m_iMessageFlagSave;

    int m_iYear, m_iRetina4inchX;
    aState m_Astate;    //アラートステート
    int   m_iEDMessageFlagSave, m_iEDCNumberSave;
}
