/*
 * Holds a state value and a tag, defaulting to -1, with empty click callbacks; no method here
 * assigns _state.
 */
package com.drateno.library.basic;

public class aState
{
	int _state;
	int _tag;
	
	public int getState()
	{
		return _state;
	}
	public int getSelectedIndex()
	{
		return _state;
	}
	public void setTag(int tag)
	{
		_tag = tag;
	}
	public aState()
	{
		_tag = -1;
	}
	public aState(int tag)
	{
		_tag = tag;
	}
	public void onClicked(int id)
	{
	}
	public void onClicked(int id, int state)
	{
	}
}
