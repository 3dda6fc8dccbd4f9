/*
 * Shows a category screen: a search bar at the top, a vertical tab column of top-level categories
 * and a paged area beside it. initView(inflater, container, savedInstanceState) inflates the
 * layout and calls lazyLoad. lazyLoad sets the search hint from HomeSearchData and, while the
 * pager has no adapter yet, calls loadCategories. loadCategories shows a skeleton, installs an
 * empty pager adapter and fetches the category list off the main thread. On success it sizes and
 * fills the tab column and hands the same list to the pager adapter; on failure it shows a reload
 * panel whose button repeats the request. Tab clicks and page changes select each other, and
 * pull-to-refresh reloads. onDestroyView drops pending requests.
 */
package com.belvevex.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.dataoke.shoppingguide.app1212772.R;
import com.belvevex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.belvevex.shoppingguide.network.ApiClient;
import com.belvevex.shoppingguide.page.index.category.adapter.CategoryLevel1TabAdapter;
import com.belvevex.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.belvevex.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.belvevex.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.belvevex.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.belvevex.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.belvevex.shoppingguide.page.index.category.widget.verticaltablayout.CheckableFrameLayout;
import com.belvevex.shoppingguide.page.index.home.presenter.HomeSearchData;
import com.belvevex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.belvevex.shoppingguide.util.common.LogUtil;
import com.belvevex.shoppingguide.util.common.StatusBarUtil;
import com.belvevex.shoppingguide.util.net.NetSettingUtil;
import com.belvevex.shoppingguide.util.intent.SearchNavigator;
import com.belvevex.shoppingguide.util.stat.PageTracker;
import com.belvevex.shoppingguide.util.stat.custom.event.EventTracker;
import com.belvevex.shoppingguide.util.stat.custom.event.StatEventBuilder;
import com.dtk.lib_net.request.RequestParamEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 超级分类首页
 */
public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener {

    /**
     * Padded at the top by the status bar height in initView. For example, a 24 px status bar
     * pushes this bar's content 24 px down.
     */
    LinearLayout topBase;

    /**
     * This instance's views, set by initView; setupTabs and refreshCategories update them.
     */
    VerticalTabLayout tabLayout;
    DummyViewPager viewPager;

    /**
     * Captured in initView. It supplies the tab adapter, the fragment manager, the resources and
     * the search and tracking handlers.
     */
    FragmentActivity activity;

    /**
     * Null until the first loadCategories call, and replaced by a fresh empty adapter on every
     * later call. While it is null, refreshCategories does nothing.
     */
    CategoryLevel2FgAdapter adapter;

    //分类数据请求，视图销毁时取消
    private final CompositeDisposable requests = new CompositeDisposable();

    /**
     * This field and the five bound fields below it are filled by the generated binder. They are
     * nulled by ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;


    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;

    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;

    //默认搜素词
    Goods_Search_Hot_New hotSearch;

    //骨架屏
    private SkeletonScreen skeletonScreen;

    /**
     * 参数传递
     */
    public static IndexCategoryPro2Fg newInstance() {
        // Attaches an empty Bundle, so getArguments is set even though nothing is passed.
        Bundle bundle = new Bundle();
        IndexCategoryPro2Fg fg = new IndexCategoryPro2Fg();
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 加载布局
     */
    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false. The view is returned through rootView rather than
        // added to container here.
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);
        topBase = rootView.findViewById(R.id.index_category_top_base);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);
        tabLayout = rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = rootView.findViewById(R.id.vertical_viewpager_category_level1);
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // Set before lazyLoad, because the tab adapter and the search and tracking handlers read
        // this field.
        activity = getActivity();
        // Must come before lazyLoad, which does nothing unless this flag is true.
        isViewCreated = true;

        //首次调用相关方法
        lazyLoad();

    }


    /**
     * 相关事件处理
     */
    @Override
    protected void initView() {

        // Records the click event, then opens search with hotSearch. That is the entry chosen by
        // updateSearchHint, or a fresh object if no entry has assign 1.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //统计点击事件
                StatEventBuilder statEventBuilder = new StatEventBuilder();
                statEventBuilder.setEventAction("click");
                statEventBuilder.setEventName("超级分类搜索");
                statEventBuilder.setPageName("超级分类");
                statEventBuilder.setEventType("normal");
                EventTracker.onEvent(activity.getApplicationContext(),
                        statEventBuilder.getEventAction(),
                        statEventBuilder.getEventName(),
                        statEventBuilder.getPageName(),
                        statEventBuilder.getEventType(),
                        statEventBuilder.getEventProperties());

                // Builds the tracking route from the page name and event name set just above.
                String trackerParam = EventTracker.buildEventRoute(
                        false, statEventBuilder.getPageName(), statEventBuilder.getEventName());
                //不管是默认还是实际的条目则进行推荐词进行搜索
                SearchNavigator.startSearch(activity,
                        "intent_search_from_normal_start", trackerParam, hotSearch);

            }
        });

        //下拉刷新：结束下拉，由骨架屏显示加载
        SwipeToLoadLayout swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        // Unlike lazyLoad, onRefresh skips the adapter check, so a pull always reloads the
        // categories.
        swipeToLoadLayout.setOnRefreshListener(() -> { swipeToLoadLayout.setRefreshing(false); onRefresh(); });

        //TabLayout的点击和ViewPager的滑动相互关联
        bindTabListeners();

        //网络错误点击监听--设置网络
        bindNetErrorClick();

    }

    public void bindNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }


    @Override
    public void initPresenter() {

    }


    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * 初始化加载
     */
    @Override
    protected void lazyLoad() {
        // Needs both flags. A call before the view exists, or while the page is hidden, leaves
        // everything unchanged.
        if (isVisibleToUser && isViewCreated) {

            updateSearchHint();

            //加载分类数据
            try {
                //防止重复加载
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                // Any exception from loading is logged and swallowed, so the screen stays as it
                // was.
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }


    /**
     * 更新搜索栏提示文字
     */
    private void updateSearchHint() {
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = HomeSearchData.hotSearchList;
            LogUtil.debug("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());
            // Starts from a fresh object, and the loop keeps the last entry whose assign is 1.
            // With entries A(0), B(1), C(1), hotSearch ends as C. With no match, the fresh object
            // is kept.
            hotSearch = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New gshn : hotSearchList) {//替换默认词
                if (gshn.getAssign() == 1) {
                    hotSearch = gshn;
                }
            }
            //设置后的默认搜索提示
            String hotSearchTip = hotSearch.getName();
            // An empty name falls back to the plain "搜索" label.
            if (!TextUtils.isEmpty(hotSearchTip)) {
                tvSearch.setText(hotSearchTip);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }


    /**
     * Needs initView to have run, because it uses the tabLayout, viewPager and activity it sets.
     */
    public void setupTabs(List<CategoryLevel1> list) {
        // One non-empty image among the items is enough to choose the wider tab column.
        boolean withImages = false;
        for (CategoryLevel1 item : list) {
            if (!TextUtils.isEmpty(item.getImage())) {
                withImages = true;
                break;
            }
        }
        if (withImages) {
            // Width 0 with weights splits the row by weight. In a 1080 px row holding just these
            // two, tabs get 324 px and pages 756 px.
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f));
        } else {
            // Without images the split is 25/75, i.e. 270 px and 810 px in that same 1080 px row.
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.25f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.75f));
        }
        // Each tab is 45 dp tall, converted to pixels for this screen's density.
        tabLayout.setTabHeight(StatusBarUtil.dp2px(45.0d));
        // A new tab adapter is built from the list on every call, replacing any earlier one.
        CategoryLevel1TabAdapter categoryAdapter = new CategoryLevel1TabAdapter(activity, list);
        tabLayout.setTabAdapter(categoryAdapter);


    }

    /**
     * Feeds the same list to the pager adapter so its pages match the tabs.
     */
    public void refreshCategories(List<CategoryLevel1> list) {
        if (adapter != null) {
            adapter.setData(list);
        }
    }

    /**
     * TabLayout的点击和ViewPager的滑动相互关联
     */
    private void bindTabListeners() {
        // Selecting a tab moves the pager to the page at the same index.
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CheckableFrameLayout tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableFrameLayout tab, int position) {
            }
        });

        // Settling on a page marks the tab at the same index, so the two stay in step.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void loadCategories() {
        showSkeleton();
        // INVISIBLE, unlike GONE, keeps the area's size while its content is hidden.
        linearCategoryBase.setVisibility(View.INVISIBLE);
        //初始化创建数据。然后加载
        //初始化值
        List<CategoryLevel1> list = new ArrayList<>();
        // Each call replaces the adapter with a new, empty one. Data arrives later through
        // refreshCategories.
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), list, viewPager, "超级分类");
        viewPager.setAdapter(adapter);
        // Pages are separated by an 80 dp gap drawn in white.
        viewPager.setPageMargin(StatusBarUtil.dp2px(80.0d));
        viewPager.setPageMarginDrawable(new ColorDrawable(
                activity.getResources().getColor(R.color.color_white)));

        //隐藏网络错误显示
        linearErrorReload.setVisibility(View.GONE);

        // The only parameter, r, names the category-list call. It is encoded together with the
        // activity before being sent.
        Map<String, String> params = new HashMap<>();
        params.put("r", "list/cates");

        // The request runs on the IO scheduler and its result is delivered on the main thread.
        // Adding it to requests lets onDestroyView dispose it.
        requests.add(ApiClient.create("http://mapi.example/").fetchCategoryList(
                RequestParamEncoder
                        .encodeParams(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew category) {
                        LogUtil.debug("IndexCategoryPro2Fg--call---->" + category.getStatus());
                        // A non-null response replaces the skeleton with the content and builds
                        // both the tabs and the pages from one data list.
                        if (category != null) {
                            List<CategoryLevel1> dataList = category.getData();
                            hideSkeleton();
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            setupTabs(dataList);
                            refreshCategories(dataList);
                        } else {
                            // A null response is shown with the same error panel as a network
                            // failure.
                            showErrorState();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A network or parsing failure shows the reload panel, then logs the
                        // error.
                        showErrorState();
                        LogUtil.debug("IndexCategoryPro2Fg_call---HTTP_ERROR->" + "异常");
                        LogUtil.error("IndexCategoryPro2Fg_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                }));


    }


    private void showErrorState() {
        // After unbind this field is null, so the method then changes nothing.
        if (null != linearErrorReload) {
            hideSkeleton();
            linearErrorReload.setVisibility(View.VISIBLE);
            // The listener is set again on each failure. Its loadCategories call hides this panel
            // again before retrying.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    private void showSkeleton() {
        // Hides any current skeleton before the field is replaced, so repeated loads do not leave
        // an old one showing.
        hideSkeleton();
        // Covers the category area with a shimmering placeholder layout: a 1000 ms sweep at a 30
        // degree angle.
        skeletonScreen = Skeleton.bind(linearCategoryBase)
                .load(R.layout.view_layout_skeleton_tab_category)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    private void hideSkeleton() {
        // Null before the first showSkeleton, when there is nothing to hide.
        if (null != skeletonScreen) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Compares only the key code; the event argument is not read. Any key other than back
        // gives true.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes pending requests, so their callbacks never reach views that unbind is
        // about to null. Unlike dispose, clear leaves the container usable for a recreated view.
        requests.clear();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view each time the screen becomes visible.
        PageTracker.trackPage(getContext(), "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (dataLoaded) {

        }
    }

    //刷新事件
    @Override
    public void onRefresh() {
        // Reloads without the adapter check in lazyLoad. Each call shows the skeleton and installs
        // a new adapter.
        loadCategories();
    }
}
