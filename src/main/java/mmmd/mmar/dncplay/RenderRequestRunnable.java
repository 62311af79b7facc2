/*
 * When run, asks the activity's glView to render a new frame by calling requestRender.
 */
package mmmd.mmar.dncplay;

/**
 * Runnable for request for GL renderer.
 */
class RenderRequestRunnable implements Runnable {
    final mainactivity activity;

    RenderRequestRunnable(mainactivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.glView.requestRender();
    }
}
