/*
 * Stand-in for the GifView library (not served by any registry here), written from this
 * project's callers only: shows a GIF resource, animated where the platform decodes animated
 * images (ImageDecoder, API 28+), else its first frame.
 */
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import java.io.IOException;

public class GifView extends AppCompatImageView {
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Drawable gif = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), resId));
                setImageDrawable(gif);
                if (gif instanceof Animatable) {
                    ((Animatable) gif).start();
                }
                return;
            } catch (IOException e) {
                // shown as a still image below
            }
        }
        // Below API 28, or when decoding fails, only a still image shows. The library's view plays
        // GIFs through android.graphics.Movie instead.
        setImageResource(resId);
    }
}
