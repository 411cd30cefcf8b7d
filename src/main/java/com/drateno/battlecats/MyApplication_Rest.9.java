package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;

@SuppressLint("WrongCall")
public class MyApplication_Rest  extends MyApplication_Storage{
	
	void UnitAnimation2(int i) {
		int Select = 0;
		// If the unit id is not among the 10 selections, animation 0 is used.
		for(int j=0;j<10;j++){
			if(m_iEnemySelect[j]==m_iUnit[1][i][0]){
				Select = j;
				break;
			}
		}
		if(m_iUnit[1][i][1]==0){			// walk
			m_iUnit[1][i][2]++;
		}else if(m_iUnit[1][i][1]==1){		// idle
			if(m_eAnim[Select][1].getInterval()==0){
				// With no idle interval the frame stays at 0.
				m_iUnit[1][i][2]=(m_iUnit[1][i][2]+1)%1;
			}else{
				m_iUnit[1][i][2]++;
			}
		}else if(m_iUnit[1][i][1]==2){		// attack
			// Attack frames wrap at the animation length, so that length must not be 0.
			m_iUnit[1][i][2]=(m_iUnit[1][i][2]+1)%m_eAnim[Select][2].getLength();
		}else if(m_iUnit[1][i][1]==3){		// special
			// Walk and dead frames grow without wrap; special cycles 24 frames, down and up 12.
			m_iUnit[1][i][2]=(m_iUnit[1][i][2]+1)%24;
		}else if(m_iUnit[1][i][1]==4){		// dead
			m_iUnit[1][i][2]++;
		}else if(m_iUnit[1][i][1]==5){		// down
			m_iUnit[1][i][2]=(m_iUnit[1][i][2]+1)%12;
		}else if(m_iUnit[1][i][1]==6){		// up
			m_iUnit[1][i][2]=(m_iUnit[1][i][2]+1)%12;
		}
	}
	
	void UnitPush(int i){
		int UnitMoney=0;
		if(m_iFriendSelectSave[friendSelectTypeSave][i]==-1){
			aSound.getInstance().play(15);
		}else if(m_iFriendOutPutWait[i]!=0){
			aSound.getInstance().play(15);
		}else if(m_iFlag1[10]<(m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChange[i]][6]+m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChange[i]][6]*m_iStageMoney*50/100)){
			aSound.getInstance().play(15);
		}else if(Unit_PutOut(0,m_iFriendSelectSave[friendSelectTypeSave][i],m_iFriendLvSave[m_iFriendSelectSave[friendSelectTypeSave][i]-2],m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChange[i]][14],m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChange[i]][15],m_iClassChange[i],0)>=0) {
			m_iAuto = 0;
			// money use
			UnitMoney=m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChange[i]][6]+(m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChange[i]][6]*m_iStageMoney*50/100);
			m_iFlag1[10]-=UnitMoney;
			m_iFriendOutPutWait[i]=m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChange[i]][7];	//cool time
			m_iFriendOutPutWait[i]-=m_iCatDefaultValue[7] + m_iCatLvSave[7] * 6;
			//treasure 2
			for(int iLoop=0;iLoop<10;iLoop++){
				m_iFriendOutPutWait[i]-=m_iTreasure4[2]*m_iTreasureValue[iLoop][2]/100;
			}
			// Treasure and cat level cuts can push the cooldown low or negative; it is floored at
			// 60.
			if(m_iFriendOutPutWait[i]<=60){
				m_iFriendOutPutWait[i]=60;
			}
			//god treasure
			if(m_iGodItemFlag[3]==1){
				// This runs after the 60 floor, so the god item removes the cooldown entirely.
				m_iFriendOutPutWait[i]=0;
			}
			
			aSound.getInstance().play(19);
		} else {
			aSound.getInstance().play(15);
		}

	}

	
	// Returns the slot used, -1 if no slot is free, -2 if n is -1
	int Unit_PutOut(int team,int n,int Lv,int Width,int Height,int js,int stage) {
		// Stays -2 only when n is -1.
		int n_index=-2;
		if(n!=-1) {
			n_index = -1;
			// Slot 0 is never handed out; for the enemy team its x position is the base for warp
			// placement below.
			for(int i=1;i<arraySize(m_iUnit[team]);i++){
				if(m_iUnit[team][i][0]==0&&m_iUnit[team][i][0]==0){
					n_index=i;
					m_iUnit[team][i][0]=n;
					m_iUnit[team][i][1]=0;
					m_iUnit[team][i][2]=0;
					m_iUnit[team][i][4]=4480;
					m_iUnit[team][i][5]=Width;
					// Range is kept at least 1 so rand never gets zero or a negative bound.
					int Range = (Height-Width+1);
					if(Range<=0){
						Range=1;
					}
					m_iUnit[team][i][5]+=aMath.rand(Range);
					m_iUnit[team][i][6]=Lv;
					m_iUnit[team][i][18]=0;
					m_iUnit[team][i][19]=0;
					m_iUnit[team][i][22]=0;	//map change delay
					m_iUnit[team][i][23]=0;	//treasure basic 4
					if(team==0) {
						m_iUnit[team][i][3]=m_iData1[0]-2800;
						// Level scaling with rounding: base 100 at Lv 10 gives (100*30+5)/10 =
						// 300; Lv 0 keeps the base.
						m_iUnit[team][i][7]=(m_iUnit_Data1[n][js][0]*((m_iUnit[team][i][6]*2)+10)+5)/10;
						//treasure 6
						int iWaluSum=0;
						for(int iLoop=0;iLoop<10;iLoop++){
							iWaluSum+=m_iTreasure4[6]*m_iTreasureValue[iLoop][6]/100;
						}
						// Each of the 10 treasure entries is floored separately before being
						// summed into a percent bonus.
						m_iUnit[team][i][7]=m_iUnit[team][i][7]+(m_iUnit[team][i][7]*iWaluSum/100);
						m_iUnit[team][i][8]=m_iUnit[team][i][7];
						m_iUnit[team][i][9]=m_iUnit_Data1[n][js][1];
						m_iUnit[team][i][10]=m_iUnit_Data1[n][js][2];
						m_iUnit[team][i][11]=(m_iUnit_Data1[n][js][3]*((m_iUnit[team][i][6]*2)+10)+5)/10;
						//treasure 7
						iWaluSum=0;
						for(int iLoop=0;iLoop<10;iLoop++){
							iWaluSum+=m_iTreasure4[7]*m_iTreasureValue[iLoop][7]/100;
						}
						m_iUnit[team][i][11]=m_iUnit[team][i][11]+(m_iUnit[team][i][11]*iWaluSum/100);
						m_iUnit[team][i][12]=m_iUnit_Data1[n][js][4];
						m_iUnit[team][i][13]=m_iUnit_Data1[n][js][5];
						m_iUnit[team][i][14]=m_iUnit_Data1[n][js][8];
						m_iUnit[team][i][15]=m_iUnit_Data1[n][js][9];
						m_iUnit[team][i][16]=m_iUnit_Data1[n][js][10];
						m_iUnit[team][i][17]=m_iUnit_Data1[n][js][11];
						m_iUnit[team][i][20]=m_iUnit_Data1[n][js][12];
						m_iUnit[team][i][21]=m_iUnit_Data1[n][js][13];
						m_iUnit[team][i][38]=0;
						m_iUnit[team][i][39]=m_iUnit_Data1[n][js][35];
						m_iUnit[team][i][40]=m_iUnit_Data1[n][js][36];
						m_iUnit[team][i][41]=m_iUnit_Data1[n][js][16];
						m_iUnit[team][i][42]=m_iUnit_Data1[n][js][17];
						m_iUnit[team][i][43]=m_iUnit_Data1[n][js][18];
						m_iUnit[team][i][44]=m_iUnit_Data1[n][js][19];
						m_iUnit[team][i][45]=m_iUnit_Data1[n][js][20];
						m_iUnit[team][i][46]=m_iUnit_Data1[n][js][21];
						m_iUnit[team][i][47]=m_iUnit_Data1[n][js][22];
						m_iUnit[team][i][48]=m_iUnit_Data1[n][js][23];
						m_iUnit[team][i][49]=m_iUnit_Data1[n][js][24];
						m_iUnit[team][i][50]=m_iUnit_Data1[n][js][25];
						m_iUnit[team][i][51]=m_iUnit_Data1[n][js][26];
						m_iUnit[team][i][52]=m_iUnit_Data1[n][js][27];
						m_iUnit[team][i][53]=m_iUnit_Data1[n][js][28];
						m_iUnit[team][i][54]=m_iUnit_Data1[n][js][29];
						m_iUnit[team][i][55]=m_iUnit_Data1[n][js][30];
						m_iUnit[team][i][56]=m_iUnit_Data1[n][js][31];
						m_iUnit[team][i][57]=m_iUnit_Data1[n][js][32];
						m_iUnit[team][i][58]=m_iUnit_Data1[n][js][33];
						m_iUnit[team][i][59]=m_iUnit_Data1[n][js][34];
						m_iUnit[team][i][60]=0;		//special 0
						m_iUnit[team][i][61]=0;		//special 0
						m_iUnit[team][i][62]=0;		//special 0
						m_iUnit[team][i][63]=0;		//special 0
						m_iUnit[team][i][64]=0;		//special 0, none
						m_iUnit[team][i][65]=0;		//special 0
						m_iUnit[team][i][66]=0;		//special 0
						m_iUnit[team][i][67]=0;		//special 0
					} else {
						m_iUnit[team][i][3]=2800;
						if(m_iStageLv<3) {
							m_iUnit[team][i][7]=(m_iUnit_Data2[n][0]*(ENEMY_POWER[m_iStageLv]+10)+5)/10;		//hp
						} else {
							// From stage level 3 on, two percent multipliers apply in turn: base
							// 1000, 150% then 200% gives 3000.
							m_iUnit[team][i][7]=(((m_iUnit_Data2[n][0]*m_iData2[stage][9]+50)/100)*stage_lv[stageLvLSelect]/100);
						}
						m_iUnit[team][i][8]=m_iUnit[team][i][7];
						m_iUnit[team][i][9]=m_iUnit_Data2[n][1];	//range
						m_iUnit[team][i][10]=m_iUnit_Data2[n][2];	//delay
						if(m_iStageLv<3) {
							m_iUnit[team][i][11]=(m_iUnit_Data2[n][3]*(ENEMY_POWER[m_iStageLv]+10)+5)/10;	// attack
						} else {
							m_iUnit[team][i][11]=(((m_iUnit_Data2[n][3]*m_iData2[stage][9]+50)/100)*stage_lv[stageLvLSelect]/100);
						}
						m_iUnit[team][i][12]=m_iUnit_Data2[n][4];
						m_iUnit[team][i][13]=m_iUnit_Data2[n][5];
						m_iUnit[team][i][14]=m_iUnit_Data2[n][7];
						m_iUnit[team][i][15]=m_iUnit_Data2[n][8];
						m_iUnit[team][i][16]=m_iUnit_Data2[n][9];
						m_iUnit[team][i][17]=m_iUnit_Data2[n][10];
						m_iUnit[team][i][20]=m_iUnit_Data2[n][11];
						m_iUnit[team][i][21]=m_iUnit_Data2[n][12];
						m_iUnit[team][i][38]=0;
						m_iUnit[team][i][39]=m_iUnit_Data2[n][27];
						m_iUnit[team][i][40]=m_iUnit_Data2[n][28];
						m_iUnit[team][i][41]=m_iUnit_Data2[n][13];
						m_iUnit[team][i][42]=m_iUnit_Data2[n][14];
						m_iUnit[team][i][43]=m_iUnit_Data2[n][15];
						m_iUnit[team][i][44]=m_iUnit_Data2[n][16];
						m_iUnit[team][i][45]=m_iUnit_Data2[n][17];
						m_iUnit[team][i][46]=m_iUnit_Data2[n][18];
						m_iUnit[team][i][47]=m_iUnit_Data2[n][19];
						m_iUnit[team][i][49]=m_iUnit_Data2[n][20];	//ice time
						m_iUnit[team][i][50]=m_iUnit_Data2[n][21];	//poison time
						m_iUnit[team][i][51]=m_iUnit_Data2[n][22];	//boss shield
						m_iUnit[team][i][52]=m_iUnit_Data2[n][23];	//slow
						m_iUnit[team][i][53]=m_iUnit_Data2[n][24];	//knock back
						m_iUnit[team][i][56]=m_iUnit_Data2[n][25];	//point
						m_iUnit[team][i][59]=m_iUnit_Data2[n][26];	//special
						m_iUnit[team][i][60]=0;		//special 0
						m_iUnit[team][i][61]=0;		//special 0
						m_iUnit[team][i][62]=0;		//special 0
						m_iUnit[team][i][63]=0;		//special 0
						m_iUnit[team][i][64]=m_iData2[stage][8];		//special warp
						// A warp enemy is placed relative to the enemy castle, overriding the x
						// set at the start of this branch.
						if(m_iUnit[team][i][64]>=1){
							m_iUnit[team][i][3]=m_iUnit[1][0][3]-(m_iREnemyCastle[m_iFlag1[34]][2]*1180/100-m_iREnemyCastle[m_iFlag1[34]][0]*m_iREnemyCastle[m_iFlag1[34]][2]/10-(m_iREnemyCastle[m_iFlag1[34]][2]*(127)/10)-m_iUnit[1][i][30]);	// special enemy knock back
						}
						m_iUnit[team][i][65]=0;		//special 0
						m_iUnit[team][i][66]=0;		//special 0
						m_iUnit[team][i][67]=0;		//special 0
					}
					break;
				}
			}
		}
		return n_index;
	}
	
	@Override
	public void onActive() {
		m_bPFlag=true;
		aSound.getInstance().initResource();
		// All 47 sound ids are reloaded before resume, since initResource runs again on every
		// activation.
		for(int i=0;i<47;i++){
			aSound.getInstance().load(i);
		}
		aSound.getInstance().resume();
		
		my_zoom.clear();
		// Touch state is cleared so a touch begun before going inactive is not handled after
		// return.
		_touch_down	 = false;
		_touch_down_tmp	 = false;
		_touch_up_tmp	 = false;
		_touch_up	 = false;
		_touch		 = false;
		m_bSignedInStopFlag=false;
	}

}
