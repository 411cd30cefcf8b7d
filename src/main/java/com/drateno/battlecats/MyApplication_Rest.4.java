package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

/**
 * Android lint's WrongCall check flags direct onDraw() calls; this class calls onDraw() itself
 * before returning false, so the warning is suppressed.
 */
@SuppressLint("WrongCall")
public class MyApplication_Rest extends MyApplication_Storage{
	
	// Win-sequence update step: advances the stage-clear states (m_iFlag1[15]) and sets up the result texts.
	boolean GameWinUpdate()
	{	m_iDoubleSpeed=1;
		// From state 1 on, GameKey() handles input; during the zoom only the speed is cleared.
		if(m_iFlag1[15]!=0){GameKey();}else{m_iSpeed[0]=0;}//重置m_iSpeed[];
		// Frame count within the current state; every state change resets it to 0.
		m_iFlag1[16]++;//累积时间
		if(m_iFlag1[15]==0)//相机放大脚本
		{	zoom_value+=800;//放大
			m_iWinOrLose[0]+=10;
			// A nonzero m_iFlag1[12] holds the zoom state indefinitely; otherwise it ends after 20
			// frames.
			if(m_iFlag1[12]!=0){}else if(m_iFlag1[16]<20){}else
			{	m_iFlag1[15]=1;
				m_iFlag1[16]=0;
				// The zoom adds 10 per frame; leaving it fixes the value at 1000.
				m_iWinOrLose[0]=1000;
			}
		}else if(m_iFlag1[15]>=1&&m_iFlag1[15]<=2)
		{	if(m_iFlag1[16]<arraySize(m_iWin_Table)){}else
			{	m_iFlag1[15]++;
				m_iFlag1[16]=0;
			}
		}else if(m_iFlag1[15]==3)
		{	if(m_iFlag1[16]<30){}else
			{	if(m_iStageLv<3)
				{	if(!m_bKerihimeFlag&&m_iFlag1[0]!=49&&m_iFlag1[0]!=50&&m_iTPercent[0]>m_iTPercent[1])
					{	int treasure1_index=-1;
						// Finds the first row i whose first m_iTreasure1[i] entries of
						// m_iTreasure2[i] contain m_iFlag1[20]; the inner break leaves only the
						// inner loop, so the outer loop needs the check below.
						for(int i=0;i<arraySize(m_iTreasure1);i++)
						{	for(int j=0;j<m_iTreasure1[i];j++){if(m_iTreasure2[i][j]==m_iFlag1[20]){treasure1_index=i;break;}}
							if(treasure1_index!=-1){break;}
						}//查寶物
						// TreasureValue() runs only when that treasure slot is still 0;
						// m_iFlag1[19] takes the row index only if the slot became nonzero,
						// otherwise it keeps its earlier value.
						if(treasure1_index>=0&&m_iTreasureValue[m_iStageLv][treasure1_index]==0)
						{	TreasureValue();//m_iTreasureValue[][]
							if(m_iTreasureValue[m_iStageLv][treasure1_index]!=0)
							{	m_iFlag1[19]=treasure1_index;
							}else{TreasureValue();}
						}
						m_iFlag1[15]=4;
						m_iFlag1[16]=0;
						// m_iFlag1[18] is used as m_iFlag1[18]-1, so it must be at least 1; with 0
						// the previous texts are kept and nothing is released.
						if(m_iFlag1[18]>=1)
						{	for(int i=0;i<arraySize(text);i++){if(text[i].isCreated()){text[i].release();}}
							// Japanese uses three lines and English two; any other value of
							// _Ja_And_En_ leaves the texts released and empty.
							if(_Ja_And_En_==0)//日文說明格式
							{	text[0].setText(m_sTreasure2[3],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s",m_sTreasure2[m_iFlag1[18]-1],m_sTreasure1[m_iFlag1[20]]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}else if(_Ja_And_En_==1)//英文說明格式
							{	text[0].setText(aString.format("%s %s",m_sTreasure2[6],m_sTreasure2[9]),"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s %s",m_sTreasure2[m_iFlag1[18]-1],m_sTreasure1[m_iFlag1[20]]),"FONT_SYSTEM_BOLD",30,0);
							}
						}
						// Sound 29 plays when a reward pop-up opens; sound 11 plays when a pop-up
						// is closed.
						aSound.getInstance().play(29);
					}else if(m_bKerihimeFlag&&m_iFlag1[0]==50&&m_iTPercent[0]>m_iTPercent[1]&&m_iTPercent[2]==1)
					{	text[0].setText(aString.format("%s",m_sWarning2[21][0]),"FONT_SYSTEM_BOLD",30,1);
						text[1].setText(aString.format("%s",m_sWarning2[21][1]),"FONT_SYSTEM_BOLD",30,1);
						m_iFlag1[15]=4;
						m_iFlag1[16]=0;
						aSound.getInstance().play(29);
					}else
					{	m_iFlag1[15]=6;
						m_iFlag1[16]=0;
					}
				}else if(m_iTPercent[0]>m_iTPercent[1])
				{ m_iFlag1[15]=4;
					m_iFlag1[16]=0;
					// Reward codes: up to 5 name item [code], 6 names item 13, 11 and 12 name
					// their own item, 1000..1017 and 1100..1114 name a unit; with m_bTRFlag every
					// unit code shows item 1 +1 instead.
					if(m_iMapStageData[m_iFlag1[0]][6]<=5)
					{	text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[m_iMapStageData[m_iFlag1[0]][6]],"+",m_iMapStageData[m_iFlag1[0]][7],"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else if(m_iMapStageData[m_iFlag1[0]][6]==6)
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[13],"+",m_iMapStageData[m_iFlag1[0]][7],"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else if(m_iMapStageData[m_iFlag1[0]][6]==11)
					{	text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[11],"+",m_iMapStageData[m_iFlag1[0]][7],"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else if(m_iMapStageData[m_iFlag1[0]][6]==12)
					{	text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[12],"+",m_iMapStageData[m_iFlag1[0]][7],"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1000)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45][0],m_sUnit_Explanation[54][0][0],m_sWarning2[45][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
					}}else if(m_iMapStageData[m_iFlag1[0]][6]==1001)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[46][0],m_sUnit_Explanation[63][0][0],m_sWarning2[46][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1002)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45][0],m_sUnit_Explanation[27][0][0],m_sWarning2[45][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1003)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[70][13]-1][0],m_sUnit_Explanation[70][0][0],m_sWarning2[45+m_iUnitBuy[70][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1004)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[74][13]-1][0],m_sUnit_Explanation[74][0][0],m_sWarning2[45+m_iUnitBuy[74][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1005)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[60][13]-1][0],m_sUnit_Explanation[60][0][0],m_sWarning2[45+m_iUnitBuy[60][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1006)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[77][13]-1][0],m_sUnit_Explanation[77][0][0],m_sWarning2[45+m_iUnitBuy[77][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1007)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[79][13]-1][0],m_sUnit_Explanation[79][0][0],m_sWarning2[45+m_iUnitBuy[79][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1008)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[80][13]-1][0],m_sUnit_Explanation[80][0][0],m_sWarning2[45+m_iUnitBuy[80][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1009)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[81][13]-1][0],m_sUnit_Explanation[81][0][0],m_sWarning2[45+m_iUnitBuy[81][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1010)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[100][13]-1][0],m_sUnit_Explanation[100][0][0],m_sWarning2[45+m_iUnitBuy[100][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1011)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[103][13]-1][0],m_sUnit_Explanation[103][0][0],m_sWarning2[45+m_iUnitBuy[103][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1012)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[104][13]-1][0],m_sUnit_Explanation[104][0][0],m_sWarning2[45+m_iUnitBuy[104][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1013)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[109][13]-1][0],m_sUnit_Explanation[109][0][0],m_sWarning2[45+m_iUnitBuy[109][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1014)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[122][13]-1][0],m_sUnit_Explanation[122][0][0],m_sWarning2[45+m_iUnitBuy[122][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1015)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[128][13]-1][0],m_sUnit_Explanation[128][0][0],m_sWarning2[45+m_iUnitBuy[128][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1016)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[132][13]-1][0],m_sUnit_Explanation[132][0][0],m_sWarning2[45+m_iUnitBuy[132][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]==1017)
					{if(m_bTRFlag){
						text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
					}else
					{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
						text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[139][13]-1][0],m_sUnit_Explanation[139][0][0],m_sWarning2[45+m_iUnitBuy[139][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
						text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}else if(m_iMapStageData[m_iFlag1[0]][6]>=1100&&m_iMapStageData[m_iFlag1[0]][6]<=1114)
					{	int unit_number=60;
						// The outer range check keeps the offset within 0..14, so the default of
						// 60 matches offset 0.
						if(m_iMapStageData[m_iFlag1[0]][6]-1100==0){unit_number=60;}
						else if(m_iMapStageData[m_iFlag1[0]][6]-1100==1){unit_number=78;}
						else if(m_iMapStageData[m_iFlag1[0]][6]-1100==2){unit_number=88;}
						else if(m_iMapStageData[m_iFlag1[0]][6]-1100>=3&&m_iMapStageData[m_iFlag1[0]][6]-1100<=11){int story_index=m_iMapStageData[m_iFlag1[0]][6]-1100+16-3;unit_number=m_iMapStageData[m_iFlag1[0]][6]-1100+91-3;}
						else if(m_iMapStageData[m_iFlag1[0]][6]-1100==12){unit_number=120;}
						else if(m_iMapStageData[m_iFlag1[0]][6]-1100==13){unit_number=130;}
						else if(m_iMapStageData[m_iFlag1[0]][6]-1100==14){unit_number=126;}
						if(m_bTRFlag){
							text[0].setText(m_sTreasure2[11],"FONT_SYSTEM_BOLD",30,0);
							text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
							text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
						}else
						{	text[0].setText("","FONT_SYSTEM_BOLD",30,0);
							text[1].setText(aString.format("%s%s%s",m_sWarning2[45+m_iUnitBuy[unit_number][13]-1][0],m_sUnit_Explanation[unit_number][0][0],m_sWarning2[45+m_iUnitBuy[unit_number][13]-1][1]),"FONT_SYSTEM_BOLD",30,0);
							text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);}
					}
					aSound.getInstance().play(29);
				}else if(m_iFlag1[19]==0){m_iCount[10]=0;m_iPopUpCount=0;m_iFlag1[15]=5;m_iFlag1[16]=0;//弹视窗
					for(int i=0;i<arraySize(text);i++){if(text[i].isCreated()){text[i].release();}}
					text[0].setText(aUtilityBase.localize("clear_1"),"FONT_SYSTEM_BOLD",30,0);
					text[1].setText(aUtilityBase.localize("clear_2"),"FONT_SYSTEM_BOLD",30,0);
					text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,1);
					aSound.getInstance().play(29);
				}else
				{	m_iFlag1[15]=6;
					m_iFlag1[16]=0;
				}
			}
		}else if(m_iFlag1[15]==4)
		{	if(m_iStageLv<3)
			{	if(m_iFlag1[19]!=-1)
				{	m_iPopUpCount++;
					// Clamps the counter to the last frame of m_iPopUpAnimation so it can keep
					// incrementing every frame without running past the table.
					if(m_iPopUpCount>(arraySize(m_iPopUpAnimation)-1)){m_iPopUpCount=(arraySize(m_iPopUpAnimation)-1);}
					if(m_iPopUpCount>=(arraySize(m_iPopUpAnimation)-1))//轉場動畫
					{	m_iCount[10]++;
						// After the animation ends, input is ignored for 30 frames; the count then
						// holds at 30 until a touch release or back key.
						if(m_iCount[10]>=30)
						{	m_iCount[10]=30;//暫停動畫
							if( isTouchUp()||isBackKeyPressed() )
							{	m_iCount[10]=0;
								// Stage 6 with m_iMainMenuTextFlagSave[3]==0 draws once, raises
								// popup 2 and returns false; m_iFlag1[15] stays 4, so the next
								// call resumes here and waits another 30 frames.
								if(m_iFlag1[0]==6&&m_iMainMenuTextFlagSave[3]==0){onDraw();m_bPopUpFlag=true;m_iPopUpType=0;m_iPopUpNumber=2;return false;}
								m_iPopUpCount=0;
								m_iFlag1[15]=5;
								m_iFlag1[16]=0;
								for(int i=0;i<arraySize(text);i++){if(text[i].isCreated()){text[i].release();}}
								text[0].setText(m_sTreasure3[m_iFlag1[19]][0],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(m_sTreasure2[5],"FONT_SYSTEM_BOLD",30,0);
								aSound.getInstance().play(29);
							}
						}
					}
				}else
				{	m_iPopUpCount++;
					if(m_iPopUpCount>(arraySize(m_iPopUpAnimation)-1)){m_iPopUpCount=(arraySize(m_iPopUpAnimation)-1);}
					if(m_iPopUpCount>=(arraySize(m_iPopUpAnimation)-1))//轉場動畫
					{	m_iCount[10]++;
						if(m_iCount[10]>=30)
						{	m_iCount[10]=30;//暫停動畫
							if( isTouchUp()||isBackKeyPressed() )
							{	m_iCount[10]=0;
								// Same stage-6 popup exit as in the reward path; state and
								// counters are left as they are so this state resumes afterwards.
								if(m_iFlag1[0]==6&&m_iMainMenuTextFlagSave[3]==0){m_bPopUpFlag=true;m_iPopUpType=0;m_iPopUpNumber=2;onDraw();return false;}
								m_iPopUpCount=0;
								m_iFlag1[15]=6;
								m_iFlag1[16]=0;
								aSound.getInstance().play(11);
							}
						}
					}
				}
			}else
			{	if(m_iFlag1[19]!=-1){m_iPopUpCount++;
					if(m_iPopUpCount>(arraySize(m_iPopUpAnimation)-1)){m_iPopUpCount=(arraySize(m_iPopUpAnimation)-1);}
					if(m_iPopUpCount>=(arraySize(m_iPopUpAnimation)-1))//轉場動畫
					{	m_iCount[10]++;
						if(m_iCount[10]>=30)
						{	m_iCount[10]=30;//暫停動畫
							if( isTouchUp()||isBackKeyPressed() )
							{	m_iCount[10]=0;
								// At stage level 3 and above the treasure pop-up is followed by
								// the clear-message pop-up in state 5.
								m_iPopUpCount=0;
								m_iFlag1[15]=5;
								m_iFlag1[16]=0;
								for(int i=0;i<arraySize(text);i++){if(text[i].isCreated()){text[i].release();}}
								text[0].setText(aUtilityBase.localize("clear_1"),"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aUtilityBase.localize("clear_2"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,1);
								aSound.getInstance().play(29);
							}
						}
					}
				}else{
					m_iPopUpCount++;
					if(m_iPopUpCount>(arraySize(m_iPopUpAnimation)-1)){m_iPopUpCount=(arraySize(m_iPopUpAnimation)-1);}
					if(m_iPopUpCount>=(arraySize(m_iPopUpAnimation)-1))//轉場動畫
					{	m_iCount[10]++;
						if(m_iCount[10]>=30)
						{	m_iCount[10]=30;//暫停動畫
							if(isTouchUp()||isBackKeyPressed())
							{	m_iPopUpCount=0;
								m_iFlag1[15]=6;
								m_iFlag1[16]=0;
								aSound.getInstance().play(11);
							}
						}
					}
				}
			}
		}else if(m_iFlag1[15]==5)
		{	m_iPopUpCount++;
			if(m_iPopUpCount>(arraySize(m_iPopUpAnimation)-1)){m_iPopUpCount=(arraySize(m_iPopUpAnimation)-1);}
			if(m_iPopUpCount>=(arraySize(m_iPopUpAnimation)-1))//轉場動畫
			{	m_iCount[10]++;
				if(m_iCount[10]>=30)
				{	m_iCount[10]=30;//暫停動畫
					if( isTouchUp()||isBackKeyPressed() )
					{	m_iCount[10]=0;
						// The stage-6 popup check again, so closing the clear message also stops
						// there once.
						if(m_iFlag1[0]==6&&m_iMainMenuTextFlagSave[3]==0){onDraw();m_bPopUpFlag=true;m_iPopUpType=0;m_iPopUpNumber=2;return false;}
						m_iPopUpCount=0;
						m_iFlag1[15]=6;
						m_iFlag1[16]=0;
						aSound.getInstance().play(11);
					}
				}
			}
		}else if(m_iFlag1[15]==6)
		{	m_iPushButton[4][0]=(getWidth()/2)-190;//下一步按鈕
			m_iPushButton[4][1]=640;
			m_iPushButton[4][2]=381;m_iPushButton[4][3]=88;
			m_iWinOrLose[1]+=20;//up
			// Rises 20 per frame: 20, 40, 60, 80, then 100 clamps to 82 on the fifth frame and
			// state 7 begins.
			if(m_iWinOrLose[1]>=82){m_iWinOrLose[1]=82;m_iFlag1[15]=7;}
			// Replaces the 640 set above: with the rise clamped at 82, y = 640-82-8 = 550 plus
			// m_iiPad_Y.
			m_iPushButton[4][1]=(640-m_iWinOrLose[1])-8+m_iiPad_Y;
		}else if(m_iFlag1[15]==7)
		{	if(isTouch()){if(m_bFlag[0]||m_bFlag[4]){m_bFlag[1]=true;}}else if(isTouchUp()){}else{m_bFlag[1]=false;}
			if(m_iBAC[0]>=1)
			{	m_iBAC[0]++;
				// m_iBAC[0] runs the button animation; past its last frame it resets, draws once,
				// starts fade type 1 and returns false.
				if(m_iBAC[0]>(arraySize(m_iButtonAnimation)-1)){m_iBAC[0]=0;onDraw();m_bFadeFlag=true;m_iFadeType=1;return false;}
			}else if(m_iBAC[10]>=1)
			{
			}else if(m_iBAC[11]>=1)
			{	m_iBAC[11]++;
				// Same animation length for m_iBAC[11]; at its end the zoom state is cleared
				// instead of fading.
				if(m_iBAC[11]>(arraySize(m_iButtonAnimation)-1)){m_iBAC[11]=0;my_zoom.clear();}
			}else
			{	if(m_bFlag[0])
				{
				}else if(m_iSpeed[0]!=0)
				{
				}else if(m_bFlag[1])
				{
				}else if(m_bFlag[2])
				{
				}else if(m_bFlag[3])
				{
				}else
				{	if( isTouch()&&SquareCollision(m_iPushButton[4][0],m_iPushButton[4][1],m_iPushButton[4][2],m_iPushButton[4][3]) )
					{	if(m_bSndPushFlag[4]==false){aSound.getInstance().play(10);m_bSndPushFlag[4]=true;}
					}else{m_bSndPushFlag[4]=false;}
					// Re-arms the press sound of button 10 once it is no longer held.
					if( !(isTouch()&&SquareCollision(m_iPushButton[10][0],m_iPushButton[10][1],m_iPushButton[10][2],m_iPushButton[10][3])) ){m_bSndPushFlag[10]=false;}
				}
				if(m_bFlag[0])
				{
				}else if(m_iSpeed[0]!=0)
				{
				}else if(m_bFlag[1])
				{
				}else if(m_bFlag[2])
				{
				}else if(m_bFlag[3])
				{
				}else
				{	if( isTouchUp()&&SquareCollision(m_iPushButton[4][0],m_iPushButton[4][1],m_iPushButton[4][2],m_iPushButton[4][3]) )
					{	m_iBAC[0]++;
						// Setting m_iBAC[0] to 1 starts the button animation, which the branch
						// above advances on later frames.
						aSound.getInstance().play(11);
					}else if( (isTouchUp()&&SquareCollision(m_iPushButton[10][0],m_iPushButton[10][1],m_iPushButton[10][2],m_iPushButton[10][3])) ||!isTouchUp()||!SquareCollision(m_iPushButton[11][0],m_iPushButton[11][1],m_iPushButton[11][2],m_iPushButton[11][3])){}
				}
			}
		}
		// Runs on every call that reaches the end, whatever the state.
		isDrawGridText=false;
		if(m_iStageSelect==8){m_iSpecialUnitFlag.add(1);}
		
		// Returns true for a normal frame; false only on the paths that first called onDraw() and
		// raised a popup or a fade.
		return true;
	}
	
}
