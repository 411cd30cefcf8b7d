package com.drateno.battlecats;

public class MyApplication_MainMenu extends MyApplication_Title
{
	/**
	 * Applies one server item grant to the saved counters and fills the popup fields; the item
	 * number picks the counter, and each counter is held to its own cap.
	 */
	void 		itemData(ServerItemData Data)
	{
		// Reset first so an unmatched item number leaves the shown count at zero.
		m_iSPCount = 0;

		//-----
		// Item数の計算
		//-----

		if (Data.getItemNumber() == 0)
		{
			// A negative unit is ignored, leaving both the counter and the shown count unchanged.
			if (Data.getItemUnit() >= 0) {
				m_iSPCount = Data.getItemUnit();

				m_iItemValueSave[0] += Data.getItemUnit();

				// Clamp after adding, e.g. 9990 held plus 20 becomes 9999.
				if (m_iItemValueSave[0] >= 9999)
				{
					m_iItemValueSave[0] = 9999;
				}
			}
		}
		else if (Data.getItemNumber() == 1) {

			if (Data.getItemUnit() >= 0) {
				m_iSPCount = Data.getItemUnit();

				m_iItemValueSave[1] += Data.getItemUnit();

				if (m_iItemValueSave[1] >= 9999) {
					m_iItemValueSave[1] = 9999;
				}
			}
		}
		else if (Data.getItemNumber() == 3) {
			if (Data.getItemUnit() >= 0) {
				m_iSPCount = Data.getItemUnit();

				m_iItemValueSave[3] += Data.getItemUnit();

				if (m_iItemValueSave[3] >= 9999) {
					m_iItemValueSave[3] = 9999;
				}
			}
		}
		else if (Data.getItemNumber() == 4) {
			if (Data.getItemUnit() >= 0) {
				m_iSPCount = Data.getItemUnit();

				m_iItemValueSave[4] += Data.getItemUnit();

				if (m_iItemValueSave[4] >= 9999) {
					m_iItemValueSave[4] = 9999;
				}
			}
		}
		//固定値の経験値 (6～10)
		else if (Data.getItemNumber() == 6) {
			// Items 6 to 10 ignore the unit and add the fixed amount stored at the same index of
			// m_iCatFoodIValue.
			m_iValueSPType = 1;
			// Keeps the value before the grant so the display can count up from it; items 0 to 4
			// set neither this nor the type.
			m_iValueSPTmp = m_iExperiencePointSave.get();

			m_iExperiencePointSave.add(m_iCatFoodIValue[6]);
			m_iSPCount = m_iCatFoodIValue[6];

			if (m_iExperiencePointSave.get() >= 99999999) {
				m_iExperiencePointSave.set(99999999);
			}
		}
		else if (Data.getItemNumber() == 7) {
			m_iValueSPType = 1;
			m_iValueSPTmp = m_iExperiencePointSave.get();

			m_iExperiencePointSave.add(m_iCatFoodIValue[7]);
			m_iSPCount = m_iCatFoodIValue[7];

			if (m_iExperiencePointSave.get() >= 99999999) {
				m_iExperiencePointSave.set(99999999);
			}
		}
		else if (Data.getItemNumber() == 8) {
			m_iValueSPType = 1;
			m_iValueSPTmp = m_iExperiencePointSave.get();

			m_iExperiencePointSave.add(m_iCatFoodIValue[8]);
			m_iSPCount = m_iCatFoodIValue[8];

			if (m_iExperiencePointSave.get() >= 99999999) {
				m_iExperiencePointSave.set(99999999);
			}
		}
		else if (Data.getItemNumber() == 9) {
			m_iValueSPType = 1;
			m_iValueSPTmp = m_iExperiencePointSave.get();

			m_iExperiencePointSave.add(m_iCatFoodIValue[9]);
			m_iSPCount = m_iCatFoodIValue[9];

			if (m_iExperiencePointSave.get() >= 99999999) {
				m_iExperiencePointSave.set(99999999);
			}
		}
		else if (Data.getItemNumber() == 10) {
			m_iValueSPType = 1;
			m_iValueSPTmp = m_iExperiencePointSave.get();

			m_iExperiencePointSave.add(m_iCatFoodIValue[10]);
			m_iSPCount = m_iCatFoodIValue[10];

			if (m_iExperiencePointSave.get() >= 99999999) {
				m_iExperiencePointSave.set(99999999);
			}
		}
		//ネコカン
		else if (Data.getItemNumber() == 200){
			if (Data.getItemUnit() >= 0) {
				m_iValueSPType = 2;
				m_iValueSPTmp = m_iCatFoodSave.get();

				m_iSPCount = Data.getItemUnit();

				m_iCatFoodSave.add(Data.getItemUnit());

				if (m_iCatFoodSave.get() >= 999999) {
					m_iCatFoodSave.set(999999);
				}
			}
		}
		//経験値
		else if (Data.getItemNumber() == 201) {
			if (Data.getItemUnit() >= 0) {
				m_iValueSPType = 1;
				m_iValueSPTmp = m_iExperiencePointSave.get();

				m_iSPCount = Data.getItemUnit();

				m_iExperiencePointSave.add(Data.getItemUnit());

				if (m_iExperiencePointSave.get() >= 99999999) {
					m_iExperiencePointSave.set(99999999);
				}
			}
		}
		//チケット(N)
		else if (Data.getItemNumber() == 202) {
			if (Data.getItemUnit() >= 0) {
				m_iValueSPType = 3;
				m_iValueSPTmp = m_iTicketNSave.get();

				m_iSPCount = Data.getItemUnit();

				m_iTicketNSave.add(Data.getItemUnit());

				if (m_iTicketNSave.get() >= 9999) {
					m_iTicketNSave.set(9999);
				}
			}
		}
		//チケット(R)
		else if (Data.getItemNumber() == 203) {
			if (Data.getItemUnit() >= 0) {
				m_iValueSPType = 4;
				m_iValueSPTmp = m_iTicketRSave.get();

				m_iSPCount = Data.getItemUnit();

				m_iTicketRSave.add(Data.getItemUnit());

				if (m_iTicketRSave.get() >= 9999) {
					m_iTicketRSave.set(9999);
				}
			}
		}
		//イベント番号1の時のみ実行される
		if((Data.getEventNumber() == 1) && m_bFirstCatFoodSave)
		{
			// Runs for any item number, as long as the event number is 1.
			m_bFirstCatFoodSave = false;
		}

		//------
		// Title
		//------
		m_iSPType = Data.getItemNumber();
		m_sSPTitle = Data.getTitle();

		//------
		//コメント
		//------
		String sTmp[] = Data.getMessageArray();
		// Holds the server's line count, which can exceed the number of lines copied below.
		m_iSPCommentLength = sTmp.length;
		
		// Copies only as many lines as both arrays hold; any further slots keep their earlier
		// text.
		for (int i = 0; i < sTmp.length && i < m_sSPComment.length; i++)
		{
			m_sSPComment[i] = sTmp[i];
		}
		//------
		//フェードフラグを１(開始)　に
		//------
		m_iSPFadeFlag = 1;
	}
}
