/*
 * Wraps a CameraCapturer as a Runnable whose run calls the capturer's onTextureUpdated, so that
 * callback can be handed to anything that takes a Runnable.
 */
package com.tencent.liteav.videoproducer.capture.camera;

final class CameraTaskRunnable implements Runnable {
    private final CameraCapturer mCameraCapturer;

    private CameraTaskRunnable(CameraCapturer captureSession) {
        mCameraCapturer = captureSession;
    }

    public static Runnable wrap(CameraCapturer captureSession) {
        return new CameraTaskRunnable(captureSession);
    }

    @Override
    public final void run() {
        mCameraCapturer.onTextureUpdated();
    }
}
