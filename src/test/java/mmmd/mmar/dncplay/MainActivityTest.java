/*
 * Drives mainactivity through Robolectric from a fresh app data folder. It covers the first start
 * and its file copying, the permission gate, the mirror check that starts the native side, the
 * frame loop's requests for other screens, picker results, and touch, sensor and preference input.
 * It also covers cached camera sizes, the camera view, and pause, resume and finish. Static state
 * shared across tests, ExitFlag.pmxEnabled and the mirror server, is reset before and after each
 * test. Many checks read private fields by reflection and call the GL callbacks by hand with null
 * GL arguments.
 */
package mmmd.mmar.dncplay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.setField;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import mirror.MirrorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * App data folder; tests build file paths by appending names to it, so it ends with a slash.
	 */
	static final String DATA = "/data/data/mmmd.mmar.dncplay/";
	/**
	 * Granted together by launch(); the activity asks for all three under request code 5 when they
	 * are missing.
	 */
	static final String[] PERMISSIONS = { Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA };
	/**
	 * Set by start(), so a test can later pause, resume or finish the same activity.
	 */
	ActivityController<mainactivity> controller;

	/** The installer's part: an empty app data folder. */
	@Before
	public void install() throws IOException {
		deleteTree(new File(DATA));
		new File(DATA).mkdirs();
		// Static flag that a test whose mirror answered leaves at 1; it is cleared so each test
		// starts with the native side off.
		ExitFlag.pmxEnabled = 0;
	}

	@After
	public void stopMirror() {
		MirrorServer.stop();
	}

	static void deleteTree(File root) throws IOException {
		if (root.exists()) {
			try (Stream<Path> paths = Files.walk(root.toPath())) {
				// Deepest paths come first, so each folder is already empty when File.delete
				// reaches it.
				paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}

	static SharedPreferences prefs() {
		// The same default preferences the activity reads, so edits here are seen at start or by
		// its change listener.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** The launcher started with the three permissions granted. */
	static ActivityController<mainactivity> launch() {
		// Granted before building, so setup() passes the permission gate without asking.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		return Robolectric.buildActivity(mainactivity.class).setup();
	}

	mainactivity start() {
		controller = launch();
		return controller.get();
	}

	/** Started, mirror answering, GL surface created and the first frame (phase 1) drawn. */
	mainactivity running() throws IOException {
		MirrorServer.start();
		mainactivity a = start();
		a.onSurfaceCreated(null, null);
		a.onSurfaceChanged(null, 1920, 1080);
		a.onDrawFrame(null);
		return a;
	}

	@Test
	public void startCopiesTheBundledFilesAndReadsTheSettings() throws Exception {
		// A file already in place must survive start untouched, as the byte check below expects.
		Files.write(new File(DATA + "start.png").toPath(), "earlier".getBytes());
		// Expected to show up as settings[4] = 5, settings[8] = 0 and a cache limit of 50.
		prefs().edit().putString("focus", "5").putBoolean("blt", false).putString("artnum", "50").commit();
		mainactivity a = start();

		File ext = Environment.getExternalStorageDirectory();
		for (String dir : new String[] { "mhply/vmdout", "mhply/vmddnc", "mhply/song", "mmpmd/models/alicia6",
				"mmpmd/models/kano" }) {
			assertTrue(dir, new File(ext, dir).isDirectory());
		}
		for (String dir : new String[] { "mdl", "config", "sttpos" }) {
			assertTrue(dir, new File(DATA, dir).isDirectory());
		}
		// Files whose names differ from their drawable resource. Every other file maps to its name
		// without extension, lowercased; for example, songl.png maps to songl.
		Map<String, String> renamed = Map.of("song1.mp3", "preset0s", "song2.mp3", "preset1s", "song3.mp3",
				"preset2s", "dance1.vmd", "preset0d", "dance2.vmd", "preset1d", "dance3.vmd", "preset2d",
				"art_ok.png", "dummy_album_art_slim", "art_ng.png", "dummy_album_art_slim_gray");
		List<Path> copied;
		try (Stream<Path> data = Files.walk(new File(DATA).toPath());
				Stream<Path> models = Files.walk(new File(ext, "mmpmd").toPath())) {
			copied = Stream.concat(data, models).filter(Files::isRegularFile).collect(Collectors.toList());
		}
		// Counts every regular file under the data folder and the models folder, including the
		// pre-existing start.png.
		assertEquals(65, copied.size());
		for (Path file : copied) {
			String name = file.getFileName().toString();
			String res = renamed.getOrDefault(name, name.substring(0, name.lastIndexOf('.')).toLowerCase());
			// start.png is compared with the bytes written above, which proves start did not
			// overwrite it.
			byte[] expected = name.equals("start.png") ? "earlier".getBytes()
					: a.getResources().openRawResource(a.getResources().getIdentifier(res, "drawable",
							a.getPackageName())).readAllBytes();
			assertArrayEquals(name, expected, Files.readAllBytes(file));
		}
		assertEquals(5, a.settings[4]);
		assertEquals(0, a.settings[8]);
		assertEquals(50, ExitFlag.artCacheLimit);
	}

	@Test
	public void aFolderThatCannotBeWrittenSpoilsNoOtherCopy() throws IOException {
		File kano = new File(Environment.getExternalStorageDirectory(), "mmpmd/models/kano");
		kano.getParentFile().mkdirs();
		// A plain file sits where the kano folder should be, so copying into that folder fails.
		Files.write(kano.toPath(), "a file, not a folder".getBytes());
		mainactivity a = start();
		// songl.png in the data folder is still copied in full despite that failure.
		assertArrayEquals(a.getResources().openRawResource(R.drawable.songl).readAllBytes(),
				Files.readAllBytes(new File(DATA + "songl.png").toPath()));
	}

	/**
	 * EGL whose first config spec succeeds with no match, while every later spec finds one config.
	 * Written out in full: a Proxy would initialize EGL10, whose JNI half is not in the host.
	 */
	static class FirstSpecMatchesNothing implements EGL10 {
		final EGLConfig found = new EGLConfig() {
		};
		final List<int[]> asked = new ArrayList<>();

		public boolean eglChooseConfig(EGLDisplay d, int[] spec, EGLConfig[] configs, int size, int[] count) {
			// Copied, so later changes to the caller's array leave the record as it was asked.
			asked.add(spec.clone());
			// The first call reports zero matches; every later call reports one, the found config.
			count[0] = asked.size() > 1 ? 1 : 0;
			configs[0] = asked.size() > 1 ? found : null;
			return true;
		}

		public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return false; }
		public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext s, int[] a) { return null; }
		public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return null; }
		public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return null; }
		public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return null; }
		public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return false; }
		public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return false; }
		public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int a, int[] v) { return false; }
		public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int n, int[] v) { return false; }
		public EGLContext eglGetCurrentContext() { return null; }
		public EGLDisplay eglGetCurrentDisplay() { return null; }
		public EGLSurface eglGetCurrentSurface(int r) { return null; }
		public EGLDisplay eglGetDisplay(Object n) { return null; }
		public int eglGetError() { return 0; }
		public boolean eglInitialize(EGLDisplay d, int[] v) { return false; }
		public boolean eglMakeCurrent(EGLDisplay d, EGLSurface w, EGLSurface r, EGLContext c) { return false; }
		public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { return false; }
		public String eglQueryString(EGLDisplay d, int n) { return null; }
		public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { return false; }
		public boolean eglReleaseThread() { return false; }
		public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return false; }
		public boolean eglTerminate(EGLDisplay d) { return false; }
		public boolean eglWaitGL() { return false; }
		public boolean eglWaitNative(int e, Object b) { return false; }
	}

	@Test
	public void theGlConfigFallsBackWhenASpecMatchesNothing() {
		FirstSpecMatchesNothing egl = new FirstSpecMatchesNothing();
		// The chooser must return the config matched by the second, lowered spec.
		assertEquals(egl.found, new EglConfigChooser().chooseConfig(egl, null));
		assertEquals(8, egl.asked.get(1)[11]); // the depth buffer lowered to 8 bits
	}

	@Test
	public void aNonNumericPreferenceKeepsTheDefault() {
		prefs().edit().putString("focus", "near").commit();
		// "near" does not parse, so focus keeps its default of 3.
		assertEquals(3, start().settings[4]);
	}

	@Test
	public void thePermissionGateNeedsAllThree() {
		mainactivity asked = Robolectric.buildActivity(mainactivity.class).setup().get();
		// Without granted permissions, setup asks for them under request code 5.
		assertEquals(5, shadowOf(asked).getLastRequestedPermission().requestCode);
		// 0 is PERMISSION_GRANTED for each of the three, after which the camera view exists.
		asked.onRequestPermissionsResult(5, PERMISSIONS, new int[] { 0, 0, 0 });
		assertNotNull(asked.findViewById(R.id.test_view));

		mainactivity denied = Robolectric.buildActivity(mainactivity.class).setup().get();
		// -1 is PERMISSION_DENIED; one denial is enough to show the toast, finish, and leave the
		// camera view unbuilt.
		denied.onRequestPermissionsResult(5, PERMISSIONS, new int[] { 0, 0, -1 });
		assertEquals("MMD ArLive need SDCARD & CAMERA. Please push OK.", ShadowToast.getTextOfLatestToast());
		assertTrue(denied.isFinishing());
		assertNull(denied.findViewById(R.id.test_view));
	}

	@Test
	public void aMirrorAnswerStartsTheNativeSideAndTheFrameTask() throws IOException {
		// An answering mirror server is what lets onSurfaceCreated start the native side.
		MirrorServer.start();
		mainactivity a = start();
		a.onSurfaceCreated(null, null);
		// pmxEnabled goes from 0 to 1 and the frame task is scheduled, with no error screen
		// started.
		assertEquals(1, ExitFlag.pmxEnabled);
		assertNotNull(getField(a, "scheduledTask"));
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a.isFinishing());
	}

	@Test
	public void mirrorsOutOfReachOpenTheErrorScreen() {
		// No mirror server is started here, so the check fails when the surface is created.
		mainactivity a = start();
		a.onSurfaceCreated(null, null);
		Intent error = shadowOf(a).getNextStartedActivity();
		assertEquals(FnsActivity.class.getName(), error.getComponent().getClassName());
		// The error screen gets reason code 0, and the activity finishes.
		assertEquals(0, error.getIntExtra("ewhy", -1));
		assertTrue(a.isFinishing());
	}

	@Test
	public void theFrameLoopOpensWhatTheRendererAsksFor() throws IOException {
		mainactivity a = running();
		// One drawn frame moves phase from 1 to 2 and sizes the buffers: a 640x480 frame and a
		// half-size 320x240 copy.
		assertEquals(2, (int) getField(a, "phase"));
		assertEquals(new Size(640, 480), ((Mat) getField(a, "frameMat")).size());
		assertEquals(new Size(320, 240), ((Mat) getField(a, "smallFrame")).size());

		// Each row holds the request value placed in settings[0], the screen it launches for a
		// result, and that launch's request code.
		Object[][] asks = { { 1, MdlActivity.class, 234 }, { 2, MdlActivity.class, 345 },
				{ 3, MdlActivity.class, 456 }, { 10, Main.class, 567 } };
		for (Object[] ask : asks) {
			// settings[0] is the renderer's request slot, read on the next frame.
			a.settings[0] = (Integer) ask[0];
			a.onDrawFrame(null);
			IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
			assertEquals(((Class<?>) ask[1]).getName(), opened.intent.getComponent().getClassName());
			assertEquals(ask[2], opened.requestCode);
			if (ask[1] == MdlActivity.class) {
				// For MdlActivity, the isvmdld extra equals the request value, telling the picker
				// which kind is wanted.
				assertEquals(ask[0], opened.intent.getIntExtra("isvmdld", 0));
			}
			// The slot is cleared once the request is handled.
			assertEquals(0, a.settings[0]);
			// Cancelling closes the launched screen, so the next request is not dropped as
			// arriving while one is open.
			a.onActivityResult(opened.requestCode, Activity.RESULT_CANCELED, null);
		}
		// 7 opens the preferences screen without asking for a result.
		a.settings[0] = 7;
		a.onDrawFrame(null);
		assertEquals(MyPrefActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.settings[0] = 8;
		a.onDrawFrame(null);
		// 8 opens a help page with a VIEW intent.
		Intent help = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, help.getAction());
		assertEquals("http://help.example/arlive/page0_0j.html", help.getDataString());

		// a request that comes while a launched screen is open is dropped, not queued
		a.settings[0] = 1;
		// Request 1 launches MdlActivity, which stays open because no result is sent back.
		a.onDrawFrame(null);
		shadowOf(a).clearNextStartedActivities();
		a.settings[0] = 2;
		a.onDrawFrame(null);
		assertEquals(0, a.settings[0]);
		// Request 2 is cleared from the slot, but nothing is launched.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void pickerResultsBecomeTheModelPath() {
		mainactivity a = start();
		// Each row holds the request code, the result key, the index used in the chgname file
		// name, and the expected settings[2].
		Object[][] results = { { 234, "mdl_path", 0, 1 }, { 345, "stg_path", 1, 2 }, { 456, "vmd_path", 2, 3 },
				{ 567, "track_path", 1, 2 } };
		for (Object[] r : results) {
			File name = new File(DATA + "chgname" + r[2] + ".png");
			// Removed first, so the decode below proves this result wrote the file afresh.
			name.delete();
			// Set to 1 so the check below can show the result clears it.
			a.settings[1] = 1;
			String path = "/sdcard/mmpmd/models/" + r[1] + ".pick";
			a.onActivityResult((Integer) r[0], Activity.RESULT_OK, new Intent().putExtra((String) r[1], path));
			assertEquals(path, a.modelPath);
			assertEquals(0, a.settings[1]);
			assertEquals(r[3], a.settings[2]);
			assertEquals(9, a.settings[0]);
			// Each pick also writes a 256-pixel-wide image; for example, stg_path writes
			// chgname1.png.
			assertEquals(256, BitmapFactory.decodeFile(name.getPath()).getWidth());
		}
		a.settings[0] = 0;
		a.settings[1] = 1;
		// An unknown request code with no data still clears settings[1], while settings[0] stays 0
		// and modelPath keeps the last pick.
		a.onActivityResult(0x10000 + 234, Activity.RESULT_CANCELED, null);
		assertEquals(0, a.settings[1]);
		assertEquals(0, a.settings[0]);
		assertEquals("/sdcard/mmpmd/models/track_path.pick", a.modelPath);
	}

	@Test
	public void touchesSensorsAndPreferencesReachTheRenderer() {
		SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		// Added before start; the events below are built from these same sensors.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
		mainactivity a = start();
		// Sets the screen height to 1080, from which the swipe threshold below is taken.
		a.onSurfaceChanged(null, 1920, 1080);
		a.settings[15] = 0;

		a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 900, 0));
		// On down, slot 0 is 1 while touching, slots 1-2 hold the start point and slots 5-6 the
		// current point; slots 3-4 stay 0 until release.
		assertArrayEquals(new float[] { 1, 100, 900, 0, 0, 100, 900, 0, 0, 0 }, a.touchValues, 0);
		a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 120, 640, 0));
		assertEquals(0, a.settings[15]); // 260 up: under a quarter of 1080
		a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 120, 600, 0));
		// 300 up from 900 reaches a quarter of 1080 (270), so settings[15] becomes 1.
		assertEquals(1, a.settings[15]);
		a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 120, 600, 0));
		// On up, slot 0 drops to 0 and the release point fills slots 3-4 as well as 5-6, with the
		// start point kept.
		assertArrayEquals(new float[] { 0, 100, 900, 120, 600, 120, 600, 0, 0, 0 }, a.touchValues, 0);

		a.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { 0, 0, 9.81f }).setTimestamp(1).build());
		a.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD))
				.setValues(new float[] { 30, 0, -40 }).setTimestamp(2).build());
		// The two readings together give settings[5..7]; gravity straight down with this field
		// yields -1570, 0, 0.
		assertArrayEquals(new int[] { -1570, 0, 0 }, Arrays.copyOfRange(a.settings, 5, 8));

		// Cleared, so the last check shows that a preference change sets it again.
		setField(a, "cameraNeedsSetup", 0);
		prefs().edit().putString("npms", "64").putString("shadow", "5").putBoolean("npmz", true)
				.putBoolean("fitpos", false).putString("reso", "3").putString("artnum", "100").commit();
		// Read straight after commit with no restart: npms goes to settings[10], shadow to [12],
		// npmz to [11] as 1, fitpos to [9] as 0, reso to [17], and artnum to the cache limit.
		assertEquals(64, a.settings[10]);
		assertEquals(5, a.settings[12]);
		assertEquals(1, a.settings[11]);
		assertEquals(0, a.settings[9]);
		assertEquals(3, a.settings[17]);
		assertEquals(100, ExitFlag.artCacheLimit);
		assertEquals(1, (int) getField(a, "cameraNeedsSetup"));
	}

	@Test
	public void cachedCameraSizesAreReadAtStart() throws IOException {
		// csize.dat format: an int count, then that many width and height int pairs.
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(DATA + "csize.dat"))) {
			out.writeInt(5);
			for (int[] size : new int[][] { { 320, 240 }, { 640, 480 }, { 800, 600 }, { 1024, 768 }, { 1280, 720 } }) {
				out.writeInt(size[0]);
				out.writeInt(size[1]);
			}
		}
		// reso 2 is stored as settings[17] alongside the sizes read from the file.
		prefs().edit().putString("reso", "2").commit();
		mainactivity a = start();
		List<Size> list = getField(a, "resolutionList");
		assertEquals(Arrays.asList(new Size(320, 240), new Size(640, 480), new Size(800, 600), new Size(1024, 768),
				new Size(1280, 720)), list);
		assertEquals(2, a.settings[17]);
	}

	@Test
	public void eachWidthTakesTheFirstSizeThatReachesIt() throws IOException {
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		// An open camera is needed only to construct Camera.Size values, which are inner objects
		// of Camera.
		Camera camera = Camera.open(0);
		mainactivity a = start();
		// Unsorted, and 176x144 is narrower than every target width.
		setField(a, "cameraSizes", new ArrayList<>(Arrays.asList(camera.new Size(800, 600), camera.new Size(176, 144),
				camera.new Size(640, 480), camera.new Size(320, 240))));
		a.buildResolutionList();
		// Sizes are taken in width order, and each target width 320, 640, 800, 1024 and 1280 gets
		// the first size at least as wide. For example, 320 skips 176x144, while 1024 and 1280,
		// which no size reaches, get 800x600, the widest.
		List<Size> expected = Arrays.asList(new Size(320, 240), new Size(640, 480), new Size(800, 600),
				new Size(800, 600), new Size(800, 600));
		assertEquals(expected, getField(a, "resolutionList"));
		// The same list is saved to csize.dat in the same order.
		assertEquals(expected, readSizes());
	}

	static List<Size> readSizes() throws IOException {
		List<Size> sizes = new ArrayList<>();
		try (DataInputStream in = new DataInputStream(new FileInputStream(DATA + "csize.dat"))) {
			// Counts down from the leading int, reading one width and height pair per step.
			for (int n = in.readInt(); n > 0; n--) {
				sizes.add(new Size(in.readInt(), in.readInt()));
			}
		}
		return sizes;
	}

	@Test
	public void theLiveScreenDrivesTheBackCamera() throws IOException {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// A back-facing camera at id 0 for the view to open.
		ShadowCamera.addCameraInfo(0, back);
		prefs().edit().putString("focus", "5").commit();
		MirrorServer.start();
		mainactivity a = start();
		camview view = a.findViewById(R.id.test_view);
		// A surface change opens the camera, just as the view does once its surface exists.
		view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 640, 480);
		assertEquals(1, view.getmcam());

		a.onSurfaceCreated(null, null);
		a.onDrawFrame(null);
		// focus 5 selects the macro focus mode once the first frame has run.
		assertEquals("macro", ((Camera) getField(view, "mCamera")).getParameters().getFocusMode());

		a.settings[0] = 7;
		a.onDrawFrame(null);
		// Opening preferences saves the size list. Every target above 640 gets 640x480, so no
		// offered size is wider than that.
		List<Size> sizes = Arrays.asList(new Size(320, 240), new Size(640, 480), new Size(640, 480),
				new Size(640, 480), new Size(640, 480));
		assertEquals(sizes, readSizes());

		prefs().edit().putString("reso", "0").commit();
		// After pause and resume, the new reso choice applies on the next frame, and the preview
		// and frame buffer both become 320x240.
		controller.pause().resume();
		a.onDrawFrame(null);
		Camera.Size preview = ((Camera) getField(view, "mCamera")).getParameters().getPreviewSize();
		assertEquals(new Size(320, 240), new Size(preview.width, preview.height));
		assertEquals(new Size(320, 240), ((Mat) getField(a, "frameMat")).size());
	}

	@Test
	public void pauseResumeAndFinishDriveTheFrameTask() throws IOException {
		MirrorServer.start();
		mainactivity a = start();
		a.onSurfaceCreated(null, null);
		controller.pause();
		// Pause moves phase to 3 and drops the frame task.
		assertEquals(3, (int) getField(a, "phase"));
		assertNull(getField(a, "scheduledTask"));
		controller.resume();
		// Resume returns phase to 1 with a new frame task.
		assertEquals(1, (int) getField(a, "phase"));
		assertNotNull(getField(a, "scheduledTask"));
		a.finish();
		// Finish reaches phase 5 and logs the native end line under the VineJava tag.
		assertEquals(5, (int) getField(a, "phase"));
		assertTrue(ShadowLog.getLogsForTag("VineJava").stream().anyMatch(log -> log.msg.equals("----- NDK END -----")));
	}

	@Test
	public void pauseWaitsForTheFrameCopyOnTheGlThread() throws InterruptedException {
		mainactivity a = start();
		// A 2x2 frame for pause to release.
		a.cameraFrame = new Mat(2, 2, CvType.CV_8UC4);
		Mat copy = new Mat();
		// Counted down once the thread holds the lock, so the pause below is sure to contend for
		// it.
		CountDownLatch copying = new CountDownLatch(1);
		Thread gl = new Thread(() -> {
			synchronized (FrameLock.lock) { // as onDrawFrame copies the frame
				copying.countDown();
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
				}
				a.cameraFrame.copyTo(copy);
			}
		});
		gl.start();
		copying.await();
		// pause must wait for the lock before clearing cameraFrame; without that wait, the copy
		// would find the frame gone.
		controller.pause();
		gl.join();
		// The full 2x2 copy and the null frame show that the copy finished before pause released
		// the frame.
		assertEquals(new Size(2, 2), copy.size());
		assertNull(a.cameraFrame);
	}
}
