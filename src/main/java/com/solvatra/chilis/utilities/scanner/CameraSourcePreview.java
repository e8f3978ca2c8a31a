package com.solvatra.chilis.utilities.scanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.vision.CameraSource;

import java.io.IOException;

/**
 * Shows the frames of a vision CameraSource on a SurfaceView that fills this view. The camera
 * starts as soon as both a source is given and the surface exists.
 */
public class CameraSourcePreview extends ViewGroup {

    private final SurfaceView surfaceView;
    private CameraSource cameraSource;
    private boolean startRequested;
    private boolean surfaceAvailable;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceAvailable = true;
                startIfReady();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceAvailable = false;
            }
        });
        addView(surfaceView);
    }

    public void start(CameraSource cameraSource) {
        stop();
        this.cameraSource = cameraSource;
        startRequested = cameraSource != null;
        startIfReady();
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    // The camera permission is asked for before a scan starts.
    @SuppressLint("MissingPermission")
    private void startIfReady() {
        if (startRequested && surfaceAvailable) {
            try {
                cameraSource.start(surfaceView.getHolder());
            } catch (IOException | RuntimeException e) {
                // The camera could not be opened: the preview stays black
            }
            startRequested = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        surfaceView.layout(0, 0, right - left, bottom - top);
    }
}
