package com.drateno.library.basic;

// One animation track: which part, which property, how often it loops, and its keyframes.
class aModelAnimationData {

	int _model;
	int _type;
	int _loop;
	int _keyframe_n;
	aModelKeyframe[] _keyframe;

}
