/*
 * Shows the prgrss layout and starts an IdleWatchTask, which is given this activity, on a new
 * background thread.
 */
package mmmd.mmar.dncplay;

import android.app.Activity;
import android.os.Bundle;

public class PrgrssActivity extends Activity {

	long startTime;
	long endTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prgrss);
		IdleWatchTask idleWatchTask = new IdleWatchTask(this);
		// The thread is not kept in a field, so nothing here can join or interrupt it later.
		Thread idleWatchThread = new Thread(idleWatchTask);
		idleWatchThread.start();
	}
	
	
}
