/*
 * Runs the stamp card screen: a horizontal strip of 30 slots, each showing a reward from
 * m_iStampData, which the player scrolls by dragging. Stampinit must run first. It reloads the
 * stamp images and models, resets the shared counters and flags, scrolls the strip to slot
 * m_iStampCountSave and gives that slot flag 1. StampUpdate then runs each frame: it plays the
 * stamp animation, awards the flagged slot through StampGet once the animation ends, and
 * afterwards handles dragging, inertia, snapping and the back button. StampDraw renders the same
 * shared state, using m_iX[0] as the strip offset, m_iStampFlagSave per slot and the m_iCount
 * counters as animation frames.
 */
package com.drateno.battlecats;

import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

public class MyApplication_Stamp extends MyApplication_ItemShop{
    /**
     * Draws back to front, so bars, buttons, counters and the stamp model cover the strip; a
     * slot's x is getWidth()/2-99 + m_iIntervalX*i + m_iX[0], which centres the 198-wide slot i
     * when m_iX[0] equals -m_iIntervalX*i.
     */
    void StampDraw(aGraphics g)
    {
        //背景
        for(int i=0; i<3; i++)
        {
            // Three copies of frame 21 tile the width, each 4 px wider than the step so that
            // neighbours overlap; with m_iRetina4inchX at 0 they sit at x -480, 0 and 480, each
            // 484 wide.
            g.drawScaledImage(stampimg[1],(m_iRetina4inchX+480)*(i-1)+0,0,m_iRetina4inchX+484,640,21);
        }

        //バナー
        g.setColor(255,255,255);
        g.drawString(text[0],31,118,0);
        g.drawString(text[1],74,168,0);

        //スタンプ台紙
        for(int i=0; i<30; i++)
        {
            g.drawScaledImage(stampimg[1],getWidth()/2-99+m_iIntervalX*i+(m_iX[0]),244,198,199,18);
        }

        //コマ送りしてるスタンプFL01
        for(int i=0; i<30; i++)
        {
            // Once m_iStampFirstFruitionSave is set, slot 29 shows row 30 of m_iStampData, the
            // same row StampGet pays out for that slot; frame 9 + kind picks the reward picture.
            if(i==29)
            {
                if(m_iStampFirstFruitionSave == 0)
                {
                    g.drawScaledImage(stampimg[1], getWidth()/2-99+m_iIntervalX*i + m_iX[0]+14,311, 165, 113, m_iStampData[i][0]+9);
                }
                else
                {
                    g.drawScaledImage(stampimg[1],getWidth()/2-99+m_iIntervalX*i + (m_iX[0])+14,311, 165, 113, m_iStampData[i+1][0]+9);
                }
            }
            else
            {
                g.drawScaledImage(stampimg[1],getWidth()/2-99+m_iIntervalX*i + (m_iX[0])+14,311, 165, 113, m_iStampData[i][0]+9);
            }
        }

        //コマ送りしてるスタンプパネル
        for(int i=0; i<30; i++)
        {
            if(i==29)
            {
                if(m_iStampFirstFruitionSave == 0)
                {
                    if(m_iStampData[i][0]==0){}
                }
                else
                {
                    if(m_iStampData[i+1][0]==0){}
                }
            }
            else if(m_iStampData[i][0]==0)
            {
                // j = -(桁数)
                int j=0;
                // Trace for 250: this loop leaves j at -2 and the decrement makes it -3; the
                // digits 0, 5 and 2 then land at base+42, base+14 and base-14, right to left in 28
                // px steps, and frame 16 goes at base-44 in front of them.
                for(int k=m_iStampData[i][1]/10; k>0; k/=10)
                {
                    j--;
                }
                j--;
                int l=m_iStampData[i][1];
                do
                {
                    g.drawImage(img[5],(getWidth()/2-99+m_iIntervalX*i + m_iX[0]+99-15)-(14*j),366,l%10);
                    l /= 10;
                    j+=2;
                }
                while(l > 0);
                g.drawImage(img[5],(getWidth()/2-99+m_iIntervalX*i + m_iX[0]+99-15)-(14*j)-2,366,16);
            }

            // Slots already awarded (flag 2 or more) get frame 19 laid over them; the slot with
            // flag 1 is drawn instead as the animated model at the end of this method.
            if(m_iStampFlagSave[i]>=2)
            {
                g.drawImage(stampimg[1],getWidth()/2-99+m_iIntervalX*i + (m_iX[0])+21,293,19);
            }
            g.setColor(255,255,255);
        }

        //コマ送りしてるスタンプFL02
        int m = 0;
        // m ends as the first slot with flag 0, or 30 when no slot has flag 0; for example, flags
        // 2,2,1,0 give m = 3, so text[4] sits above slot 2 and text[5] above slot 3.
        for(int i=0; i<30; i++)
        {
            if(m_iStampFlagSave[i] == 0)
            {
                m=i;
                break;
            }
            m=i+1;
        }

        for(int i=0; i<30; i++)
        {
            g.setColor(0,0,0);
            if(m-1 == i)
            {
                g.drawString(text[4], getWidth()/2-99+m_iIntervalX*i + (m_iX[0])+99,267, 1);
            }
            else if(m == i)
            {
                g.drawString(text[5], getWidth()/2-99+m_iIntervalX*i + (m_iX[0])+99,267, 1);
            }
        }

        // The speech bubble appears only before slot 29 (m_bFlag[0]) and before the first full
        // card; m_iX[2] starts at half the screen width, and after the stamp animation StampUpdate
        // scales it by 0.8 each frame, so the bubble slides in from the right.
        if(!m_bFlag[0])
        {
            if(m_iStampFirstFruitionSave == 0)
            {
                g.drawImage(stampimg[1],633+m_iX[2]+m_iRetina4inchX,331,20);
                //遊んでるスタンプモデルを表示
                m_StampModel[0].setAction(m_StampAnim[0], m_iCount[0]);
                g.drawModel(m_StampModel[0],774+m_iX[2]+m_iRetina4inchX,470);

                //吹き出しバナー
                g.setColor(0,0,0);
                // Each line is drawn twice, first in black 3 px down and to the right, then in
                // white, which gives it a shadow.
                g.drawString(text[2],653+m_iX[2]+m_iRetina4inchX,351);
                g.drawString(text[3],653+m_iX[2]+m_iRetina4inchX,381);
                g.setColor(255,255,255);
                g.drawString(text[2],650+m_iX[2]+m_iRetina4inchX,348);
                g.drawString(text[3],650+m_iX[2]+m_iRetina4inchX,378);
            }
        }
        g.setFlipMode(0);

        //矢印表示
        if(!m_bPopUpFlag)
        {
            // The arrows show only after the stamp animation ends and while no popup is open.
            // m_iStampSelect[2] is the nearest slot, so the left arrow hides at slot 0 and the
            // right one at slot 29, and each arrow sways up to 10 px with m_iCount[4].
            if(m_iCount[1] >= m_StampAnim[1].getLength())
            {
                g.setImageAlpha(127);
                if(m_iStampSelect[2]>0)
                {
                    g.drawImage(img[10],(int)(49.0f+10.0f*aMath.sin(m_iCount[4]*30)),293,0);
                }
                g.setFlipMode(1);
                if(m_iStampSelect[2]<29)
                {
                    g.drawImage(img[10],(int)(849.0f-10.0f*aMath.sin(m_iCount[4]*30))+m_iRetina4inchX,293,0);
                }
                g.setFlipMode(0);
                g.setImageAlpha(255);
            }
        }
        g.setFlipMode(0);
        g.drawScaledImage(img[2], 0, -42, getWidth(),44, 10);	//タイトルバー
        g.drawScaledImage(img[2], 0, 638, getWidth(),44, 10);	//タイトルバー
        g.drawScaledImage(img[2], 0, 0, getWidth(),55, 0);	//タイトルバー
        g.setFlipMode(2);
        g.drawScaledImage(img[2], 0, 585, getWidth(),55, 0);	//タイトルバー

        //もどるボタン
        g.setFlipMode(0);
        // The button grows by m_iButtonAnimation[m_iBAC[0]] and shifts left and up by half of
        // that, which keeps it centred; m_iBAC[0] stays 0 until the button is released, and then
        // StampUpdate steps it through the table.
        g.drawScaledImage(img2[2], m_iRetina4inchX/2+225 - m_iButtonAnimation[m_iBAC[0]]/2, 493 - m_iButtonAnimation[m_iBAC[0]]/2, 381 + m_iButtonAnimation[m_iBAC[0]],72 + m_iButtonAnimation[m_iBAC[0]], 3);//もどる桜
        g.drawScaledImage(img[0], m_iRetina4inchX/2+288 - m_iButtonAnimation[m_iBAC[0]]/2, 502 - m_iButtonAnimation[m_iBAC[0]]/2,254+ m_iButtonAnimation[m_iBAC[0]],55+ m_iButtonAnimation[m_iBAC[0]], 1);//もどる文字

        if(!m_bPopUpFlag)
        {
            if(m_iCount[1] >= m_StampAnim[1].getLength())
            {
                // (m_iCount[4]%4)/2 gives 0,0,1,1, so the shine switches between frames 4 and 5
                // every two frames.
                g.drawScaledImage(img2[2], m_iRetina4inchX/2+225 - m_iButtonAnimation[m_iBAC[0]]/2, 493 - m_iButtonAnimation[m_iBAC[0]]/2, 381+m_iButtonAnimation[m_iBAC[0]], m_iButtonAnimation[m_iBAC[0]] + 72, 4+(m_iCount[4]%4)/2);//もどる光
            }
        }

        //ユーザノートのステータスバー
        g.drawImage(img[2],8,3,1);
        g.drawImage(img[5],m_iRetina4inchX+670,0,11);
        g.drawImage(img[5],m_iRetina4inchX+570+50,17,10);
        int exp = m_iExperiencePointSave.get();
        int l = 0;
        // Digits run right to left from x 924 in 29 px steps, and the do-while draws a single 0
        // when the value is 0; the cat food count below uses the same layout.
        do
        {
            g.drawImage(img[5],m_iRetina4inchX+924-(29*l),6,exp%10);
            exp/=10;
            l++;
        }
        while(exp > 0);
        g.drawScaledImage(img[0], m_iRetina4inchX+633+50 - m_iButtonAnimation[m_iBAC[15]]/2, 8 - m_iButtonAnimation[m_iBAC[15]]/2 -5,44+ m_iButtonAnimation[m_iBAC[15]],45+ m_iButtonAnimation[m_iBAC[15]], 23);//にゃんこフードウィンドウ

        g.setFlipMode(2);
        g.drawImage(img[5],m_iRetina4inchX+670,585,11);
        g.setFlipMode(0);
        g.drawScaledImage(img[0], m_iRetina4inchX+688 - m_iButtonAnimation[m_iBAC[14]]/2, 593 - m_iButtonAnimation[m_iBAC[14]]/2, 55+ m_iButtonAnimation[m_iBAC[14]],42+ m_iButtonAnimation[m_iBAC[14]], 21);//EXP GET
        if(m_iItemShopFlagSave>=1)
        {
        }
        g.drawImage(img[0],m_iRetina4inchX+610,607,24);
        int catFood = m_iCatFoodSave.get();
        int j = 0;
        do
        {
            g.drawImage(img[5],m_iRetina4inchX+924-(29*j),592,catFood%10);
            catFood/=10;
            j++;
        }
        while(catFood > 0);
        // Only the pending slot (flag 1) shows the stamp model, played at frame m_iCount[1] of
        // m_StampAnim[1].
        for(int i=0; i<30; i++)
        {
            if(m_iStampFlagSave[i] == 1)
            {
                m_StampModel[1].setAction(m_StampAnim[1], m_iCount[1]);
                g.drawModel(m_StampModel[1],getWidth()/2-99+m_iIntervalX*i + (m_iX[0])+21,293);
            }
        }
    }

    /**
     * Returns false on the frame it awards a stamp or starts the fade out, and true otherwise.
     */
    boolean StampUpdate()
    {
        // m_iCount[4] ticks even during a fade because it drives the arrow sway and the button
        // shine; everything below is frozen while m_bFadeFlag is set.
        m_iCount[4]++;

        if(!m_bFadeFlag)
        {
            m_iCount[0]++;		//アニメカウント

            m_iCount[1]++;
            // Sound 41 is tied to frame 60 of the stamp animation counter.
            if(m_iCount[1] == 60)
            {
                aSound.getInstance().play(41);
            }
            // Each slot is awarded once: this branch raises its flag from 1 to 2, so on the next
            // frame control falls through to the scroll branch; m_iStampCountSave<=29 keeps the
            // index at or below the last slot.
            if(m_iCount[1] >= m_StampAnim[1].getLength() && m_iStampCountSave<=29 && m_iStampFlagSave[m_iStampCountSave]==1)
            {
                //ゲットしたスタンプのカットインを表示
                onDraw();
                m_bPopUpFlag = true;
                m_iPopUpType = 9999;
                m_iStampFlagSave[m_iStampCountSave]++;
                StampGet();
                return false;
            }
            else if(m_iCount[1] >= m_StampAnim[1].getLength())
            {
                // Pinning the counter at the animation length keeps the later >= length tests true
                // and stops the counter growing.
                m_iCount[1]=m_StampAnim[1].getLength();
                m_iX[2]*=0.8;

                // Inertia: the offset moves by the speed, and the speed then decays by 10% each
                // frame.
                m_iX[0] += m_iSpeed[0];
                m_iX[1] -= m_iSpeed[0];
                m_iSpeed[0]*=0.9;

                // Both limits allow 95 px past the end slots; with an interval of 230 the offset
                // stays between 95 and -6765, and slot 29 is centred at -6670.
                if(m_iX[0] >= (int)(m_iIntervalX/2-20))
                {
                    m_iX[0] = (int)(m_iIntervalX/2-20);
                    m_iX[1] = m_iIntervalX*100;
                    m_iSpeed[0] = 0;
                }
                else if(m_iX[0] < -(int)(m_iIntervalX*30-20)+(int)(m_iIntervalX/2))
                {
                    m_iX[0] = -(int)(m_iIntervalX*30-20)+(int)(m_iIntervalX/2);
                    m_iSpeed[0] = 0;
                    m_iX[1] = m_iIntervalX*100;
                }

                if(isTouch() && !m_bFadeFlag)
                {
                    // A move under 10 px per frame counts as a tap and holds the strip still. The
                    // first larger move sets m_bCorrection, and from then until release the speed
                    // copies the finger's movement each frame. m_bFlag[9] records that a drag
                    // happened.
                    if((getTouchX()-getTouchPreviousX() > -10  && getTouchX()-getTouchPreviousX() < 10 && !m_bCorrection))
                    {
                        m_iSpeed[0] = 0;
                    }
                    else
                    {
                        m_bCorrection = true;
                    }
                    if(m_bCorrection)
                    {
                        m_iSpeed[0] = getTouchX()-getTouchPreviousX();
                        if(m_iSpeed[0]!=0)
                        {
                            if(!m_bFlag[9])
                            {
                                m_bFlag[9]=true;
                            }
                        }
                    }
                }
                else
                {
                    m_bCorrection = false;
                    // Below 8 px per frame the strip stops gliding and snaps: each frame moves it
                    // about a quarter of the way to the nearest multiple of m_iIntervalX.
                    if(m_iSpeed[0]>=0 && m_iSpeed[0]<8 || m_iSpeed[0]>-8 && m_iSpeed[0]<=0)
                    {
                        m_iSpeed[0] = 0;

                        if(m_iX[0]%m_iIntervalX != 0)
                        {
                            if(-m_iX[0]>=0)
                            {
                                // Example with an interval of 230: at -300 the remainder 70 is
                                // under half, so the offset moves to -282, toward -230; at -400
                                // the remainder 170 is at least half, so it moves to -416, toward
                                // -460.
                                if(-m_iX[0]%m_iIntervalX >= m_iIntervalX/2)
                                {
                                    m_iX[0] = m_iX[0] - ((m_iX[0]%m_iIntervalX+m_iIntervalX+4)/4);

                                    if((m_iX[0]%m_iIntervalX+m_iIntervalX+4)/4 == 0)
                                    {
                                        m_iX[0]=(m_iX[0]/m_iIntervalX-1) * m_iIntervalX;
                                    }
                                }
                                else
                                {
                                    m_iX[0] = m_iX[0] - ((m_iX[0]%m_iIntervalX-4)/4);

                                    if((m_iX[0]%m_iIntervalX-4)/4 == 0)
                                    {
                                        m_iX[0]=(m_iX[0]/m_iIntervalX) * m_iIntervalX;
                                    }
                                }
                            }
                            else
                            {
                                // Positive offsets, from dragging past slot 0, are handled here
                                // and move back toward 0; for example, 50 becomes 37.
                                if(-m_iX[0]%m_iIntervalX >= m_iIntervalX/2)
                                {
                                    m_iX[0] = m_iX[0] - ((m_iX[0]%m_iIntervalX+m_iIntervalX-4)/4);

                                    if((m_iX[0]%m_iIntervalX+m_iIntervalX-4)/4 == 0)
                                    {
                                        m_iX[0]=(m_iX[0]/m_iIntervalX-1) * m_iIntervalX;
                                    }
                                }
                                else
                                {
                                    m_iX[0] = m_iX[0] - ((m_iX[0]%m_iIntervalX+4)/4);

                                    if((m_iX[0]%m_iIntervalX+4)/4 == 0)
                                    {
                                        m_iX[0]=(m_iX[0]/m_iIntervalX)*m_iIntervalX;
                                    }
                                }
                            }
                        }
                        // m_bFlag[9] is kept through the release frame, so letting go after a drag
                        // is never taken as a tap on the back button below.
                        if(!isTouchUp())
                        {
                            m_bFlag[9]=false;
                        }
                    }
                }

                // A tick sounds each time the slot index under the strip changes while it moves.
                // [0] tracks moves to the left and [1] moves to the right, and adding
                // m_iIntervalX*100 keeps the dividend positive so the division always rounds down.
                // These tests run before the indices are updated below.
                if(m_iSpeed[0]<0)
                {
                    if(m_iStampSelect[0] != -(m_iX[0]/m_iIntervalX))
                    {
                        aSound.getInstance().play(10);
                    }
                    m_bSndPushFlag[3] = false;
                }
                else if(m_iSpeed[0]>0)
                {
                    if(m_iStampSelect[1] != (m_iIntervalX*100+m_iX[0])/m_iIntervalX)
                    {
                        aSound.getInstance().play(10);
                    }
                    m_bSndPushFlag[3] = false;
                }
                else if(m_iX[0]%m_iIntervalX == 0 && m_iSpeed[0]==0 && m_bSndPushFlag[3] == false){
                    aSound.getInstance().play(10);
                    m_bSndPushFlag[3] = true;
                }

                if(m_iStampSelect[0] != -(m_iX[0]/m_iIntervalX))
                {
                    m_iStampSelect[0] = -(m_iX[0]/m_iIntervalX);
                }
                if(m_iStampSelect[1] != (m_iIntervalX*100+m_iX[0])/m_iIntervalX){
                    m_iStampSelect[1] = (m_iIntervalX*100+m_iX[0])/m_iIntervalX;
                }
                // m_iStampSelect[2] is the nearest slot: an offset of -300 gives (300+115)/230 =
                // 1, and -400 gives 2.
                if(-(m_iX[0]-m_iIntervalX/2)/m_iIntervalX != m_iStampSelect[2])
                {
                    m_iStampSelect[2] = -(m_iX[0]-m_iIntervalX/2)/m_iIntervalX;
                }

                // The back button works only when no drag is in progress. After release, m_iBAC[0]
                // advances one entry per frame; once it passes the end of the table it resets and
                // starts fade type 1.
                if(!m_bFlag[9])
                {
                    if(m_iBAC[0]>=1)
                    {
                        m_iBAC[0]++;
                        if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1)
                        {
                            m_iBAC[0]=0;
                            onDraw();
                            m_bFadeFlag = true;
                            m_iFadeType = 1;
                            return false;
                        }
                    }
                    else
                    {
                        // Sound 10 plays once when the press enters the button rectangle, and
                        // m_bSndPushFlag[0] blocks repeats until the touch leaves it; releasing
                        // inside plays sound 11 and starts the button animation.
                        if(isTouch() && SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1],m_iPushButton[0][2],m_iPushButton[0][3])   )
                        {
                            if(!m_bSndPushFlag[0])
                            {
                                aSound.getInstance().play(10);
                                m_bSndPushFlag[0] = true;
                            }
                        }
                        else
                        {
                            m_bSndPushFlag[0] = false;
                        }

                        if(isTouchUp() && SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1],m_iPushButton[0][2],m_iPushButton[0][3]) )
                        {
                            aSound.getInstance().play(11);
                            m_iBAC[0]++;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Today's stamp: its reward (the row the card draws for the slot; kind 0 is XP, whose amount
     * the card shows, and the others the pictures frame 9 + kind shows on the special present:
     * 1 cat food, 2 item 0, 3 item 3, 4 item 4), then the next slot, and no stamp until the next day.
     */
    void StampGet()
    {
        // On slot 29, after a first full card, the alternate row 30 pays out, matching what
        // StampDraw shows.
        int[] d = m_iStampData[m_iStampCountSave == 29 && m_iStampFirstFruitionSave != 0 ? 30 : m_iStampCountSave];
        // Each reward is capped: XP at XP_MAX1, cat food at 999999 and items at ITEM_MAX1. Kind 2
        // is stored in item 0, kinds 3 and 4 in their own index, and kinds 5 and above award
        // nothing.
        if(d[0] == 0)
            m_iExperiencePointSave.set(Math.min(m_iExperiencePointSave.get() + d[1], XP_MAX1));
        else if(d[0] == 1)
            m_iCatFoodSave.set(Math.min(m_iCatFoodSave.get() + d[1], 999999));
        else if(d[0] <= 4)
            m_iItemValueSave[d[0] == 2 ? 0 : d[0]] = Math.min(m_iItemValueSave[d[0] == 2 ? 0 : d[0]] + d[1], ITEM_MAX1);
        m_iStampCountSave++;
        // Reaching 30 sets m_iStampFirstFruitionSave, which switches slot 29 to row 30 from then
        // on.
        if(m_iStampCountSave >= 30)
            m_iStampFirstFruitionSave = 1;
        // The day flag is cleared before save(), so one save writes the reward, the new count and
        // the flag together.
        m_iStampFlagDaySave = 0;
        save();
    }

    /**
     * Must run before StampUpdate and StampDraw: it clears the shared arrays, builds the texts
     * from m_sStampMessage and loads the stamp assets.
     */
    void Stampinit()
    {
        ImagesRelease();
        // Frees every img entry except the first six and the last six.
        for(int i=6; i<arraySize(img)-6; i++)
        {
            if(img[i].isCreated()){
                img[i].release();
            }
        }
        // 初期化
        for(int i=0; i<arraySize(m_iCatFlag); i++)
        {
            m_iCatFlag[i] = 0;
        }
        for(int i=0; i<arraySize(m_iCount); i++)
        {
            m_iCount[i]=0;
        }
        for(int i=0; i<arraySize(m_iX); i++)
        {
            m_iX[i] = 0;
        }
        for(int i=0; i<arraySize(m_bFlag); i++)
        {
            m_bFlag[i] = false;
        }
        for(int i=0; i<arraySize(m_bSndPushFlag); i++)
        {
            m_bSndPushFlag[i] = false;
        }

        // Starts true so that opening the screen already aligned on a slot plays no tick.
        m_bSndPushFlag[3] = true;
        text[0].setText(m_sStampMessage[0],"FONT_SYSTEM_BOLD",46, 0);
        text[1].setText(m_sStampMessage[1],"FONT_SYSTEM_BOLD",24, 0);

        // The days left are 30-(m_iStampCountSave+1), so a count of 5 gives 24. Language 0 puts
        // the number in the second line and language 1 in the first; any other value leaves
        // text[2] and text[3] as they were.
        if(_Ja_And_En_ == 0)
        {
            text[2].setText(m_sStampMessage[2],"FONT_SYSTEM_BOLD",24, 0);
            text[3].setText(aString.format("%s%d%s",m_sStampMessage[3],30-(m_iStampCountSave+1),m_sStampMessage[4]),"FONT_SYSTEM_BOLD",24, 0);
        }
        else if(_Ja_And_En_ == 1)
        {
            text[2].setText(aString.format("%s %d %s",m_sStampMessage[2],30-(m_iStampCountSave+1),m_sStampMessage[18]),"FONT_SYSTEM_BOLD",24, 0);
            text[3].setText(aString.format("%s",m_sStampMessage[3]),"FONT_SYSTEM_BOLD",24, 0);
        }
        text[4].setText(m_sStampMessage[16],"FONT_SYSTEM_BOLD",22, 1);
        text[5].setText(m_sStampMessage[17],"FONT_SYSTEM_BOLD",22, 1);

        // Hit rectangle for the back button: the same x as the drawn button, and a little taller.
        m_iPushButton[0][0]=m_iRetina4inchX/2+225;
        m_iPushButton[0][1]=485;
        m_iPushButton[0][2]=381;
        m_iPushButton[0][3]=88;

        m_iIntervalX = 230;

        // Centres the current slot (a count of 3 gives -690) and gives it flag 1, so StampUpdate
        // awards it once the stamp animation ends.
        m_iX[0] = -(m_iIntervalX*m_iStampCountSave);
        m_iStampFlagSave[m_iStampCountSave] = 1;

        // Releasing first makes the load below always run, so the image is reloaded every time the
        // screen opens.
        if(stampimg[0].isCreated())
        {
            stampimg[0].release();
        }
        if(!stampimg[0].isCreated())
        {
            stampimg[0].load(aUtilityBase.localize(aString.format("%03d_stamp_f.png",0)),aUtilityBase.localize(aString.format("%03d_stamp_f.imgcut",0)));
        }
        m_StampModel[0].load(aUtilityBase.localize(aString.format("%03d_stamp_f.mamodel",0)));
        m_StampAnim[0].load(aUtilityBase.localize(aString.format("%03d_stamp_f00.maanim",0)));
        m_StampModel[0].setTextureArray(stampimg);
        m_StampModel[0].setAction();

        if(stampimg[1].isCreated())
        {
            stampimg[1].release();
        }
        if(!stampimg[1].isCreated())
        {
            stampimg[1].load(aString.format("%03d_img044_ja.png",1),aString.format("%03d_img044_ja.imgcut",1));
        }
        m_StampModel[1].load(aUtilityBase.localize(aString.format("%03d_img044.mamodel",1)));
        m_StampAnim[1].load(aUtilityBase.localize(aString.format("stamp.maanim")));
        m_StampModel[1].setTextureArray(stampimg);
        m_StampModel[1].setAction();

        if(img[10].isCreated())
        {
            img[10].release();
        }
        if(!img[10].isCreated())
        {
            img[10].load(aUtilityBase.localize(aString.format("img%03d.png",25)),aUtilityBase.localize(aString.format("img%03d.imgcut",25)));
        }

        // From slot 29 on, the speech bubble is hidden.
        if(m_iStampCountSave>=29)
        {
            m_bFlag[0] = true;
        }
        else
        {
            m_bFlag[0] = false;
        }
        m_iX[2] = getWidth()/2;

        m_bCorrection = false;
        m_bTCFlag = false;
        m_bTFFlag = false;
        // Entries of m_iTCViewSave at 1 move to 2, and all other values stay as they are.
        for(int i=0; i<arraySize(m_iTCViewSave); i++)
        {
            if(m_iTCViewSave[i] == 1)
            {
                m_iTCViewSave[i] = 2;
            }
        }
    }

}
