/*
 * Describes what the personal center presenter needs from its screen: the host activity, the
 * fragment, and direct access to every widget it fills or shows and hides. The fragment implements
 * this contract by returning its bound view fields, so the presenter works on the widgets
 * themselves, and each value is valid only while the fragment's view exists.
 */
package com.belvevex.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvevex.shoppingguide.ui.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 我的页面
 */

public interface IndexPersonalCenterView {
    /**
     * May differ from the fragment's getActivity(), since the fragment returns a field inherited
     * from its base class.
     */
    Activity getHostActivity();

    Fragment getFragment();

    ImageView getUserLogoImage();

    TextView getLoginRegisterText();

    RelativeLayout getSignBaseLayout();

    TextView getSignRemindText();

    LinearLayout getSignInLayout();

    LinearLayout getNotSignRemindLayout();

    TextView getNotSignRemindText();

    LinearLayout getPointInfoLayout();

    LinearLayout getPointRulesLayout();

    TextView getPointNumText();

    LinearLayout getPointWithdrawLayout();

    LinearLayout getPointStoreLayout();

    /**
     * This-month and last-month estimates are two separate text views, which the presenter fills
     * one by one.
     */
    TextView getEstimateThisMonthText();

    TextView getEstimateLastMonthText();

    LinearLayout getGoodsStatusLayout();

    LinearLayout getMyOrderLayout();

    LinearLayout getCollectLayout();

    LinearLayout getFootprintLayout();

    LinearLayout getConfigActLayout();

    SuperDraweeView getConfigActImage();

    /**
     * The skeleton root is returned like any other widget, so the presenter decides when it is
     * shown or hidden.
     */
    LinearLayout getSkeletonRoot();

    LinearLayout getTkToolsBaseLayout();

    MyGridView getTkToolsGrid();

    LinearLayout getActivityBaseLayout();

    MyGridView getActivityGrid();

    LinearLayout getToolsBaseLayout();

    MyGridView getToolsGrid();
}
