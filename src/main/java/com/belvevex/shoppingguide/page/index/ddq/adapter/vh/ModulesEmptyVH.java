/*
 * Holds the item view for an empty module row in a RecyclerView: it binds the frame_empty_base
 * container when constructed and keeps the host activity and that activity's application context.
 */
package com.belvevex.shoppingguide.page.index.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1212772.R;

public class ModulesEmptyVH extends RecyclerView.ViewHolder {
    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;

    private Activity activity;
    private Context context;

    public ModulesEmptyVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // The context is taken from the activity, so passing a null activity throws here.
        this.context = this.activity.getApplicationContext();
    }
}
