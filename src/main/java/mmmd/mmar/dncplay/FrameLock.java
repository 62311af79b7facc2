package mmmd.mmar.dncplay;

/**
 * Guards the camera frame.
 */
class FrameLock {
    /**
     * Shared monitor; everything synchronizing on it must use this same object, so never reassign
     * it.
     */
    static Object lock = new Object();
}
