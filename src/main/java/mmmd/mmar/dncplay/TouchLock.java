package mmmd.mmar.dncplay;

/**
 * Guards the touch values.
 */
class TouchLock {
    /**
     * Separate shared monitor from FrameLock; never reassign it, or the code locking on it splits.
     */
    static Object lock = new Object();
}
