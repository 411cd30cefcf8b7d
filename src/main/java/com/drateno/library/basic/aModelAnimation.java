/*
 * Holds animation tracks. Each track targets one channel of one aModel part with a keyframe list
 * and a loop setting, is loaded from a text resource, and is evaluated by aModel.setAction.
 * getInterval and getLength report the last keyframe frame and the total play length including
 * repeats.
 */
package com.drateno.library.basic;

import com.drateno.library.basic.io.aResourceTextFileStream;

public class aModelAnimation {
	int _data_n;
	aModelAnimationData[] _data;

	/**
	 * Largest last-keyframe frame over the non-empty tracks; 0 when there are none.
	 */
	public int getInterval () {
		int interval = 0;
		for (int i = 0; i < _data_n; i++) {
			if (_data[i]._keyframe_n != 0) {
				if (_data[i]._keyframe[_data[i]._keyframe_n - 1]._frame > interval) {
					interval = _data[i]._keyframe[_data[i]._keyframe_n - 1]._frame;
				}
			}
		}

		return interval;
	}

	/**
	 * Returns -1 as soon as a track loops forever. Otherwise it returns the largest end + (end -
	 * start) * (loop - 1) + 1, with loop 0 counted as one pass. Example: keys 0..10 with loop 3
	 * give 10 + 20 + 1 = 31.
	 */
	public int getLength () { 
		int length = 0;
		for (int i = 0; i < _data_n; i++) {
			// loop mode
			if (_data[i]._loop == -1) {
				length = -1;
				break;
			}
			// specified loop times
			// only once
			if (_data[i]._keyframe_n != 0)
				if (_data[i]._keyframe[_data[i]._keyframe_n - 1]._frame + (_data[i]._keyframe[_data[i]._keyframe_n - 1]._frame - _data[i]._keyframe[0]._frame) * (_data[i]._loop == 0 ? 0 : _data[i]._loop - 1) + 1 > length) {
					length = _data[i]._keyframe[_data[i]._keyframe_n - 1]._frame + (_data[i]._keyframe[_data[i]._keyframe_n - 1]._frame - _data[i]._keyframe[0]._frame) * (_data[i]._loop == 0 ? 0 : _data[i]._loop - 1) + 1;
				}
		}

		return length;
	}

	/**
	 * Releases first and returns false if the file cannot be opened. After a skipped header, the
	 * second line is a bare integer version, which Integer.parseInt rejects if it is not numeric.
	 * Each track then has a header line, a keyframe count line and the keyframe lines.
	 */
	public boolean load(String filename) {
		boolean ret = true;
		aResourceTextFileStream fs = new aResourceTextFileStream();
		this.release();
		if (fs.openRead(filename)) {
			fs.readLine();
			int level_version = Integer.parseInt(fs.readLine());
			fs.readCSVLine();
			_data_n = fs.getInt(0);
			_data = new aModelAnimationData[_data_n];
			for (int i = 0; i < _data_n; i++) {
				fs.readCSVLine();
				_data[i] = new aModelAnimationData();
				_data[i]._model = fs.getInt(0);
				_data[i]._type = fs.getInt(1);
				_data[i]._loop = fs.getInt(2);

				fs.readCSVLine();
				_data[i]._keyframe_n = fs.getInt(0);
				_data[i]._keyframe = new aModelKeyframe[_data[i]._keyframe_n];
				for (int j = 0; j < _data[i]._keyframe_n; j++) {
					fs.readCSVLine();
					_data[i]._keyframe[j] = new aModelKeyframe();
					_data[i]._keyframe[j]._frame = fs.getInt(0);
					_data[i]._keyframe[j]._value = fs.getInt(1);
					_data[i]._keyframe[j]._type = fs.getInt(2);
					// The easing level column is read only from version 1; older files get level
					// 0.
					if (level_version >= 1) {
						_data[i]._keyframe[j]._level = fs.getInt(3);
					} else {
						_data[i]._keyframe[j]._level = 0;
					}
				}
			}
			
			fs.close();
		} else {
			ret = false;
		}
		return ret;
	}

	public void release() {
		_data_n = 0;
		_data = null;
	}
}
