/*
 * Loads and shows the home screen's data through IndexHomeView: the tab list that feeds the pager,
 * the hot search words and the one shown in the search bar, the strategy block, the float ad and
 * the user's sign-in and message state. Each load is an independent request added to one
 * composite, and a failure hides its block or shows a fallback without stopping the others. The
 * pager adapter is created on the first successful tab load, and loadCategoryGrid and
 * getPageFragment depend on it. resumeTasks and pauseTasks start and stop a timer that refreshes
 * the user state.
 */
package com.belvevex.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belvevex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.belvevex.shoppingguide.network.ApiClient;
import com.belvevex.shoppingguide.network.ApiService;
import com.belvevex.shoppingguide.page.index.home.IndexHomeView;
import com.belvevex.shoppingguide.page.index.home.adapter.HomePageAdapter;
import com.belvevex.shoppingguide.page.index.home.bean.HomeTabBean;
import com.belvevex.shoppingguide.ui.fragment.base.BaseFragment;
import com.belvevex.shoppingguide.util.common.LogUtil;
import com.belvevex.shoppingguide.util.common.LoginChecker;
import com.belvevex.shoppingguide.util.intent.SearchNavigator;
import com.belvevex.shoppingguide.util.stat.custom.event.EventTracker;
import com.dataoke.shoppingguide.app1212772.R;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 首页数据：栏目、搜索推荐词、攻略、浮动广告、签到与消息状态
 */
public class HomeSearchData {
    /** The hot search words last loaded; the category tab reads them too. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    /**
     * Period of the user-state timer; the first tick also comes only after one full period.
     */
    private static final long USER_STATE_PERIOD_SECONDS = 60;

    private final IndexHomeView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept apart from disposables so that pauseTasks can stop the timer on its own.
     */
    private Disposable userStateTask;
    /**
     * Null until the first successful tab load.
     */
    private HomePageAdapter adapter;
    /**
     * The word handed to search; it is blank when no recommended word was loaded.
     */
    private Goods_Search_Hot_New hotSearch = new Goods_Search_Hot_New();

    public HomeSearchData(IndexHomeView view) {
        this.view = view;
    }

    private ApiService api() {
        // Builds a new service on each call.
        return ApiClient.create(ApiClient.BASE_URL);
    }

    private Activity activity() {
        return view.getCurrentActivity();
    }

    /** Home tabs into the pager and tab layout; the error view with its reload when it fails. */
    public void loadTabData() {
        View errorBase = view.getErrorReloadBase();
        disposables.add(api().fetchHomeTabs(ApiClient.params(activity(), "home/tabs"))
                .compose(ApiClient.schedule())
                .subscribe(response -> {
                    if (response.getStatus() != 0 || response.getData() == null) {
                        // Thrown so that RxJava's error callback shows the error view, just as for
                        // a network failure.
                        throw new IllegalStateException(response.getMsg());
                    }
                    errorBase.setVisibility(View.GONE);
                    // The adapter is built and attached only once; later loads replace its tabs,
                    // and notifyDataSetChanged updates the pager.
                    if (adapter == null) {
                        adapter = new HomePageAdapter(view.getFragment().getChildFragmentManager());
                        adapter.setTabs(response.getData());
                        view.getViewPager().setAdapter(adapter);
                    } else {
                        adapter.setTabs(response.getData());
                    }
                    view.getTabLayout().setTabTextColor(activity().getResources().getColor(R.color.color_white_70),
                            activity().getResources().getColor(R.color.color_white));
                    // Bound again on every successful load, after the tab colours are set.
                    view.getTabLayout().setViewPager(view.getViewPager());
                }, throwable -> {
                    LogUtil.error("HomeSearchData-loadTabData-->" + throwable);
                    errorBase.setVisibility(View.VISIBLE);
                    // The reload button runs the whole tab load again; its listener is set anew on
                    // each failure.
                    errorBase.findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadTabData());
                }));
    }

    /** The hot words; the recommended one (assign == 1, the last such) shows in the search bar. */
    public void loadSearchRecommend() {
        disposables.add(api().fetchHotSearch(ApiClient.params(activity(), "search/hot"))
                .compose(ApiClient.schedule())
                .subscribe(response -> {
                    // A null list becomes an empty one, so readers of hotSearchList never meet
                    // null after a response.
                    hotSearchList = response.getData() == null ? new ArrayList<>() : response.getData();
                    // Reset first, so a list with no recommended word leaves a blank word instead
                    // of the previous one.
                    hotSearch = new Goods_Search_Hot_New();
                    for (Goods_Search_Hot_New word : hotSearchList) {
                        if (word.getAssign() == 1) {
                            // Example: words whose assign values are 1, 0 and 1 leave the third
                            // word as hotSearch.
                            hotSearch = word;
                        }
                    }
                    // A word with an empty name shows the default search text instead.
                    view.getSearchRecommendText().setText(TextUtils.isEmpty(hotSearch.getName())
                            ? activity().getString(R.string.search) : hotSearch.getName());
                }, throwable -> view.getSearchRecommendText().setText(R.string.search)));
    }

    /** The strategy block: its title, and its button opens the strategy URL. */
    public void loadStrategy() {
        disposables.add(api().fetchHomeLink(ApiClient.params(activity(), "home/strategy"))
                .compose(ApiClient.schedule())
                .subscribe(response -> {
                    // No data or no title hides the whole block, and a failure does the same.
                    if (response.getData() == null || TextUtils.isEmpty(response.getData().getTitle())) {
                        view.getStrategyLayout().setVisibility(View.GONE);
                        return;
                    }
                    view.getStrategyLayout().setVisibility(View.VISIBLE);
                    ((TextView) view.getStrategyLayout().findViewById(R.id.tv_index_home_strategy)).setText(response.getData().getTitle());
                    // The listener keeps this response, so a tap opens the URL from the last
                    // successful load.
                    view.getStrategyBtn().setOnClickListener(v -> openUrl(response.getData().getUrl()));
                }, throwable -> view.getStrategyLayout().setVisibility(View.GONE)));
    }

    /** The float ad: its image opens its URL, the close view hides it. */
    public void loadFloatAd() {
        disposables.add(api().fetchHomeLink(ApiClient.params(activity(), "home/float_ad"))
                .compose(ApiClient.schedule())
                .subscribe(response -> {
                    // The ad shows only with an image; no data, no image or a failure hides it.
                    if (response.getData() == null || TextUtils.isEmpty(response.getData().getImage())) {
                        view.getFloatBase().setVisibility(View.GONE);
                        return;
                    }
                    view.getFloatBase().setVisibility(View.VISIBLE);
                    ImageLoader.loadRoundImage(response.getData().getImage(), view.getFloatContent(), 0);
                    view.getFloatContent().setOnClickListener(v -> openUrl(response.getData().getUrl()));
                    // Closing only hides the ad until a later successful loadFloatAd shows it
                    // again.
                    view.getFloatClose().setOnClickListener(v -> view.getFloatBase().setVisibility(View.GONE));
                }, throwable -> view.getFloatBase().setVisibility(View.GONE)));
    }

    /** The pop-up grid of the home tabs' names. */
    public void loadCategoryGrid() {
        List<String> names = new ArrayList<>();
        // Before the first successful tab load, the grid is set with no names at all.
        if (adapter != null) {
            for (HomeTabBean tab : adapter.getTabs()) {
                names.add(tab.getName());
            }
        }
        // Names are listed in tab order, so a grid position matches a pager position.
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(activity(), R.layout.item_grid_text, R.id.tv_item_name, names));
    }

    /** Sign-in and unread-message state of the stored user; logged out shows not signed, no messages. */
    public void refreshUserState() {
        // A logged-out user gets the default state without any request.
        if (!LoginChecker.isLogin(activity())) {
            showUserState(false, 0);
            return;
        }
        disposables.add(api().fetchUserState(ApiClient.params(activity(), "user/state"))
                .compose(ApiClient.schedule())
                .subscribe(response -> {
                    // Missing data leaves the shown state unchanged, and errors are only logged.
                    if (response.getData() != null) {
                        showUserState(response.getData().isSigned(), response.getData().getUnread());
                    }
                }, throwable -> LogUtil.error("HomeSearchData-refreshUserState-->" + throwable)));
    }

    private void showUserState(boolean signed, int unread) {
        view.getSignedBase().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
        // The dot shows for any unread count above 0.
        view.getMsgPoint().setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    /** While the home tab is shown, the user state is refreshed every minute. */
    public void resumeTasks() {
        // Stops any running timer first, so repeated resumes never leave two timers running.
        pauseTasks();
        // interval waits one full period before its first tick, so the first refresh comes 60
        // seconds after resuming.
        userStateTask = Observable.interval(USER_STATE_PERIOD_SECONDS, TimeUnit.SECONDS)
                .compose(ApiClient.schedule())
                .subscribe(tick -> refreshUserState());
    }

    public void pauseTasks() {
        if (userStateTask != null) {
            userStateTask.dispose();
            // Set to null so that a second pause does nothing.
            userStateTask = null;
        }
    }

    public void openUrl(String url) {
        // An empty or null URL does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        activity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The page fragment at the position, once the pager has created it. */
    public BaseFragment getPageFragment(int position) {
        FragmentManager fm = view.getFragment().getChildFragmentManager();
        // Rebuilds the tag FragmentPagerAdapter gives its fragments, android:switcher plus the
        // pager id plus getItemId. It therefore finds a page only after the pager has created it
        // and returns null before that; adapter must already exist.
        return (BaseFragment) fm.findFragmentByTag("android:switcher:" + view.getViewPager().getId() + ":" + adapter.getItemId(position));
    }

    public void toSearch() {
        String eventRoute = EventTracker.buildEventRoute(false, "首页", "搜索");
        // Hands over the recommended word, which may be blank, together with the search source and
        // event route.
        SearchNavigator.startSearch(activity(), "intent_search_from_normal_start", eventRoute, hotSearch);
    }
}
