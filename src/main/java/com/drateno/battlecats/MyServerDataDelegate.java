package com.drateno.battlecats;

public class MyServerDataDelegate extends ServerDataDelegate{
	MyServerDataDelegate() {
	}
	/**
	 * Version
	 * @return version
	 */
	@Override
	public int getVersion(){
		return 20700;
	}
	
	/**
	 * All Stamp Flag
	 * @return All Stamp Flag
	 */
	@Override
	public boolean getAllStampFlag(){
		return SaveData.getInstance().m_iStampWeekSave[ 0 ] != 0;
	}
	
	/**
	 * Clear1 Flag
	 * @return Clear1 Flag
	 */
	@Override
	public boolean getClear1Flag(){
		return SaveData.getInstance().m_iStageCourseSave[ 0 ] > 47;
	}
	
	/**
	 * Clear2 Flag
	 * @return Clear2 Flag
	 */
	@Override
	public boolean getClear2Flag(){
		return SaveData.getInstance().m_iStageCourseSave[ 1 ] > 47;
	}
	
	/**
	 * Clear3 Flag
	 * @return Clear3 Flag
	 */
	@Override
	public boolean getClear3Flag(){
		return SaveData.getInstance().m_iStageCourseSave[ 2 ] > 47;
	}
	
	/**
	 * Kyushu Flag
	 * @return Kyushu Flag
	 */
	@Override
	public boolean getKyushuFlag(){
		return SaveData.getInstance().m_iStageCourseSave[ 0 ] >= 7;
	}
}
