/*
 * Gives the app's package name and loads an ad picture into a view. A new thread opens the image
 * URL and decodes it, then hands the bitmap to the main thread to set on the view.
 */
package com.AlveTec.Hamburge.Huawei.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.huawei.openalliance.ad.inter.data.ImageInfo;

import java.io.InputStream;
import java.net.URL;

public class AppUtils {
    private static final String TAG = "AppUtils";

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 在子线程中下载广告图片，再回到主线程设置到ImageView上。
     */
    public static void loadImg(final ImageInfo imageInfo, final ImageView imageView) {
        new Thread() {
            @Override
            public void run() {
                final Bitmap bitmap;
                // The stream is closed whether decoding finishes or throws.
                try (InputStream in = new URL(imageInfo.getUrl()).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    // A bad URL or a read error is logged, and the view is left unchanged.
                    Log.e(TAG, "loadImg failed: " + imageInfo.getUrl(), e);
                    return;
                }
                // Views may only be changed on the main thread, so the bitmap is posted to its
                // looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }.start();
    }
}
