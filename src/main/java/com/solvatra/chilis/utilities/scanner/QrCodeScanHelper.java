package com.solvatra.chilis.utilities.scanner;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.lang.reflect.Field;

/**
 * Scans QR codes from the back camera into a CameraSourcePreview with Play services vision. Each
 * new code read is handed to the callback on the main thread; the same code is not reported twice
 * in a row.
 */
public class QrCodeScanHelper {

    public interface BarcodeScanCallback {
        void onScanComplete(String scanResult);

        void onScanError();
    }

    private final Activity activity;
    private final CameraSourcePreview preview;
    private final BarcodeScanCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private String lastResult;

    public QrCodeScanHelper(Activity activity, CameraSourcePreview preview, BarcodeScanCallback callback) {
        this.activity = activity;
        this.preview = preview;
        this.callback = callback;
    }

    /**
     * Builds a new detector and camera source, replacing any earlier ones, and starts the preview.
     * A detector that cannot run on this device reports onScanError.
     */
    public void createCameraSource() {
        release();
        barcodeDetector = new BarcodeDetector.Builder(activity)
                .setBarcodeFormats(Barcode.QR_CODE)
                .build();
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() == 0) {
                    return;
                }
                final String value = barcodes.valueAt(0).rawValue;
                mainHandler.post(() -> {
                    if (value != null && !value.equals(lastResult)) {
                        lastResult = value;
                        callback.onScanComplete(value);
                    }
                });
            }
        });
        if (!barcodeDetector.isOperational()) {
            callback.onScanError();
        }

        cameraSource = new CameraSource.Builder(activity, barcodeDetector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(15.0f)
                .setAutoFocusEnabled(true)
                .build();
        preview.start(cameraSource);
    }

    /**
     * Turns the torch on or off. The vision CameraSource keeps its Camera private, so it is reached
     * through its field; nothing happens while the camera is not open.
     */
    public void updateFlashMode(Boolean on) {
        Camera camera = getCamera();
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            // no flash on this camera
        }
    }

    private Camera getCamera() {
        if (cameraSource == null) {
            return null;
        }
        for (Field field : CameraSource.class.getDeclaredFields()) {
            if (field.getType() == Camera.class) {
                try {
                    field.setAccessible(true);
                    return (Camera) field.get(cameraSource);
                } catch (IllegalAccessException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Stops the camera and so the flash; createCameraSource starts scanning again.
     */
    public void pause() {
        preview.stop();
    }

    public void release() {
        preview.release();
        cameraSource = null;
        if (barcodeDetector != null) {
            barcodeDetector.release();
            barcodeDetector = null;
        }
        lastResult = null;
    }
}
