/*
 * A 3x3 affine matrix for 2D points, stored row-major in _a. The set methods build it, mul
 * combines two, and transform applies it to integer points.
 */
package com.drateno.library.basic;

public class aTransform
{
	/**
	 * _a[2] and _a[5] hold the x and y translation.
	 */
	float[] _a = new float[9];

	public aTransform()
    {
        setIdentity();
    }
	/**
	 * Replaces this with this × transform, using temporaries because each new entry reads the old
	 * rows. When points are then mapped, the argument's effect applies first, then the old matrix.
	 */
	public void mul(aTransform transform)
	{
		float a00 = _a[0] * transform._a[0] + _a[1] * transform._a[3] + _a[2] * transform._a[6];
		float a01 = _a[0] * transform._a[1] + _a[1] * transform._a[4] + _a[2] * transform._a[7];
		float a02 = _a[0] * transform._a[2] + _a[1] * transform._a[5] + _a[2] * transform._a[8];

		float a10 = _a[3] * transform._a[0] + _a[4] * transform._a[3] + _a[5] * transform._a[6];
		float a11 = _a[3] * transform._a[1] + _a[4] * transform._a[4] + _a[5] * transform._a[7];
		float a12 = _a[3] * transform._a[2] + _a[4] * transform._a[5] + _a[5] * transform._a[8];

		float a20 = _a[6] * transform._a[0] + _a[7] * transform._a[3] + _a[8] * transform._a[6];
		float a21 = _a[6] * transform._a[1] + _a[7] * transform._a[4] + _a[8] * transform._a[7];
		float a22 = _a[6] * transform._a[2] + _a[7] * transform._a[5] + _a[8] * transform._a[8];

		_a[0] = a00;
		_a[1] = a01;
		_a[2] = a02;

		_a[3] = a10;
		_a[4] = a11;
		_a[5] = a12;

		_a[6] = a20;
		_a[7] = a21;
		_a[8] = a22;
	}
	
	public void setIdentity()
	{
		_a[0] = 1;
		_a[1] = 0;
		_a[2] = 0;

		_a[3] = 0;
		_a[4] = 1;
		_a[5] = 0;

		_a[6] = 0;
		_a[7] = 0;
		_a[8] = 1;
	}

	public void setRotate(float radian)
	{
		_a[0] = aMath.cos(radian);
		_a[1] = -aMath.sin(radian);
		_a[2] = 0;

		_a[3] = aMath.sin(radian);
		_a[4] = aMath.cos(radian);
		_a[5] = 0;

		_a[6] = 0;
		_a[7] = 0;
		_a[8] = 1;
	}

	/**
	 * Takes percentages: setScale(150, 50) stores 1.5 and 0.5.
	 */
	public void setScale(float x, float y)
	{
		_a[0] = x / 100.0f;
		_a[1] = 0;
		_a[2] = 0;

		_a[3] = 0;
		_a[4] = y / 100.0f;
		_a[5] = 0;

		_a[6] = 0;
		_a[7] = 0;
		_a[8] = 1;
	}

	public void setTranslate(float x, float y)
	{
		_a[0] = 1;
		_a[1] = 0;
		_a[2] = x;

		_a[3] = 0;
		_a[4] = 1;
		_a[5] = y;

		_a[6] = 0;
		_a[7] = 0;
		_a[8] = 1;
	}
	
	/**
	 * The int cast truncates toward zero and the third row is not read; after setTranslate(10,
	 * -5), (3, 4) maps to (13, -1).
	 */
	public void transform(int x, int y, aPoint point)
	{
        point.x = (int) (_a[0] * x + _a[1] * y + _a[2]);
        point.y = (int) (_a[3] * x + _a[4] * y + _a[5]);
	}
}
