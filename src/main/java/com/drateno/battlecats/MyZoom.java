/*
 * Tracks a two-finger pinch. onTouchEvent fills two slots keyed by pointer id, and getState, once
 * both slots are held, starts or updates the gesture and its finger distance. getDelta then gives
 * the change in distance between the last two getState updates, and getX/getY with -1 give the
 * midpoint of where the pinch began. Losing either finger ends the pinch and empties both slots.
 */
package com.drateno.battlecats;

import com.drateno.library.basic.aMath;

class MyZoom{
	boolean []_enable = new boolean[2];
	int []_x = new int[2];					/* current touch position of x coordinate */
	int []_y = new int[2];					/* current touch position of y coordinate */
	int []_hash = new int[2];				/* unique id */
	int []_touch_x = new int[2];			/* first touch position of x coordinate */
	int []_touch_y = new int[2];			/* first touch position of y coordinate */

	boolean _flag;
	int _distance;
	int _distance_prev;

	MyZoom(){
		clear();
	}
	int arraySize(int[]a){
		return(a.length);
	}

	int arraySize(boolean[]a){
		return(a.length);
	}
	int arraySize(int[][]a){
		return(a.length);
	}
	int arraySize(int[][][]a){
		return(a.length);
	}
	
	void clear(){
		_flag = false;
		for( int n=0; n<arraySize(_enable); ++n)
			_enable[n] = false;
	}

	int getDelta(){
		return(_flag ? _distance - _distance_prev : 0);
	}

	int getDistance(){
		return(_flag ? _distance : 0);
	}

	void getState(){
		if( !_flag ){
			if( _enable[0] == true  &&  _enable[1] == true ){
				_flag = true;
				for( int n=0; n<arraySize(_enable); ++n){
					_touch_x[n] = _x[n];
					_touch_y[n] = _y[n];
				}
				// The previous distance is set equal to the current one at the start, so the first
				// delta is 0; fingers at (0,0) and (30,40) give a distance of 50.
				_distance = _distance_prev = (int)(aMath.sqrt((float)(aMath.pow(_x[0]-_x[1],2)+aMath.pow(_y[0]-_y[1],2))));
			}
		}
		else{	/* updating ... */
			if( _enable[0] == true  &&  _enable[1] == true ){
				_distance_prev = _distance;
				_distance = (int)aMath.sqrt((float)(aMath.pow(_x[0]-_x[1],2)+aMath.pow(_y[0]-_y[1],2)));
			}
			else{
				_flag = false;
				// The remaining finger's slot is cleared too, so that finger must press again to
				// rejoin a pinch.
				_enable[0] = _enable[1] = false;
			}
		}
	}
	int getX(int n){
		// With -1 this averages the starting touches rather than the current positions, so
		// starting x values of 100 and 300 give 200.
		return(n == -1 ? (_touch_x[0] + _touch_x[1]) / 2 : _x[n]);
	}
	int getY(int n ){
		return(n == -1 ? (_touch_y[0] + _touch_y[1]) / 2 : _y[n]);
	}
	
	boolean  isEnabled(){
		return(_flag);
	}
	void onTouchEvent(int mode, int x, int y, int hash ){
		switch( mode ){
			case	0:	/* touch down: drop a stale slot with the same id, then take a free slot */
				for( int n=0; n<arraySize(_enable); ++n)
					if( _enable[n] == true   &&	 _hash[n] == hash )
						_enable[n] = false;

				// A third finger finds no free slot and is ignored.
				for( int n=0; n<arraySize(_enable); ++n)
					if( _enable[n] == false ){
						_enable[n] = true;
						_x[n] = x;
						_y[n] = y;
						_hash[n] = hash;
						break;
					}
				break;

			case	1:	/* touch move */
				for( int n=0; n<arraySize(_enable); ++n)
					if( _enable[n] == true   &&	 _hash[n] == hash ){
						_x[n] = x;
						_y[n] = y;
						break;
					}
				break;

			case	2:	/* touch up */
				for( int n=0; n<arraySize(_enable); ++n)
					if( _enable[n] == true   &&	 _hash[n] == hash )
						_enable[n] = false;
				break;
		}
	}
}
