// Plain stand-in of TUIKit's TUIChat recorder screen (the camera is a device): it hands the recording to
// the device's own video recorder and passes the recorded file's path to mCallBack as "camera_video_path".
package com.tencent.qcloud.tuikit.tuichat.component.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.util.FileUtil;

public class CameraActivity extends Activity {
    private static final int REQUEST_RECORD = 1;

    public static IUIKitCallback<Intent> mCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_RECORD);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = resultCode == RESULT_OK && data != null ? FileUtil.getPathFromUri(data.getData()) : null;
        if (path != null && mCallBack != null) mCallBack.onSuccess(new Intent().putExtra("camera_video_path", path));
        finish();
    }
}
