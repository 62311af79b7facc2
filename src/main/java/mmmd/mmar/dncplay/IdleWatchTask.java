/*
 * Runs a polling loop that finishes the PrgrssActivity with RESULT_OK once an exit request is
 * flagged.
 */
package mmmd.mmar.dncplay;

import android.content.Intent;

class IdleWatchTask implements Runnable {
	final PrgrssActivity activity;

	IdleWatchTask(PrgrssActivity pa) {
		activity = pa;
	};

	@Override
	public void run() {
		while (true) {
			activity.endTime = System.nanoTime();
			// Once more than 0.5 s has passed, the flag is checked and the timer is reset;
			// otherwise the thread sleeps 500 ms. takeExitFlag clears the request, so one request
			// ends the loop once.
			if ((activity.endTime - activity.startTime) > 500000000L) {//0.5s
				if (ExitFlag.takeExitFlag() == 1) {
					Intent callbackIntent = new Intent();
					activity.setResult(PrgrssActivity.RESULT_OK, callbackIntent);
					activity.finish();
					return;
				};
				activity.startTime = System.nanoTime();
			} else {
				try {
					Thread.sleep(500L);
				} catch(Exception e) {
				};
			};
		}
	};
}
