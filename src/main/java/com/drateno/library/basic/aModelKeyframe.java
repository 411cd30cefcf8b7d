package com.drateno.library.basic;

// One keyframe of a track: frame, value, easing type and easing level.
class aModelKeyframe {

	int _frame;
	int _value;
	int _type;
	int _level;

}
