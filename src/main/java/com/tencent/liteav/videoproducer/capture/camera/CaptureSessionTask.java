/*
 * Packages a CaptureSessionCallback with one CaptureRequest and its CameraCaptureSession as a
 * Runnable, so the callback's onSequenceCompleted later runs with exactly those arguments on
 * whichever thread executes the task. The constructor is private, so wrap is the only way to build
 * one, and each call to wrap creates a new task.
 */
package com.tencent.liteav.videoproducer.capture.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

final class CaptureSessionTask implements Runnable {
    private final CaptureSessionCallback mCaptureSessionCallback;
    private final CaptureRequest         mRequest;
    private final CameraCaptureSession   mSession;

    private CaptureSessionTask(CaptureSessionCallback captureSessionCallback, CaptureRequest request, CameraCaptureSession session) {
        mCaptureSessionCallback = captureSessionCallback;
        this.mRequest = request;
        this.mSession = session;
    }

    public static Runnable wrap(CaptureSessionCallback captureSessionCallback, CaptureRequest request, CameraCaptureSession session) {
        return new CaptureSessionTask(captureSessionCallback, request, session);
    }

    @Override
    public final void run() {
        mCaptureSessionCallback.onSequenceCompleted(mRequest, mSession);
    }
}
