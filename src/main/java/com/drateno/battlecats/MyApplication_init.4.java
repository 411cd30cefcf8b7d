package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aModel;
import com.drateno.library.basic.aModelAnimation;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;

@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase{

	static int[] m_iCatDefaultValue;		//猫の初期値
	static int[] m_iTreasure4;
	static int[] m_iEnemyPictureBook1;		//敵キャラ表示の配列
	static int[] m_iUnitSelectX;			//キャラコマX座標
	int friendSelectTypeSave;
	int m_iMSType;
	int m_iMapStageSelect;
	int m_iPictureBookinit;
	int m_iRetina4inchX;
	int m_iStageLv;
	int m_iTitleSelect;
	int m_iiPad_Y;		//Y軸のiPadでのズレ
	aTexture textVer;

	float iapButtonScale;
	float m_autoScale;

	aTexture[] img,img2,img3,img4;
	aTexture[] text,textstagename,textgw;
	aTexture[] imgSU;
	aTexture[] oimg;
	aTexture[] fimg,cimg;
	aTexture[] eimg;
	aModel[] m_eModel;
	aModelAnimation[][] m_eAnim;
	aTexture[] gimg;
	aTexture[] simg;
	aTexture[] stampimg,giftimg;

	int[][] m_iFriendSelectSave;//ユニットセレクトの数値を保存
	int[] m_iEnemyPictureBookSave;			//敵キャラ図鑑の保存場所
	int[] m_iCatLvSave;
	int[] m_iFlag1;//フラグ管理
	int[][] m_iTreasureValue;//宝箱での上昇値。
	int[][][] m_iUnit;
	int[] m_iData1;//ステージの記述
	int[][] m_iData2;//敵の情報
	int[][][] m_iUnit_Data1;
	int[][] m_iUnit_Data2;
	String[][] m_sEnemyPictureBookText;
	String[] m_sEnemyPictureBookQuestionText;
	int[] m_iCharacterChange;
	int[] m_iTmp;
	int[] m_iWinOrLose;
	int[] m_iClassChange;
	int[] m_iFriendOutPutWait;

	void ImagesRelease(){
		// Only textures that are created get released, so this can run more than once.
		for(int i=0;i<arraySize(fimg);i++){
			if(fimg[i].isCreated()){fimg[i].release();}
		}
		for(int i=0;i<arraySize(cimg);i++){
			if(cimg[i].isCreated()){cimg[i].release();}
		}
		for(int i=0;i<arraySize(eimg);i++){		//敵キャラ
			if(eimg[i].isCreated()){eimg[i].release();}
		}
		for(int i=0;i<arraySize(gimg);i++){
			if(gimg[i].isCreated()){gimg[i].release();}
		}
		for(int i=0;i<arraySize(simg);i++){
			if(simg[i].isCreated()){simg[i].release();}
		}

		for(int i=0;i<arraySize(imgSU);i++){
			if(imgSU[i].isCreated()){imgSU[i].release();}
		}

		for(int i=0;i<arraySize(oimg);i++){
			if(oimg[i].isCreated()){oimg[i].release();}
		}

		for(int i=0;i<arraySize(textgw);i++){
			if(textgw[i].isCreated()){textgw[i].release();}
		}

		for(int i=0;i<arraySize(stampimg);i++){		//スタンプ画像
			if(stampimg[i].isCreated()){stampimg[i].release();}
		}
		for(int i=0;i<arraySize(giftimg);i++){		//ギフト画像
			if(giftimg[i].isCreated()){giftimg[i].release();}
		}
		for(int i=0;i<arraySize(textstagename);i++){	//戦場の名前
			if(textstagename[i].isCreated()){textstagename[i].release();}
		}
		if(textVer.isCreated()){
			textVer.release();
		}

			// img2[0] and img2[4] stay loaded for the listed title selections.
			if(m_iTitleSelect!=5 && m_iTitleSelect!=4 && m_iTitleSelect!=9 && m_iTitleSelect!=7 && m_iTitleSelect!=3 && m_iTitleSelect!=6 && m_iTitleSelect!=8 && m_iTitleSelect!=999 && m_iTitleSelect!=9999 && m_iTitleSelect!=100000 && m_iTitleSelect!=100001 && m_iTitleSelect!=100002){
					if(img2[0].isCreated()){img2[0].release();}
					if(img2[4].isCreated()){img2[4].release();}
			}

			// img2[1] stays loaded in scene 300 and for title selections 0, 100001 and 100002.
			if(getScene()!=300 && m_iTitleSelect!=0 && m_iTitleSelect!=100002 && m_iTitleSelect!=100001){
					if(img2[1].isCreated()){img2[1].release();}
			}

			for(int i=0;i<img3.length;i++){
					if(img3[i].isCreated()){img3[i].release();}
				
			}
			for(int i=0;i<img4.length;i++){
					if(img4[i].isCreated()){img4[i].release();}
				
			}
	}

	void MakeUnitMoney(aGraphics g,int iUnitCost,int x,int y,int m,int iiSize,int iNyanchuFlag){
		
		if(iNyanchuFlag==0){
			if(m==0 || m==1){
				x+=4;
				y+=12;
				// Sizes shrink by iiSize percent: at iiSize 0 the currency mark is 22x26, at
				// iiSize 50 it is 11x13, centred in the 22x26 cell.
				int size=(100-iiSize)*22/100;
				int size2=(100-iiSize)*26/100;
				if(m==0)g.drawScaledImage(img[4],x+(22-size)/2, y+(26-size2)/2,size,size2, 45);
				else if(m==1)g.drawScaledImage(img[4],x+(22-size)/2, y+(26-size2)/2,size,size2, 56);
				x-=(100-iiSize)*15/100;
				size=(100-iiSize)*18/100;
				size2=(100-iiSize)*26/100;
				//下の桁から左へ描画
				do{
					// Frame 35+digit (or 46+digit when m is 1) picks the digit glyph; each step
					// moves 15 px left at full size.
					if(m==0)g.drawScaledImage(img[4],x+(18-size)/2, y+(26-size2)/2,size,size2, 35 + iUnitCost%10);
					else if(m==1)g.drawScaledImage(img[4],x+(18-size)/2, y+(26-size2)/2,size,size2, 46 + iUnitCost%10);
					iUnitCost/=10;x-=(100-iiSize)*15/100;
				}while(iUnitCost>0);
			}
			else if(m==2 || m==3){
		        // Counts the digits to move x right first so the number ends at the given x; a
		        // cost of 350 makes b go 10, 100, 1000, three shifts.
		        int b=1;
		        //桁数分だけ右へずらす
		        while(b<=iUnitCost){
		        	b=b*10;
		        	x+=(100-iiSize)*15/100;
		        }
		        int size=(100-iiSize)*22/100;
			    int size2=(100-iiSize)*26/100;
		        if(m==2)g.drawScaledImage(img[4],x, y+(26-size2)/2,size,size2, 45);
		        else if(m==3)g.drawScaledImage(img[4],x, y+(26-size2)/2,size,size2, 56);
		        size=(100-iiSize)*18/100;
			    size2=(100-iiSize)*26/100;
		        x-=(100-iiSize)*15/100;
		        do{
		        	if(m==2)g.drawScaledImage(img[4],x+(18-size)/2, y+(26-size2)/2, size,size2, 35 + iUnitCost%10);
		        	else if(m==3)g.drawScaledImage(img[4],x+(18-size)/2, y+(26-size2)/2, size,size2, 46 + iUnitCost%10);
		          iUnitCost/=10;x-=(100-iiSize)*15/100;
		        }while(iUnitCost>0);
			}
		}
		else if(iNyanchuFlag==1){
			// Same layout as m 0/1 but with img[8] glyphs, frame 70 as the mark and 60+digit for
			// digits.
			int size=(100-iiSize)*22/100;
		    int size2=(100-iiSize)*26/100;
			g.drawScaledImage(img[8],x+(22-size)/2, y+(26-size2)/2, size,size2,70);		//通貨のマーク
			x-=(100-iiSize)*15/100;
			size=(100-iiSize)*18/100;size2=(100-iiSize)*26/100;
			do{
		  		g.drawScaledImage(img[8],x+(18-size)/2, y+(26-size2)/2, size,size2,60 + iUnitCost%10);
		   	iUnitCost/=10;x-=(100-iiSize)*15/100;
			}while(iUnitCost>0);
		}
	}
	void PictureBookLoadinit(int iF,int iN){
		// Runs once; m_iPictureBookinit must be set back to -1 before another entry loads.
		if(m_iPictureBookinit==-1){
			if(m_iPictureBookinit==-1){
				if(iF==1){
					for(int i=0;i<arraySize(m_iUnit);i++){
						for(int b=0;b<arraySize(m_iUnit[i]);b++){
		                	for(int v=0;v<arraySize(m_iUnit[i][b]);v++){
		                		m_iUnit[i][b][v]=0;
		                	}
		                }
		    		}
					// Clears every unit slot and then fills slot [1][0] for the shown enemy.
					m_iUnit[1][0][8]=10;
					m_iUnit[1][0][10]=m_iUnit_Data2[m_iEnemyPictureBook1[iN]][2];

					for(int i=0;i<arraySize(eimg);i++){
						if(eimg[i].isCreated()){eimg[i].release();}
					}
					for(int i=0;i<arraySize(text);i++){
						if(text[i].isCreated()){text[i].release();}
					}

					if(iN>=0){
						// File and save indices are the picture book entry minus 2; an unseen
						// enemy (save 0) shows the question text instead of the model.
						if(m_iEnemyPictureBookSave[m_iEnemyPictureBook1[iN]-2]==0){
							for(int i=0;i<arraySize(m_sEnemyPictureBookQuestionText);i++){
								if(!text[i].isCreated()){text[i].setText(m_sEnemyPictureBookQuestionText[i],"FONT_SYSTEM_BOLD",30,0);}
							}
						}
						else if(iN>=0){
							if(!eimg[m_iEnemyPictureBook1[iN]-2].isCreated()){
								// Enemy 21 uses the _ja image and cut files.
								if(m_iEnemyPictureBook1[iN]-2==21){
									eimg[m_iEnemyPictureBook1[iN]-2].load(aUtilityBase.localize(aString.format("%03d_e_ja.png",m_iEnemyPictureBook1[iN]-2)) ,aUtilityBase.localize(aString.format("%03d_e_ja.imgcut",m_iEnemyPictureBook1[iN]-2)));
								}
								else{eimg[m_iEnemyPictureBook1[iN]-2].load(aUtilityBase.localize(aString.format("%03d_e.png",m_iEnemyPictureBook1[iN]-2)) ,aUtilityBase.localize(aString.format("%03d_e.imgcut",m_iEnemyPictureBook1[iN]-2)));}
								m_eModel[0].load(aString.format("%03d_e.mamodel",m_iEnemyPictureBook1[iN]-2));
								for(int i=0;i< arraySize(m_eAnim[0]);i++){
									m_eAnim[0][i].load(aString.format("%03d_e%02d.maanim",m_iEnemyPictureBook1[iN]-2,i));
								}
								m_eModel[0].setTextureArray(eimg);
								m_eModel[0].setAction();
							}
							for(int i=0;i<arraySize(m_sEnemyPictureBookText[m_iEnemyPictureBook1[iN]-2]);i++){
								if(!text[i].isCreated()){text[i].setText(m_sEnemyPictureBookText[m_iEnemyPictureBook1[iN]-2][i],"FONT_SYSTEM_BOLD",30,0);}
							}
						}
					}
				}
			}
			m_iPictureBookinit=1;
		}
	}
	void PutWait(aGraphics g,int m,int iF,int iiSize){
	  m_iTmp[2]=m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][m]][m_iClassChange[m]][7];
	  // Wait is reduced by the default value, 6 per level, and each of the ten treasure bonuses as
	  // a percentage.
	  m_iTmp[2]-=(m_iCatDefaultValue[7]+m_iCatLvSave[7]*6);
	  for(int BB=0;BB<10;BB++){
	    	m_iTmp[2]-=(   (( (m_iTreasure4[2]) * (m_iTreasureValue[BB][2])) /100));
	  }
	  // Floor of 60 frames; it also keeps the divisor below from being zero.
	  if(m_iTmp[2]<=60){m_iTmp[2]=60;}
	  // Filled width is the elapsed share of the wait: wait 300 with 150 left gives 150*93/300 =
	  // 46.
	  m_iTmp[3]=((m_iTmp[2]-m_iFriendOutPutWait[m])*93)/m_iTmp[2];//93はゲージの最大幅
	  if(m_iTmp[3]>93){m_iTmp[3]=93;}
	  
	  // Black frame is 97x14 and the bar 10 px high at full size, shrunk by iiSize percent.
	  m_iTmp[4]=97*(100-iiSize)/100;
	  m_iTmp[5]=14*(100-iiSize)/100;
	  
	  m_iTmp[6]=m_iTmp[3]*(100-iiSize)/100;
	  m_iTmp[7]=10*(100-iiSize)/100;
	  
	  // iF 0 draws at full size; other values also offset y by m_iCharacterChange[iF] and centre
	  // the shrunk bars.
	  if(iF==0){
		g.setColor(0, 0, 0);
		g.fillRect(m_iUnitSelectX[m]+2+4+m_iRetina4inchX/2, m_iWinOrLose[0]+606+4-4+m_iiPad_Y,97,14);
		g.setColor(0, 255, 255);
		g.fillRect(m_iUnitSelectX[m]+4+4+m_iRetina4inchX/2, (m_iWinOrLose[0]+608+4-4)+m_iiPad_Y,m_iTmp[3],10);
	  }
	  else{
		g.setColor(0, 0, 0);
		g.fillRect(m_iUnitSelectX[m]+2+4+(97-m_iTmp[4])/2+m_iRetina4inchX/2, m_iWinOrLose[0]+606+4+m_iCharacterChange[iF]-(14-m_iTmp[5])/2+m_iiPad_Y,m_iTmp[4],m_iTmp[5]);
		g.setColor(0, 255, 255);
		g.fillRect(m_iUnitSelectX[m]+4+4+(93-(100-iiSize)*93/100)/2+m_iRetina4inchX/2, (m_iWinOrLose[0]+608+4+m_iCharacterChange[iF]-(10-m_iTmp[7])/2)+m_iiPad_Y,m_iTmp[6],m_iTmp[7]);
	  }
	}
	void RepetPicScaledAnimation(){
		// Swings the scale between 1.0 and 1.2 by 0.01 per call; the direction flips only after a
		// bound is crossed, so it goes one step past each.
		if(iapButtonScale>1.2f){
			m_autoScale=-0.01f;
		}
		else if(iapButtonScale<1.0f){
			m_autoScale=0.01f;
		}
		iapButtonScale+=m_autoScale;
		
	}

	boolean Stage_Read(int iStage){
	aResourceTextFileStream2 file=new aResourceTextFileStream2();
		// Stage levels below 3 read stageNN.csv: one line for m_iData1, then one line per m_iData2
		// row, of which only the first 9 columns are read and the rest zeroed.
		if(m_iStageLv<3)
		{
				file.openRead(aString.format( "stage%02d.csv",iStage));
				file.readCSVLine();
				for(int i=0;i<arraySize(m_iData1);i++){
					m_iData1[i]=file.getInt(i);
				}
				for(int i=0;i<arraySize(m_iData2);i++){
					file.readCSVLine();
					for(int a=0;a<arraySize(m_iData2[i]);a++){
						if(a<9){
							m_iData2[i][a]=file.getInt(a);
						}
						else{
							m_iData2[i][a]=0;
						}
						
					}
				}
				file.close();
				// Both branches scale after reading: the first m_iData1 value by 4 and columns 2
				// to 4 of every enemy row by 2.
				m_iData1[0]=m_iData1[0]*4;
				for(int i=0;i<arraySize(m_iData2);i++){
					for(int a=0;a<arraySize(m_iData2[i]);a++){
						if(a<9 && (a==2 || a==3 || a==4)){
							m_iData2[i][a]*=2;
						}
					}
				}
		}
		else{
			// Map stage files have an extra first line whose first value goes to m_iFlag1[34].
			if(m_iMSType==0)//RN
				file.openRead(aString.format("stageRN%03d_%02d.csv",m_iMapStageSelect,iStage));
			else if(m_iMSType==1)//RS
				file.openRead(aString.format("stageRS%03d_%02d.csv",m_iMapStageSelect,iStage));
			else if(m_iMSType==2)//RC
				file.openRead(aString.format("stageRC%03d_%02d.csv",m_iMapStageSelect,iStage));
			file.readCSVLine();
			m_iFlag1[34]=file.getInt(0);
			file.readCSVLine();
			for(int i=0;i<arraySize(m_iData1);i++){
				m_iData1[i]=file.getInt(i);
			}
			for(int i=0;i<arraySize(m_iData2);i++){
				file.readCSVLine();
				for(int a=0;a<arraySize(m_iData2[i]);a++){
					m_iData2[i][a]=file.getInt(a);
				}
			}

				file.close();
				 m_iData1[0]=m_iData1[0]*4;
				 for(int i=0;i<arraySize(m_iData2);i++){
						for(int a=0;a<arraySize(m_iData2[i]);a++){
							if(a==2 || a==3 || a==4){
								m_iData2[i][a]*=2;
							}
						}
					}
		}
	return true;
	}
}
