/*
 * One collision circle (centre, radius, group and type) tied to a model part, filled by
 * aModel.load.
 */
package com.drateno.library.basic;

public class aModelCollisionData {
	aModelData _data;

	int _model;
	int _group;
	int _x;
	int _y;
	int _r;
	int _type;

	public aModelData getData() {
		return _data;
	}

	public int getGroup() {
		return _group;
	}

	public int getRadius() {
		return _r;
	}

	public int getX() {
		return _x;
	}

	public int getY() {
		return _y;
	}
}
