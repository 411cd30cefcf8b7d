package com.drateno.gl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

// Stand-in for the OpenGL ES 1 context the GL thread hands the renderer; a renderer is not rebuilt
// here. glGenTextures hands out unique non-zero names (the game tests a texture's name against 0);
// every other call does nothing and answers 0, false or null.
public class StubGL10 {

	static int m_iName = 0;

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					if (method.getName().equals("glGenTextures") && args[1] instanceof int[]) {
						int[] names = (int[]) args[1];
						for (int i = 0; i < (Integer) args[0]; i++) {
							names[(Integer) args[2] + i] = ++m_iName;
						}
						return null;
					}
					Class<?> type = method.getReturnType();
					if (type == boolean.class) return false;
					if (type == int.class) return 0;
					if (type == float.class) return 0f;
					if (type == long.class) return 0L;
					if (type == String.class && method.getName().equals("toString")) return "StubGL10";
					return null;
				});
	}

}
