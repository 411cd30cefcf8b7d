/*
 * Draws 2D lines, rectangles, polygons, strings and textured quads through the fixed-function
 * OpenGL ES 1.x context held in aGlobal._global._gl. A single shared instance is made by
 * createInstance(). Its init() runs once after the GL context exists and sets the viewport, client
 * states, native buffers and default drawing state. begin() then sets a y-down orthographic
 * projection each frame before any draw call. Every draw shifts its points by the current origin,
 * runs them through the optional affine transform, copies them into a shared native buffer,
 * applies the stored blend factors and color, and issues glDrawArrays. The many overloads pass
 * their arguments into a few worker methods, one short-vertex (int) and one float-vertex variant
 * per shape.
 */
package com.drateno.library.basic;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * All draw calls share the scratch arrays and native buffers below, so each call finishes its
 * glDrawArrays before the next one refills them, and calls must not overlap.
 */
public class aGraphics {
	/**
	 * Render-mode selectors for setRenderMode, which maps each one to a pair of glBlendFunc
	 * factors.
	 */
	public static final int OP_REPL = 0;
	public static final int OP_ADD = 1;
	public static final int OP_MUL = 3;
	public static final int OP_SCREEN = 4;

	/**
	 * Anchor flags for the rotated draws: the low two bits pick the horizontal anchor and
	 * 0x04/0x08 pick the vertical one, combined with |, e.g. POS_CENTER | VPOS_MIDDLE for the box
	 * centre.
	 */
	public static final int POS_LEFT = 0x00;
	public static final int POS_CENTER = 0x01;
	public static final int POS_RIGHT = 0x02;
	public static final int VPOS_TOP = 0x00;
	public static final int VPOS_MIDDLE = 0x04;
	public static final int VPOS_BOTTOM = 0x08;

	/**
	 * Alignment flags with the same bit layout as the anchor flags; tests use &, so if both centre
	 * and right bits are set the centre branch wins.
	 */
	public static final int VALIGN_TOP = 0x00;
	public static final int VALIGN_MIDDLE = 0x04;
	public static final int VALIGN_BOTTOM = 0x08;
	public static final int ALIGN_LEFT = 0x00;
	public static final int ALIGN_CENTER = 0x01;
	public static final int ALIGN_RIGHT = 0x02;

	/**
	 * Flip modes are compared with ==, not as bit masks, so only one applies at a time;
	 * drawScaledImage and drawScaledImagef read them, and the string, line and transformed draws
	 * ignore them.
	 */
	public static final int FLIP_NONE = 0x00;
	public static final int FLIP_HORIZONTAL = 0x01;
	public static final int FLIP_VERTICAL = 0x02;
	public static final int FLIP_ROTATE = 0x03;
	public static final int FLIP_ROTATE_LEFT = 0x04;
	public static final int FLIP_ROTATE_RIGHT = 0x05;

	/**
	 * Extra anchor bit: when set, the rotation anchor is offsetX/offsetY measured from the origin
	 * instead of a point on the destination box.
	 */
	public static final int SCREEN_ORIGIN = 0x10;
	/**
	 * Values for setImageColorMode; only MODE_ADD is tested, and any other value leaves the
	 * texture environment at GL_MODULATE.
	 */
	public static final int MODE_MUL = 0;
	public static final int MODE_ADD = 1;

	/**
	 * Shared instance; getInstance returns null until createInstance has run, and each
	 * createInstance call replaces it with a fresh, uninitialised object.
	 */
	static aGraphics _g;
	/**
	 * Drawing origin added to every coordinate; setOrigin and setOriginf keep the int and float
	 * copies in step, int draws read the int pair and float draws read the float pair.
	 */
	int _origin_x;
	int _origin_y;
	float _origin_xf;
	float _origin_yf;
	/**
	 * Source and destination glBlendFunc factors chosen by setRenderMode; image draws switch to
	 * premultiplied factors when this pair is the OP_REPL pair.
	 */
	int _g2_param1;
	int _g2_param2;
	/**
	 * Color for lines, rectangles, plain polygons and strings, each channel 0-255 and divided by
	 * 255 when passed to glColor4f.
	 */
	int _color_r;
	int _color_g;
	int _color_b;
	int _color_alpha;
	/**
	 * Tint and alpha for image draws, 0-255 per channel; drawModel saves and restores only the
	 * alpha of these.
	 */
	int _image_r;
	int _image_g;
	int _image_b;
	int _image_alpha;
	/**
	 * Texture-environment mode for image draws; see MODE_ADD.
	 */
	int _image_mode;
	/**
	 * Current FLIP_* value used by the scaled image workers until it is changed again.
	 */
	int _flip_mode;
	/**
	 * Optional affine transform applied after the origin offset; null means points pass through
	 * unchanged.
	 */
	aTransform _trans;
	/**
	 * Projection scale in percent set by begin; 100 maps one unit to one drawable pixel.
	 */
	float _coordinate_scale;

	/**
	 * Must run before getInstance returns a usable object, and init must follow it once GL is
	 * ready.
	 */
	public static void createInstance() {
		_g = new aGraphics();
	}

	public static aGraphics getInstance() {
		return _g;
	}

	/**
	 * Scratch arrays: 32 vertex entries hold 16 x,y points, 64 color entries hold 16 RGBA colors,
	 * and 8 texture entries hold the 4 corners of one quad; larger point counts throw
	 * ArrayIndexOutOfBoundsException.
	 */
	short _vertex[] = new short[32];
	float _vertexf[] = new float[32];
	int _color[] = new int[64];
	int _texture[] = new int[8];
	/**
	 * Direct native-order buffers created in init; any draw before init fails on these null
	 * fields.
	 */
	ShortBuffer _sb_vertex;
	FloatBuffer _fb_vertex;
	IntBuffer _ib_color;
	IntBuffer _ib_texture;

	/**
	 * Maps point_num x,y pairs in place with the six entries of _trans._a as a 2x3 matrix: x' =
	 * a0*x + a1*y + a2, y' = a3*x + a4*y + a5, e.g. entries {1,0,10, 0,1,5} move (3,4) to (13,9).
	 */
	void _transform(float coord[], int point_num) {
		if (_trans != null) {
			for (int i = 0; i < point_num; i++) {
				float tmp_x = coord[i * 2];
				float tmp_y = coord[i * 2 + 1];

				coord[i * 2] = _trans._a[0] * tmp_x + _trans._a[1] * tmp_y + _trans._a[2];
				coord[i * 2 + 1] = _trans._a[3] * tmp_x + _trans._a[4] * tmp_y + _trans._a[5];
			}
		}
	}

	/**
	 * Same mapping for short vertices; the math runs in float and the cast truncates toward zero,
	 * so 12.9 becomes 12 and -0.5 becomes 0.
	 */
	void _transform(short coord[], int point_num) {
		if (_trans != null) {
			for (int i = 0; i < point_num; i++) {
				float tmp_x = coord[i * 2];
				float tmp_y = coord[i * 2 + 1];

				coord[i * 2] = (short) (_trans._a[0] * tmp_x + _trans._a[1] * tmp_y + _trans._a[2]);
				coord[i * 2 + 1] = (short) (_trans._a[3] * tmp_x + _trans._a[4] * tmp_y + _trans._a[5]);
			}
		}
	}

	/**
	 * Uses scale 100, so logical units equal drawable pixels.
	 */
	public void begin() {
		begin(100);
	}

	/**
	 * Replaces both the projection and modelview matrices, so any matrix set earlier is lost; call
	 * it at the start of each frame before drawing.
	 */
	public void begin(float coord_scale) {
		_coordinate_scale = coord_scale;

		aGlobal._global._gl.glMatrixMode(GL10.GL_PROJECTION);
		aGlobal._global._gl.glLoadIdentity();
		// The visible area is the drawable size times coord_scale/100, e.g. 480x800 at scale 200
		// shows 960x1600 units. Passing height as bottom and 0 as top puts y=0 at the top with y
		// growing downward.
		aGlobal._global._gl.glOrthof(0, aGlobal._global._drawable_w * _coordinate_scale / 100,
				aGlobal._global._drawable_h * _coordinate_scale / 100, 0, -1, 1);

		aGlobal._global._gl.glMatrixMode(GL10.GL_MODELVIEW);
		aGlobal._global._gl.glLoadIdentity();
	}

	/**
	 * Clears color and depth to opaque black; 0xFFFF in 16.16 fixed point is just under 1.0.
	 */
	public void clear() {
		aGlobal._global._gl.glClearColorx(0, 0, 0, 0xFFFF);
		aGlobal._global._gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	}

	/**
	 * Draws the whole texture at its own size, so destination and source rectangles are both
	 * texture._width by texture._height.
	 */
	public void drawImage(aTexture texture, int x, int y) {
		drawScaledImage(texture, x, y, texture._width, texture._height, 0, 0, texture._width,
				texture._height);
	}

	/**
	 * Uses texture._rect[rect] as both source and destination size; an index outside that array
	 * throws.
	 */
	public void drawImage(aTexture texture, int x, int y, int rect) {
		drawScaledImage(texture, x, y, texture._rect[rect].width, texture._rect[rect].height,
				texture._rect[rect].x, texture._rect[rect].y, texture._rect[rect].width,
				texture._rect[rect].height);
	}

	public void drawImage(aTexture texture, int x, int y, int left, int top, int width, int height) {
		drawScaledImage(texture, x, y, width, height, left, top, width, height);
	}

	/**
	 * The array is read as {x, y, width, height} of the source, drawn unscaled.
	 */
	public void drawImage(aTexture texture, int x, int y, int rect[]) {
		drawScaledImage(texture, x, y, rect[2], rect[3], rect[0], rect[1], rect[2], rect[3]);
	}

	/**
	 * Float-position counterpart of drawImage; the size stays the texture's integer size.
	 */
	public void drawImagef(aTexture texture, float x, float y) {
		drawScaledImagef(texture, x, y, texture._width, texture._height, 0, 0, texture._width,
				texture._height);
	}

	public void drawImagef(aTexture texture, float x, float y, int rect) {
		drawScaledImagef(texture, x, y, texture._rect[rect].width, texture._rect[rect].height,
				texture._rect[rect].x, texture._rect[rect].y, texture._rect[rect].width,
				texture._rect[rect].height);
	}

	public void drawImagef(aTexture texture, float x, float y, int left, int top, int width, int height) {
		drawScaledImagef(texture, x, y, width, height, left, top, width, height);
	}

	/**
	 * Draws a one-segment line in the draw color; the endpoints are shifted by the origin,
	 * transformed, and then narrowed to short.
	 */
	public void drawLine(int x1, int y1, int x2, int y2) {
		int tmp_x1 = x1 + _origin_x;
		int tmp_y1 = y1 + _origin_y;
		int tmp_x2 = x2 + _origin_x;
		int tmp_y2 = y2 + _origin_y;

		_vertex[0] = (short) tmp_x1;
		_vertex[1] = (short) tmp_y1;
		_vertex[2] = (short) tmp_x2;
		_vertex[3] = (short) tmp_y2;
		_transform(_vertex, 2);

		((Buffer) _sb_vertex).clear();
		// clear() above resets the position so put writes all 32 entries from index 0, and
		// position(0) afterwards makes GL read from the first vertex instead of the end.
		_sb_vertex.put(_vertex);
		((Buffer) _sb_vertex).position(0);

		// Texturing is turned off because untextured shapes would otherwise sample whatever
		// texture an image draw last bound.
		aGlobal._global._gl.glDisable(GL10.GL_TEXTURE_2D);

		// Blend factors are re-applied on every draw because image draws may have left different
		// factors in GL.
		aGlobal._global._gl.glBlendFunc(_g2_param1, _g2_param2);
		aGlobal._global._gl.glColor4f(_color_r / 255.0f, _color_g / 255.0f, _color_b / 255.0f,
				_color_alpha / 255.0f);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_SHORT, 0, _sb_vertex);
		// Only the first two points of the 16-point buffer are used.
		aGlobal._global._gl.glDrawArrays(GL10.GL_LINES, 0, 2);
	}

	/**
	 * Float counterpart of drawLine; coordinates keep their fractions through the float vertex
	 * buffer.
	 */
	public void drawLinef(float x1, float y1, float x2, float y2) {
		float tmp_x1 = x1 + _origin_xf;
		float tmp_y1 = y1 + _origin_yf;
		float tmp_x2 = x2 + _origin_xf;
		float tmp_y2 = y2 + _origin_yf;

		_vertexf[0] = tmp_x1;
		_vertexf[1] = tmp_y1;
		_vertexf[2] = tmp_x2;
		_vertexf[3] = tmp_y2;
		_transform(_vertexf, 2);

		((Buffer) _fb_vertex).clear();
		_fb_vertex.put(_vertexf);
		((Buffer) _fb_vertex).position(0);

		aGlobal._global._gl.glDisable(GL10.GL_TEXTURE_2D);

		aGlobal._global._gl.glBlendFunc(_g2_param1, _g2_param2);
		aGlobal._global._gl.glColor4f(_color_r / 255.0f, _color_g / 255.0f, _color_b / 255.0f,
				_color_alpha / 255.0f);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_FLOAT, 0, _fb_vertex);
		aGlobal._global._gl.glDrawArrays(GL10.GL_LINES, 0, 2);
	}

	/**
	 * Whatever model.draw sets in the blend pair and image alpha is undone afterwards; image
	 * color, flip mode, origin and transform are not restored here.
	 */
	public void drawModel(aModel model, int x, int y) {
		int backup_blend_src = _g2_param1;
		int backup_blend_dst = _g2_param2;
		int backup_image_aplha = _image_alpha;
		model.draw(this, x, y);
		_g2_param1 = backup_blend_src;
		_g2_param2 = backup_blend_dst;
		_image_alpha = backup_image_aplha;
	}

	/**
	 * Same save and restore as the three-argument form, forwarding the bone index and flip to the
	 * model.
	 */
	public void drawModel(aModel model, int x, int y, int boneIndex, int flip) {
		int backup_blend_src = _g2_param1;
		int backup_blend_dst = _g2_param2;
		int backup_image_aplha = _image_alpha;
		model.draw(this, x, y, boneIndex, flip);
		_g2_param1 = backup_blend_src;
		_g2_param2 = backup_blend_dst;
		_image_alpha = backup_image_aplha;
	}

	/**
	 * Outlines a rectangle; corners go around the perimeter (top-left, bottom-left, bottom-right,
	 * top-right) because GL_LINE_LOOP joins them in order, unlike fillRect's strip order.
	 */
	public void drawRect(int x, int y, int width, int height) {
		int tmp_x = x + _origin_x;
		int tmp_y = y + _origin_y;

		_vertex[0] = (short) tmp_x;
		_vertex[1] = (short) tmp_y;

		_vertex[2] = (short) tmp_x;
		_vertex[3] = (short) (tmp_y + height);

		_vertex[4] = (short) (tmp_x + width);
		_vertex[5] = (short) (tmp_y + height);

		_vertex[6] = (short) (tmp_x + width);
		_vertex[7] = (short) tmp_y;
		_transform(_vertex, 4);

		((Buffer) _sb_vertex).clear();
		_sb_vertex.put(_vertex);
		((Buffer) _sb_vertex).position(0);

		aGlobal._global._gl.glDisable(GL10.GL_TEXTURE_2D);

		aGlobal._global._gl.glBlendFunc(_g2_param1, _g2_param2);
		aGlobal._global._gl.glColor4f(_color_r / 255.0f, _color_g / 255.0f, _color_b / 255.0f,
				_color_alpha / 255.0f);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_SHORT, 0, _sb_vertex);
		aGlobal._global._gl.glDrawArrays(GL10.GL_LINE_LOOP, 0, 4);
	}

	/**
	 * Float outline with the same perimeter order as drawRect.
	 */
	public void drawRectf(float x, float y, float width, float height) {
		float tmp_x = x + _origin_xf;
		float tmp_y = y + _origin_yf;

		_vertexf[0] = tmp_x;
		_vertexf[1] = tmp_y;

		_vertexf[2] = tmp_x;
		_vertexf[3] = tmp_y + height;

		_vertexf[4] = tmp_x + width;
		_vertexf[5] = tmp_y + height;

		_vertexf[6] = tmp_x + width;
		_vertexf[7] = tmp_y;
		_transform(_vertexf, 4);

		((Buffer) _fb_vertex).clear();
		_fb_vertex.put(_vertexf);
		((Buffer) _fb_vertex).position(0);

		aGlobal._global._gl.glDisable(GL10.GL_TEXTURE_2D);

		aGlobal._global._gl.glBlendFunc(_g2_param1, _g2_param2);
		aGlobal._global._gl.glColor4f(_color_r / 255.0f, _color_g / 255.0f, _color_b / 255.0f,
				_color_alpha / 255.0f);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_FLOAT, 0, _fb_vertex);
		aGlobal._global._gl.glDrawArrays(GL10.GL_LINE_LOOP, 0, 4);
	}

	/**
	 * Rotates the whole texture at its own size about the chosen anchor.
	 */
	public void drawRotatedImage(aTexture texture, int x, int y, int align, int offsetX, int offsetY, int anchor,
			float rad) {
		drawRotatedScaledImage(texture, x, y, texture._width, texture._height, align, offsetX, offsetY, anchor,
				rad, 0, 0, texture._width, texture._height);
	}

	public void drawRotatedImage(aTexture texture, int x, int y, int align, int offsetX, int offsetY, int anchor,
			float rad, int rect) {
		drawRotatedScaledImage(texture, x, y, texture._rect[rect].width, texture._rect[rect].height, align,
				offsetX, offsetY, anchor, rad, texture._rect[rect].x, texture._rect[rect].y,
				texture._rect[rect].width, texture._rect[rect].height);
	}

	public void drawRotatedImage(aTexture texture, int x, int y, int align, int offsetX, int offsetY, int anchor,
			float rad, int left, int top, int width, int height) {
		drawRotatedScaledImage(texture, x, y, width, height, align, offsetX, offsetY, anchor, rad, left, top,
				width, height);
	}

	public void drawRotatedImage(aTexture texture, int x, int y, int align, int offsetX, int offsetY, int anchor,
			float rad, int rect[]) {
		drawRotatedScaledImage(texture, x, y, rect[2], rect[3], align, offsetX, offsetY, anchor, rad, rect[0],
				rect[1], rect[2], rect[3]);
	}

	public void drawRotatedImagef(aTexture texture, float x, float y, int align, int offsetX, int offsetY, int anchor,
			float rad) {
		drawRotatedScaledImagef(texture, x, y, texture._width, texture._height, align, offsetX, offsetY,
				anchor, rad, 0, 0, texture._width, texture._height);
	}

	public void drawRotatedImagef(aTexture texture, float x, float y, int align, int offsetX, int offsetY, int anchor,
			float rad, int rect) {
		drawRotatedScaledImagef(texture, x, y, texture._rect[rect].width, texture._rect[rect].height, align,
				offsetX, offsetY, anchor, rad, texture._rect[rect].x, texture._rect[rect].y,
				texture._rect[rect].width, texture._rect[rect].height);
	}

	public void drawRotatedImagef(aTexture texture, float x, float y, int align, int offsetX, int offsetY, int anchor,
			float rad, int left, int top, int width, int height) {
		drawRotatedScaledImagef(texture, x, y, width, height, align, offsetX, offsetY, anchor, rad, left, top,
				width, height);
	}

	/**
	 * Scales the whole texture into width by height before rotating.
	 */
	public void drawRotatedScaledImage(aTexture texture, int x, int y, int width, int height, int align, int offsetX,
			int offsetY, int anchor, float rad) {
		drawRotatedScaledImage(texture, x, y, width, height, align, offsetX, offsetY, anchor, rad, 0, 0,
				texture._width, texture._height);
	}

	public void drawRotatedScaledImage(aTexture texture, int x, int y, int dst_width, int dst_height, int align,
			int offsetX, int offsetY, int anchor, float rad, int rect) {
		drawRotatedScaledImage(texture, x, y, dst_width, dst_height, align, offsetX, offsetY, anchor, rad,
				texture._rect[rect].x, texture._rect[rect].y, texture._rect[rect].width,
				texture._rect[rect].height);
	}

	/**
	 * Places the destination box by align, finds the anchor, expresses the corners relative to the
	 * anchor, rotates them by rad, and passes the four rotated corners to drawTransformedImage.
	 */
	public void drawRotatedScaledImage(aTexture texture, int x, int y, int dst_width, int dst_height, int align,
			int offsetX, int offsetY, int anchor, float rad, int src_x, int src_y, int src_width,
			int src_height) {
		int tmp_x = 0, tmp_y = 0;
		// Turns the align point into the box's top-left corner, e.g. x=100, width 40, ALIGN_CENTER
		// and origin 0 give tmp_x=80; integer halving drops a pixel for odd sizes.
		if ((align & ALIGN_CENTER) != 0) {
			tmp_x = x - dst_width / 2 + _origin_x;

		} else if ((align & ALIGN_RIGHT) != 0) {
			tmp_x = x - dst_width + _origin_x;

		} else {
			tmp_x = x + _origin_x;
		}

		if ((align & VALIGN_MIDDLE) != 0) {
			tmp_y = y - dst_height / 2 + _origin_y;

		} else if ((align & VALIGN_BOTTOM) != 0) {
			tmp_y = y - dst_height + _origin_y;

		} else {
			tmp_y = y + _origin_y;
		}

		int anch_x = 0, anch_y = 0;
		// tmp_x/tmp_y already include the origin, so a box-relative anchor carries it too, and the
		// SCREEN_ORIGIN branch adds it explicitly to stay in the same space.
		if ((anchor & SCREEN_ORIGIN) != 0) {
			anch_x = offsetX + _origin_x;
			anch_y = offsetY + _origin_y;

		} else {
			if ((anchor & POS_CENTER) != 0) {
				anch_x = tmp_x + dst_width / 2 + offsetX;

			} else if ((anchor & POS_RIGHT) != 0) {
				anch_x = tmp_x + dst_width + offsetX;

			} else {
				anch_x = tmp_x + offsetX;
			}

			if ((anchor & VPOS_MIDDLE) != 0) {
				anch_y = tmp_y + dst_height / 2 + offsetY;

			} else if ((anchor & VPOS_BOTTOM) != 0) {
				anch_y = tmp_y + dst_height + offsetY;

			} else {
				anch_y = tmp_y + offsetY;
			}
		}

		// corners relative to the rotation anchor
		tmp_x -= anch_x;
		tmp_y -= anch_y;

		// Example: a 100x50 box at top-left (0,0) with a centre anchor gives anchor (50,25), so
		// left=-50, right=50, top=-25 and bottom=25.
		int left = tmp_x;
		int right = tmp_x + dst_width;
		int top = tmp_y;
		int bottom = tmp_y + dst_height;

		// drawTransformedImage adds the origin to the corners
		anch_x -= _origin_x;
		anch_y -= _origin_y;

		// With c=cos(-rad) and s=sin(-rad) from aMath, each corner (u,v) maps to (u*c + v*s, -u*s
		// + v*c) and is then moved back by the anchor. Corners 1 to 4 are top-left, bottom-left,
		// bottom-right and top-right.
		float x1 = (float) (left * aMath.cos(-rad) + top * aMath.sin(-rad)) + anch_x;
		float y1 = (float) (-left * aMath.sin(-rad) + top * aMath.cos(-rad)) + anch_y;

		float x2 = (float) (left * aMath.cos(-rad) + bottom * aMath.sin(-rad)) + anch_x;
		float y2 = (float) (-left * aMath.sin(-rad) + bottom * aMath.cos(-rad)) + anch_y;

		float x3 = (float) (right * aMath.cos(-rad) + bottom * aMath.sin(-rad)) + anch_x;
		float y3 = (float) (-right * aMath.sin(-rad) + bottom * aMath.cos(-rad)) + anch_y;

		float x4 = (float) (right * aMath.cos(-rad) + top * aMath.sin(-rad)) + anch_x;
		float y4 = (float) (-right * aMath.sin(-rad) + top * aMath.cos(-rad)) + anch_y;

		// The rotated corners are truncated to int here, so sub-pixel positions are lost; the
		// float variant keeps them.
		drawTransformedImage(texture, 
			(int)x1, (int)y1, 
			(int)x2, (int)y2, 
			(int)x3, (int)y3, 
			(int)x4, (int)y4, 
			src_x, src_y, src_width, src_height);
	}

	public void drawRotatedScaledImage(aTexture texture, int x, int y, int dst_width, int dst_height, int align,
			int offsetX, int offsetY, int anchor, float rad, int rect[]) {
		drawRotatedScaledImage(texture, x, y, dst_width, dst_height, align, offsetX, offsetY, anchor, rad,
				rect[0], rect[1], rect[2], rect[3]);
	}

	/**
	 * Float-position form that scales the whole texture into width by height before rotating.
	 */
	public void drawRotatedScaledImagef(aTexture texture, float x, float y, float width, float height, int align,
			int offsetX, int offsetY, int anchor, float rad) {
		drawRotatedScaledImagef(texture, x, y, width, height, align, offsetX, offsetY, anchor, rad, 0, 0,
				texture._width, texture._height);
	}

	public void drawRotatedScaledImagef(aTexture texture, float x, float y, float dst_width, float dst_height,
			int align, int offsetX, int offsetY, int anchor, float rad, int rect) {
		drawRotatedScaledImagef(texture, x, y, dst_width, dst_height, align, offsetX, offsetY, anchor, rad,
				texture._rect[rect].x, texture._rect[rect].y, texture._rect[rect].width,
				texture._rect[rect].height);
	}

	/**
	 * Same steps as the int worker in float, so halving keeps fractions, e.g. width 41 centred
	 * moves left by 20.5.
	 */
	public void drawRotatedScaledImagef(aTexture texture, float x, float y, float dst_width, float dst_height,
			int align, int offsetX, int offsetY, int anchor, float rad, int src_x, int src_y,
			int src_width, int src_height) {
		float tmp_x = 0, tmp_y = 0;
		if ((align & ALIGN_CENTER) != 0) {
			tmp_x = x - dst_width / 2 + _origin_xf;

		} else if ((align & ALIGN_RIGHT) != 0) {
			tmp_x = x - dst_width + _origin_xf;

		} else {
			tmp_x = x + _origin_xf;
		}

		if ((align & VALIGN_MIDDLE) != 0) {
			tmp_y = y - dst_height / 2 + _origin_yf;

		} else if ((align & VALIGN_BOTTOM) != 0) {
			tmp_y = y - dst_height + _origin_yf;

		} else {
			tmp_y = y + _origin_yf;
		}

		float anch_x = 0, anch_y = 0;
		if ((anchor & SCREEN_ORIGIN) != 0) {
			anch_x = offsetX + _origin_x;
			anch_y = offsetY + _origin_y;

		} else {
			if ((anchor & POS_CENTER) != 0) {
				anch_x = tmp_x + dst_width / 2 + offsetX;

			} else if ((anchor & POS_RIGHT) != 0) {
				anch_x = tmp_x + dst_width + offsetX;

			} else {
				anch_x = tmp_x + offsetX;
			}

			if ((anchor & VPOS_MIDDLE) != 0) {
				anch_y = tmp_y + dst_height / 2 + offsetY;

			} else if ((anchor & VPOS_BOTTOM) != 0) {
				anch_y = tmp_y + dst_height + offsetY;

			} else {
				anch_y = tmp_y + offsetY;
			}
		}

		// corners relative to the rotation anchor
		tmp_x -= anch_x;
		tmp_y -= anch_y;

		float left = tmp_x;
		float right = tmp_x + dst_width;
		float top = tmp_y;
		float bottom = tmp_y + dst_height;

		// drawTransformedImagef adds the origin to the corners
		anch_x -= _origin_xf;
		anch_y -= _origin_yf;

		float x1 = (float) (left * aMath.cos(-rad) + top * aMath.sin(-rad)) + anch_x;
		float y1 = (float) (-left * aMath.sin(-rad) + top * aMath.cos(-rad)) + anch_y;

		float x2 = (float) (left * aMath.cos(-rad) + bottom * aMath.sin(-rad)) + anch_x;
		float y2 = (float) (-left * aMath.sin(-rad) + bottom * aMath.cos(-rad)) + anch_y;

		float x3 = (float) (right * aMath.cos(-rad) + bottom * aMath.sin(-rad)) + anch_x;
		float y3 = (float) (-right * aMath.sin(-rad) + bottom * aMath.cos(-rad)) + anch_y;

		float x4 = (float) (right * aMath.cos(-rad) + top * aMath.sin(-rad)) + anch_x;
		float y4 = (float) (-right * aMath.sin(-rad) + top * aMath.cos(-rad)) + anch_y;

		drawTransformedImagef(texture, 
			x1, y1, 
			x2, y2, 
			x3, y3, 
			x4, y4, 
			src_x, src_y, src_width, src_height);
	}

	/**
	 * Scales a texture rect about the centre of the width by height box, e.g. width 100 at scale
	 * 0.5 gives new_x = x + 25 and a 50-wide draw.
	 */
	public void drawScaledAnimationImage(aTexture texture, int x, int y, int width, int height, int rect, float scaleRatio) {
		float new_x = x + (width - width * scaleRatio) / 2;
		float new_y = y + (height - height * scaleRatio) / 2;
		drawScaledImagef(texture, new_x, new_y, width * scaleRatio, height * scaleRatio, texture._rect[rect].x,
						texture._rect[rect].y, texture._rect[rect].width,
						texture._rect[rect].height);
	}

	public void drawScaledImage(aTexture texture, int x, int y, int width, int height) {
		drawScaledImage(texture, x, y, width, height, 0, 0, texture._width, texture._height);
	}

	public void drawScaledImage(aTexture texture, int x, int y, int width, int height, int rect) {
		drawScaledImage(texture, x, y, width, height, texture._rect[rect].x, texture._rect[rect].y,
				texture._rect[rect].width, texture._rect[rect].height);
	}

	/**
	 * Textured-quad worker: it builds four vertices in strip order (top-left, bottom-left,
	 * top-right, bottom-right of the source) according to the flip mode, maps the source rect to
	 * fixed-point texture coordinates, sets the tint and blending, and draws one triangle strip.
	 */
	public void drawScaledImage(aTexture texture, int x, int y, int width, int height, int left, int top,
			int src_width, int src_height) {
		int tmp_x = x + _origin_x;
		int tmp_y = y + _origin_y;

		// Each flip branch moves where each source corner lands; FLIP_HORIZONTAL swaps the left
		// and right columns, so the source's left edge is drawn on the right.
		if (_flip_mode == FLIP_HORIZONTAL) {
			_vertex[0] = (short) (tmp_x + width);
			_vertex[1] = (short) tmp_y;

			_vertex[2] = (short) (tmp_x + width);
			_vertex[3] = (short) (tmp_y + height);

			_vertex[4] = (short) tmp_x;
			_vertex[5] = (short) tmp_y;

			_vertex[6] = (short) tmp_x;
			_vertex[7] = (short) (tmp_y + height);

		} else if (_flip_mode == FLIP_VERTICAL) {
			_vertex[0] = (short) tmp_x;
			_vertex[1] = (short) (tmp_y + height);

			_vertex[2] = (short) tmp_x;
			_vertex[3] = (short) tmp_y;

			_vertex[4] = (short) (tmp_x + width);
			_vertex[5] = (short) (tmp_y + height);

			_vertex[6] = (short) (tmp_x + width);
			_vertex[7] = (short) tmp_y;

		} else if (_flip_mode == FLIP_ROTATE) {
			_vertex[0] = (short) (tmp_x + width);
			_vertex[1] = (short) (tmp_y + height);

			_vertex[2] = (short) (tmp_x + width);
			_vertex[3] = (short) tmp_y;

			_vertex[4] = (short) tmp_x;
			_vertex[5] = (short) (tmp_y + height);

			_vertex[6] = (short) tmp_x;
			_vertex[7] = (short) tmp_y;

		} else if (_flip_mode == FLIP_ROTATE_LEFT) {
			_vertex[0] = (short) tmp_x;
			_vertex[1] = (short) (tmp_y + width);

			_vertex[2] = (short) (tmp_x + height);
			_vertex[3] = (short) (tmp_y + width);

			_vertex[4] = (short) tmp_x;
			_vertex[5] = (short) tmp_y;

			_vertex[6] = (short) (tmp_x + height);
			_vertex[7] = (short) tmp_y;

		} else if (_flip_mode == FLIP_ROTATE_RIGHT) {
			_vertex[0] = (short) (tmp_x + height);
			_vertex[1] = (short) tmp_y;

			_vertex[2] = (short) tmp_x;
			_vertex[3] = (short) tmp_y;

			_vertex[4] = (short) (tmp_x + height);
			_vertex[5] = (short) (tmp_y + width);

			_vertex[6] = (short) tmp_x;
			_vertex[7] = (short) (tmp_y + width);

		} else {
			_vertex[0] = (short) tmp_x;
			_vertex[1] = (short) tmp_y;

			_vertex[2] = (short) tmp_x;
			_vertex[3] = (short) (tmp_y + height);

			_vertex[4] = (short) (tmp_x + width);
			_vertex[5] = (short) tmp_y;

			_vertex[6] = (short) (tmp_x + width);
			_vertex[7] = (short) (tmp_y + height);
		}
		_transform(_vertex, 4);

		((Buffer) _sb_vertex).clear();
		_sb_vertex.put(_vertex);
		((Buffer) _sb_vertex).position(0);

		// Source corners use the same order as the vertices above, so vertex k samples source
		// corner k.
		_texture[0] = left;
		_texture[1] = top;

		_texture[2] = left;
		_texture[3] = top + src_height;

		_texture[4] = left + src_width;
		_texture[5] = top;

		_texture[6] = left + src_width;
		_texture[7] = top + src_height;

		// texture coordinates as 16.16 fixed point, normalized by the texture's buffer size
		try {
			// A zero _width2 or _height2 raises ArithmeticException, which the empty catch
			// swallows; the draw then continues with whatever pairs were not yet converted still
			// in texel units.
			for (int i = 0; i < 4; i++) {
				// Example: left 32 in a texture with _width2 128 gives 65536*32/128 = 16384, which
				// is 0.25 in 16.16. Texel values of 32768 or more overflow the int product.
				_texture[i * 2] = 65536 * _texture[i * 2] / texture._width2;
				_texture[i * 2 + 1] = 65536 * _texture[i * 2 + 1] / texture._height2;
			}
		} catch (Exception e) {
		}

		((Buffer) _ib_texture).clear();
		_ib_texture.put(_texture);
		((Buffer) _ib_texture).position(0);

		// GL_ADD adds the texture color to the tint instead of multiplying; the block after the
		// draw sets the mode back to GL_MODULATE, the mode init installed.
		if (_image_mode == MODE_ADD) {
			aGlobal._global._gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
					GL10.GL_ADD);
		}

		aGlobal._global._gl.glEnable(GL10.GL_TEXTURE_2D);

		// normal alpha blending is done with premultiplied color
		if (_g2_param1 == GL10.GL_SRC_ALPHA && _g2_param2 == GL10.GL_ONE_MINUS_SRC_ALPHA) {
			// The source factor becomes ONE, so the alpha scaling moves into the tint, e.g. tint
			// 255 at alpha 128 gives RGB factors of about 0.502 each.
			aGlobal._global._gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			aGlobal._global._gl.glColor4f((_image_r * _image_alpha / 255.0f) / 255.0f,
					(_image_g * _image_alpha / 255.0f) / 255.0f,
					(_image_b * _image_alpha / 255.0f) / 255.0f, _image_alpha / 255.0f);

		} else {
			aGlobal._global._gl.glBlendFunc(_g2_param1, _g2_param2);
			aGlobal._global._gl.glColor4f(_image_r / 255.0f, _image_g / 255.0f, _image_b / 255.0f,
					_image_alpha / 255.0f);
		}

		// Binds the texture name so the strip samples this texture rather than the one left bound
		// by an earlier draw.
		aGlobal._global._gl.glBindTexture(GL10.GL_TEXTURE_2D, texture._name);

		aGlobal._global._gl.glVertexPointer(2, GL10.GL_SHORT, 0, _sb_vertex);
		aGlobal._global._gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, _ib_texture);
		// Four strip vertices form the triangles (0,1,2) and (1,2,3), which together cover the
		// quad.
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		// Restores the default environment so later textured draws use GL_MODULATE again.
		if (_image_mode == MODE_ADD) {
			aGlobal._global._gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
					GL10.GL_MODULATE);
		}
	}

	public void drawScaledImage(aTexture texture, int x, int y, int width, int height, int rect[]) {
		drawScaledImage(texture, x, y, width, height, rect[0], rect[1], rect[2], rect[3]);
	}

	public void drawScaledImagef(aTexture texture, float x, float y, float width, float height) {
		drawScaledImagef(texture, x, y, width, height, 0, 0, texture._width, texture._height);
	}

	public void drawScaledImagef(aTexture texture, float x, float y, float width, float height, int rect) {
		drawScaledImagef(texture, x, y, width, height, texture._rect[rect].x, texture._rect[rect].y,
				texture._rect[rect].width, texture._rect[rect].height);
	}

	/**
	 * Float counterpart of drawScaledImage with the same flip layouts, strip order, blending and
	 * tint rules.
	 */
	public void drawScaledImagef(aTexture texture, float x, float y, float width, float height, int left, int top,
			int src_width, int src_height) {
		float tmp_x = x + _origin_xf;
		float tmp_y = y + _origin_yf;

		if (_flip_mode == FLIP_HORIZONTAL) {
			_vertexf[0] = tmp_x + width;
			_vertexf[1] = tmp_y;

			_vertexf[2] = tmp_x + width;
			_vertexf[3] = tmp_y + height;

			_vertexf[4] = tmp_x;
			_vertexf[5] = tmp_y;

			_vertexf[6] = tmp_x;
			_vertexf[7] = tmp_y + height;

		} else if (_flip_mode == FLIP_VERTICAL) {
			_vertexf[0] = tmp_x;
			_vertexf[1] = tmp_y + height;

			_vertexf[2] = tmp_x;
			_vertexf[3] = tmp_y;

			_vertexf[4] = tmp_x + width;
			_vertexf[5] = tmp_y + height;

			_vertexf[6] = tmp_x + width;
			_vertexf[7] = tmp_y;

		} else if (_flip_mode == FLIP_ROTATE) {
			_vertexf[0] = tmp_x + width;
			_vertexf[1] = tmp_y + height;

			_vertexf[2] = tmp_x + width;
			_vertexf[3] = tmp_y;

			_vertexf[4] = tmp_x;
			_vertexf[5] = tmp_y + height;

			_vertexf[6] = tmp_x;
			_vertexf[7] = tmp_y;

		} else if (_flip_mode == FLIP_ROTATE_LEFT) {
			_vertexf[0] = tmp_x;
			_vertexf[1] = tmp_y + width;

			_vertexf[2] = tmp_x + height;
			_vertexf[3] = tmp_y + width;

			_vertexf[4] = tmp_x;
			_vertexf[5] = tmp_y;

			_vertexf[6] = tmp_x + height;
			_vertexf[7] = tmp_y;

		} else if (_flip_mode == FLIP_ROTATE_RIGHT) {
			_vertexf[0] = tmp_x + height;
			_vertexf[1] = tmp_y;

			_vertexf[2] = tmp_x;
			_vertexf[3] = tmp_y;

			_vertexf[4] = tmp_x + height;
			_vertexf[5] = tmp_y + width;

			_vertexf[6] = tmp_x;
			_vertexf[7] = tmp_y + width;

		} else {
			_vertexf[0] = tmp_x;
			_vertexf[1] = tmp_y;

			_vertexf[2] = tmp_x;
			_vertexf[3] = tmp_y + height;

			_vertexf[4] = tmp_x + width;
			_vertexf[5] = tmp_y;

			_vertexf[6] = tmp_x + width;
			_vertexf[7] = tmp_y + height;
		}
		_transform(_vertexf, 4);

		((Buffer) _fb_vertex).clear();
		_fb_vertex.put(_vertexf);
		((Buffer) _fb_vertex).position(0);

		_texture[0] = left;
		_texture[1] = top;

		_texture[2] = left;
		_texture[3] = top + src_height;

		_texture[4] = left + src_width;
		_texture[5] = top;

		_texture[6] = left + src_width;
		_texture[7] = top + src_height;

		// When either texture dimension is zero, this variant skips the conversion and leaves the
		// coordinates in raw texel units.
		if (texture._width2 != 0 && texture._height2 != 0) {
			for (int i = 0; i < 4; i++) {
				_texture[i * 2] = 65536 * _texture[i * 2] / texture._width2;
				_texture[i * 2 + 1] = 65536 * _texture[i * 2 + 1] / texture._height2;
			}
		}

		((Buffer) _ib_texture).clear();
		_ib_texture.put(_texture);
		((Buffer) _ib_texture).position(0);

		if (_image_mode == MODE_ADD) {
			aGlobal._global._gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
					GL10.GL_ADD);
		}

		aGlobal._global._gl.glEnable(GL10.GL_TEXTURE_2D);

		if (_g2_param1 == GL10.GL_SRC_ALPHA && _g2_param2 == GL10.GL_ONE_MINUS_SRC_ALPHA) {
			aGlobal._global._gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			aGlobal._global._gl.glColor4f((_image_r * _image_alpha / 255.0f) / 255.0f,
					(_image_g * _image_alpha / 255.0f) / 255.0f,
					(_image_b * _image_alpha / 255.0f) / 255.0f, _image_alpha / 255.0f);

		} else {
			aGlobal._global._gl.glBlendFunc(_g2_param1, _g2_param2);
			aGlobal._global._gl.glColor4f(_image_r / 255.0f, _image_g / 255.0f, _image_b / 255.0f,
					_image_alpha / 255.0f);
		}

		aGlobal._global._gl.glBindTexture(GL10.GL_TEXTURE_2D, texture._name);

		aGlobal._global._gl.glVertexPointer(2, GL10.GL_FLOAT, 0, _fb_vertex);
		aGlobal._global._gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, _ib_texture);
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		if (_image_mode == MODE_ADD) {
			aGlobal._global._gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
					GL10.GL_MODULATE);
		}
	}

	/**
	 * Draws with ALIGN_LEFT | VALIGN_TOP, so (x, y) is the top-left corner of the string texture.
	 */
	public void drawString(aTexture texture, int x, int y) {
		drawString(texture, x, y, ALIGN_LEFT | VALIGN_TOP);
	}

	/**
	 * Draws the whole texture at its own size in the draw color, not the image tint; flip mode,
	 * image mode and premultiplied blending are not applied here.
	 */
	public void drawString(aTexture texture, int x, int y, int align) {
		int tmp_x = x + _origin_x;
		int tmp_y = y + _origin_y;

		// Shifts the top-left corner by the alignment, e.g. ALIGN_RIGHT with a 60-wide texture at
		// x=200 starts the quad at x=140.
		if ((align & ALIGN_CENTER) != 0) {
			tmp_x -= texture._width / 2;

		} else if ((align & ALIGN_RIGHT) != 0) {
			tmp_x -= texture._width;
		}

		if ((align & VALIGN_MIDDLE) != 0) {
			tmp_y -= texture._height / 2;

		} else if ((align & VALIGN_BOTTOM) != 0) {
			tmp_y -= texture._height;
		}

		_vertex[0] = (short) tmp_x;
		_vertex[1] = (short) tmp_y;

		_vertex[2] = (short) tmp_x;
		_vertex[3] = (short) (texture._height + tmp_y);

		_vertex[4] = (short) (texture._width + tmp_x);
		_vertex[5] = (short) tmp_y;

		_vertex[6] = (short) (texture._width + tmp_x);
		_vertex[7] = (short) (texture._height + tmp_y);
		_transform(_vertex, 4);

		((Buffer) _sb_vertex).clear();
		_sb_vertex.put(_vertex);
		((Buffer) _sb_vertex).position(0);

		// The source is always the full texture, so the right and bottom edges map to
		// _width/_width2 and _height/_height2.
		_texture[0] = 0;
		_texture[1] = 0;

		_texture[2] = 0;
		_texture[3] = texture._height;

		_texture[4] = texture._width;
		_texture[5] = 0;

		_texture[6] = texture._width;
		_texture[7] = texture._height;

		// No zero check here: a zero _width2 or _height2 throws ArithmeticException to the caller.
		for (int i = 0; i < 4; i++) {
			_texture[i * 2] = 65536 * _texture[i * 2] / texture._width2;
			_texture[i * 2 + 1] = 65536 * _texture[i * 2 + 1] / texture._height2;
		}

		((Buffer) _ib_texture).clear();
		_ib_texture.put(_texture);
		((Buffer) _ib_texture).position(0);

		aGlobal._global._gl.glEnable(GL10.GL_TEXTURE_2D);

		// Uses the stored blend pair unchanged, so the tint is not premultiplied for string
		// textures.
		aGlobal._global._gl.glBlendFunc(_g2_param1, _g2_param2);

		aGlobal._global._gl.glColor4f(_color_r / 255.0f, _color_g / 255.0f, _color_b / 255.0f,
				_color_alpha / 255.0f);

		aGlobal._global._gl.glBindTexture(GL10.GL_TEXTURE_2D, texture._name);

		aGlobal._global._gl.glVertexPointer(2, GL10.GL_SHORT, 0, _sb_vertex);
		aGlobal._global._gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, _ib_texture);
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/**
	 * Float form anchored at the top-left corner.
	 */
	public void drawStringf(aTexture texture, float x, float y) {
		drawStringf(texture, x, y, ALIGN_LEFT | VALIGN_TOP);
	}

	/**
	 * Same as drawString with fractional coordinates; texture._width / 2 is computed before the
	 * subtraction.
	 */
	public void drawStringf(aTexture texture, float x, float y, int align) {
		float tmp_x = x + _origin_xf;
		float tmp_y = y + _origin_yf;

		if ((align & ALIGN_CENTER) != 0) {
			tmp_x -= texture._width / 2;

		} else if ((align & ALIGN_RIGHT) != 0) {
			tmp_x -= texture._width;
		}

		if ((align & VALIGN_MIDDLE) != 0) {
			tmp_y -= texture._height / 2;

		} else if ((align & VALIGN_BOTTOM) != 0) {
			tmp_y -= texture._height;
		}

		_vertexf[0] = tmp_x;
		_vertexf[1] = tmp_y;

		_vertexf[2] = tmp_x;
		_vertexf[3] = texture._height + tmp_y;

		_vertexf[4] = texture._width + tmp_x;
		_vertexf[5] = tmp_y;

		_vertexf[6] = texture._width + tmp_x;
		_vertexf[7] = texture._height + tmp_y;
		_transform(_vertexf, 4);

		((Buffer) _fb_vertex).clear();
		_fb_vertex.put(_vertexf);
		((Buffer) _fb_vertex).position(0);

		_texture[0] = 0;
		_texture[1] = 0;

		_texture[2] = 0;
		_texture[3] = texture._height;

		_texture[4] = texture._width;
		_texture[5] = 0;

		_texture[6] = texture._width;
		_texture[7] = texture._height;

		for (int i = 0; i < 4; i++) {
			_texture[i * 2] = 65536 * _texture[i * 2] / texture._width2;
			_texture[i * 2 + 1] = 65536 * _texture[i * 2 + 1] / texture._height2;
		}

		((Buffer) _ib_texture).clear();
		_ib_texture.put(_texture);
		((Buffer) _ib_texture).position(0);

		aGlobal._global._gl.glEnable(GL10.GL_TEXTURE_2D);

		aGlobal._global._gl.glBlendFunc(_g2_param1, _g2_param2);

		aGlobal._global._gl.glColor4f(_color_r / 255.0f, _color_g / 255.0f, _color_b / 255.0f,
				_color_alpha / 255.0f);

		aGlobal._global._gl.glBindTexture(GL10.GL_TEXTURE_2D, texture._name);

		aGlobal._global._gl.glVertexPointer(2, GL10.GL_FLOAT, 0, _fb_vertex);
		aGlobal._global._gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, _ib_texture);
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/**
	 * Float corners with the whole texture as source, handed to drawTransformedImagef.
	 */
	public void drawTransformedImage(aTexture texture, float x1, float y1, float x2, float y2, float x3, float y3,
			float x4, float y4) {
		drawTransformedImagef(texture, x1, y1, x2, y2, x3, y3, x4, y4, 0, 0, texture._width, texture._height);
	}

	/**
	 * Int corners with the whole texture as source.
	 */
	public void drawTransformedImage(aTexture texture, int x1, int y1, int x2, int y2, int x3, int y3, int x4,
			int y4) {
		drawTransformedImage(texture, x1, y1, x2, y2, x3, y3, x4, y4, 0, 0, texture._width, texture._height);
	}

	/**
	 * Uses texture._rect[rect] as the source region.
	 */
	public void drawTransformedImage(aTexture texture, int x1, int y1, int x2, int y2, int x3, int y3, int x4,
			int y4, int rect) {
		drawTransformedImage(texture, x1, y1, x2, y2, x3, y3, x4, y4, texture._rect[rect].x, texture._rect[rect].y,
				texture._rect[rect].width, texture._rect[rect].height);
	}

	/**
	 * Corners are passed clockwise as top-left, bottom-left, bottom-right and top-right of the
	 * intended image, and may describe any quadrilateral; it ignores the flip mode.
	 */
	public void drawTransformedImage(aTexture texture, int x1, int y1, int x2, int y2, int x3, int y3, int x4,
			int y4, int left, int top, int src_width, int src_height) {
		int tmp_x1 = x1 + _origin_x;
		int tmp_y1 = y1 + _origin_y;

		int tmp_x2 = x2 + _origin_x;
		int tmp_y2 = y2 + _origin_y;

		int tmp_x3 = x3 + _origin_x;
		int tmp_y3 = y3 + _origin_y;

		int tmp_x4 = x4 + _origin_x;
		int tmp_y4 = y4 + _origin_y;

		// The corners are stored in the order 1, 2, 4, 3 so the strip's triangles (1,2,4) and
		// (2,4,3) cover the quad and line up with the texture corner order below.
		_vertex[0] = (short) tmp_x1; // 0
		_vertex[1] = (short) tmp_y1;

		_vertex[2] = (short) tmp_x2; // 1
		_vertex[3] = (short) tmp_y2;

		_vertex[4] = (short) tmp_x4; // 3
		_vertex[5] = (short) tmp_y4;

		_vertex[6] = (short) tmp_x3; // 2
		_vertex[7] = (short) tmp_y3;
		_transform(_vertex, 4);

		((Buffer) _sb_vertex).clear();
		_sb_vertex.put(_vertex);
		((Buffer) _sb_vertex).position(0);

		// Texture corners follow the strip order, so corner 1 samples the source top-left and
		// corner 3 the bottom-right.
		_texture[0] = left;
		_texture[1] = top;

		_texture[2] = left;
		_texture[3] = top + src_height;

		_texture[4] = left + src_width;
		_texture[5] = top;

		_texture[6] = left + src_width;
		_texture[7] = top + src_height;

		// Converts to 16.16 by dividing by the buffer size; a zero size throws here.
		for (int i = 0; i < 4; i++) {
			_texture[i * 2] = 65536 * _texture[i * 2] / texture._width2;
			_texture[i * 2 + 1] = 65536 * _texture[i * 2 + 1] / texture._height2;
		}

		((Buffer) _ib_texture).clear();
		_ib_texture.put(_texture);
		((Buffer) _ib_texture).position(0);

		// Same tint, premultiply and GL_ADD handling as drawScaledImage.
		if (_image_mode == MODE_ADD) {
			aGlobal._global._gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
					GL10.GL_ADD);
		}

		aGlobal._global._gl.glEnable(GL10.GL_TEXTURE_2D);

		if (_g2_param1 == GL10.GL_SRC_ALPHA && _g2_param2 == GL10.GL_ONE_MINUS_SRC_ALPHA) {
			aGlobal._global._gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			aGlobal._global._gl.glColor4f((_image_r * _image_alpha / 255.0f) / 255.0f,
					(_image_g * _image_alpha / 255.0f) / 255.0f,
					(_image_b * _image_alpha / 255.0f) / 255.0f, _image_alpha / 255.0f);

		} else {
			aGlobal._global._gl.glBlendFunc(_g2_param1, _g2_param2);
			aGlobal._global._gl.glColor4f(_image_r / 255.0f, _image_g / 255.0f, _image_b / 255.0f,
					_image_alpha / 255.0f);
		}

		aGlobal._global._gl.glBindTexture(GL10.GL_TEXTURE_2D, texture._name);

		aGlobal._global._gl.glVertexPointer(2, GL10.GL_SHORT, 0, _sb_vertex);
		aGlobal._global._gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, _ib_texture);
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		if (_image_mode == MODE_ADD) {
			aGlobal._global._gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
					GL10.GL_MODULATE);
		}
	}

	/**
	 * The array is read as {left, top, width, height} of the source.
	 */
	public void drawTransformedImage(aTexture texture, int x1, int y1, int x2, int y2, int x3, int y3, int x4,
			int y4, int rect[]) {
		drawTransformedImage(texture, x1, y1, x2, y2, x3, y3, x4, y4, rect[0], rect[1], rect[2], rect[3]);
	}

	/**
	 * Float corners with texture._rect[rect] as the source.
	 */
	public void drawTransformedImagef(aTexture texture, float x1, float y1, float x2, float y2, float x3, float y3,
			float x4, float y4, int rect) {
		drawTransformedImagef(texture, x1, y1, x2, y2, x3, y3, x4, y4, texture._rect[rect].x,
				texture._rect[rect].y, texture._rect[rect].width, texture._rect[rect].height);
	}

	/**
	 * Float worker with the same corner order, texture mapping and blending as the int version,
	 * but without truncating vertex positions.
	 */
	public void drawTransformedImagef(aTexture texture, float x1, float y1, float x2, float y2, float x3, float y3,
			float x4, float y4, int left, int top, int src_width, int src_height) {
		float tmp_x1 = x1 + _origin_xf;
		float tmp_y1 = y1 + _origin_yf;

		float tmp_x2 = x2 + _origin_xf;
		float tmp_y2 = y2 + _origin_yf;

		float tmp_x3 = x3 + _origin_xf;
		float tmp_y3 = y3 + _origin_yf;

		float tmp_x4 = x4 + _origin_xf;
		float tmp_y4 = y4 + _origin_yf;

		_vertexf[0] = tmp_x1; // 0
		_vertexf[1] = tmp_y1;

		_vertexf[2] = tmp_x2; // 1
		_vertexf[3] = tmp_y2;

		_vertexf[4] = tmp_x4; // 3
		_vertexf[5] = tmp_y4;

		_vertexf[6] = tmp_x3; // 2
		_vertexf[7] = tmp_y3;
		_transform(_vertexf, 4);

		((Buffer) _fb_vertex).clear();
		_fb_vertex.put(_vertexf);
		((Buffer) _fb_vertex).position(0);

		_texture[0] = left;
		_texture[1] = top;

		_texture[2] = left;
		_texture[3] = top + src_height;

		_texture[4] = left + src_width;
		_texture[5] = top;

		_texture[6] = left + src_width;
		_texture[7] = top + src_height;

		for (int i = 0; i < 4; i++) {
			_texture[i * 2] = 65536 * _texture[i * 2] / texture._width2;
			_texture[i * 2 + 1] = 65536 * _texture[i * 2 + 1] / texture._height2;
		}

		((Buffer) _ib_texture).clear();
		_ib_texture.put(_texture);
		((Buffer) _ib_texture).position(0);

		if (_image_mode == MODE_ADD) {
			aGlobal._global._gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
					GL10.GL_ADD);
		}

		aGlobal._global._gl.glEnable(GL10.GL_TEXTURE_2D);

		if (_g2_param1 == GL10.GL_SRC_ALPHA && _g2_param2 == GL10.GL_ONE_MINUS_SRC_ALPHA) {
			aGlobal._global._gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			aGlobal._global._gl.glColor4f((_image_r * _image_alpha / 255.0f) / 255.0f,
					(_image_g * _image_alpha / 255.0f) / 255.0f,
					(_image_b * _image_alpha / 255.0f) / 255.0f, _image_alpha / 255.0f);

		} else {
			aGlobal._global._gl.glBlendFunc(_g2_param1, _g2_param2);
			aGlobal._global._gl.glColor4f(_image_r / 255.0f, _image_g / 255.0f, _image_b / 255.0f,
					_image_alpha / 255.0f);
		}

		aGlobal._global._gl.glBindTexture(GL10.GL_TEXTURE_2D, texture._name);

		aGlobal._global._gl.glVertexPointer(2, GL10.GL_FLOAT, 0, _fb_vertex);
		aGlobal._global._gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, _ib_texture);
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		if (_image_mode == MODE_ADD) {
			aGlobal._global._gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
					GL10.GL_MODULATE);
		}
	}

	/**
	 * Fills a polygon as a triangle fan from the first point, so only convex shapes, or shapes
	 * star-shaped from point 0, fill correctly; nPoint can be at most 16.
	 */
	public void fillPolygon(int x[], int y[], int nPoint) {
		for (int i = 0; i < nPoint; i++) {
			_vertex[i * 2] = (short) (x[i] + _origin_x);
			_vertex[i * 2 + 1] = (short) (y[i] + _origin_y);
		}
		_transform(_vertex, nPoint);

		((Buffer) _sb_vertex).clear();
		_sb_vertex.put(_vertex);
		((Buffer) _sb_vertex).position(0);

		aGlobal._global._gl.glDisable(GL10.GL_TEXTURE_2D);

		aGlobal._global._gl.glBlendFunc(_g2_param1, _g2_param2);
		aGlobal._global._gl.glColor4f(_color_r / 255.0f, _color_g / 255.0f, _color_b / 255.0f,
				_color_alpha / 255.0f);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_SHORT, 0, _sb_vertex);
		// The fan's triangles are (0,1,2), (0,2,3) and so on, giving nPoint-2 triangles.
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, nPoint);
	}

	/**
	 * Each vertex gets its own color from rgb packed as 0xAARRGGBB, and GL interpolates between
	 * them.
	 */
	public void fillPolygon(int x[], int y[], int rgb[], int nPoint) {
		for (int i = 0; i < nPoint; i++) {
			_vertex[i * 2] = (short) (x[i] + _origin_x);
			_vertex[i * 2 + 1] = (short) (y[i] + _origin_y);

			// ARGB to RGBA in 16.16 fixed point
			_color[i * 4] = ((rgb[i] >> 16) & 0xFF) * 65536 / 255;
			// Scaling by 65536/255 maps 0-255 to 16.16, e.g. 0xFF gives 65536 (1.0) and 0x80 gives
			// 32896.
			_color[i * 4 + 1] = ((rgb[i] >> 8) & 0xFF) * 65536 / 255;
			_color[i * 4 + 2] = (rgb[i] & 0xFF) * 65536 / 255;
			_color[i * 4 + 3] = ((rgb[i] >> 24) & 0xFF) * 65536 / 255;
		}
		_transform(_vertex, nPoint);

		((Buffer) _sb_vertex).clear();
		_sb_vertex.put(_vertex);
		((Buffer) _sb_vertex).position(0);

		((Buffer) _ib_color).clear();
		_ib_color.put(_color);
		((Buffer) _ib_color).position(0);

		// The color array is enabled only for this draw and disabled afterwards, because the other
		// draws rely on glColor4f, which an enabled array would override.
		aGlobal._global._gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		aGlobal._global._gl.glDisable(GL10.GL_TEXTURE_2D);

		aGlobal._global._gl.glBlendFunc(_g2_param1, _g2_param2);
		// With the color array enabled, the per-vertex colors override this value, so the fill
		// does not use the stored draw color.
		aGlobal._global._gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_SHORT, 0, _sb_vertex);
		aGlobal._global._gl.glColorPointer(4, GL10.GL_FIXED, 0, _ib_color);
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, nPoint);

		aGlobal._global._gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
	}

	/**
	 * Float-coordinate convex fill in the single draw color, limited to 16 points.
	 */
	public void fillPolygonf(float x[], float y[], int nPoint) {
		for (int i = 0; i < nPoint; i++) {
			_vertexf[i * 2] = x[i] + _origin_xf;
			_vertexf[i * 2 + 1] = y[i] + _origin_yf;
		}
		_transform(_vertexf, nPoint);

		((Buffer) _fb_vertex).clear();
		_fb_vertex.put(_vertexf);
		((Buffer) _fb_vertex).position(0);

		aGlobal._global._gl.glDisable(GL10.GL_TEXTURE_2D);

		aGlobal._global._gl.glBlendFunc(_g2_param1, _g2_param2);
		aGlobal._global._gl.glColor4f(_color_r / 255.0f, _color_g / 255.0f, _color_b / 255.0f,
				_color_alpha / 255.0f);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_FLOAT, 0, _fb_vertex);
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, nPoint);
	}

	/**
	 * Float-coordinate fill with per-vertex 0xAARRGGBB colors, converted the same way as in
	 * fillPolygon.
	 */
	void fillPolygonf(float x[], float y[], int rgb[], int nPoint) {
		for (int i = 0; i < nPoint; i++) {
			_vertexf[i * 2] = x[i] + _origin_xf;
			_vertexf[i * 2 + 1] = y[i] + _origin_yf;

			_color[i * 4] = ((rgb[i] >> 16) & 0xFF) * 65536 / 255;
			_color[i * 4 + 1] = ((rgb[i] >> 8) & 0xFF) * 65536 / 255;
			_color[i * 4 + 2] = (rgb[i] & 0xFF) * 65536 / 255;
			_color[i * 4 + 3] = ((rgb[i] >> 24) & 0xFF) * 65536 / 255;
		}
		_transform(_vertexf, nPoint);

		((Buffer) _fb_vertex).clear();
		_fb_vertex.put(_vertexf);
		((Buffer) _fb_vertex).position(0);

		((Buffer) _ib_color).clear();
		_ib_color.put(_color);
		((Buffer) _ib_color).position(0);

		aGlobal._global._gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		aGlobal._global._gl.glDisable(GL10.GL_TEXTURE_2D);

		aGlobal._global._gl.glBlendFunc(_g2_param1, _g2_param2);
		aGlobal._global._gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_FLOAT, 0, _fb_vertex);
		aGlobal._global._gl.glColorPointer(4, GL10.GL_FIXED, 0, _ib_color);
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, nPoint);

		aGlobal._global._gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
	}

	/**
	 * Fills a rectangle with a four-vertex strip in the order top-left, bottom-left, top-right,
	 * bottom-right, so the two triangles share the diagonal.
	 */
	public void fillRect(int x, int y, int width, int height) {
		int tmp_x = x + _origin_x;
		int tmp_y = y + _origin_y;

		_vertex[0] = (short) tmp_x;
		_vertex[1] = (short) tmp_y;

		_vertex[2] = (short) tmp_x;
		_vertex[3] = (short) (tmp_y + height);

		_vertex[4] = (short) (tmp_x + width);
		_vertex[5] = (short) tmp_y;

		_vertex[6] = (short) (tmp_x + width);
		_vertex[7] = (short) (tmp_y + height);
		_transform(_vertex, 4);

		((Buffer) _sb_vertex).clear();
		_sb_vertex.put(_vertex);
		((Buffer) _sb_vertex).position(0);

		aGlobal._global._gl.glDisable(GL10.GL_TEXTURE_2D);

		aGlobal._global._gl.glBlendFunc(_g2_param1, _g2_param2);
		aGlobal._global._gl.glColor4f(_color_r / 255.0f, _color_g / 255.0f, _color_b / 255.0f,
				_color_alpha / 255.0f);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_SHORT, 0, _sb_vertex);
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/**
	 * Float counterpart of fillRect with the same strip order.
	 */
	public void fillRectf(float x, float y, float width, float height) {
		float tmp_x = x + _origin_xf;
		float tmp_y = y + _origin_yf;

		_vertexf[0] = tmp_x;
		_vertexf[1] = tmp_y;

		_vertexf[2] = tmp_x;
		_vertexf[3] = tmp_y + height;

		_vertexf[4] = tmp_x + width;
		_vertexf[5] = tmp_y;

		_vertexf[6] = tmp_x + width;
		_vertexf[7] = tmp_y + height;
		_transform(_vertexf, 4);

		((Buffer) _fb_vertex).clear();
		_fb_vertex.put(_vertexf);
		((Buffer) _fb_vertex).position(0);

		aGlobal._global._gl.glDisable(GL10.GL_TEXTURE_2D);

		aGlobal._global._gl.glBlendFunc(_g2_param1, _g2_param2);
		aGlobal._global._gl.glColor4f(_color_r / 255.0f, _color_g / 255.0f, _color_b / 255.0f,
				_color_alpha / 255.0f);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_FLOAT, 0, _fb_vertex);
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/**
	 * Requires a current GL context in aGlobal; it enables vertex and texture-coordinate arrays
	 * for all later draws and turns blending on once, and the draws themselves only change the
	 * blend factors.
	 */
	public void init() {
		aGlobal._global._gl.glViewport(aGlobal._global._view_x, aGlobal._global._view_y, aGlobal._global._view_w,
				aGlobal._global._view_h);

		aGlobal._global._gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		aGlobal._global._gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		aGlobal._global._gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		aGlobal._global._gl.glEnable(GL10.GL_BLEND);

		// Direct buffers in native byte order are needed because GL reads the memory itself; each
		// holds as many elements as its scratch array.
		ByteBuffer vbb = ByteBuffer.allocateDirect(_vertex.length * 2);
		vbb.order(ByteOrder.nativeOrder());
		_sb_vertex = vbb.asShortBuffer();

		// Sized from _vertex's length, which equals _vertexf's 32 entries, at four bytes per
		// float.
		vbb = ByteBuffer.allocateDirect(_vertex.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		_fb_vertex = vbb.asFloatBuffer();

		vbb = ByteBuffer.allocateDirect(_color.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		_ib_color = vbb.asIntBuffer();

		vbb = ByteBuffer.allocateDirect(_texture.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		_ib_texture = vbb.asIntBuffer();

		// Defaults: zero origin, alpha-over blending, no transform, opaque black draw color and
		// opaque white image tint, so images draw untinted.
		setOrigin(0, 0);
		setRenderMode(OP_REPL);
		setTransform();
		setColor(0, 0, 0, 0xFF);
		setImageColor(0xFF, 0xFF, 0xFF, 0xFF);
	}

	public void invertRect(int x, int y, int w, int h) {
	}

	public void invertRectf(float x, float y, float w, float h) {
	}

	/**
	 * Changes only the draw-color alpha; setColor with three arguments later resets it to 0xFF.
	 */
	public void setAlpha(int alpha) {
		_color_alpha = alpha;
	}

	/**
	 * Also resets the alpha to fully opaque.
	 */
	public void setColor(int r, int g, int b) {
		_color_r = r;
		_color_g = g;
		_color_b = b;
		_color_alpha = 0xFF;
	}

	public void setColor(int r, int g, int b, int alpha) {
		_color_r = r;
		_color_g = g;
		_color_b = b;
		_color_alpha = alpha;
	}

	/**
	 * The mode stays in force for every later scaled image draw until it is set again, so callers
	 * usually restore FLIP_NONE.
	 */
	public void setFlipMode(int flipMode) {
		_flip_mode = flipMode;
	}

	/**
	 * Affects image draws only; drawModel restores this value after the model draws.
	 */
	public void setImageAlpha(int alpha) {
		_image_alpha = alpha;
	}

	/**
	 * Also resets the image alpha to 0xFF.
	 */
	public void setImageColor(int r, int g, int b) {
		_image_r = r;
		_image_g = g;
		_image_b = b;
		_image_alpha = 0xFF;
	}

	public void setImageColor(int r, int g, int b, int alpha) {
		_image_r = r;
		_image_g = g;
		_image_b = b;
		_image_alpha = alpha;
	}

	/**
	 * Read by the image workers only; strings and shapes ignore it.
	 */
	public void setImageColorMode(int mode) {
		_image_mode = mode;
	}

	/**
	 * Sets both copies, so int and float draws share the same origin.
	 */
	public void setOrigin(int x, int y) {
		_origin_x = x;
		_origin_y = y;

		_origin_xf = x;
		_origin_yf = y;
	}

	/**
	 * The int copy truncates toward zero, e.g. 10.7 gives 10 for int draws while float draws still
	 * use 10.7.
	 */
	public void setOriginf(float x, float y) {
		_origin_x = (int) x;
		_origin_y = (int) y;

		_origin_xf = x;
		_origin_yf = y;
	}

	/**
	 * OP_REPL blends src*a + dst*(1-a), OP_ADD blends src*a + dst, OP_MUL gives dst*src color, and
	 * OP_SCREEN gives src*(1-dst) + dst; any other value leaves the previous factors unchanged.
	 */
	public void setRenderMode(int mode) {
		if (mode == OP_REPL) {
			_g2_param1 = GL10.GL_SRC_ALPHA;
			_g2_param2 = GL10.GL_ONE_MINUS_SRC_ALPHA;

		} else if (mode == OP_ADD) {
			_g2_param1 = GL10.GL_SRC_ALPHA;
			_g2_param2 = GL10.GL_ONE;

		} else if (mode == OP_MUL) {
			_g2_param1 = GL10.GL_ZERO;
			_g2_param2 = GL10.GL_SRC_COLOR;

		} else if (mode == OP_SCREEN) {
			_g2_param1 = GL10.GL_ONE_MINUS_DST_COLOR;
			_g2_param2 = GL10.GL_ONE;
		}
	}

	/**
	 * Clears the transform so _transform leaves points untouched.
	 */
	public void setTransform() {
		setTransform(null);
	}

	/**
	 * The object is kept by reference, so later changes to it affect all following draws.
	 */
	public void setTransform(aTransform trans) {
		_trans = trans;
	}
}
