// Small replacement of the TakePhoto library: starts the camera or gallery intent and hands back the
// (compressed) files; only the members this app calls, written from its callers.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.blankj.utilcode.util.UriUtils;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_CAPTURE = 0x5101;
    private static final int REQUEST_GALLERY = 0x5102;
    private static final int REQUEST_MULTIPLE = 0x5103;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private int limit = 1;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri), REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        start(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY);
    }

    /** The system picker has no limit of its own: the first {@code limit} picks are kept. */
    @Override
    public void onPickMultiple(int limit) {
        // The library instead opens its own album screen, which stops the user at limit.
        this.limit = limit;
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), REQUEST_MULTIPLE);
    }

    /** Compression runs synchronously before takeSuccess, so there is no progress dialog to show. */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the output Uri is saved; the library also saves its crop and compress settings.
        outState.putParcelable("takephoto_out_uri", outPutUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY && requestCode != REQUEST_MULTIPLE) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (requestCode == REQUEST_CAPTURE) {
            uris.add(outPutUri);
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (requestCode == REQUEST_MULTIPLE && uris.size() > limit) uris = uris.subList(0, Math.max(limit, 0));
        ArrayList<TImage> images = new ArrayList<>();
        for (Uri uri : uris) {
            File file = uri == null ? null : UriUtils.uri2File(uri);
            if (file == null || !file.isFile()) {
                listener.takeFail(new TResult(images), "图片获取失败");
                return;
            }
            images.add(new TImage(compress(file, requestCode == REQUEST_CAPTURE)));
        }
        if (images.isEmpty()) listener.takeFail(new TResult(images), "没有选择图片");
        else listener.takeSuccess(new TResult(images));
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(null, "没有可用的应用");
        }
    }

    /** Returns the path of a copy within maxPixel and maxSize, or the file's own path when it already fits. */
    private String compress(File file, boolean captured) {
        CompressConfig config = compressConfig;
        if (config == null) return file.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int longer = Math.max(options.outWidth, options.outHeight);
        boolean pixelsFit = config.getMaxPixel() <= 0 || longer <= config.getMaxPixel();
        if (longer <= 0 || (pixelsFit && file.length() <= config.getMaxSize())) return file.getPath();
        options.inJustDecodeBounds = false;
        while (!pixelsFit && longer / (options.inSampleSize * 2) >= config.getMaxPixel()) options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) return file.getPath();
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (!pixelsFit && side > config.getMaxPixel()) {
            float scale = config.getMaxPixel() / (float) side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > config.getMaxSize() && quality > 10);
        File dest = new File(activity.getCacheDir(), "takephoto_" + System.nanoTime() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(dest)) {
            out.writeTo(fos);
        } catch (IOException e) {
            return file.getPath();
        }
        if (captured && !config.isEnableReserveRaw()) file.delete();
        return dest.getPath();
    }
}
