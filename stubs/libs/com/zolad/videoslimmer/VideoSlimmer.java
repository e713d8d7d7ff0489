// Plain stand-in of the VideoSlimmer transcoder (no codec under the test host): the output file is a
// copy of the input, and the listener hears start, progress and finish as a transcode would report them.
package com.zolad.videoslimmer;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoSlimmer {

    public interface ProgressListener {
        void onStart();

        void onFinish(boolean result);

        void onProgress(float percent);
    }

    public static void convertVideo(String srcPath, String destPath, int outputWidth, int outputHeight, int bitrate,
                                    ProgressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            boolean result;
            try {
                File dest = new File(destPath);
                File parent = dest.getParentFile();
                if (parent != null) parent.mkdirs();
                try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dest)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                result = true;
            } catch (IOException e) {
                result = false;
            }
            boolean done = result;
            main.post(() -> {
                if (done) listener.onProgress(100f);
                listener.onFinish(done);
            });
        }).start();
    }
}
