/*
 * Runnable that calls openFns(0) on the given mainactivity when it runs.
 */
package mmmd.mmar.dncplay;

class MainActivityCallback implements Runnable {
	final mainactivity activity;

	MainActivityCallback(mainactivity ma) {
		activity = ma;
	};

	@Override
	public void run() {
		activity.openFns(0);
	};
}
