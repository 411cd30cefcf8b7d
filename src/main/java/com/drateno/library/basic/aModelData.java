/*
 * One part of an aModel: base values from the file, each paired with a per-frame delta (the "2"
 * fields) written by setAction. render combines them with the parent's cached multipliers and
 * matrix to get this part's matrix and four transformed corners in _v, and flush draws the texture
 * region through those corners. transform and transformScale* reuse the last render's results, so
 * they reflect the pose of the most recent setAction.
 */
package com.drateno.library.basic;

public class aModelData {
	/**
	 * For parent, texture, image cut and show, base + delta is the effective value; a sum of -1
	 * means no parent or no texture.
	 */
	int _parent, _parent2;
	int _texture, _texture2;
	int _imgcut, _imgcut2;
	int _show, _show2;
	int _x, _x2;
	int _y, _y2;
	int _anchor_x, _anchor_x2;
	int _anchor_y, _anchor_y2;
	int _scale_x, _scale_x2;
	int _scale_y, _scale_y2;
	int _angle, _angle2;
	int _alpha, _alpha2;

	/**
	 * Cached by render for children and flush: cumulative scale and alpha in unit terms.
	 */
	int _scale_x_mul;
	int _scale_y_mul;
	int _alpha_flush;
	int _alpha_mul;
	int _blend;
	
	boolean _render_flag;
	aTransform _matrix = new aTransform();
	/**
	 * Corner pairs after render: (left, top), (left, bottom), (right, bottom), (right, top).
	 */
	int[] _v = new int[8];
	aPoint __result = new aPoint();
	aTransform __rotate_matrix = new aTransform();
	aTransform __trans_matrix = new aTransform();

	// flush
	void flush(aModel model, aGraphics g, int x, int y) {
		// Blend modes 0 to 3 map to render modes 0, 1, 3 and 4; other values keep the previous
		// mode. Example alpha: unit 100 and _alpha_flush 50 give 127. Exceptions while drawing are
		// swallowed, so the part is simply skipped.
		if (_texture + _texture2 != -1) {
			if (_blend == 0) {
				g.setRenderMode(0);
			} else if (_blend == 1) {
				g.setRenderMode(1);
			} else if (_blend == 2) {
				g.setRenderMode(3);
			} else if (_blend == 3) {
				g.setRenderMode(4);
			}
			g.setImageAlpha(_alpha_flush * 255 / model._alpha_unit);

			try {
				g.drawTransformedImage(model._textures[_texture + _texture2], _v[0] + x, _v[1] + y, _v[2] + x, _v[3] + y, _v[4] + x, _v[5] + y, _v[6] + x, _v[7] + y, _imgcut + _imgcut2);
			} catch (Exception e) {
			}
		}
	}

	public int getAlpha() {
		return _alpha;
	}

	public int getAngle() {
		return _angle;
	}

	public int getImageCutNumber() {
		return _imgcut;
	}

	public int getTextureNumber() {
		return _texture;
	}

	// update model
	void render(aModel model) {
		// A child multiplies its base and delta by the parent's multiplier and divides by the unit
		// twice, in long to avoid overflow. Example: unit 100, scale 200, delta 100 and parent 50
		// give 100. The angle becomes 360 * (angle + delta) / angle unit degrees.
		int sx, sy, alpha_flush, alpha_mul;

		if (_parent + _parent2 != -1) {
			sx = (int) ((long) _scale_x * _scale_x2 * model._model[_parent + _parent2]._scale_x_mul / model._scale_unit / model._scale_unit);
			_scale_x_mul = (int) ((long) _scale_x * _scale_x2 * model._model[_parent + _parent2]._scale_x_mul / model._scale_unit / model._scale_unit);
			sy = (int) ((long) _scale_y * _scale_y2 * model._model[_parent + _parent2]._scale_y_mul / model._scale_unit / model._scale_unit);
			_scale_y_mul = (int) ((long) _scale_y * _scale_y2 * model._model[_parent + _parent2]._scale_y_mul / model._scale_unit / model._scale_unit);
			alpha_flush = (int) ((long) _alpha * _alpha2 * model._model[_parent + _parent2]._alpha_mul / model._alpha_unit / model._alpha_unit);
			alpha_mul = (int) ((long) _alpha * _alpha2 * model._model[_parent + _parent2]._alpha_mul / model._alpha_unit / model._alpha_unit);
		} else {
			sx = _scale_x * _scale_x2 / model._scale_unit;
			_scale_x_mul = sx;
			sy = _scale_y * _scale_y2 / model._scale_unit;
			_scale_y_mul = sy;
			alpha_flush = alpha_mul = _alpha * _alpha2 / model._alpha_unit;
		}
		_alpha_flush = alpha_flush;
		_alpha_mul = alpha_mul;

		if (_texture + _texture2 != -1) {
			// The quad starts at the negated anchor, scaled, and spans the current cut's width and
			// height.
			_v[0] = _v[2] = -(_anchor_x + _anchor_x2) * sx / model._scale_unit;
			_v[4] = _v[6] = _v[0] + model._textures[_texture + _texture2].getRect(_imgcut + _imgcut2).width * sx / model._scale_unit;

			_v[1] = _v[7] = -(_anchor_y + _anchor_y2) * sy / model._scale_unit;
			_v[3] = _v[5] = _v[1] + model._textures[_texture + _texture2].getRect(_imgcut + _imgcut2).height * sy / model._scale_unit;
		}

		// Turn
		__rotate_matrix.setRotate((float) 360 * (_angle + _angle2) / model._angle_unit);

		// Displacement
		if (_parent + _parent2 != -1) {
			// A child's offset is scaled by the parent's multiplier, while a root is moved by its
			// deltas only.
			__trans_matrix.setTranslate((_x + _x2) * model._model[_parent + _parent2]._scale_x_mul / model._scale_unit, (_y + _y2) * model._model[_parent + _parent2]._scale_y_mul / model._scale_unit);
		} else {
			__trans_matrix.setTranslate(_x2, _y2);
		}

		// The composed matrix is parent × translate × rotate, so the corners turn about the
		// anchor, are then offset, and then follow the parent.
		_matrix.setIdentity();

		if (_parent + _parent2 != -1) {
			_matrix.mul(model._model[_parent + _parent2]._matrix);
		}

		_matrix.mul(__trans_matrix);
		_matrix.mul(__rotate_matrix);

		// Maps the corners into model space in place.
		for (int i = 0; i < 4; i++) {
			_matrix.transform(_v[i * 2], _v[i * 2 + 1], __result);
			_v[i * 2] = __result.x;
			_v[i * 2 + 1] = __result.y;
		}
	}

	/**
	 * Setters change base values only, which take effect on the next setAction.
	 */
	public void setAlpha(int v) {
		_alpha = v;
	}

	public void setAngle(int v) {
		_angle = v;
	}

	public void setImageCutNumber(int v) {
		_imgcut = v;
	}

	public void setScale(int x, int y) {
		_scale_x = x;
		_scale_y = y;
	}

	public void setTextureNumber(int v) {
		_texture = v;
	}

	/**
	 * Maps a local texture point the same way render maps corners: subtract the anchor, scale,
	 * then apply _matrix.
	 */
	public void transform(aModel model, int x, int y, aPoint result) {
		_matrix.transform((x - _anchor_x - _anchor_x2) * _scale_x_mul / model._scale_unit, (y - _anchor_y - _anchor_y2) * _scale_y_mul / model._scale_unit, result);
	}

	public int transformScaleX(aModel model, int x) {
		return _scale_x_mul * x / model._scale_unit;
	}

	public int transformScaleY(aModel model, int y) {
		return _scale_y_mul * y / model._scale_unit;
	}
}
