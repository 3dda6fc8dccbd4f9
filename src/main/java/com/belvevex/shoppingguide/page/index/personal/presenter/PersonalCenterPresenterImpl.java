/*
 * Fills the personal page. init wires the login, sign-in and collect clicks and then loads both
 * parts of the page. refreshData builds the user block from the user info request when logged in
 * and from defaults when not, and refreshExtraData builds the three link grids and the activity
 * picture. Both requests drop their results once the skeleton root view is gone, and every link
 * opens its URL through an ACTION_VIEW intent.
 */
package com.belvevex.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.belvevex.shoppingguide.network.ApiClient;
import com.belvevex.shoppingguide.page.index.aindex.IndexActivity;
import com.belvevex.shoppingguide.page.index.home.bean.HomeLinkBean;
import com.belvevex.shoppingguide.page.index.personal.IndexPersonalCenterView;
import com.belvevex.shoppingguide.page.index.personal.bean.PersonalToolsBean;
import com.belvevex.shoppingguide.page.index.personal.bean.UserInfoBean;
import com.belvevex.shoppingguide.page.personal.login.UserLoginActivity;
import com.belvevex.shoppingguide.page.point.SignInActivity;
import com.belvevex.shoppingguide.ui.adapter.IconTextAdapter;
import com.belvevex.shoppingguide.ui.widget.MyGridView;
import com.belvevex.shoppingguide.util.common.LogUtil;
import com.belvevex.shoppingguide.util.common.LoginChecker;
import com.dataoke.shoppingguide.app1212772.R;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.List;

/**
 * 我的页面：用户头像与昵称（未登录为“登录/注册”）、签到状态、积分与预估收入，三组工具与活动图片
 */
public class PersonalCenterPresenterImpl implements PersonalCenterPresenter {
    private final IndexPersonalCenterView view;

    public PersonalCenterPresenterImpl(IndexPersonalCenterView view) {
        this.view = view;
    }

    /**
     * Read on each use, so clicks and results always go to the current host activity.
     */
    private Activity activity() {
        return view.getHostActivity();
    }

    private boolean isLogin() {
        return LoginChecker.isLogin(activity());
    }

    private void open(Class<? extends Activity> page) {
        activity().startActivity(new Intent(activity(), page));
    }

    private void openUrl(String url) {
        // The system's ACTION_VIEW resolution chooses which app opens the URL.
        activity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void init() {
        // Once the user is logged in, tapping the name text does nothing.
        view.getLoginRegisterText().setOnClickListener(v -> {
            if (!isLogin()) {
                open(UserLoginActivity.class);
            }
        });
        // Login is checked at click time, so logging in elsewhere takes effect without rewiring
        // the listener.
        view.getSignBaseLayout().setOnClickListener(v -> open(isLogin() ? SignInActivity.class : UserLoginActivity.class));
        // This assumes the host is IndexActivity; the collect block switches tabs there rather
        // than opening a page.
        view.getCollectLayout().setOnClickListener(v -> ((IndexActivity) activity()).showTab(IndexActivity.TAB_COLLECT));
        refreshData();
        refreshExtraData();
    }

    /** The user's logo, name, sign-in state, points and estimates; logged out shows "login / register". */
    @Override
    public void refreshData() {
        // When logged out, no request is made and the block shows its defaults straight away.
        if (!isLogin()) {
            showUser(null);
            return;
        }
        ApiClient.create(ApiClient.BASE_URL).fetchUserInfo(ApiClient.params(activity(), "user/info"))
                .compose(ApiClient.schedule())
                .filter(response -> view.getSkeletonRoot() != null)
                .subscribe(response -> showUser(response.getData()), throwable -> LogUtil.error("PersonalCenter-refreshData-->" + throwable));
    }

    /**
     * A null user means logged out: the "login/register" text, a blank logo, the not-signed
     * reminder, and "0" for points and both estimates. Either way it hides the skeleton so the
     * real block shows.
     */
    private void showUser(UserInfoBean user) {
        view.getSkeletonRoot().setVisibility(View.GONE);
        view.getLoginRegisterText().setText(user == null ? activity().getString(R.string.login_register) : user.getName());
        // The logo is cleared first so a previous user's logo never stays visible when logged out
        // or while the new one loads.
        view.getUserLogoImage().setImageDrawable(null);
        if (user != null) {
            ImageLoader.loadRoundImage(user.getLogo(), view.getUserLogoImage(), 28.0F);
        }
        // Exactly one of the signed and not-signed reminders is shown.
        boolean signed = user != null && user.isSigned();
        view.getSignInLayout().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getSignRemindText().setText(R.string.signed);
        view.getNotSignRemindLayout().setVisibility(signed ? View.GONE : View.VISIBLE);
        view.getNotSignRemindText().setText(R.string.sign_remind);
        view.getPointNumText().setText(user == null ? "0" : user.getPoints());
        view.getEstimateThisMonthText().setText(user == null ? "0" : user.getEstimate_this_month());
        view.getEstimateLastMonthText().setText(user == null ? "0" : user.getEstimate_last_month());
    }

    /** The three tool grids and the activity picture; an empty grid hides its block. */
    @Override
    public void refreshExtraData() {
        ApiClient.create(ApiClient.BASE_URL).fetchPersonalTools(ApiClient.params(activity(), "personal/tools"))
                .compose(ApiClient.schedule())
                .filter(response -> view.getSkeletonRoot() != null && response.getData() != null)
                .subscribe(response -> {
                    PersonalToolsBean tools = response.getData();
                    showGrid(view.getTkToolsBaseLayout(), view.getTkToolsGrid(), tools.getTk_tools());
                    showGrid(view.getActivityBaseLayout(), view.getActivityGrid(), tools.getActivity());
                    showGrid(view.getToolsBaseLayout(), view.getToolsGrid(), tools.getTools());
                    HomeLinkBean picture = tools.getAct_pic();
                    // With no picture the block is hidden; otherwise the image is loaded and
                    // tapping it opens its URL.
                    view.getConfigActLayout().setVisibility(picture == null ? View.GONE : View.VISIBLE);
                    if (picture != null) {
                        ImageLoader.loadRoundImage(picture.getImage(), view.getConfigActImage(), 6.0F);
                        view.getConfigActImage().setOnClickListener(v -> openUrl(picture.getUrl()));
                    }
                }, throwable -> LogUtil.error("PersonalCenter-refreshExtraData-->" + throwable));
    }

    /**
     * A null or empty list hides the whole block and keeps the grid's old adapter in place.
     * Otherwise a new adapter shows the items' titles and images, and tapping an item opens its
     * URL.
     */
    private void showGrid(LinearLayout base, MyGridView grid, List<HomeLinkBean> items) {
        boolean empty = items == null || items.isEmpty();
        base.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }
        grid.setAdapter(new IconTextAdapter<>(items, HomeLinkBean::getTitle, HomeLinkBean::getImage));
        // items is captured per call, so the clicked position always matches this adapter's list.
        grid.setOnItemClickListener((parent, item, position, id) -> openUrl(items.get(position).getUrl()));
    }
}
