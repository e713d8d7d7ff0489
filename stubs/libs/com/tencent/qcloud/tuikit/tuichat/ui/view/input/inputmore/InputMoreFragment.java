// Plain stand-in of TUIKit's TUIChat "more input" panel: the app hosts it only to receive an album pick
// (request 1012) started from it, which is handed to the callback as a Uri.
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.inputmore;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;

public class InputMoreFragment extends Fragment {
    private static final int REQUEST_CODE_PHOTO = 1012;

    private IUIKitCallback<Uri> callback;

    public void setCallback(IUIKitCallback<Uri> callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK && data != null && callback != null) {
            callback.onSuccess(data.getData());
        }
    }
}
