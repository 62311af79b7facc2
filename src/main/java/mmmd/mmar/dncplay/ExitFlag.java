package mmmd.mmar.dncplay;

/**
 * Static state shared between threads; exitRequested is read and cleared only under
 * LockHolder.lock.
 */
class ExitFlag {
	public static int pmxEnabled = 0;
	public static int artCacheLimit = 20;

	private static int exitRequested = 0;

	// Returns 1 once if an exit was requested and clears the request
	public static int takeExitFlag() {
		synchronized (LockHolder.lock) {
			if (exitRequested == 1) {
				exitRequested = 0;
				return 1;
			} else {
				return 0;
			}
		}
	};
};
