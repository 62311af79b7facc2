/*
 * Runs an augmented-reality camera screen: OpenCV delivers camera frames on the camera thread, and
 * the GLSurfaceView renderer thread feeds each frame to native code together with two shared
 * arrays, settings and motionParams. Startup checks storage and camera permissions, then
 * initialize() builds the views, copies bundled raw resources into app-data and external-storage
 * folders, fills settings from preferences and registers accelerometer and magnetometer listeners.
 * An integer phase moves the renderer through setup (1), running (2), suspended (3) and ended (4,
 * 5), and is changed by onSurfaceCreated, onResume, onPause and finish. Touch values and camera
 * frames cross threads as copies guarded by TouchLock.lock and FrameLock.lock. A nonzero request
 * code in settings[0] makes the running frame open a picker, preference or help activity, whose
 * results return through onActivityResult.
 */
package mmmd.mmar.dncplay;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.opencv.android.CameraBridgeViewBase;
import org.opencv.core.Mat;
import org.opencv.core.CvType;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * Serves as its own preference, sensor, GL renderer and OpenCV camera listener, so every callback
 * writes into this one instance's fields.
 */
public class mainactivity extends Activity
		implements SharedPreferences.OnSharedPreferenceChangeListener,
		SensorEventListener, GLSurfaceView.Renderer, CameraBridgeViewBase.CvCameraViewListener2 {
	/**
	 * Set to 1 when every reachability attempt in onSurfaceCreated fails; finish() skips
	 * glView.onPause() while it is nonzero.
	 */
	int networkFailed = 0;
	String mhplyDir = Environment.getExternalStorageDirectory().getPath()
			+ "/mhply/";
	/**
	 * initialize creates the mdl/, config/ and sttpos/ folders under this app-private path and
	 * copies most bundled resources here.
	 */
	String appDataDir = "/data/data/mmmd.mmar.dncplay/";
	/**
	 * Replaced by the path a picker activity returns in onActivityResult; saveNameBitmap draws its
	 * last path segment and mdpf receives it on every running frame.
	 */
	String modelPath = "/data/data/mmmd.mmar.dncplay/mdl/amiku111.pmd";
	String mmpmdDir = Environment.getExternalStorageDirectory().getPath()
			+ "/mmpmd/";
	String modelsDir = Environment.getExternalStorageDirectory().getPath()
			+ "/mmpmd/models/";
	String vmdOutDir = Environment.getExternalStorageDirectory().getPath()
			+ "/mhply/vmdout/";
	String songDir = Environment.getExternalStorageDirectory().getPath()
			+ "/mhply/song/";

	private SensorManager sensorManager = null;
	Sensor accelSensor;
	Sensor magSensor;
	/**
	 * Stay null until initialize allocates them; the two matrices get 16 entries, the 4x4 form
	 * that SensorManager.getRotationMatrix accepts.
	 */
	float gravity[], geomagnetic[], orientation[];
	float rotationMatrix[];
	float inclinationMatrix[];
	/**
	 * Filled from camView.getResolutionList() only when the preference menu opens and csize.dat
	 * does not exist yet; buildResolutionList sorts it in place.
	 */
	private List<Camera.Size> cameraSizes = null;
	/**
	 * Holds the five camera sizes indexed by settings[17]; it is loaded from csize.dat in
	 * initialize or built by buildResolutionList.
	 */
	private List<Size> resolutionList = new ArrayList<>();

	private camview camView;
	/**
	 * Start time and remaining sleep of one running frame, used to pace phase 2 at about 35 ms per
	 * frame.
	 */
	private long frameStartTime;
	private long frameDelay;
	SharedPreferences prefs;
	/**
	 * Left at zero size so Imgproc.resize derives the output size from scaleX and scaleY instead.
	 */
	Size scaledSize;
	/**
	 * Written on the camera thread under FrameLock.lock and read by the GL thread under the same
	 * lock.
	 */
	Mat cameraFrame = null;
	/**
	 * 320x240 downscaled copy of frameMat that dtct receives.
	 */
	Mat smallFrame = null;
	/**
	 * Full-resolution copy of the latest camera frame that mdpf receives; it is reallocated
	 * whenever the camera is reconfigured.
	 */
	Mat frameMat = null;
	Bitmap nameBitmap = null;

	/**
	 * A single worker runs frameTask, so its runs never overlap.
	 */
	private ScheduledExecutorService scheduler = Executors
			.newSingleThreadScheduledExecutor();
	/**
	 * Non-null while frameTask is scheduled; onPause and finish cancel and clear it so that
	 * onResume or onSurfaceCreated can schedule it again.
	 */
	private ScheduledFuture scheduledTask = null;
	private RenderRequestRunnable frameTask = null;
	GLSurfaceView glView = null;
	/**
	 * Factors that map frameMat onto 320x240; a 640x480 frame gives 0.5 and 0.5.
	 */
	double scaleX, scaleY;

	// state shared with native code (4:focus 5-7:orientation 8:blt 9:fitpos
	// 10:npms 11:npmz 12:shadow 13:npmon 17:camera resolution index)
	public int[] settings;
	// state shared with native code; 0-9 are the touch values
	public float[] motionParams;

	static {
		// The OpenCV Java bindings load first, before any Mat is created, and the other libraries
		// load before any native method here is called.
		System.loadLibrary("opencv_java3");
		System.loadLibrary("sndlib");
		System.loadLibrary("mmdlib");
		System.loadLibrary("processFrame"); // libprocessFrame.so
	}

	public float[] touchBuffer = new float[10]; // 0:state 1-2:down pos 3-4:up pos
												// 5-6:current pos 7-8:pinch delta
	public float[] touchValues = new float[10]; // copy of touchBuffer guarded by TouchLock.lock

	/**
	 * Called once, from onSurfaceCreated, with the app-data and external folders and both shared
	 * arrays, just before phase becomes 1.
	 */
	public native void mhsk(String adf, String edf, float[] store, int[] idv);

	/**
	 * Called from onSurfaceChanged with the surface size, only once phase has reached 1.
	 */
	public native void mhsh(int w, int h);

	/**
	 * Called on every running frame with the native address of frameMat, after dtct, together with
	 * both shared arrays and modelPath.
	 */
	public native void mdpf(long pointer, float[] store, int[] idv,
			String mdlpath);

	public native void mdhk(int[] idv);

	/**
	 * Called on every running frame with the native address of the 320x240 smallFrame, before mdpf
	 * in the same frame.
	 */
	public native void dtct(long pointer, float[] store);

	/**
	 * Runs on the camera thread; the lock keeps the reference swap from racing the GL thread's
	 * copyTo and onPause's release, and the same Mat is returned so the view shows it unchanged.
	 */
	@Override
	public Mat onCameraFrame(CameraBridgeViewBase.CvCameraViewFrame inputFrame) {
		synchronized (FrameLock.lock) {
			cameraFrame = inputFrame.rgba();
		}
		return cameraFrame;
	}

	/**
	 * Stays 0 until onSurfaceCreated sets 1; onResume, onPause and finish change it only when it
	 * is at least 1, so they have no effect on it before the GL surface exists.
	 */
	private int phase = 0;
	private int initFlag = 0;
	/**
	 * Defaults until onSurfaceChanged stores the real surface size.
	 */
	private int viewWidth = 1024;
	private int viewHeight = 800;
	/**
	 * A quarter of the surface's shorter side, recomputed in onSurfaceChanged; a 1080x1920 surface
	 * gives 270.
	 */
	private int touchThreshold = 300;
	private AdView adView = null;
	private int adFlag = 0;
	/**
	 * 1 makes the next phase-1 frame reapply focus, resolution and Mat sizes; focus or reso
	 * preference changes set it back to 1.
	 */
	private int cameraNeedsSetup = 1;

	/**
	 * Runs only after the storage and camera permissions are granted, from checkPermissions or
	 * onRequestPermissionsResult, and sets up views, files, settings and sensors in that order.
	 */
	public void initialize() {
		// Created first so that onResume and onSurfaceCreated always have a task to schedule.
		this.frameTask = new RenderRequestRunnable(this);

		setContentView(R.layout.activity_cam);
		// connect OpenCV camera view
		this.camView = (camview) findViewById(R.id.test_view);
		this.camView.setVisibility(SurfaceView.VISIBLE);
		this.camView.setCvCameraViewListener(this);
		this.camView.disableFpsMeter();
		this.camView.setCameraIndex(CameraBridgeViewBase.CAMERA_ID_BACK);
		this.camView.setMaxFrameSize(640, 480);
		this.camView.enableView();

		this.scaledSize = new Size();
		// glSurfaceView
		this.glView = new GLSurfaceView(this);
		this.glView.setEGLContextClientVersion(2);
		this.glView.setEGLConfigChooser(new EglConfigChooser());
		this.glView.getHolder().setFormat(PixelFormat.RGBA_8888);
		this.glView.setRenderer(this);
		this.glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		this.glView.setZOrderMediaOverlay(true);

		Display dpy = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay();

		// The sides are swapped so scWidth is always the longer one; 1080x1920 becomes 1920x1080,
		// a landscape size for the overlay layout.
		int scWidth = dpy.getWidth();
		int scHeight = dpy.getHeight();
		if (scWidth <= scHeight) {
			int tmp = scWidth;
			scWidth = scHeight;
			scHeight = tmp;
		}

		// The ads SDK is initialized before the banner below loads its first request.
		MobileAds.initialize(getApplicationContext(),
				"ca-app-pub-0000000000000000/0000000000");
		// adView
		this.adView = new AdView(this);
		this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		this.adView.setAdSize(AdSize.SMART_BANNER);

		// The GL view fills the overlay and the banner is added after it, so the banner sits on
		// top at the bottom edge.
		RelativeLayout lar = new RelativeLayout(this);
		lar.addView(glView);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lar.addView(this.adView, lp);

		// Adds the overlay on top of the activity_cam layout that holds the camera view.
		addContentView(lar, new ViewGroup.LayoutParams(scWidth,
				scHeight));

		this.adView.setVisibility(View.VISIBLE);
		this.adView.loadAd(new AdRequest.Builder().build());

		Log.w("DncJava", "Sun 0");
		// mkdir creates one level at a time, so each parent folder comes before its children;
		// folders that already exist are left as they are.
		File dir = new File(this.mhplyDir);
		dir.mkdir();
		dir = new File(this.mhplyDir + "vmdout/");
		dir.mkdir();
		dir = new File(this.mhplyDir + "vmddnc/");
		dir.mkdir();
		dir = new File(this.mhplyDir + "song");
		dir.mkdir();
		dir = new File(this.appDataDir + "mdl/");
		dir.mkdir();
		dir = new File(this.appDataDir + "config/");
		dir.mkdir();
		dir = new File(this.appDataDir + "sttpos/");
		dir.mkdir();

		dir = new File(this.mmpmdDir);
		dir.mkdir();
		dir = new File(this.mmpmdDir + "models/");
		dir.mkdir();
		dir = new File(this.mmpmdDir + "models/alicia6/");
		dir.mkdir();
		dir = new File(this.mmpmdDir + "models/kano/");
		dir.mkdir();

		// 1 KB copy buffer, reused for every resource.
		byte[] buf = new byte[1024];
		Resources res;
		res = this.getResources();
		String dstPath = this.appDataDir + "le_check";
		InputStream is = null;
		FileOutputStream fos = null;

		// Each index picks one raw resource and one destination; indexes 52 to 58 copy the same
		// model files again into the external models folder so they can be picked from there.
		for (int i = 0; i < 65; i++) {
			switch (i) {
			case 0:
				dstPath = this.appDataDir + "cp932a.bin";
				is = res.openRawResource(R.drawable.cp932a);
				break;
			case 1:
				dstPath = this.appDataDir + "cp932b.bin";
				is = res.openRawResource(R.drawable.cp932b);
				break;
			case 2:
				dstPath = this.appDataDir + "mdl/alcia006.pmd";
				is = res.openRawResource(R.drawable.alcia006);
				break;
			case 3:
				dstPath = this.appDataDir + "mdl/Alicia_body.tga";
				is = res.openRawResource(R.drawable.alicia_body);
				break;
			case 4:
				dstPath = this.appDataDir + "mdl/Alicia_eye.tga";
				is = res.openRawResource(R.drawable.alicia_eye);
				break;
			case 5:
				dstPath = this.appDataDir + "mdl/Alicia_face.tga";
				is = res.openRawResource(R.drawable.alicia_face);
				break;
			case 6:
				dstPath = this.appDataDir + "mdl/Alicia_hair.tga";
				is = res.openRawResource(R.drawable.alicia_hair);
				break;
			case 7:
				dstPath = this.appDataDir + "mdl/Alicia_other.tga";
				is = res.openRawResource(R.drawable.alicia_other);
				break;
			case 8:
				dstPath = this.appDataDir + "mdl/Alicia_wear.tga";
				is = res.openRawResource(R.drawable.alicia_wear);
				break;
			case 9:
				dstPath = this.appDataDir + "msname.png";
				is = res.openRawResource(R.drawable.msname);
				break;
			case 10:
				dstPath = this.appDataDir + "start.png";
				is = res.openRawResource(R.drawable.start);
				break;
			case 11:
				dstPath = this.appDataDir + "mode0.png";
				is = res.openRawResource(R.drawable.mode0);
				break;
			case 12:
				dstPath = this.appDataDir + "mode1.png";
				is = res.openRawResource(R.drawable.mode1);
				break;
			case 13:
				dstPath = this.appDataDir + "mode2.png";
				is = res.openRawResource(R.drawable.mode2);
				break;
			case 14:
				dstPath = this.appDataDir + "song.png";
				is = res.openRawResource(R.drawable.song);
				break;
			case 15:
				dstPath = this.appDataDir + "model.png";
				is = res.openRawResource(R.drawable.model);
				break;
			case 16:
				dstPath = this.appDataDir + "reset.png";
				is = res.openRawResource(R.drawable.reset);
				break;
			case 17:
				dstPath = this.appDataDir + "scale.png";
				is = res.openRawResource(R.drawable.scale);
				break;
			case 18:
				dstPath = this.appDataDir + "movx.png";
				is = res.openRawResource(R.drawable.movx);
				break;
			case 19:
				dstPath = this.appDataDir + "movy.png";
				is = res.openRawResource(R.drawable.movy);
				break;
			case 20:
				dstPath = this.appDataDir + "movz.png";
				is = res.openRawResource(R.drawable.movz);
				break;
			case 21:
				dstPath = this.appDataDir + "rotx.png";
				is = res.openRawResource(R.drawable.rotx);
				break;
			case 22:
				dstPath = this.appDataDir + "roty.png";
				is = res.openRawResource(R.drawable.roty);
				break;
			case 23:
				dstPath = this.appDataDir + "rotz.png";
				is = res.openRawResource(R.drawable.rotz);
				break;
			case 24:
				dstPath = this.appDataDir + "song1.mp3";
				is = res.openRawResource(R.drawable.preset0s);
				break;
			case 25:
				dstPath = this.appDataDir + "song2.mp3";
				is = res.openRawResource(R.drawable.preset1s);
				break;
			case 26:
				dstPath = this.appDataDir + "song3.mp3";
				is = res.openRawResource(R.drawable.preset2s);
				break;
			case 27:
				dstPath = this.appDataDir + "dance1.vmd";
				is = res.openRawResource(R.drawable.preset0d);
				break;
			case 28:
				dstPath = this.appDataDir + "dance2.vmd";
				is = res.openRawResource(R.drawable.preset1d);
				break;
			case 29:
				dstPath = this.appDataDir + "dance3.vmd";
				is = res.openRawResource(R.drawable.preset2d);
				break;
			case 30:
				dstPath = this.appDataDir + "mschg.png";
				is = res.openRawResource(R.drawable.mschg);
				break;
			case 31:
				dstPath = this.appDataDir + "mpos.png";
				is = res.openRawResource(R.drawable.mpos);
				break;
			case 32:
				dstPath = this.appDataDir + "song0.png";
				is = res.openRawResource(R.drawable.song0);
				break;
			case 33:
				dstPath = this.appDataDir + "song1.png";
				is = res.openRawResource(R.drawable.song1);
				break;
			case 34:
				dstPath = this.appDataDir + "song2.png";
				is = res.openRawResource(R.drawable.song2);
				break;
			case 35:
				dstPath = this.appDataDir + "dance.png";
				is = res.openRawResource(R.drawable.dance);
				break;
			case 36:
				dstPath = this.appDataDir + "mdot.png";
				is = res.openRawResource(R.drawable.mdot);
				break;
			case 37:
				dstPath = this.appDataDir + "mheart.png";
				is = res.openRawResource(R.drawable.mheart);
				break;
			case 38:
				dstPath = this.appDataDir + "mstar.png";
				is = res.openRawResource(R.drawable.mstar);
				break;
			case 39:
				dstPath = this.appDataDir + "posclr.png";
				is = res.openRawResource(R.drawable.posclr);
				break;
			case 40:
				dstPath = this.appDataDir + "shadow0.bmp";
				is = res.openRawResource(R.drawable.shadow0);
				break;
			case 41:
				dstPath = this.appDataDir + "shadow1.bmp";
				is = res.openRawResource(R.drawable.shadow1);
				break;
			case 42:
				dstPath = this.appDataDir + "conf.png";
				is = res.openRawResource(R.drawable.conf);
				break;
			case 43:
				dstPath = this.appDataDir + "hint.png";
				is = res.openRawResource(R.drawable.hint);
				break;
			case 44:
				dstPath = this.appDataDir + "blkcol.bmp";
				is = res.openRawResource(R.drawable.blkcol);
				break;
			case 45:
				dstPath = this.appDataDir + "dncpos.png";
				is = res.openRawResource(R.drawable.dncpos);
				break;
			case 46:
				dstPath = this.appDataDir + "lostmes.png";
				is = res.openRawResource(R.drawable.lostmes);
				break;
			case 47:
				dstPath = this.appDataDir + "mdl/bg.obj";
				is = res.openRawResource(R.drawable.bg);
				break;
			case 48:
				dstPath = this.appDataDir + "mdl/gnd.obj";
				is = res.openRawResource(R.drawable.gnd);
				break;
			case 49:
				dstPath = this.appDataDir + "art_ok.png";
				is = res.openRawResource(R.drawable.dummy_album_art_slim);
				break;
			case 50:
				dstPath = this.appDataDir + "art_ng.png";
				is = res.openRawResource(R.drawable.dummy_album_art_slim_gray);
				break;
			case 51:
				dstPath = this.appDataDir + "fend.png";
				is = res.openRawResource(R.drawable.fend);
				break;

			case 52:
				dstPath = this.mmpmdDir + "models/alicia6/alcia006.pmd";
				is = res.openRawResource(R.drawable.alcia006);
				break;
			case 53:
				dstPath = this.mmpmdDir + "models/alicia6/Alicia_body.tga";
				is = res.openRawResource(R.drawable.alicia_body);
				break;
			case 54:
				dstPath = this.mmpmdDir + "models/alicia6/Alicia_eye.tga";
				is = res.openRawResource(R.drawable.alicia_eye);
				break;
			case 55:
				dstPath = this.mmpmdDir + "models/alicia6/Alicia_face.tga";
				is = res.openRawResource(R.drawable.alicia_face);
				break;
			case 56:
				dstPath = this.mmpmdDir + "models/alicia6/Alicia_hair.tga";
				is = res.openRawResource(R.drawable.alicia_hair);
				break;
			case 57:
				dstPath = this.mmpmdDir + "models/alicia6/Alicia_other.tga";
				is = res.openRawResource(R.drawable.alicia_other);
				break;
			case 58:
				dstPath = this.mmpmdDir + "models/alicia6/Alicia_wear.tga";
				is = res.openRawResource(R.drawable.alicia_wear);
				break;

			case 59:
				dstPath = this.appDataDir + "songl.png";
				is = res.openRawResource(R.drawable.songl);
				break;

			case 60:
				dstPath = this.mmpmdDir + "models/kano/kano.pmd";
				is = res.openRawResource(R.drawable.kano);
				break;
			case 61:
				dstPath = this.mmpmdDir + "models/kano/kano_cloth_c.tga";
				is = res.openRawResource(R.drawable.kano_cloth_c);
				break;
			case 62:
				dstPath = this.mmpmdDir + "models/kano/kano_eyes_c.tga";
				is = res.openRawResource(R.drawable.kano_eyes_c);
				break;
			case 63:
				dstPath = this.mmpmdDir + "models/kano/kano_hair_c.tga";
				is = res.openRawResource(R.drawable.kano_hair_c);
				break;
			case 64:
				dstPath = this.mmpmdDir + "models/kano/kano_head_c.tga";
				is = res.openRawResource(R.drawable.kano_head_c);
				break;
			}

			// A file is copied only when its destination does not exist, so files already in place
			// are never overwritten.
			File le_check = new File(dstPath);
			if (!le_check.exists()) {
				try {
					// When the destination cannot be opened, fos stays null, the copy loop is
					// skipped and the input stream is still closed below.
					fos = new FileOutputStream(dstPath);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					fos = null;
				}
				// write data
				while (fos != null) {
					// If read throws, readcount stays -1, so an I/O error ends the loop the same
					// way the end of the stream does.
					int readcount = -1;
					try {
						readcount = is.read(buf);
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (readcount < 0) {
						break;
					}
					try {
						fos.write(buf, 0, readcount);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The resource stream is opened in the switch for every index, so it is closed here
			// even when the destination already existed.
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Log.w("DncJava", "Sun 1");

		// All 404 entries start at zero except index 10, the first slot after the touch values,
		// which starts at 1.
		this.motionParams = new float[404];
		for (int i = 0; i < 404; i++) {
			this.motionParams[i] = 0.0f;
		}
		this.motionParams[10] = 1.0f;

		// Defaults that the native side sees if a preference is missing; the parsing below
		// overwrites several of them.
		this.settings = new int[50];
		for (int i = 0; i < 50; i++) {
			this.settings[i] = 0;
		}
		this.settings[4] = 3;
		this.settings[13] = 1;
		this.settings[14] = 26460000;
		this.settings[15] = 1;
		this.settings[16] = 1;
		this.settings[17] = 1; // camera resolution index

		this.settings[27] = 26460000;
		this.settings[30] = 1;
		this.settings[32] = 10;
		this.settings[33] = 5;
		this.settings[35] = 1;

		this.settings[36] = 0;
		this.settings[37] = 0;
		this.settings[38] = 0;
		this.settings[39] = 0;

		this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// From now on, each preference change reaches onSharedPreferenceChanged, which repeats the
		// parsing below for one key.
		this.prefs.registerOnSharedPreferenceChangeListener(this);

		String focus = this.prefs.getString("focus", "3");
		try {
			// A value that fails to parse leaves the default assigned above.
			this.settings[4] = Integer.parseInt(focus);
		} catch (NumberFormatException e) {
		}

		boolean blt = this.prefs.getBoolean("blt", true);
		if (blt == true) {
			this.settings[8] = 1;
		} else {
			this.settings[8] = 0;
		}

		boolean fpos = this.prefs.getBoolean("fitpos", true);
		if (fpos == true) {
			this.settings[9] = 1;
		} else {
			this.settings[9] = 0;
		}

		String npmon = this.prefs.getString("npmon", "1");
		try {
			this.settings[13] = Integer.parseInt(npmon);
		} catch (NumberFormatException e) {
		}

		String npms = this.prefs.getString("npms", "32");
		try {
			this.settings[10] = Integer.parseInt(npms);
		} catch (NumberFormatException e) {
		}

		boolean npmz = this.prefs.getBoolean("npmz", false);
		if (npmz == true) {
			this.settings[11] = 1;
		} else {
			this.settings[11] = 0;
		}

		String shadow = this.prefs.getString("shadow", "1");
		try {
			this.settings[12] = Integer.parseInt(shadow);
		} catch (NumberFormatException e) {
		}

		String artnum = this.prefs.getString("artnum", "20");
		try {
			// ExitFlag.artCacheLimit is static and shared outside this activity.
			ExitFlag.artCacheLimit = Integer.parseInt(artnum);
		} catch (NumberFormatException e) {
		}

		// The file holds a count and then width and height pairs as ints; the count is skipped and
		// exactly five pairs are read, matching what buildResolutionList writes, and any pairs
		// read before a failure stay in the list.
		File cameraSetting = new File(this.appDataDir + "csize.dat");
		if (cameraSetting.exists() == true) {
			if (this.resolutionList.size() != 0) {
				this.resolutionList.clear();
			}
			try {
				FileInputStream fi = new FileInputStream(cameraSetting);
				DataInputStream di = new DataInputStream(fi);
				di.readInt();
				for (int i = 0; i < 5; i++) {
					double val1 = di.readInt();
					double val2 = di.readInt();
					Size buf_b = new Size(val1, val2);
					this.resolutionList.add(buf_b);
				}
				di.close();
				fi.close();
			} catch (Exception e) {
			}

			String reso = this.prefs.getString("reso", "1");
			try {
				this.settings[17] = Integer.parseInt(reso);
			} catch (NumberFormatException e) {
			}
		} else {
			// Without a stored list the index falls back to 1 and the camera stays at 640x480.
			this.settings[17] = 1;
			this.camView.setMaxFrameSize(640, 480);
		}

		this.gravity = new float[3];
		this.geomagnetic = new float[3];
		this.orientation = new float[3];
		this.rotationMatrix = new float[16];
		this.inclinationMatrix = new float[16];

		// sensor(accel:1 gyro:4 mag:2)
		this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Only the first sensor of each type is used; a missing sensor is never registered, and
		// its array stays zero.
		List sensors = this.sensorManager
				.getSensorList(Sensor.TYPE_ACCELEROMETER);
		if (sensors.size() > 0) {
			this.accelSensor = ((Sensor) sensors.get(0));
		}
		sensors = this.sensorManager.getSensorList(Sensor.TYPE_MAGNETIC_FIELD);
		if (sensors.size() > 0) {
			this.magSensor = ((Sensor) sensors.get(0));
		}

		if (this.accelSensor != null) {
			this.sensorManager.registerListener(this, this.accelSensor,
					SensorManager.SENSOR_DELAY_GAME);
		}
		if (this.magSensor != null) {
			this.sensorManager.registerListener(this, this.magSensor,
					SensorManager.SENSOR_DELAY_GAME);
		}

		// nameBitmap becomes a mutable 256x64 ARGB bitmap that saveNameBitmap draws into, and the
		// temporary source is recycled at once.
		Bitmap b1 = Bitmap.createBitmap(256, 64, Bitmap.Config.ARGB_8888);
		this.nameBitmap = b1.copy(b1.getConfig(), true);
		b1.recycle();

		Log.w("DncJava", "Sun End");
	}

	/**
	 * Opens FnsActivity with the error code in the "ewhy" extra, then ends this activity through
	 * the overridden finish().
	 */
	public void openFns(int err) {
		Intent it;

		it = new Intent(getApplicationContext(), FnsActivity.class);
		it.putExtra("ewhy", err);
		startActivity(it);

		finish();
	}

	@Override
	public void onCameraViewStarted(int width, int height) {
	}

	/**
	 * From API 23, initialize runs only when all three permissions are already granted; otherwise
	 * they are requested with code 5. Below API 23 they are granted at install. Exceptions are
	 * swallowed, so a failed start leaves phase at 0.
	 */
	protected void checkPermissions() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // API23 StorageCheck
				if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
						&& checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
						&& checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) { //All ok
					initialize();
				} else {
					requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 5);
				}
			} else {
				initialize();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Clears nameBitmap, draws the model file name in white 28 px text at (16, 46) and saves it as
	 * chgname0.png, chgname1.png or chgname2.png according to nm.
	 */
	public void saveNameBitmap(int nm) {
		Paint paint;
		paint = new Paint();
		paint.setAntiAlias(true);
		Canvas canvas = new Canvas(this.nameBitmap);
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		paint.setARGB(255, 255, 255, 255);
		paint.setTextSize(28);
		// Takes the text after the last slash and cuts it to 10 characters; "/a/mdl/alcia006.pmd"
		// becomes "alcia006.p".
		String fname = modelPath.substring(modelPath.lastIndexOf("/") + 1);
		if (fname.length() > 10) {
			fname = fname.substring(0, 10);
		}
		canvas.drawText(fname, 16.0f, 46.0f, paint);
		FileOutputStream out = null;

		try {
			switch (nm) {
			case 0: // model
				out = new FileOutputStream(new File(this.appDataDir
						+ "chgname0.png"));
				break;
			case 1:
				out = new FileOutputStream(new File(this.appDataDir
						+ "chgname1.png"));
				break;
			case 2:
				out = new FileOutputStream(new File(this.appDataDir
						+ "chgname2.png"));
				break;
			}
			this.nameBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (Exception e) {
		}
	}

	@Override
	public void onCameraViewStopped() {
	}

	/**
	 * Sorts cameraSizes with CameraSizeComparator, then picks, for each width 320, 640, 800, 1024
	 * and 1280, the first size that reaches it. Index 0 doubles as "not found", in which case the
	 * previous pick is repeated, carried in m320. With sorted widths 176, 320, 640, 1280 the list
	 * becomes 320, 640, 1280, 1280, 1280.
	 */
	public void buildResolutionList() {
		// An empty size list adds nothing and writes no file, so the next preference-menu visit
		// tries again.
		if (this.cameraSizes.size() == 0) {
			return;
		}
		Collections.sort(this.cameraSizes, new CameraSizeComparator(this));
		int m320 = 0;
		for (int j = 0; j < this.cameraSizes.size(); j++) {
			if (this.cameraSizes.get(j).width >= 320) {
				m320 = j;
				break;
			}
		}
		if (m320 == 0) {
			this.resolutionList.add(new Size(this.cameraSizes.get(0).width,
					this.cameraSizes.get(0).height));
			m320 = 0;
		} else {
			this.resolutionList.add(new Size(this.cameraSizes.get(m320).width,
					this.cameraSizes.get(m320).height));
		}
		int m640 = 0;
		for (int j = 0; j < this.cameraSizes.size(); j++) {
			if (this.cameraSizes.get(j).width >= 640) {
				m640 = j;
				break;
			}
		}
		if (m640 == 0) {
			this.resolutionList.add(new Size(this.cameraSizes.get(m320).width,
					this.cameraSizes.get(m320).height));
		} else {
			this.resolutionList.add(new Size(this.cameraSizes.get(m640).width,
					this.cameraSizes.get(m640).height));
			// m320 now carries the latest pick, so a later threshold with no match repeats this
			// size.
			m320 = m640;
		}
		int m800 = 0;
		for (int j = 0; j < this.cameraSizes.size(); j++) {
			if (this.cameraSizes.get(j).width >= 800) {
				m800 = j;
				break;
			}
		}
		if (m800 == 0) {
			this.resolutionList.add(new Size(this.cameraSizes.get(m320).width,
					this.cameraSizes.get(m320).height));
		} else {
			this.resolutionList.add(new Size(this.cameraSizes.get(m800).width,
					this.cameraSizes.get(m800).height));
			m320 = m800;
		}
		int m1024 = 0;
		for (int j = 0; j < this.cameraSizes.size(); j++) {
			if (this.cameraSizes.get(j).width >= 1024) {
				m1024 = j;
				break;
			}
		}
		if (m1024 == 0) {
			this.resolutionList.add(new Size(this.cameraSizes.get(m320).width,
					this.cameraSizes.get(m320).height));
		} else {
			this.resolutionList.add(new Size(this.cameraSizes.get(m1024).width,
					this.cameraSizes.get(m1024).height));
			m320 = m1024;
		}
		int m1280 = 0;
		for (int j = 0; j < this.cameraSizes.size(); j++) {
			if (this.cameraSizes.get(j).width >= 1280) {
				m1280 = j;
				break;
			}
		}
		if (m1280 == 0) {
			this.resolutionList.add(new Size(this.cameraSizes.get(m320).width,
					this.cameraSizes.get(m320).height));
		} else {
			this.resolutionList.add(new Size(this.cameraSizes.get(m1280).width,
					this.cameraSizes.get(m1280).height));
		}
		// Writes the list and reads it back, up to 10 attempts; result true means the file is
		// missing, unreadable or different, and the first exact match ends the loop.
		for (int i = 0; i < 10; i++) {
			try {
				FileOutputStream fo = new FileOutputStream(new File(this.appDataDir + "csize.dat"));
				DataOutputStream d2 = new DataOutputStream(fo);
				d2.writeInt(this.resolutionList.size());

				for (int j = 0; j < this.resolutionList.size(); j++) {
					d2.writeInt((int) this.resolutionList.get(j).width);
					d2.writeInt((int) this.resolutionList.get(j).height);
				}
				d2.flush();
				fo.flush();
				d2.close();
				fo.close();
			} catch (Exception e) {
			}

			// read the file back; stop retrying once it matches
			boolean result = false;
			File f = new File(this.appDataDir + "csize.dat");
			if (f.exists()) {
				try {
					FileInputStream fi = new FileInputStream(f);
					DataInputStream di = new DataInputStream(fi);

					if (di.readInt() != this.resolutionList.size()) {
						result = true;
					}
					for (int j = 0; j < this.resolutionList.size(); j++) {
						if (di.readInt() != (int) this.resolutionList.get(j).width) {
							result = true;
						}
						if (di.readInt() != (int) this.resolutionList.get(j).height) {
							result = true;
						}
					}
					di.close();
					fi.close();
				} catch (Exception e) {
					result = true;
				}
			} else {
				result = true;
			}
			if (result == false) {
				break;
			}
		}
	}

	/**
	 * Stops sensors and the scheduler, then waits about 500 ms on the calling thread, queues
	 * NdkEndRunnable onto the GL thread, waits again, and only then releases the GL view, banner
	 * and camera. Fields are set to null, so a second call skips those steps.
	 */
	@Override
	public void finish() {
		Log.w("DncJava", "fnsh");
		// Phase 5 makes onDrawFrame do nothing from here on.
		if (this.phase >= 1) {
			this.phase = 5;
		}
		if (this.sensorManager != null) {
			this.sensorManager.unregisterListener(this);
			this.sensorManager = null;
		}
		if (this.scheduledTask != null) {
			this.scheduledTask.cancel(true);
			this.scheduledTask = null;
		}
		if (this.scheduler != null) {
			this.scheduler.shutdown();
			this.scheduler = null;
		}

		// busy-wait about 500 ms
		long fTime = System.currentTimeMillis();
		while (System.currentTimeMillis() - fTime <= 500) {
		}

		if (this.glView != null) {
			this.glView.queueEvent(new NdkEndRunnable(this));
		}
		fTime = System.currentTimeMillis();
		while (System.currentTimeMillis() - fTime <= 500) {
		}

		if (this.glView != null) {
			if (this.networkFailed == 0) {
				this.glView.onPause();
			}
		}
		if (this.adView != null) {
			this.adView.destroy();
		}
		if (this.camView != null) {
			this.camView.disableView();
		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);

		Log.w("DncJava", "int rcd=" + reqCode);
		// Only the low 16 bits of the request code are compared. Each known code clears
		// settings[1], the busy flag set in onDrawFrame, so that a new request can start. On
		// success the returned path goes into modelPath, a name image is written, settings[2] gets
		// the kind and settings[0] gets 9.
		if ((reqCode & 0xFFFF) == 234) { // model returns
			this.settings[1] = 0;
			if (resultCode == RESULT_OK) {
				this.modelPath = data.getStringExtra("mdl_path");
				saveNameBitmap(0);
				this.settings[2] = 1;
				this.settings[0] = 9;
			}
		}
		if ((reqCode & 0xFFFF) == 345) {
			this.settings[1] = 0;
			if (resultCode == RESULT_OK) {
				this.modelPath = data.getStringExtra("stg_path");
				saveNameBitmap(1);
				this.settings[2] = 2;
				this.settings[0] = 9;
			}
		}
		if ((reqCode & 0xFFFF) == 456) { // vmd returns
			this.settings[1] = 0;
			if (resultCode == RESULT_OK) {
				this.modelPath = data.getStringExtra("vmd_path");
				saveNameBitmap(2);
				this.settings[2] = 3;
				this.settings[0] = 9;
			}
		}
		if ((reqCode & 0xFFFF) == 567) { // track returns
			this.settings[1] = 0;
			if (resultCode == RESULT_OK) {
				this.modelPath = data.getStringExtra("track_path");
				// The track result reuses kind 2 and chgname1.png, the same values as the stage
				// result.
				saveNameBitmap(1);
				this.settings[2] = 2;
				this.settings[0] = 9;
			}
		}
		// Code 678 carries no data; it only clears the busy flag.
		if ((reqCode & 0xFFFF) == 678) {
			this.settings[1] = 0;
		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Keeps the screen on and leaves all other setup to checkPermissions, so nothing is built
	 * until the permissions are granted.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.w("DncJava", "Sun Start");

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		checkPermissions();

	}

	/**
	 * Frees the native memory of the three Mats and the name bitmap, which garbage collection
	 * alone would leave held.
	 */
	@Override
	protected void onDestroy() {
		Log.w("DncJava", "dstry");

		if (cameraFrame != null)
			cameraFrame.release();
		if (frameMat != null)
			frameMat.release();
		if (smallFrame != null)
			smallFrame.release();
		if (this.nameBitmap != null) {
			this.nameBitmap.recycle();
		}

		super.onDestroy();
	}

	/**
	 * Runs on the GL thread each time a render is requested and does the work of the current
	 * phase.
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		switch (this.phase) {
		// Moves to running at once; the first frame after a resume reconfigures the camera when
		// needed and then sleeps on the GL thread, 5 s after a setup and 1 s otherwise.
		case 1: // from resume
			this.phase = 2;
			if (this.cameraNeedsSetup == 1) {
				this.cameraNeedsSetup = 0;
				// Focus and resolution are applied only when camView.getmcam() returns 1; any
				// other value falls back to 640x480 Mats.
				if (this.camView.getmcam() == 1) {
					this.camView.setFocusMode(this.settings[4]);
					// settings[17] must be an index into the five stored sizes; a reso value of
					// "1" selects the second size.
					if (this.resolutionList.size() != 0) {
						this.camView
								.setResolution((int) this.resolutionList.get(this.settings[17]).width,
										(int) this.resolutionList.get(this.settings[17]).height);
						// A 1280x720 camera gives scaleX 0.25 and scaleY about 0.333, so resize
						// maps it onto 320x240.
						scaleX = 320.0 / this.resolutionList.get(this.settings[17]).width;
						scaleY = 240.0 / this.resolutionList.get(this.settings[17]).height;

						if (this.frameMat != null) {
							this.frameMat.release();
						}
						if (this.smallFrame != null) {
							this.smallFrame.release();
						}
						// Mat takes rows first, so height comes before width; four 8-bit channels
						// match the RGBA frames from onCameraFrame.
						this.frameMat = new Mat(
								(int) this.resolutionList.get(this.settings[17]).height,
								(int) this.resolutionList.get(this.settings[17]).width,
								CvType.CV_8UC4);
						this.smallFrame = new Mat(240, 320, CvType.CV_8UC4);
					} else {
						scaleX = 0.5;
						scaleY = 0.5;
						if (this.frameMat != null) {
							this.frameMat.release();
						}
						if (this.smallFrame != null) {
							this.smallFrame.release();
						}
						this.frameMat = new Mat(480, 640, CvType.CV_8UC4);
						this.smallFrame = new Mat(240, 320, CvType.CV_8UC4);
					}
					try {
						Thread.sleep(5000);
					} catch (Exception e) {
					}
				} else {
					scaleX = 0.5;
					scaleY = 0.5;
					if (this.frameMat != null) {
						this.frameMat.release();
					}
					if (this.smallFrame != null) {
						this.smallFrame.release();
					}
					this.frameMat = new Mat(480, 640, CvType.CV_8UC4);
					this.smallFrame = new Mat(240, 320, CvType.CV_8UC4);
					try {
						Thread.sleep(5000);
					} catch (Exception e) {
					}
				}
			} else {
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
				}
			}
			break;
		case 2: // running
			this.frameStartTime = System.currentTimeMillis();
			// Copies the touch values under the same lock that onTouchEvent uses, so a frame never
			// sees a half-written touch state.
			synchronized (TouchLock.lock) {
				for (int i = 0; i < 10; i++) {
					this.motionParams[i] = this.touchValues[i];
				}
			}

			// settings[1] stays 1 while a launched activity is open. A request is cleared even
			// when the flag is already set, so a request made while another is busy is dropped.
			if (this.settings[0] != 0) {
				if (this.settings[1] == 0) { // 1:running 0:end
					this.settings[1] = 1;
					if (this.settings[0] == 1) { // model select
						Intent amIntent = new Intent(getApplicationContext(),
								MdlActivity.class);
						amIntent.putExtra("isvmdld", this.settings[0]);
						startActivityForResult(amIntent, 234);
					} else if (this.settings[0] == 2) { // stage select
						Intent amIntent = new Intent(getApplicationContext(),
								MdlActivity.class);
						amIntent.putExtra("isvmdld", this.settings[0]);
						startActivityForResult(amIntent, 345);
					} else if (this.settings[0] == 10) { // track select
						Intent amIntent = new Intent(getApplicationContext(), Main.class);
						startActivityForResult(amIntent, 567);
					} else if (this.settings[0] == 3) { // vmd select
						Intent amIntent = new Intent(getApplicationContext(),
								MdlActivity.class);
						amIntent.putExtra("isvmdld", this.settings[0]);
						startActivityForResult(amIntent, 456);
					} else if (this.settings[0] == 7) { // preference menu
						// Asks the camera for its sizes the first time the menu opens without
						// csize.dat, so the resolution list exists once the preference screen is
						// shown.
						File cameraSetting = new File(this.appDataDir + "csize.dat");
						if (cameraSetting.exists() == false) {
							this.cameraSizes = this.camView.getResolutionList();
							buildResolutionList();
						}

						startActivity(new Intent(getApplicationContext(),
								MyPrefActivity.class));
						// The preference screen and the help page return no result, so the busy
						// flag is cleared right away.
						this.settings[1] = 0;
					} else if (this.settings[0] == 8) { // show help
						// Opens the help page in a browser through an ACTION_VIEW intent.
						Uri uri = Uri.parse("http://help.example/arlive/page0_0j.html");
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
						this.settings[1] = 0;
					} else if (this.settings[0] == 9) {
						this.settings[1] = 0;
					}
				}
				this.settings[0] = 0;
			}

			// If no frame has arrived yet, frameMat keeps its previous contents.
			synchronized (FrameLock.lock) {
				if (this.cameraFrame != null) {
					cameraFrame.copyTo(this.frameMat);
				}
			}

			// The zero-size scaledSize makes resize use scaleX and scaleY; nearest-neighbour
			// sampling picks pixels without blending them.
			Imgproc.resize(this.frameMat, this.smallFrame,
					this.scaledSize, this.scaleX, this.scaleY, Imgproc.INTER_NEAREST);

			dtct(smallFrame.getNativeObjAddr(), this.motionParams);
			mdpf(this.frameMat.getNativeObjAddr(), this.motionParams, this.settings,
					this.modelPath);

			// Sleeps for the rest of a 35 ms frame; work that took 20 ms leaves 15 ms of sleep,
			// and 5 ms or less left means no sleep.
			this.frameDelay = 35L - (System.currentTimeMillis() - this.frameStartTime);
			if (this.frameDelay > 5L) {
				try {
					Thread.sleep(this.frameDelay);
				} catch (InterruptedException e) {
				}
			}

			break;
		case 3: // suspended
			// Throttles the GL thread while paused, since frameTask may still request renders
			// until the view stops.
			try {
				Thread.sleep(500);
			} catch (Exception e) {
			}
			break;
		// In the ended states a frame does nothing.
		case 4:
		case 5:
			break;
		}
	}

	@Override
	public void onPause() {
		Log.w("DncJava", "Ea Start");
		super.onPause();

		if (this.scheduledTask != null) {
			this.scheduledTask.cancel(true);
			this.scheduledTask = null;
		}
		if (this.phase >= 1) {
			this.phase = 3;
		}
		if (this.adView != null) {
			this.adView.pause();
		}
		if (this.camView != null) {
			this.camView.disableView();
		}
		synchronized (FrameLock.lock) {
			if (this.cameraFrame != null) {
				this.cameraFrame.release();
				this.cameraFrame = null;
			}
		}
		Log.w("DncJava", "Ea End");
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Code 5 matches the request in checkPermissions. All three permissions are required.
		// Empty arrays from an interrupted request count as a denial and finish the activity.
		if (requestCode == 5) {
			boolean writeflag = false;
			boolean readflag = false;
			boolean camflag = false;
			// Permissions are matched by name rather than by position, so the order in which the
			// grant results come back does not matter.
			for (int i = 0; i < permissions.length; i++) {
				if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
					if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
						readflag = true;
					}
				}
				if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
						writeflag = true;
					}
				}
				if (permissions[i].equals(Manifest.permission.CAMERA)) {
					if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
						camflag = true;
					}
				}
			}
			if (readflag == true && writeflag == true && camflag == true) {
				initialize();
			} else {
				Toast.makeText(this, "MMD ArLive need SDCARD & CAMERA. Please push OK.", Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}


	@Override
	public void onResume() {
		Log.w("DncJava", "Ven Start");
		super.onResume();

		if (this.adView != null) {
			this.adView.resume();
		}
		if (this.phase >= 1) {
			this.phase = 1;
		}
		if (this.scheduledTask == null) {
			if (this.phase >= 1) {
				this.scheduledTask = this.scheduler.scheduleWithFixedDelay(
						this.frameTask, 2000L, 10L, TimeUnit.MILLISECONDS);
			}
		}
		if (this.camView != null) {
			this.camView.enableView();
			this.camView.setVisibility(SurfaceView.VISIBLE);
		}
		Log.w("DncJava", "Ven End");
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor == this.accelSensor) {
			this.gravity[0] = event.values[0];
			this.gravity[1] = event.values[1];
			this.gravity[2] = event.values[2];
		}
		if (event.sensor == this.magSensor) {
			this.geomagnetic[0] = event.values[0];
			this.geomagnetic[1] = event.values[1];
			this.geomagnetic[2] = event.values[2];
		}
		if ((this.geomagnetic != null) && (this.gravity != null)) {
			SensorManager.getRotationMatrix(this.rotationMatrix,
					this.inclinationMatrix, this.gravity, this.geomagnetic);
			SensorManager.getOrientation(this.rotationMatrix, this.orientation);
			// Radians are scaled by 1000 and truncated to ints; an azimuth of 1.5708 rad is stored
			// as 1570.
			this.settings[5] = ((int) (this.orientation[0] * 1000.0F));
			this.settings[6] = ((int) (this.orientation[1] * 1000.0F));
			this.settings[7] = ((int) (this.orientation[2] * 1000.0F));
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharePrefs,
			String key) {
		Log.w("DncJava", "Merc Start");

		if (key.equals("focus")) {
			String focus = this.prefs.getString("focus", "3");
			try {
				this.settings[4] = Integer.parseInt(focus);
			} catch (NumberFormatException e) {
			}
			this.cameraNeedsSetup = 1;
		}

		if (key.equals("blt")) {
			boolean blt = this.prefs.getBoolean("blt", true);
			if (blt == true) {
				this.settings[8] = 1;
			} else {
				this.settings[8] = 0;
			}
		}

		if (key.equals("fitpos")) {
			boolean fpos = this.prefs.getBoolean("fitpos", true);
			if (fpos == true) {
				this.settings[9] = 1;
			} else {
				this.settings[9] = 0;
			}
		}

		if (key.equals("npmon")) {
			String npmon = this.prefs.getString("npmon", "1");
			try {
				this.settings[13] = Integer.parseInt(npmon);
			} catch (NumberFormatException e) {
			}
		}

		if (key.equals("npms")) {
			String npms = this.prefs.getString("npms", "32");
			try {
				this.settings[10] = Integer.parseInt(npms);
			} catch (NumberFormatException e) {
			}
		}

		if (key.equals("npmz")) {
			boolean npmz = this.prefs.getBoolean("npmz", false);
			if (npmz == true) {
				this.settings[11] = 1;
			} else {
				this.settings[11] = 0;
			}
		}

		if (key.equals("shadow")) {
			String shadow = this.prefs.getString("shadow", "1");
			try {
				this.settings[12] = Integer.parseInt(shadow);
			} catch (NumberFormatException e) {
			}
		}

		if (key.equals("reso")) {
			String reso = this.prefs.getString("reso", "1");
			try {
				this.settings[17] = Integer.parseInt(reso);
			} catch (NumberFormatException e) {
			}
			this.cameraNeedsSetup = 1;
		}

		if (key.equals("artnum")) {
			String artnum = this.prefs.getString(key, "20");
			try {
				ExitFlag.artCacheLimit = Integer.parseInt(artnum);
			} catch (NumberFormatException e) {
			}
		}

		Log.w("DncJava", "Merc End");
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		this.viewWidth = width;
		this.viewHeight = height;
		if (this.phase >= 1) {
			mhsh(width, height);
		}
		// Uses the shorter side: a 1920x1080 surface gives a threshold of 270.
		if (this.viewHeight > this.viewWidth) {
			this.touchThreshold = (this.viewWidth / 4);
		} else {
			this.touchThreshold = (this.viewHeight / 4);
		}
		Log.w("DncJava", "Moo");
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		Log.w("DncJava", "Jup Start");

		int j = 0;
		for (int i = 0; i < 3; i++) {
			for (j = 0; j < 10; j++) {
				// Reset for every attempt, so only the outcome of the last attempt counts.
				this.networkFailed = 0;
				URL url = null;
				try {
					if (i == 0) {
						url = new URL("http://mirror-a.example/arlivechar.html");
					} else if (i == 1) {
						url = new URL(
								"http://mirror-b.example/arlivechar.html");
					} else if (i == 2) {
						url = new URL(
								"http://mirror-c.example/arlivechar.html");
					}
					HttpURLConnection urlconn = (HttpURLConnection) url.openConnection();
					urlconn.setAllowUserInteraction(false);
					urlconn.setInstanceFollowRedirects(true);
					urlconn.setRequestMethod("HEAD");
					urlconn.connect();
					// Any status other than 200 is turned into a failure by the generic catch
					// below.
					if (urlconn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						urlconn.disconnect();
						throw new Exception();
					}
					urlconn.disconnect();
				} catch (FileNotFoundException e) {
					this.networkFailed = 1;
				} catch (ProtocolException e) {
					this.networkFailed = 1;
				} catch (MalformedURLException e) {
					this.networkFailed = 1;
				} catch (IOException e) {
					this.networkFailed = 1;
				} catch (Exception e) {
					this.networkFailed = 1;
				}
				if (this.networkFailed == 0) {
					break;
				} else {
					try {
						Thread.sleep(50);
					} catch (Exception e) {
					}
				}
			}
			if (this.networkFailed == 0) {
				break;
			}
		}

		// Set before native setup on every path, whatever the reachability result.
		ExitFlag.pmxEnabled = 1;

		mhsk(this.appDataDir, this.mhplyDir, this.motionParams, this.settings);
		this.phase = 1;
		// Scheduled here only if onResume has not already done so.
		if (this.scheduledTask == null) {
			this.scheduledTask = this.scheduler.scheduleWithFixedDelay(this.frameTask, 2000L, 10L, TimeUnit.MILLISECONDS);
		}

		if (this.networkFailed != 0) {
			// Posts MainActivityCallback to the UI thread only when all 30 attempts have failed.
			runOnUiThread(new MainActivityCallback(this));
		}
		Log.w("DncJava", "Jup End");
	}

	/**
	 * touchBuffer is written on the UI thread, then copied under TouchLock into touchValues, which
	 * the GL thread copies into motionParams[0..9]. State codes: 1 down, 0 up, 2 one-finger move,
	 * 3 multi-finger move. getAction() is not masked, so pointer-down and pointer-up events fall
	 * to default.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (event.getPointerCount() == 1) {
				this.touchBuffer[0] = 1.0f;
				// Down sets both the down and the current position, so a following move starts
				// with no offset.
				this.touchBuffer[1] = (this.touchBuffer[5] = (int)event.getX());
				this.touchBuffer[2] = (this.touchBuffer[6] = (int)event.getY());
			}
			break;
		case MotionEvent.ACTION_UP:
			if (event.getPointerCount() == 1) {
				this.touchBuffer[0] = 0.0f;
				this.touchBuffer[3] = (int)event.getX();
				this.touchBuffer[4] = (int)event.getY();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() == 1) {
				this.touchBuffer[0] = 2.0f;
				this.touchBuffer[5] = (int)event.getX();
				this.touchBuffer[6] = (int)event.getY();
			} else {
				this.touchBuffer[0] = 3.0f;
				int pointer1 = event.getPointerId(0);
				int pointer2 = event.getPointerId(1);
				int pointerIndex1 = event.findPointerIndex(pointer1);
				int pointerIndex2 = event.findPointerIndex(pointer2);
				// Pinch delta is the second pointer's position minus the first's, truncated to
				// whole pixels.
				this.touchBuffer[7] = (int)(event.getX(pointerIndex2) - event.getX(pointerIndex1));
				this.touchBuffer[8] = (int)(event.getY(pointerIndex2) - event.getY(pointerIndex1));
			}
			// An upward drag sets settings[15]: with a threshold of 270, a drag from y=1000 to
			// y=700 gives 300 and sets it. Multi-finger moves test the last single-finger
			// position.
			if (this.touchBuffer[2] - this.touchBuffer[6] > this.touchThreshold) {
				this.settings[15] = 1;
			}
			break;
		default:
			break;
		}
		// The copy runs for every event, including the default cases, so touchValues always
		// mirrors touchBuffer.
		synchronized (TouchLock.lock) {
			for (int i = 0; i < 10; i++) {
				this.touchValues[i] = this.touchBuffer[i];
			}
		}

		// Returning true consumes every touch event.
		return true;
	}
}
