package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;

@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase
{
	static int[]		m_iTreasure1;
	static int[][]		m_iTreasure2;
	static int[]		m_iTreasure3;
	String[]			m_sTreasure1;
	String[]			m_sTreasure2;
	String[][]			m_sTreasure3;

	aTexture[]			img;
	aTexture[]			text;

	int[][]				m_iTreasureSave;
	int[][]				m_iTreasureValue;
	int					_Ja_And_En_;

	int m_iStageLv;
	String[] m_sStageName;
	int[] m_iTreasureSelect;
	int		m_iTreasureLoadinit;

	/**
	 * Builds the detail view for one treasure group into img[7] and text[]. It runs only while
	 * m_iTreasureLoadinit is -1.
	 */
	void TreasureLoadinit(int treasure)
	{

		if (m_iTreasureLoadinit == -1)
		{
			//全部揃っていれば1、ひとつでも未取得なら0
			int complete = 1;
			// m_iTreasure2[treasure] lists item indices and ends at the first -1. complete stays 1
			// only if every listed item has a nonzero save value at m_iStageLv.
			for (int i = 0; i < arraySize(m_iTreasure2[treasure]); i++)
			{
				if (m_iTreasure2[treasure][i] == -1) break;
				if (m_iTreasureSave[m_iStageLv][m_iTreasure2[treasure][i]] == 0)complete = 0;
			}

			// Releasing first means the load below always follows the current completion state:
			// "_c" files when incomplete, "_o" files when complete.
			if (img[7].isCreated())img[7].release();
			if (complete == 0)
			{
				if (img[7].isCreated() == false)img[7].load(aUtilityBase.localize(aString.format("ot%03d_c.png", m_iTreasure3[treasure])), aUtilityBase.localize(aString.format("ot%03d_c.imgcut", m_iTreasure3[treasure])));
			}
			else
			{
				if (img[7].isCreated() == false)img[7].load(aUtilityBase.localize(aString.format("ot%03d_o.png", m_iTreasure3[treasure])), aUtilityBase.localize(aString.format("ot%03d_o.imgcut", m_iTreasure3[treasure])));
			}

			for (int i = 0; i < arraySize(text); i++)if (text[i].isCreated())text[i].release();
			// Incomplete groups take their three lines from row treasure + 12 of m_sTreasure3.
			// Complete ones take them from row treasure.
			for (int i = 0; i < 3; i++)
			{
				if (complete == 0)
				{
					if (text[i].isCreated() == false)
					{
						text[i].setText(m_sTreasure3[treasure + 12][i], "FONT_SYSTEM_BOLD", 30, 1);
					}
				}
				else
				{
					if (text[i].isCreated() == false)
					{
						if (i == 0)
						{
							text[i].setText(m_sTreasure3[treasure][i], "FONT_SYSTEM_BOLD", 30, 0);
						}
						else
						{
							text[i].setText(m_sTreasure3[treasure][i], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}

				}

			}
			// text[3] gets the group's value only when the group is complete. The two language
			// branches differ only in where the number sits among the labels.
			if (complete != 0)
			{
				if (_Ja_And_En_ == 0)
				{
					if (text[3].isCreated() == false)
					{
						text[3].setText(aString.format("%d%s%s", m_iTreasureValue[m_iStageLv][treasure], m_sTreasure2[8], m_sTreasure2[7]), "FONT_SYSTEM_BOLD", 30, 0);
					}
				}
				else if (_Ja_And_En_ == 1)
				{
					if (text[3].isCreated() == false)
					{
						text[3].setText(aString.format("%s%d%s", m_sTreasure2[7], m_iTreasureValue[m_iStageLv][treasure], m_sTreasure2[8]), "FONT_SYSTEM_BOLD", 30, 0);
					}
				}
			}
			// Item i owns three slots starting at text[i * 3 + 4], so item 0 uses 4 to 6 and item
			// 2 uses 10 to 12. text[] must be long enough for the longest item list.
			for (int i = 0; i < arraySize(m_iTreasure2[treasure]); i++)
			{
				if (m_iTreasure2[treasure][i] == -1) break;

				// Save value 0 shows m_sTreasure1[48]. Values 1, 2 and 3 pick the prefix
				// m_sTreasure2[0], [1] or [2] before the item's own name.
				if (m_iTreasureSave[m_iStageLv][m_iTreasure2[treasure][i]] == 0)
				{
					if (_Ja_And_En_ == 0)
					{
						if (text[i * 3 + 4 + 0].isCreated() == false)text[i * 3 + 4 + 0].setText(m_sTreasure2[3], "FONT_SYSTEM_BOLD", 30, 0);
						if (text[i * 3 + 4 + 1].isCreated() == false)text[i * 3 + 4 + 1].setText(m_sTreasure1[48], "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 2].setText(aString.format("%s%s", m_sStageName[m_iTreasure2[treasure][i]], m_sTreasure2[9]), "FONT_SYSTEM_BOLD", 30, 0);
					}
					else if (_Ja_And_En_ == 1)
					{
						if (text[i * 3 + 4 + 0].isCreated() == false)text[i * 3 + 4 + 0].setText(m_sTreasure2[3], "FONT_SYSTEM_BOLD", 30, 0);
						if (m_iTreasureSelect[2] != 10)
						{
							if (text[i * 3 + 4 + 1].isCreated() == false)text[i * 3 + 4 + 1].setText(aString.format(" %s", m_sTreasure1[48]), "FONT_SYSTEM_BOLD", 30, 0);
						}
						else
						{
							if (text[i * 3 + 4 + 1].isCreated() == false)text[i * 3 + 4 + 1].setText(aString.format(" %s", m_sTreasure1[48]), "FONT_SYSTEM_BOLD", 30, 0);
						}
						// When _Ja_And_En_ is 1, stage names are read 49 entries further on in
						// m_sStageName.
						text[i * 3 + 4 + 2].setText(aString.format("%s %s", m_sTreasure2[4], m_sStageName[m_iTreasure2[treasure][i] + 49]), "FONT_SYSTEM_BOLD", 30, 0);
					}
				}
				else if (m_iTreasureSave[m_iStageLv][m_iTreasure2[treasure][i]] == 1)
				{
					if (_Ja_And_En_ == 0)
					{
						text[i * 3 + 4 + 0].setText(m_sTreasure2[3], "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 1].setText(aString.format("%s%s", m_sTreasure2[0], m_sTreasure1[m_iTreasure2[treasure][i]]), "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 2].setText(aString.format("%s%s", m_sStageName[m_iTreasure2[treasure][i]], m_sTreasure2[4]), "FONT_SYSTEM_BOLD", 30, 0);
					}
					else if (_Ja_And_En_ == 1)
					{
						text[i * 3 + 4 + 0].setText(aString.format("%s", m_sTreasure2[10]), "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 1].setText(aString.format("%s %s", m_sTreasure2[0], m_sTreasure1[m_iTreasure2[treasure][i]]), "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 2].setText(aString.format("%s %s", m_sTreasure2[4], m_sStageName[m_iTreasure2[treasure][i] + 49]), "FONT_SYSTEM_BOLD", 30, 0);
					}
				}
				else if (m_iTreasureSave[m_iStageLv][m_iTreasure2[treasure][i]] == 2)
				{
					if (_Ja_And_En_ == 0)
					{
						text[i * 3 + 4 + 0].setText(m_sTreasure2[3], "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 1].setText(aString.format("%s%s", m_sTreasure2[1], m_sTreasure1[m_iTreasure2[treasure][i]]), "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 2].setText(aString.format("%s%s", m_sStageName[m_iTreasure2[treasure][i]], m_sTreasure2[4]), "FONT_SYSTEM_BOLD", 30, 0);
					}
					else if (_Ja_And_En_ == 1)
					{
						text[i * 3 + 4 + 0].setText(aString.format("%s", m_sTreasure2[10]), "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 1].setText(aString.format("%s %s", m_sTreasure2[1], m_sTreasure1[m_iTreasure2[treasure][i]]), "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 2].setText(aString.format("%s %s", m_sTreasure2[4], m_sStageName[m_iTreasure2[treasure][i] + 49]), "FONT_SYSTEM_BOLD", 30, 0);
					}
				}
				else if (m_iTreasureSave[m_iStageLv][m_iTreasure2[treasure][i]] == 3)
				{
					if (_Ja_And_En_ == 0)
					{
						text[i * 3 + 4 + 0].setText(m_sTreasure2[3], "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 1].setText(aString.format("%s%s", m_sTreasure2[2], m_sTreasure1[m_iTreasure2[treasure][i]]), "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 2].setText(aString.format("%s%s", m_sStageName[m_iTreasure2[treasure][i]], m_sTreasure2[4]), "FONT_SYSTEM_BOLD", 30, 0);
					}
					else if (_Ja_And_En_ == 1)
					{
						text[i * 3 + 4 + 0].setText(aString.format("%s", m_sTreasure2[10]), "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 1].setText(aString.format("%s %s", m_sTreasure2[2], m_sTreasure1[m_iTreasure2[treasure][i]]), "FONT_SYSTEM_BOLD", 30, 0);
						text[i * 3 + 4 + 2].setText(aString.format("%s %s", m_sTreasure2[4], m_sStageName[m_iTreasure2[treasure][i] + 49]), "FONT_SYSTEM_BOLD", 30, 0);
					}
				}
			}
			// Marks the view as built, so later calls do nothing until the flag is set back to -1.
			m_iTreasureLoadinit = 1;
		}
	}
	/**
	 * Fills m_iTreasureValue for levels 0 to 9. It needs 10 rows and one column per group in
	 * m_iTreasure2.
	 */
	void TreasureValue()
	{
		for (int lv = 0; lv < 10; lv++)
		{
			for (int group = 0; group < arraySize(m_iTreasure2); group++)
			{
				m_iTreasureValue[lv][group] = 0;
				//ひとつでも未取得なら0
				int total = 0;
				for (int i = 0; i < arraySize(m_iTreasure2[group]); i++)
				{
					if (m_iTreasure2[group][i] == -1) break;
					// The list ends at the first -1. An item with a save value of 0 or less makes
					// the whole group's value 0.
					if (m_iTreasureSave[lv][m_iTreasure2[group][i]] > 0)
					{
						total += m_iTreasureSave[lv][m_iTreasure2[group][i]];
					}
					else
					{
						total = 0;
						break;
					}

				}
				// Integer division against m_iTreasure1[group] * 3. With m_iTreasure1[group] = 3
				// and saves 3, 2, 1, the total of 6 gives 600 / 9 = 66.
				if (total != 0) m_iTreasureValue[lv][group] = total * 100 / (m_iTreasure1[group] * 3);
			}
		}
	}
	void achievementSend()
	{
	}
}
