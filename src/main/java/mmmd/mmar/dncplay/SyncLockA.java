package mmmd.mmar.dncplay;

/**
 * Sync lock A.
 */
class SyncLockA {
    /**
     * Shared monitor; everything synchronizing on it must use this same object, so never reassign
     * it.
     */
    static Object lock = new Object();
}
