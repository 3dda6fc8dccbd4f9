/*
 * Abstract FrameLayout that also implements Checkable; subclasses must supply isChecked,
 * setChecked and toggle, and only the Context constructor is offered.
 */
package com.belvevex.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class CheckableFrameLayout extends FrameLayout implements Checkable {

    public CheckableFrameLayout(Context context) {
        super(context);
    }

}
