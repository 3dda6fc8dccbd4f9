/*
 * Loads network images into ImageViews with rounded corners. The calling thread tags the view and
 * turns the radii into pixels. A two-thread pool then downloads, decodes and rounds the bitmap.
 * Finally the main-thread handler sets the bitmap only if the view still carries the same URL tag.
 * A failure at any step yields null and leaves the view as it was.
 */
package com.dtk.lib_view.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载：后台线程下载解码，圆角处理后在主线程显示
 */
public class ImageLoader {
    /**
     * At most two downloads run at once; further requests wait in the queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    /**
     * Results are posted to the main thread, the only one allowed to touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Loads the image with the same corner radius (dp) on all four corners. */
    public static void loadRoundImage(String url, ImageView view, float radius) {
        loadCornerImage(url, view, radius, radius, radius, radius);
    }

    /** Loads the image with the corner radii (dp) top-left, top-right, bottom-right, bottom-left. */
    public static void loadCornerImage(String url, ImageView view, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // For a missing URL or view nothing happens: the view keeps its current tag and image.
        if (url == null || url.isEmpty() || view == null) {
            return;
        }
        // The tag records the latest request. If the view is asked for another URL before this
        // download finishes, the check below drops this result.
        view.setTag(url);
        float density = view.getResources().getDisplayMetrics().density;
        // Path.addRoundRect takes eight values, an x and a y radius per corner clockwise from
        // top-left, so each dp radius is scaled and repeated: radius 4 at density 2 becomes 8, 8.
        float[] radii = {topLeft * density, topLeft * density, topRight * density, topRight * density,
                bottomRight * density, bottomRight * density, bottomLeft * density, bottomLeft * density};
        EXECUTOR.execute(() -> {
            Bitmap bitmap = round(download(url), radii);
            if (bitmap != null) {
                MAIN.post(() -> {
                    if (url.equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    /**
     * Returns the decoded bitmap, or null on any connection, HTTP or decode failure; each timeout
     * is 5 s.
     */
    private static Bitmap download(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                // Disconnects after the stream is closed, whether or not decoding succeeded.
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap round(Bitmap source, float[] radii) {
        if (source == null) {
            return null;
        }
        // The output has the source's size, and pixels outside the rounded path stay transparent.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source's own pixels inside the path; CLAMP applies only beyond the
        // bitmap's edges, which the path never reaches.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
        new Canvas(out).drawPath(path, paint);
        return out;
    }
}
