/*
 * Stand-in for the Skeleton library's view skeleton builder (not served by any registry here),
 * written from this project's only caller:
 * Skeleton.bind(view).load(layout).shimmer(on).duration(ms).color(color).angle(degrees).show() shows
 * the skeleton layout in the view's place and returns the SkeletonScreen that hides it again.
 */
package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Skeleton {
    private final View target;
    private int layoutRes;
    private boolean shimmer = true;
    private int duration = 1000;
    private int colorRes;
    private int angle = 20;

    private Skeleton(View target) {
        this.target = target;
    }

    /** Starts a skeleton for the given view. */
    public static Skeleton bind(View view) {
        return new Skeleton(view);
    }

    /** The layout shown in the view's place. */
    public Skeleton load(int layout) {
        layoutRes = layout;
        return this;
    }

    /** Whether a shimmer band runs over the skeleton. */
    public Skeleton shimmer(boolean shimmer) {
        this.shimmer = shimmer;
        return this;
    }

    /** The shimmer color resource. */
    public Skeleton color(int color) {
        colorRes = color;
        return this;
    }

    /** The shimmer duration in milliseconds. */
    public Skeleton duration(int duration) {
        this.duration = duration;
        return this;
    }

    /** The shimmer angle in degrees. */
    public Skeleton angle(int angle) {
        this.angle = angle;
        return this;
    }

    /** Shows the skeleton in the view's place. */
    public SkeletonScreen show() {
        ViewGroup parent = (ViewGroup) target.getParent();
        Context context = target.getContext();
        View skeleton = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        if (shimmer) {
            // With no color given, the band is translucent white. The library falls back to its
            // own shimmer_color resource.
            Shimmer frame = new Shimmer(context, colorRes == 0 ? 0x66FFFFFF : context.getResources().getColor(colorRes), angle, duration);
            frame.addView(skeleton);
            skeleton = frame;
        }
        int index = parent.indexOfChild(target);
        parent.removeView(target);
        parent.addView(skeleton, index, target.getLayoutParams());
        return new SkeletonScreen(parent, target, skeleton);
    }

    static class Shimmer extends FrameLayout {
        private final Paint paint = new Paint();
        private final Matrix matrix = new Matrix();
        private final ValueAnimator animator = ValueAnimator.ofFloat(-1f, 2f);
        private final int color;
        private final int angle;

        Shimmer(Context context, int color, int angle, int duration) {
            super(context);
            this.color = color;
            this.angle = angle;
            setWillNotDraw(false);
            animator.setDuration(duration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> invalidate());
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            animator.start();
        }

        @Override
        protected void onDetachedFromWindow() {
            animator.cancel();
            super.onDetachedFromWindow();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            int width = getWidth();
            if (width == 0) {
                return;
            }
            float band = width / 3f;
            paint.setShader(new LinearGradient(0, 0, band, 0, new int[]{0x00FFFFFF, color, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
            matrix.setRotate(angle);
            matrix.postTranslate((Float) animator.getAnimatedValue() * width, 0);
            paint.getShader().setLocalMatrix(matrix);
            canvas.drawRect(0, 0, width, getHeight(), paint);
        }
    }
}
