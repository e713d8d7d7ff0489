// Small replacement of the UpdateAppUtils library (packages update, model): a dialog offers the new version and,
// when confirmed, downloads the apk into the app's files and reports it; written from this app's callers.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import model.UiConfig;
import model.UpdateConfig;

public class UpdateAppUtils {
    private static Application app;
    private static Activity resumed;

    private final UiConfig uiConfig;
    private CharSequence content = "";
    private UpdateConfig updateConfig = new UpdateConfig();
    private String apkUrl;

    private UpdateAppUtils(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
    }

    public static void init(Context context) {
        app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumed = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumed == activity) resumed = null;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static UpdateAppUtils uiConfig(UiConfig uiConfig) {
        return new UpdateAppUtils(uiConfig);
    }

    public UpdateAppUtils updateContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /**
     * Shows the custom layout over the current screen: its texts and buttons are the views named update_title
     * (optional), update_content, update_confirm and update_cancel (optional).
     */
    public void update() {
        if (!updateConfig.isShowDialog()) {
            download();
            return;
        }
        Activity activity = resumed;
        if (activity == null) return;
        View view = LayoutInflater.from(activity).inflate(uiConfig.getCustomLayoutId(), null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        TextView title = (TextView) find(view, "update_title");
        if (title != null) title.setText("发现新版本");
        ((TextView) find(view, "update_content")).setText(content);
        find(view, "update_confirm").setOnClickListener(v -> {
            dialog.dismiss();
            download();
        });
        View cancel = find(view, "update_cancel");
        if (cancel != null) cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private static View find(View root, String name) {
        Context context = root.getContext();
        return root.findViewById(context.getResources().getIdentifier(name, "id", context.getPackageName()));
    }

    private void download() {
        Handler main = new Handler(Looper.getMainLooper());
        String name = apkUrl == null ? "" : apkUrl.substring(apkUrl.lastIndexOf('/') + 1);
        File apk = new File(new File(app.getFilesDir(), "update"), name.endsWith(".apk") ? name : "update.apk");
        new Thread(() -> {
            boolean ok;
            try {
                apk.getParentFile().mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                } finally {
                    connection.disconnect();
                }
                ok = true;
            } catch (IOException e) {
                apk.delete();
                ok = false;
            }
            // This stub ends with a toast that names the downloaded file and starts no
            // installation, whereas the library goes on to install the new apk.
            String text = ok ? "新版本已下载：" + apk.getPath() : "新版本下载失败";
            main.post(() -> Toast.makeText(app, text, Toast.LENGTH_LONG).show());
        }).start();
    }
}
