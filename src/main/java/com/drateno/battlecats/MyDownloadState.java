/*
 * Handles the alert button: a click with first value 0, or 1 with second value 0, calls SaveData's
 * finish(), and any other click does nothing.
 */
package com.drateno.battlecats;

import com.drateno.library.basic.aState;

class MyDownloadState extends aState
{
	public MyDownloadState(int i)
	{
		super(i);
	}

	@Override
	public void onClicked(int i,int j)
	{
		if(i == 0)
		{
			SaveData.getInstance().finish();
		}else if((i == 1) && (j==0))
		{
			SaveData.getInstance().finish();
		}
	}
}
