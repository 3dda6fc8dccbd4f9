/*
 * Stand-in for the Skeleton library's shown skeleton (not served by any registry here), written
 * from this project's only caller: hide() hides the skeleton and puts the original view back.
 */
package com.ethanhua.skeleton;

import android.view.View;
import android.view.ViewGroup;

public class SkeletonScreen {
    private final ViewGroup parent;
    private final View target;
    private final View skeleton;

    SkeletonScreen(ViewGroup parent, View target, View skeleton) {
        this.parent = parent;
        this.target = target;
        this.skeleton = skeleton;
    }

    /** Hides the skeleton. */
    public void hide() {
        int index = parent.indexOfChild(skeleton);
        if (index < 0) {
            return;
        }
        parent.removeView(skeleton);
        parent.addView(target, index, skeleton.getLayoutParams());
    }
}
