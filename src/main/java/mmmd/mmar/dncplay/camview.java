package mmmd.mmar.dncplay;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;

import org.opencv.android.JavaCameraView;

import java.util.ArrayList;
import java.util.List;

/**
 * The live camera view of activity_cam. It is built only after the CAMERA permission is granted,
 * so it tells OpenCV so at once; the camera opens once the view's surface exists.
 */
public class camview extends JavaCameraView {
	/** Indexed by the "focus" preference: Auto(Picture), Auto(Movie), Edof, Fixed, Infinity, Macro. */
	private static final String[] FOCUS_MODES = { Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
			Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, Camera.Parameters.FOCUS_MODE_EDOF,
			Camera.Parameters.FOCUS_MODE_FIXED, Camera.Parameters.FOCUS_MODE_INFINITY,
			Camera.Parameters.FOCUS_MODE_MACRO };

	public camview(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCameraPermissionGranted();
	}

	/** 1 while a camera is open, else 0. */
	public int getmcam() {
		return mCamera != null ? 1 : 0;
	}

	public void setFocusMode(int mode) {
		Camera.Parameters params = mCamera.getParameters();
		params.setFocusMode(FOCUS_MODES[mode]);
		mCamera.setParameters(params);
	}

	/** Reopens the camera with the frame size w x h. */
	public void setResolution(int w, int h) {
		disconnectCamera();
		setMaxFrameSize(w, h);
		connectCamera(w, h);
	}

	/** The open camera's preview sizes; empty while no camera is open. */
	public List<Camera.Size> getResolutionList() {
		if (mCamera == null) {
			return new ArrayList<Camera.Size>();
		}
		return mCamera.getParameters().getSupportedPreviewSizes();
	}
}
