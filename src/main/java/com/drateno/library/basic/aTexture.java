/*
 * Builds OpenGL ES textures from image files or rendered text in two stages. loadToMemory or
 * setTextToMemory fills a power-of-two bitmap, plus ETC1 data for opaque images where chosen, and
 * sets _load_state to 1. bindTexture then uploads it, frees the bitmap and sets the state to 2;
 * the load and setText wrappers run both stages. Each texture records how it was made in _data so
 * remake can rebuild it, and adds itself to the shared aTextureList. Text is measured and drawn
 * with one static Paint configured by setPaint.
 */
package com.drateno.library.basic;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.ETC1;
import android.opengl.ETC1Util;
import android.opengl.GLES10;
import android.opengl.GLES11Ext;
import android.opengl.GLUtils;
import android.os.Build;

import com.drateno.library.basic.io.aPackFile;
import com.drateno.library.basic.io.aTextFileStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL11;

public class aTexture{
	/**
	 * LOAD_FROM_RESOURCE and FILTER_LINEAR are zero and mean that no bit is set; the other option
	 * values are distinct bits combined with |.
	 */
	public static final int LOAD_FROM_RESOURCE = 0x00;
	public static final int LOAD_FROM_DOCUMENTS = 0x01;
	public static final int ALIGN_LEFT = 0x00;
	public static final int ALIGN_CENTER = 0x01;
	public static final int ALIGN_RIGHT = 0x02;

	public static final String FONT_SYSTEM = "FONT_SYSTEM";
	public static final String FONT_SYSTEM_BOLD = "FONT_SYSTEM_BOLD";
	public static final String FONT_SYSTEM_ITALIC = "FONT_SYSTEM_ITALIC";

	public static final int USE_HALF_SIZE = 0x02;
	public static final int USE_DOUBLE_SIZE = 0x04;
	public static final int DECREASE_COLOR = 0x10;

	public static final int FILTER_LINEAR = 0x00;
	public static final int FILTER_NEAREST = 0x08;

	public static final int NONCOMPRESSED = 0x20;

	/**
	 * When non-null, every image read by _load is buffered whole and passed through
	 * aUtilityBase.decrypt2 with this key before decoding; rect files are read without it.
	 */
	static String sEncryptKey;

	public static void disableEncrypt() {
		sEncryptKey = null;
	}

	public static void enableEncrypt(String key) {
		sEncryptKey = key;
	}
	
	/**
	 * One Paint shared by all measuring and text drawing; setPaint reconfigures it on each use, so
	 * its state reflects the last call.
	 */
	static Paint _p;

	public static int getTextHeight(String str, int fontSize) {
		return getTextHeight(str, FONT_SYSTEM, fontSize);
	}

	public static int getTextHeight(String str, String font, int fontSize) {
		setPaint(font, fontSize);

		// The height depends only on font and size: descent minus the negative ascent, truncated
		// to int.
		return (int) (_p.descent() - _p.ascent());
	}

	public static int getTextWidth(String str, int fontSize) {
		return getTextWidth(str, FONT_SYSTEM, fontSize);
	}

	public static int getTextWidth(String str, String font, int fontSize) {
		setPaint(font, fontSize);

		return (int) _p.measureText(str);
	}

	static void setPaint(String font, int fontSize) {
		if (_p == null) {
			_p = new Paint();
		}

		_p.setAntiAlias(true);
		_p.setColor(Color.WHITE);

		// Only the bold and italic names change the typeface; FONT_SYSTEM and any other name get
		// the default null typeface.
		if (font.equals(FONT_SYSTEM_BOLD)) {
			_p.setTypeface(Typeface.DEFAULT_BOLD);
		} else if (font.equals(FONT_SYSTEM_ITALIC)) {
			_p.setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC));
		} else {
			_p.setTypeface(null);
		}

		_p.setTextSize(fontSize);
	}

	/**
	 * _width and _height keep the source image size; _width2 and _height2 are those rounded up to
	 * powers of two, which is the uploaded texture size.
	 */
	int _height;
	int _height2;

	/**
	 * 0 means nothing pending, 1 means pixels are in memory awaiting bindTexture, and 2 means
	 * uploaded to GL.
	 */
	public int _load_state;

	aTextureData _data;
	aRectangle[] _rect;

	/**
	 * Padded bitmap held between the memory stage and bindTexture; releaseMemory recycles it.
	 */
	Bitmap _load_bmp;
	/**
	 * Non-null only when _create chose ETC1, in which case bindTexture uploads this instead of the
	 * bitmap.
	 */
	ETC1Util.ETC1Texture _load_etc1;
	int _load_type;

	/**
	 * GL texture name; 0 means no GL texture exists.
	 */
	int _name;
	int _option;

	int _width;

	int _width2;

	void _create(Bitmap image, int option) {
		_width = image.getWidth();
		_height = image.getHeight();

		// Doubling from 1 gives the smallest power of two not below the size, so a 300x100 image
		// becomes 512x128, and an exact 256 stays 256.
		_width2 = 1;

		while (_width2 < _width) {
			_width2 = _width2 << 1;
		}

		_height2 = 1;

		while (_height2 < _height) {
			_height2 = _height2 << 1;
		}

		// Opaque images get RGB_565 when ETC1 is supported and NONCOMPRESSED is clear, because the
		// encoder below reads 2 bytes per pixel; otherwise DECREASE_COLOR picks a 16-bit format
		// over ARGB_8888.
		if (!image.hasAlpha() && ETC1Util.isETC1Supported() && (option & NONCOMPRESSED) == 0) {
			_load_bmp = Bitmap.createBitmap(_width2, _height2, Config.RGB_565);
		} else {
			if (image.hasAlpha()) {
				_load_bmp = Bitmap.createBitmap(_width2, _height2, (option & DECREASE_COLOR) != 0 ? Config.ARGB_4444 : Config.ARGB_8888);
			} else {
				_load_bmp = Bitmap.createBitmap(_width2, _height2, (option & DECREASE_COLOR) != 0 ? Config.RGB_565 : Config.ARGB_8888);
			}
		}

		Canvas canvas = new Canvas(_load_bmp);

		// The image is drawn unscaled at the top-left, and the padding to the right and below
		// keeps the pixels the new bitmap was created with.
		BitmapDrawable drawable = new BitmapDrawable(image);
		drawable.setBounds(0, 0, _width, _height);
		drawable.draw(canvas);

		// Same test as above, so this runs only on the RGB_565 bitmap; the pixel size 2 and the
		// stride width*2 given to encodeImage depend on that.
		if (!image.hasAlpha() && ETC1Util.isETC1Supported() && (option & NONCOMPRESSED) == 0) {
			ByteBuffer buffer = ByteBuffer.allocateDirect(_load_bmp.getRowBytes() * _load_bmp.getHeight()).order(ByteOrder.nativeOrder());

			_load_bmp.copyPixelsToBuffer(buffer);
			buffer.position(0);

			ByteBuffer encoded = ByteBuffer.allocateDirect(ETC1.getEncodedDataSize(_load_bmp.getWidth(), _load_bmp.getHeight())).order(ByteOrder.nativeOrder());

			ETC1.encodeImage(buffer, _load_bmp.getWidth(), _load_bmp.getHeight(), 2, _load_bmp.getWidth() * 2, encoded);

			_load_etc1 = new ETC1Util.ETC1Texture(_load_bmp.getWidth(), _load_bmp.getHeight(), encoded);
		} else {
			_load_etc1 = null;
		}
	}

	void _load(String filename, int option) throws Exception {
		InputStream stream = null;

		try {
			// Both branches set NONCOMPRESSED, so images loaded through here never take the ETC1
			// path in _create; SDK levels below 14 also get DECREASE_COLOR.
			if (Build.VERSION.SDK_INT >= 14) {
				option |= NONCOMPRESSED;
			} else {
				option |= DECREASE_COLOR | NONCOMPRESSED;
			}

			// Source order: the app's private files when LOAD_FROM_DOCUMENTS is set; otherwise
			// pack data, then a drawable found by the name without extension (-1 when absent),
			// then download data or the external files directory, depending on the downloader
			// settings.
			if ((option & LOAD_FROM_DOCUMENTS) != 0) {
				stream = aGlobal._global._context.openFileInput(filename);
			} else {
				int id = aResourceManager._rm.getDrawable(aString.getFileNameWithoutExtension(filename));
				byte[] bytes = aPackFile.getInstance().getData(filename);

				if (bytes != null) {
					stream = new ByteArrayInputStream(bytes);
				}else if (id != -1) {
					stream = aGlobal._global._context.getResources().openRawResource(id);
				}else{
					if (aSettings.getInstance().DOWNLOADER2_ENABLE) {
						byte[] downloadData = aPackFile.getInstance().getDataFromDownloadData(filename);
						if (downloadData != null) {
							stream = new ByteArrayInputStream(downloadData);
						}else{
							String path = aGlobal._global._context.getExternalFilesDir(null).getAbsolutePath()+File.separator+filename;
							stream = new FileInputStream(path);
						}
					} else if (aSettings.getInstance().DOWNLOADER_ENABLE) {
						String path = aGlobal._global._context.getExternalFilesDir(null).getAbsolutePath()+File.separator+filename;
						stream = new FileInputStream(path);
					} else {
						stream = null;
					}
				}
			}

			// Reads the stream in 1 KB chunks so decrypt2 receives the complete bytes, and the
			// decrypted bytes replace the stream.
			if (sEncryptKey != null) {
				byte[] bb = new byte[1024];
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				int len = -1;

				while ((len = stream.read(bb, 0, bb.length)) != -1) {
					baos.write(bb, 0, len);
				}

				stream.close();
				stream = new ByteArrayInputStream(aUtilityBase.decrypt2(sEncryptKey, baos.toByteArray()));
				baos.close();
			}

			Bitmap image = BitmapFactory.decodeStream(stream);
			stream.close();

			// Only this local option word carries the added flags; _option and the recorded _data
			// keep the caller's value.
			_create(image, option);
		} catch (Exception e) {
			throw e;
		}
	}

	void _setText(String str, String font, int fontSize, int align, int w, int h) {
		// An empty string is replaced by a space, so the bitmap is sized from a real glyph's
		// width.
		if (str.length() == 0) {
			str = " ";
		}

		setPaint(font, fontSize);

		int width = (int) _p.measureText(str);
		// Only the width is rounded up here, leaving spare room for alignment; _create pads the
		// height later.
		int width2 = 1;

		while (width2 < width) {
			width2 = width2 << 1;
		}

		Bitmap image = Bitmap.createBitmap(width2, (int) (_p.descent() - _p.ascent()), Config.ARGB_8888);
		Canvas canvas = new Canvas(image);

		// The baseline sits at -ascent so the ascent touches the top row. The spare width places
		// the text: for width 100 and width2 128, center draws at x 14 and right at x 28. Any
		// align other than LEFT or CENTER is drawn right-aligned.
		if (align == ALIGN_LEFT) {
			canvas.drawText(str, 0, (int) -_p.ascent(), _p);
		} else if (align == ALIGN_CENTER) {
			canvas.drawText(str, (width2 - width) / 2, (int) -_p.ascent(), _p);
		} else {
			canvas.drawText(str, width2 - width, (int) -_p.ascent(), _p);
		}

		// The text bitmap is ARGB_8888 and so has alpha, so DECREASE_COLOR makes _create store it
		// as ARGB_4444.
		_create(image, DECREASE_COLOR);
	}

	public void bindTexture() {
		// Runs only in state 1, so repeated calls and calls after release do nothing.
		if (_load_state != 1) {
			return;
		}

		{
			int[] name = new int[1];

			try {
				aGlobal._global._gl.glGenTextures(1, name, 0);
				aGlobal._global._gl.glBindTexture(GL11.GL_TEXTURE_2D, name[0]);

				if ((_option & FILTER_NEAREST) != 0) {
					aGlobal._global._gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
					aGlobal._global._gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
				} else {
					aGlobal._global._gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
					aGlobal._global._gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
				}

				// Both uploads use the padded bitmap size, and the ETC1 byte count is the data
				// buffer's capacity.
				if (_load_etc1 != null) {
					GLES10.glCompressedTexImage2D(GL11.GL_TEXTURE_2D, 0, GLES11Ext.GL_ETC1_RGB8_OES, _load_bmp.getWidth(), _load_bmp.getHeight(), 0, _load_etc1.getData().capacity(), _load_etc1.getData());
				} else {
					GLUtils.texImage2D(GL11.GL_TEXTURE_2D, 0, _load_bmp, 0);
				}

				// releaseMemory resets _load_state to 0, so state 2 must be set after it. An
				// exception thrown before these lines is swallowed and leaves _load_state at 1.
				_name = name[0];
				releaseMemory();

				_load_state = 2;
			} catch (Exception e) {
			}
		}
	}

	public int getHeight() {
		return _height;
	}

	public aRectangle getRect(int ind) {
		return _rect[ind];
	}

	public int getRectCount() {
		return _rect.length;
	}

	public int getWidth() {
		return _width;
	}

	/**
	 * True from a successful bindTexture until release deletes the GL name.
	 */
	public boolean isCreated() {
		return _name != 0;
	}

	public boolean load(String filename) {
		return load(filename, 0);
	}

	public boolean load(String filename, int option) {
		return load(filename, null, option);
	}

	public boolean load(String filename, String filename_rect) {
		return load(filename, filename_rect, 0);
	}

	/**
	 * Returns only the memory-stage result; whether the upload worked shows through isCreated.
	 */
	public boolean load(String filename, String filename_rect, int option) {
		boolean result = loadToMemory(filename, filename_rect, option);

		bindTexture();

		return result;
	}

	public boolean loadToMemory(String filename, String filename_rect) {
		return loadToMemory(filename, filename_rect, 0);
	}

	public boolean loadToMemory(String filename, String filename_rect, int option) {
		boolean result = false;

		try {
			// Deletes any existing GL texture and bitmap first, so one object can be reused for a
			// new file.
			release();

			_option = option;

			// The rect file skips three header lines. The first column of the next CSV line is the
			// count, and each following CSV line gives x, y, width and height.
			if (filename_rect != null) {
				boolean is_exist = true;

				// Opening and closing the asset only tests that it exists; pack data is still
				// preferred over it below.
				try {
					aGlobal.getInstance().getContext().getAssets().open(filename_rect).close();
				} catch (Exception e) {
					is_exist = false;
				}
				
				aTextFileStream txt = new aTextFileStream();
				byte[] bytes = aPackFile.getInstance().getData(filename_rect);
				
				InputStream stream = null;

				if (bytes != null) {
					stream = new ByteArrayInputStream(bytes);
				} else if (is_exist) {
					stream = aGlobal.getInstance().getContext().getAssets().open(filename_rect);
				} else if (aSettings.getInstance().DOWNLOADER2_ENABLE) {
					byte[] downloadData = aPackFile.getInstance().getDataFromDownloadData(filename_rect);
					if (downloadData != null) {
						stream = new ByteArrayInputStream(downloadData);
					}else{
						String path = aGlobal._global._context.getExternalFilesDir(null).getAbsolutePath()+File.separator+filename_rect;
						stream = new FileInputStream(path);
					}
				}

				// If the text stream fails to open, the stream is closed and false is returned
				// before the image is touched.
				if (!txt.dependentOpenRead(stream)) {
					stream.close();

					return result;
				}

				txt.readLine();
				txt.readLine();
				txt.readLine();

				txt.readCSVLine();

				int cnt = txt.getInt(0);

				_rect = new aRectangle[cnt];

				for (int i = 0; i < cnt; i++) {
					txt.readCSVLine();

					_rect[i] = new aRectangle();
					_rect[i].x = txt.getInt(0);
					_rect[i].y = txt.getInt(1);
					_rect[i].width = txt.getInt(2);
					_rect[i].height = txt.getInt(3);
				}

				txt.close();

				stream.close();
			}

			// The image loads after the rects, so a failure in the rect file leaves no image; any
			// exception from either ends in the catch below and yields false.
			_load(filename, option);

			// Records the caller's option, without the flags _load adds, so remake repeats the
			// same load.
			_data = new aImageTextureData(filename, option);
			aTextureList.getInstance().getList().add(this);

			_load_state = 1;
			result = true;
		} catch (Exception e) {
		}

		return result;
	}

	public void release() {
		releaseMemory();

		// Only a texture that reached GL is removed from aTextureList here.
		if (_name != 0) {
			aGlobal._global._gl.glDeleteTextures(1, new int[] { _name }, 0);
			_name = 0;

			aTextureList.getInstance().getList().remove(this);
		}
	}

	public void releaseMemory() {
		if (_load_bmp != null) {
			_load_bmp.recycle();
			_load_bmp = null;
		}

		// Resets to 0 even when no bitmap was held, which cancels a pending upload.
		_load_state = 0;
	}

	/**
	 * Rebuilds the pixels from the recorded _data and uploads them at once, without calling
	 * release or adding to aTextureList again. Returns false when _data is null or of another
	 * type, or when rebuilding throws.
	 */
	public boolean remake() {
		try {
			if (_data != null) {
				if (_data instanceof aImageTextureData) {
					_load(((aImageTextureData) _data)._filename, ((aImageTextureData) _data)._option);

					_load_state = 1;

					bindTexture();

					return true;
				} else if (_data instanceof aTextTextureData) {
					_setText(((aTextTextureData) _data)._str, ((aTextTextureData) _data)._font_name, ((aTextTextureData) _data)._font_size, ((aTextTextureData) _data)._align, ((aTextTextureData) _data)._w, ((aTextTextureData) _data)._h);

					_load_state = 1;

					bindTexture();

					return true;
				}
			}
		} catch (Exception e) {
		}

		return false;
	}

	/**
	 * These overloads default to FONT_SYSTEM, ALIGN_LEFT and w, h of 0.
	 */
	public boolean setText(String str, int fontSize) {
		return setText(str, FONT_SYSTEM, fontSize, 0, 0, 0);
	}

	public boolean setText(String str, int fontSize, int align) {
		return setText(str, FONT_SYSTEM, fontSize, align, 0, 0);
	}

	public boolean setText(String str, int fontSize, int align, int w, int h) {
		return setText(str, FONT_SYSTEM, fontSize, align, w, h);
	}

	public boolean setText(String str, String font, int fontSize) {
		return setText(str, font, fontSize, 0, 0, 0);
	}

	public boolean setText(String str, String font, int fontSize, int align) {
		return setText(str, font, fontSize, align, 0, 0);
	}

	/**
	 * setTextToMemory always returns true, so only isCreated shows whether the upload worked.
	 */
	public boolean setText(String str, String font, int fontSize, int align, int w, int h) {
		boolean result = setTextToMemory(str, font, fontSize, align, w, h);

		bindTexture();

		return result;
	}

	public boolean setTextToMemory(String str, int fontSize) {
		return setTextToMemory(str, FONT_SYSTEM, fontSize, 0, 0, 0);
	}

	public boolean setTextToMemory(String str, int fontSize, int align) {
		return setTextToMemory(str, FONT_SYSTEM, fontSize, align, 0, 0);
	}

	public boolean setTextToMemory(String str, int fontSize, int align, int w, int h) {
		return setTextToMemory(str, FONT_SYSTEM, fontSize, align, w, h);
	}

	public boolean setTextToMemory(String str, String font, int fontSize) {
		return setTextToMemory(str, font, fontSize, 0, 0, 0);
	}

	public boolean setTextToMemory(String str, String font, int fontSize, int align) {
		return setTextToMemory(str, font, fontSize, align, 0, 0);
	}

	/**
	 * Unlike loadToMemory, this has no catch, so an exception from release or _setText reaches the
	 * caller.
	 */
	public boolean setTextToMemory(String str, String font, int fontSize, int align, int w, int h) {
		release();

		_setText(str, font, fontSize, align, w, h);

		_data = new aTextTextureData(str, font, fontSize, align, w, h);
		aTextureList.getInstance().getList().add(this);

		_load_state = 1;

		return true;
	}
}
