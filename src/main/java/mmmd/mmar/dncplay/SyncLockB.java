package mmmd.mmar.dncplay;

/**
 * Sync lock B.
 */
class SyncLockB {
    /**
     * Separate shared monitor from SyncLockA; never reassign it, or the code locking on it splits.
     */
    static Object lock = new Object();
}
