/*
 * Runs one launch of mainactivity and prints what ends up on screen. The mirror server is started
 * unless mirror=off, and it is stopped in finally whether or not it started, since stop() ignores
 * a server that isn't running. After granting permissions, the GL callbacks are driven by hand
 * with null GL objects, and queued main-thread work runs. If the app started another activity,
 * that intent is opened as FnsActivity and its view tree is printed instead.
 */
package mmmd.mmar.dncplay;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import mirror.MirrorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the app under Robolectric as Android would, plays the GL thread and prints
 * the screen a user sees. -Dmirror=off leaves the mirror replacement stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		if (!"off".equals(System.getProperty("mirror"))) {
			MirrorServer.start();
		}
		try {
			// Creates the app's private data folder so code that writes there finds it.
			new File("/data/data/mmmd.mmar.dncplay/").mkdirs();
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
					Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			mainactivity app = Robolectric.buildActivity(mainactivity.class).setup().get();
			app.onSurfaceCreated(null, null);
			// Hands the renderer a 1920×1080 surface before any frame is drawn.
			app.onSurfaceChanged(null, 1920, 1080);
			for (int i = 0; i < 3; i++) {
				app.onDrawFrame(null);
			}
			// Runs main-thread tasks posted during the frames, so any activity they start is
			// recorded.
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(app).getNextStartedActivity();
			// Any started intent is assumed to be the error screen.
			Activity shown = next == null ? app
					: Robolectric.buildActivity(FnsActivity.class, next).setup().get();
			System.out.println("Screen: " + shown.getClass().getSimpleName());
			print(shown.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
		} finally {
			MirrorServer.stop();
		}
	}

	private static void print(View view, String indent) {
		// Views with an id show its resource name, and text views add their text in quotes.
		String id = view.getId() > 0 ? " @id/" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		// Walks depth-first, indenting each level by two more spaces.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
