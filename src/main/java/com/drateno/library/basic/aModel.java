/*
 * Loads a model made of parts from a text resource, poses it at an animation time, and draws the
 * parts in order of their show value. load fills the part and collision arrays. setAction resets
 * each part's per-frame deltas and evaluates every track of an aModelAnimation into those deltas.
 * It then calls render on each part in index order, so a parent's matrix and multipliers are
 * current for a child only when the parent has the lower index. Last, it rebuilds _sort_index,
 * which draw walks. setTextureArray must come before setAction or draw for any textured part,
 * because render and flush index _textures.
 */
package com.drateno.library.basic;

import com.drateno.library.basic.io.aResourceTextFileStream;

public class aModel {
	int _model_n;
	aModelData[] _model;
	/**
	 * Part indices sorted by effective show value, with _sort_show holding the matching keys. load
	 * only allocates these zero-filled arrays, so setAction must run after load and before draw.
	 */
	int[] _sort_index;
	int[] _sort_show;
	int _colli_n;
	aModelCollisionData[] _colli;

	/**
	 * Shared texture list, indexed by each part's base texture number plus its delta.
	 */
	aTexture[] _textures;
	/**
	 * Fixed-point denominators: a scale equal to _scale_unit means 1x, _angle_unit is one full
	 * turn and _alpha_unit is full opacity.
	 */
	int _scale_unit;
	int _angle_unit;
	int _alpha_unit;

	public void draw(aGraphics g, int x, int y) {
		for (int i = 0; i < _model_n; i++)
			_model[_sort_index[i]].flush(this, g, x, y);
	}

	/**
	 * Draws only the slice [offset, offset + count) of the sorted order, so offset + count must
	 * not exceed the part count.
	 */
	public void draw(aGraphics g, int x, int y, int offset, int count) {
		for (int i = offset; i < offset + count; i++)
			_model[_sort_index[i]].flush(this, g, x, y);
	}

	public int getAlphaUnit() {
		return _alpha_unit;
	}

	public int getAngleUnit() {
		return _angle_unit;
	}

	public aModelCollisionData getCollision(int index) {
		return _colli[index];
	}

	/**
	 * Returns the index-th collision whose group matches, in file order, or null if there are too
	 * few. Example: with groups [1, 2, 1], getCollision(1, 1) returns the third entry.
	 */
	public aModelCollisionData getCollision(int group, int index) {
		int count = 0;
		for (int i = 0; i < _colli_n; i++) {
			if (_colli[i]._group == group) {
				if (count == index) {
					return _colli[i];
				}
				count++;
			}
		}

		return null;
	}

	public int getCollisionCount() {
		return _colli_n;
	}

	public int getCollisionCount(int group) {
		int count = 0;
		for (int i = 0; i < _colli_n; i++) {
			if (_colli[i]._group == group) {
				count++;
			}
		}

		return count;
	}

	public aModelData getData() {
		return _model[0];
	}

	public aModelData getData(int index) {
		return _model[index];
	}

	public int getDataCount() {
		return _model_n;
	}

	public int getScaleUnit() {
		return _scale_unit;
	}

	/**
	 * Releases first, so a file that fails to open leaves the model empty and returns false. The
	 * file has a skipped header line, a version line, a part count, and one line per part. An
	 * optional units line follows from version 1 and a collision block from version 3.
	 */
	public boolean load(String filename) {
		boolean ret = true;
		aResourceTextFileStream fs = new aResourceTextFileStream();
		this.release();
		if (fs.openRead(filename)) {
			fs.readLine();
			fs.readCSVLine();
			int version = fs.getInt(0);

			// data
			fs.readCSVLine();
			_model_n = fs.getInt(0);
			// Both sort arrays are sized to the part count, so every part gets a draw slot.
			_model = new aModelData[_model_n];
			_sort_index = new int[_model_n];
			_sort_show = new int[_model_n];
			for (int i = 0; i < _model_n; i++) {
				fs.readCSVLine();
				_model[i] = new aModelData();
				_model[i]._parent = fs.getInt(0);
				_model[i]._texture = fs.getInt(1);
				_model[i]._imgcut = fs.getInt(2);
				_model[i]._show = fs.getInt(3);
				_model[i]._x = fs.getInt(4);
				_model[i]._y = fs.getInt(5);
				_model[i]._anchor_x = fs.getInt(6);
				_model[i]._anchor_y = fs.getInt(7);
				_model[i]._scale_x = fs.getInt(8);
				_model[i]._scale_y = fs.getInt(9);
				_model[i]._angle = fs.getInt(10);
				_model[i]._alpha = fs.getInt(11);
				// The blend column exists only from version 2; older files get mode 0.
				if (version >= 2) {
					_model[i]._blend = fs.getInt(12);
				} else {
					_model[i]._blend = 0;
				}
			}

			// scale unit， angle unit, alpha unit
			if (version >= 1) {
				fs.readCSVLine();
				_scale_unit = fs.getInt(0);
				_angle_unit = fs.getInt(1);
				_alpha_unit = fs.getInt(2);
			} else {
				// Files without a units line default to percent scale, degrees and 0-255 alpha.
				_scale_unit = 100;
				_angle_unit = 360;
				_alpha_unit = 255;
			}

			// collision
			if (version >= 3) {
				fs.readCSVLine();
				_colli_n = fs.getInt(0);
				_colli = new aModelCollisionData[_colli_n];
				for (int i = 0; i < _colli_n; i++) {
					fs.readCSVLine();
					_colli[i] = new aModelCollisionData();
					_colli[i]._model = fs.getInt(0);
					// The part reference is resolved here, so the part block must come first and
					// each collision part index must fall within it.
					_colli[i]._data = _model[_colli[i]._model];
					_colli[i]._group = fs.getInt(1);
					_colli[i]._x = fs.getInt(2);
					_colli[i]._y = fs.getInt(3);
					_colli[i]._r = fs.getInt(4);
					_colli[i]._type = fs.getInt(5); 
				}
			} else {
				// _colli stays null, so the grouped lookups return 0 or null without reading it.
				_colli_n = 0;
			}

			fs.close();
		} else {
			ret = false;
		}
		return ret;
	}

	/**
	 * Textures and units are kept; only the part, sort and collision data are dropped.
	 */
	public void release() {
		_model_n = 0;
		_colli_n = 0;
		_model = null;
		_sort_index = null;
		_sort_show = null;
		_colli = null;
	}

	/**
	 * Poses the model with no animation, so every part shows its base values.
	 */
	public void setAction() {
		setAction(null, 0, 0, 1);
	}

	public void setAction(aModelAnimation action, int time) {
		setAction(action, time, 0, 1);
	}

	/**
	 * time is in frames. Interpolation uses the fraction ((ct - t1) * scale + offset) / ((t2 - t1)
	 * * scale), so scale splits a frame into steps and offset picks a step. Example: t1 = 0, t2 =
	 * 10, ct = 3, scale = 4 and offset = 2 give 14/40.
	 */
	public void setAction(aModelAnimation action, int time, int offset, int scale) {
		// init
		for (int i = 0; i < _model_n; i++) {
			// Relative channels reset to 0 and the scale and alpha deltas to their unit, so a part
			// with no track keeps its base pose.
			_model[i]._parent2 = 0;
			_model[i]._texture2 = 0;
			_model[i]._imgcut2 = 0;
			_model[i]._show2 = 0;
			_model[i]._x2 = _model[i]._y2 = 0;
			_model[i]._anchor_x2 = _model[i]._anchor_y2 = 0;
			_model[i]._scale_x2 = _model[i]._scale_y2 = _scale_unit;
			_model[i]._angle2 = 0;
			_model[i]._alpha2 = _alpha_unit;
		}

		// action
		if (action != null) {
			// for each track
			for (int i = 0; i < action._data_n; i++) {
				// absence track
				if (action._data[i]._keyframe.length == 0) {
					continue;
				}

				int start = action._data[i]._keyframe[0]._frame;
				int end = action._data[i]._keyframe[action._data[i]._keyframe_n - 1]._frame;

				// out of range
				if (time < start) {
				    // Before its first keyframe, a track leaves its channel at the reset value.
				    continue;
                }

				int ct;
				// Before the last keyframe, or for a single-frame track, the time is used as is;
				// past the end, the loop mode picks ct.
				if (time < end || start == end) {
					ct = time;
				} else {
					if (action._data[i]._loop == -1) { // loop mode
						// Wraps into the keyframe span. Example: start 10, end 30 and time 45 give
						// 35 % 20 + 10 = 25.
						ct = (time - start) % (end - start) + start;
					} else if (action._data[i]._loop >= 1) { // specified loop times
						// Counts whole passes. Example: loop 2 over 0..10 gives ct = 5 at time 15
						// (1 pass < 2), but at time 25 (2 passes) it holds at end.
						if ((time - start) / (end - start) < action._data[i]._loop) {
							ct = (time - start) % (end - start) + start;
						} else {
							ct = end;
						}
					} else { // only once
						ct = end;
					}
				}

				// calculate current value
				int value = 0;
				if (start == end) {
					value = action._data[i]._keyframe[0]._value;
				} else if (ct == end) {
					value = action._data[i]._keyframe[action._data[i]._keyframe_n - 1]._value;
				} else {
				for (int j = 0; j < action._data[i]._keyframe_n - 1; j++) {
					int t1 = action._data[i]._keyframe[j]._frame;
					int t2 = action._data[i]._keyframe[j + 1]._frame;
					if ((ct >= t1) && (ct < t2)) {
						// interpolation type: linear
						if (action._data[i]._keyframe[j]._type == 0) {
							// Integer linear blend. Example: values 0 to 100 with a fraction of
							// 14/40 give 35.
							value = action._data[i]._keyframe[j]._value + (action._data[i]._keyframe[j + 1]._value - action._data[i]._keyframe[j]._value) * ((ct - t1) * scale + offset) / ((t2 - t1) * scale);
							break;
						}

						// interpolation type: constant
						if (action._data[i]._keyframe[j]._type == 1) {
							value = action._data[i]._keyframe[j]._value;
							break;
						}

						// interpolation type: eased curve, shaped by level
						if (action._data[i]._keyframe[j]._type == 2) {
							// Eases by level. With level 2 and fraction 0.5, the weight is 1 -
							// sqrt(0.75) ≈ 0.13, a slow start. A negative level mirrors the curve:
							// -2 at 0.5 gives sqrt(0.75) ≈ 0.87, a fast start. The cast truncates.
							if (action._data[i]._keyframe[j]._level >= 0) {
								value = (int) (action._data[i]._keyframe[j]._value + (action._data[i]._keyframe[j + 1]._value - action._data[i]._keyframe[j]._value)
										* (1 - Math.sqrt(1 - Math.pow((double) ((ct - t1) * scale + offset) / ((t2 - t1) * scale), action._data[i]._keyframe[j]._level)))
										);
								break;
							} else {
								value = (int) (action._data[i]._keyframe[j]._value + (action._data[i]._keyframe[j + 1]._value - action._data[i]._keyframe[j]._value)
										* Math.sqrt(1 - Math.pow(1 - (double) ((ct - t1) * scale + offset) / ((t2 - t1) * scale), -action._data[i]._keyframe[j]._level))
										);
								break;
							}
						}

						// interpolation type: polynomial through the run of consecutive keyframes
						if (action._data[i]._keyframe[j]._type == 3) {
							// Lagrange interpolation through the run of adjacent type-3 keys, plus
							// the key that ends the run; it uses ct without offset or scale.
							// Values are multiplied by 4096 in long so the chained integer
							// divisions keep precision. Example: keys (0,0), (10,100), (20,0) at
							// ct 5 give 307200 / 4096 = 75.
							int tstart = j;
							int tend = j;
							for (int k = j - 1; k >= 0; k--) {
								if (action._data[i]._keyframe[k]._type == 3) {
									tstart = k;
								} else {
									break;
								}
							}

							// the run ends at the first keyframe of another type, or at the last one
							for (int k = j + 1; k < action._data[i]._keyframe_n; k++) {
								if (action._data[i]._keyframe[k]._type != 3 || k == action._data[i]._keyframe_n - 1) {
									tend = k;
									break;
								}
							}

							long sum = 0;
							for (int k = tstart; k <= tend; k++) {
								long tvalue = action._data[i]._keyframe[k]._value * 4096;
								for (int l = tstart; l <= tend; l++) {
									if (k != l) {
										tvalue = tvalue * (ct - action._data[i]._keyframe[l]._frame) / (action._data[i]._keyframe[k]._frame - action._data[i]._keyframe[l]._frame);
									}
								}
								sum += tvalue;
							}
							value = (int) (sum / 4096);
						}
						// Any matched segment ends the search; an unknown type leaves the value at
						// 0.
						break;
					}
				}
				}

				// Parent, texture, image cut and show are stored as differences from the base, so
				// base + delta equals the animated value. Position, anchor and angle values are
				// added to the base in render, except that a root part is placed by its x and y
				// deltas alone. Scale and alpha are factors over their unit.
				switch (action._data[i]._type) {
				case 0: // parent
					_model[action._data[i]._model]._parent2 = value - _model[action._data[i]._model]._parent;
					break;
				case 1: // texture
					_model[action._data[i]._model]._texture2 = value - _model[action._data[i]._model]._texture;
					break;
				case 2: // image cut
					_model[action._data[i]._model]._imgcut2 = value - _model[action._data[i]._model]._imgcut;
					break;
				case 3: // show order
					_model[action._data[i]._model]._show2 = value - _model[action._data[i]._model]._show;
					break;
				case 4: // x
					_model[action._data[i]._model]._x2 = value;
					break;
				case 5: // y
					_model[action._data[i]._model]._y2 = value;
					break;
				case 6: // anchor x
					_model[action._data[i]._model]._anchor_x2 = value;
					break;
				case 7: // anchor y
					_model[action._data[i]._model]._anchor_y2 = value;
					break;
				case 8: // scale
					_model[action._data[i]._model]._scale_x2 = _model[action._data[i]._model]._scale_y2 = value;
					break;
				case 9: // scale x
					_model[action._data[i]._model]._scale_x2 = value;
					break;
				case 10: // scale y
					_model[action._data[i]._model]._scale_y2 = value;
					break;
				case 11: // angle
					_model[action._data[i]._model]._angle2 = value;
					break;
				case 12: // alpha
					_model[action._data[i]._model]._alpha2 = value;
					break;
				}
			}
		}

		// update
		for (int i = 0; i < _model_n; i++) {
		    // Index order matters: a child reads its parent's _matrix and multipliers from this
		    // same pass.
		    _model[i].render(this);
        }

		// sort order
		for (int i = 0; i < _model_n; i++) {
			_sort_index[i] = i;
			_sort_show[i] = _model[i]._show + _model[i]._show2;
		}

		// Insertion sort on the show key; the strict > keeps ties in index order, so the lower
		// index draws first.
		for (int i = 1; i < _model_n; i++) {
			int index_backup = _sort_index[i];
			int show_backup = _sort_show[i];
			int j = i - 1;
			while (j >= 0 && _sort_show[j] > show_backup) {
				_sort_index[j + 1] = _sort_index[j];
				_sort_show[j + 1] = _sort_show[j];
				j--;
			}
			_sort_index[j + 1] = index_backup;
			_sort_show[j + 1] = show_backup;
		}
	}

	public void setTextureArray(aTexture[] t) {
		_textures = t;
	}
}
