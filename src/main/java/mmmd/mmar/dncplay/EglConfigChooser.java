/*
 * Picks one EGL configuration that can render OpenGL ES 2 for a GLSurfaceView. It tries up to six
 * attribute lists in turn and reuses one array for all of them. Each list is tried only when the
 * call before it failed or matched zero configs. The first config matched by the first list that
 * succeeds is returned.
 */
package mmmd.mmar.dncplay;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		// num_config receives the match count; configs holds at most one result because a size of
		// 1 is passed to eglChooseConfig.
		int[] num_config = new int[1];
		EGLConfig[] configs = new EGLConfig[1];

		// Fallback chain: each attempt asks for less until a config is found
		int[] configSpec
				=new int[]{
				EGL10.EGL_ALPHA_SIZE,	8
				,EGL10.EGL_RED_SIZE,		8
				,EGL10.EGL_GREEN_SIZE,	8
				,EGL10.EGL_BLUE_SIZE,	8
				,EGL10.EGL_RENDERABLE_TYPE,EGL14.EGL_OPENGL_ES2_BIT
				,EGL10.EGL_DEPTH_SIZE,			16
				,EGL10.EGL_NONE
		};
		Log.w("VineJava","Mar 0");
		// First attempt: 8 bits each for alpha, red, green and blue, and a 16-bit depth buffer.
		if (!egl.eglChooseConfig(display, configSpec, configs, 1, num_config) || num_config[0] == 0) {
			// All 13 slots are rewritten, so the EGL_NONE terminator stays at the end. This
			// attempt is the same as the first but asks for 8-bit depth.
			configSpec[0]=EGL10.EGL_ALPHA_SIZE
			;configSpec[1]=8
			;configSpec[2]=EGL10.EGL_RED_SIZE
			;configSpec[3]=8
			;configSpec[4]=EGL10.EGL_GREEN_SIZE
			;configSpec[5]=8
			;configSpec[6]=EGL10.EGL_BLUE_SIZE
			;configSpec[7]=8
			;configSpec[8]=EGL10.EGL_RENDERABLE_TYPE
			;configSpec[9]=EGL14.EGL_OPENGL_ES2_BIT
			;configSpec[10]=EGL10.EGL_DEPTH_SIZE
			;configSpec[11]=8
			;configSpec[12]=EGL10.EGL_NONE;
			Log.w("VineJava","Mar 1");
			if (!egl.eglChooseConfig(display, configSpec, configs, 1, num_config) || num_config[0] == 0) {
				// Shorter lists only write up to their own EGL_NONE; entries left after it from
				// earlier attempts are not read, because EGL stops at the terminator. This attempt
				// drops the colour sizes and keeps 16-bit depth.
				configSpec[0]		=EGL10.EGL_RENDERABLE_TYPE
				;configSpec[1]		=EGL14.EGL_OPENGL_ES2_BIT
				;configSpec[2]		=EGL10.EGL_DEPTH_SIZE
				;configSpec[3]		=16
				;configSpec[4]		=EGL10.EGL_NONE;
				Log.w("VineJava","Mar 2");
				if (!egl.eglChooseConfig(display, configSpec, configs, 1, num_config) || num_config[0] == 0) {
					// Same as the previous attempt with 8-bit depth.
					configSpec[0]		=EGL10.EGL_RENDERABLE_TYPE
					;configSpec[1]		=EGL14.EGL_OPENGL_ES2_BIT
					;configSpec[2]		=EGL10.EGL_DEPTH_SIZE
					;configSpec[3]		=8
					;configSpec[4]		=EGL10.EGL_NONE;
					Log.w("VineJava","Mar 3");
					if (!egl.eglChooseConfig(display, configSpec, configs, 1, num_config) || num_config[0] == 0) {
						// Asks for a 32-bit colour buffer in total and 24-bit depth.
						configSpec[0]		=EGL10.EGL_BUFFER_SIZE
						;configSpec[1]		=32
						;configSpec[2]		=EGL10.EGL_RENDERABLE_TYPE
						;configSpec[3]		=EGL14.EGL_OPENGL_ES2_BIT
						;configSpec[4]		=EGL10.EGL_DEPTH_SIZE
						;configSpec[5]		=24
						;configSpec[6]		=EGL10.EGL_NONE;
						Log.w("VineJava","Mar 4");
						if (!egl.eglChooseConfig(display, configSpec, configs, 1, num_config) || num_config[0] == 0) {
							// Last attempt asks only for ES 2 rendering; no further fallback
							// follows it.
							configSpec[0]		=EGL10.EGL_RENDERABLE_TYPE
							;configSpec[1]		=EGL14.EGL_OPENGL_ES2_BIT
							;configSpec[2]		=EGL10.EGL_NONE;
							egl.eglChooseConfig(display, configSpec, configs, 1, num_config);
							Log.w("VineJava","Mar 5");
						};
					};
				};
			};
		};
		// configs[0] is whatever the last call that filled it left there.
		Log.w("VineJava", "EglCfg = " + configs[0].toString());
		return configs[0];
	};
};
