/*
 * Drives the home screen: the top bar for search, sign-in and messages, a tab strip over a paging
 * view of category pages, a pop-up category grid, a floating button and ad, and a network-error
 * panel. A HomeSearchData presenter loads the data and reaches the views through the IndexHomeView
 * getters. Many views and the presenter sit in static fields, so the static helpers can reach them
 * without an instance. Those helpers are setCategoryPopShown, handleKeyDown, refreshHome and the
 * static getters. The statics are filled in initView(inflater, …) and initPresenter, used from
 * initView() after ButterKnife.bind has run, and set back to null in onDestroyView.
 */
package com.belvevex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app1212772.R;
import com.belvevex.shoppingguide.common.user.UserTagHelper;
import com.belvevex.shoppingguide.page.index.home.presenter.HomeSearchData;
import com.belvevex.shoppingguide.page.personal.login.UserLoginActivity;
import com.belvevex.shoppingguide.page.personal.msg.MessageActivity;
import com.belvevex.shoppingguide.page.point.SignInActivity;
import com.belvevex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.belvevex.shoppingguide.ui.widget.HackyViewPager;
import com.belvevex.shoppingguide.ui.widget.MyGridView;
import com.belvevex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.belvevex.shoppingguide.util.common.LogUtil;
import com.belvevex.shoppingguide.util.common.LoginChecker;
import com.belvevex.shoppingguide.util.common.StatusBarUtil;
import com.belvevex.shoppingguide.util.net.NetSettingUtil;
import com.belvevex.shoppingguide.util.stat.PageTracker;
import com.belvevex.shoppingguide.util.stat.custom.event.EventTracker;
import com.belvevex.shoppingguide.util.stat.custom.event.StatEventBuilder;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 首页分类列表
 */

public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener,
        IndexHomeView {

    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;

    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;

    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;

    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;
    private LinearLayout topBase;

    /**
     * The static fields from here on are shared by every instance of this class. Each is assigned
     * in initView(inflater, …) and nulled in onDestroyView, so static callers reading them outside
     * that span get null.
     */
    private static Animation categoryAnimation;
    private static LinearLayout categoryPopBase;
    private static MyGridView categoryGrid;//分类选择
    private static View categoryPopClose;//分类弹窗-关闭

    /**
     * The category pages; it is reassigned on each view creation and read by the presenter through
     * getViewPager.
     */
    public static HackyViewPager viewPager;//可滑动 ViewPager
    private CustomTabLayout tabLayout;
    private static LinearLayout categoryPickRemind;
    private static ImageView categoryPickIcon;
    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;
    private static LinearLayout floatBtnNum;
    private static LinearLayout floatBtnToTop;
    private static RelativeLayout floatBtn;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;

    public static boolean pageActive = false;
    /**
     * Mirrors the argument of the most recent setCategoryPopShown call, even when a close request
     * finds the pop-up already hidden.
     */
    public static boolean categoryOpen = false;

    /**
     * Background layers of the home screen; setFixationOneAlpha and setFixationTwoAlpha toggle
     * norBac1 and norBac2.
     */
    public static View norBac, bannerBac, norBac1, norBac2;
    private static View snapTopLine, snapBottomLine;
    private static LinearLayout strategyBase;
    private static HomeSearchData presenter;

    /**
     * Pop-up state used by the category toggle button: 0 means closed and 1 means open. Only
     * setCategoryPopShown and initView change it.
     */
    private static int categoryPopState;

    static LinearLayout dragFloatView;
    /**
     * Four fixation overlays; setFixationOneAlpha drives the third and setFixationTwoAlpha the
     * fourth, while the first two are exposed through static getters.
     */
    public static LinearLayout pickFixationBase1, pickFixationBase2, pickFixationBase3, pickFixationBase4;
    public static LinearLayout linearFloatBase;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Override
    public TextView getSearchRecommendText() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignedBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getPlaceHolder() {
        return v_p_holder;
    }

    @Override
    public View getMsgPoint() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyLayout() {
        // Returns the static view found in initView under the same id as the bound
        // index_home_strategy_base field, so both refer to one view.
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getCurrentActivity() {
        // Returns the activity field inherited from the base fragment, which the presenter uses to
        // start pages.
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        // Returns the static pager, so this is null after onDestroyView until the view is
        // recreated.
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    /**
     * set and get fragment
     */
    public static IndexHomeNewFragment newInstance(String title) {
        // The title is stored under the argument key "tag"; no code in this class reads it back.
        Bundle args = new Bundle();
        args.putString("tag", title);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
    }

    public static View getBannerBac() {
        return bannerBac;
    }

    public static View getNorBac() {
        return norBac;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }


    public static View getSnapTopLine() {
        return snapTopLine;
    }

    public static View getSnapBottomLine() {
        return snapBottomLine;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated into rootView without attaching it to container; the base
        // fragment supplies rootView.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        topBase = rootView.findViewById(R.id.index_home_new_top_base);
        // Pads the top bar by the status bar height, so its content starts below the status bar
        // rather than under it.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);
        bannerBac = rootView.findViewById(R.id.v_home_all_bac_banner);
        norBac = rootView.findViewById(R.id.v_home_all_bac_nor);
        norBac1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        norBac2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Both fixation layers start at alpha 0, which also sets them GONE. The first page
        // therefore shows with no overlay.
        setFixationOneAlpha(0.0f);
        setFixationTwoAlpha(0.0f);
        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = rootView.findViewById(R.id.viewpager);
        //顶部-选品
        categoryPickRemind = rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickIcon = rootView.findViewById(R.id.img_index_home_category_pick_pic);
        floatNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = rootView.findViewById(R.id.relative_float_btn);
        //浮动广告位
        dragFloatView = rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    protected void initView() {
        // Runs after bind and initPresenter have filled frame_index_home_tab_base and presenter.
        // The tab indicator layout is inflated into the bound frame and the tab layout is looked
        // up inside it.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View labelView = inflater.inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false);
        frame_index_home_tab_base.addView(labelView);
        tabLayout = frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);

        //设置滑动偏移
        int scrollOffset = -StatusBarUtil.dp2px(28.0);
        tabLayout.setScrollOffset(scrollOffset);

        // Starts the four presenter loads (tabs, search hint, strategy, float ad) before the click
        // listeners are wired.
        presenter.loadTabData();
        presenter.loadSearchRecommend();
        presenter.loadStrategy();
        presenter.loadFloatAd();
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);

        //分类 图标 - 关闭
        categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // The pop-up starts closed, matching the category button icon set just above.
        categoryPopState = 0;
        initListener();

        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        setupNetErrorClick();
    }

    public void setupNetErrorClick() {
        // Only the settings link is wired here; it opens the system network settings from the
        // hosting activity.
        tvNetErrorGoNetSetting.setOnClickListener(view -> {
            NetSettingUtil.openNetSetting(getActivity());
        });
    }

    /**
     * set EventListener
     */
    private void initListener() {
        // Tapping the close view or the dimmed base both dismiss the pop-up.
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCategoryPopShown(false);
            }
        });

        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopShown(false);
            }
        });

        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button toggles on categoryPopState. Opening first reloads the grid so the
                // pop-up shows current categories.
                if (categoryPopState == 0) {//关闭-》打开
                    initCategoryGrid();
                    setCategoryPopShown(true);
                } else if (categoryPopState == 1) {//打开-》关闭
                    setCategoryPopShown(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setFixationOneAlpha(0.0f);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setFixationOneAlpha(1.0f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start before selecting the first page, so its
                // first tab is in view.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
    }


    /**
     * 初始化分类
     */
    private void initCategoryGrid() {
        // Called on every opening, so the grid data is reloaded and the item listener is set again
        // each time.
        presenter.loadCategoryGrid();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A grid position is used directly as the page index, which assumes the grid and
                // pager list categories in the same order.
                selectPage(position);
                floatBtn.setVisibility(View.INVISIBLE);
            }
        });
    }

    /***
     * 分类-点击切换对应标题下对应分类
     ****/
    private void selectPage(int pageIndex) {
        // Closes the pop-up first, then scrolls smoothly to the page.
        setCategoryPopShown(false);
        viewPager.setCurrentItem(pageIndex, true);
    }

    //分类-展现关闭
    private static void setCategoryPopShown(boolean show) {
        // Static so that handleKeyDown and onNewIntent can open or close the pop-up; it needs the
        // static views to be non-null.
        categoryOpen = show;
        // Opening shows overlay two and the close icon, plays the show animation on the grid, sets
        // the state to 1, and hides the float button and drag float view.
        if (show) {
            setFixationTwoAlpha(1.0f);
            categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_close);
            //分类页显示
            categoryPopBase.setVisibility(View.VISIBLE);
            //加载动画
            categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnimation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryPopState = 1;
            floatBtn.setVisibility(View.INVISIBLE);
            dragFloatView.setVisibility(View.GONE);
        } else {
            categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // The close animation runs only when the pop-up is actually on screen. Otherwise only
            // the icon is reset, and categoryPopState is left as it was.
            if (categoryPopBase.isShown()) {
                setFixationTwoAlpha(0.0f);
                dragFloatView.setVisibility(View.VISIBLE);
                //加载动画
                categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnimation);
                // The base stays VISIBLE while the dismiss animation plays and is set GONE only in
                // onAnimationEnd, so the grid is seen sliding away.
                categoryAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);//设置分类页面-可点击
                        //分类页隐藏
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                categoryPopState = 0;
            }
        }
    }

    //首页整体背景变化 - 1
    private static void setFixationOneAlpha(float alpha) {
        // Only exactly 1.0 or 0.0 changes visibility: 1.0 shows the layer and 0.0 sets it GONE.
        // Any value between only changes alpha. Exceptions, for example from views already nulled,
        // are swallowed, so the call does nothing.
        try {
            if (alpha == 1.0f) {
                norBac1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0f) {
                norBac1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            norBac1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {

        }
    }

    //首页整体背景变化 - 2
    private static void setFixationTwoAlpha(float alpha) {
        // Same rules as setFixationOneAlpha, applied to norBac2 and pickFixationBase4; this layer
        // tracks the category pop-up.
        try {
            if (alpha == 1.0f) {
                norBac2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0f) {
                norBac2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            norBac2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {

        }
    }


    /**
     * onVisible 方法
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        //页面统计
        PageTracker.trackPage(getContext(), "");

        // Presenter calls are wrapped because presenter is static and may be null if this runs
        // outside the view's lifetime.
        try {
            presenter.refreshUserState();
            presenter.resumeTasks();
        } catch (Exception e) {
        }

        // The listener is told after the refresh starts; onInvisible tells it before pausing, so
        // the calls mirror each other.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    /**
     * onInVisible 方法
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }

        try {
            presenter.pauseTasks();
        } catch (Exception e) {
        }

        if (isVisibleToUser) {
            LogUtil.debug("IndexHomeNewFragment_onInvisible--END-->tab_home");
        }
    }

    /**
     * Callback reporting this page becoming visible (true) or hidden (false) to the user.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private VisibilityListener visibilityListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexHomeNewFragment_onPause---->");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super builds the root view, then ButterKnife fills the @Bind fields; bound fields are
        // null before this line.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, root);
        linearFloatBase = root.findViewById(R.id.linear_float_base);
        //设置margin
        ViewGroup.LayoutParams base1Param = linearFloatBase.getLayoutParams();
        if (base1Param == null) {
            base1Param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup.MarginLayoutParams marginParams = null;
        if (base1Param instanceof ViewGroup.MarginLayoutParams) {
            marginParams = (ViewGroup.MarginLayoutParams) base1Param;
            marginParams.rightMargin = StatusBarUtil.dp2px(10.0);
        } else {
            marginParams = new ViewGroup.MarginLayoutParams(base1Param);
            marginParams.setMargins(0, 0, StatusBarUtil.dp2px(10.0), 0);
        }
        linearFloatBase.setLayoutParams(marginParams);
        return root;
    }

    @Override
    public LinearLayout getFloatBase() {
        return linearFloatBase;
    }

    @Override
    public LinearLayout getFloatClose() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatContent() {
        return imageFloatContent;
    }

    @Override
    public LinearLayout getErrorReloadBase() {
        return linearErrorReload;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds first, then drops every static view and the presenter, so static helpers called
        // later find null instead of old views.
        ButterKnife.unbind(this);
        UserTagHelper.saveUserTag("-1");
        pageActive = false;
        //静态视图与 presenter 随视图销毁释放，创建视图时重新获取
        norBac = bannerBac = norBac1 = norBac2 = snapTopLine = snapBottomLine = categoryPopClose = null;
        categoryPopBase = categoryPickRemind = floatBtnNum = floatBtnToTop = strategyBase = dragFloatView = null;
        pickFixationBase1 = pickFixationBase2 = pickFixationBase3 = pickFixationBase4 = linearFloatBase = null;
        floatNumCurrent = floatNumTotal = null;
        categoryGrid = null;
        viewPager = null;
        categoryPickIcon = null;
        floatBtn = null;
        presenter = null;
    }

    @Override
    public void initPresenter() {
        // Must run before initView(), which calls presenter loads right away.
        presenter = new HomeSearchData(this);
    }

    /**
     * Static entry that reloads the tabs; it needs a live view, because presenter is null before
     * initPresenter and after onDestroyView.
     */
    public static void refreshHome() {
        presenter.loadTabData();
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        // Both the "INTENT_FROM_TYPE" string and the "intentBean" bean must be present; otherwise
        // the intent is ignored.
        if (intentFromType == null || intentDataBean == null) {
            return;
        }
        int intentType = intentDataBean.getType();
        // Type 6 closes the pop-up and hands the bean's URL to the presenter. Type 13 jumps
        // without animation to page 0 and forwards the intent to that page's fragment. Any other
        // type does nothing.
        if (intentType == 6) {
            String link = intentDataBean.getUrl();
            setCategoryPopShown(false);
            presenter.openUrl(link);
        } else if (intentType == 13) {
            viewPager.setCurrentItem(0, false);
            presenter.getPageFragment(0).onNewIntent(intent);
        }
    }

    public static boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Starts true, so any key other than back also returns true. For back, true is returned
        // only when the pop-up was shown and has just been closed; false lets the caller handle
        // back itself.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                setCategoryPopShown(false);
            } else {
                result = false;
            }
        }
        return result;
    }

    public static LinearLayout getDragFloatView() {
        return dragFloatView;
    }

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    /*************************************** Event *********************************/

    @Override
    public void onClick(View view) {
        // Each of the three top-bar targets first closes the category pop-up inside its own
        // handler.
        switch (view.getId()) {
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
            case R.id.linear_index_home_msg_base:
                onMsgClick();
                break;
        }
    }

    private void onSearchClick() {
        setCategoryPopShown(false);
        presenter.toSearch();
    }

    private void onMsgClick() {
        setCategoryPopShown(false);
        // The click event is reported with an empty event name and page name and the type
        // "normal", then the same values build the event route.
        StatEventBuilder eventBuilder = new StatEventBuilder();
        eventBuilder.setEventAction("click");
        eventBuilder.setEventName("");
        eventBuilder.setPageName("");
        eventBuilder.setEventType("normal");
        //上报统计数据
        EventTracker.onEvent(getActivity().getApplicationContext(), eventBuilder.getEventAction(), eventBuilder.getEventName(), eventBuilder.getPageName(), eventBuilder.getEventType(),
                eventBuilder.getEventProperties());

        String eventRoute = EventTracker.buildEventRoute(false, eventBuilder.getPageName(), eventBuilder.getEventName());

        // Logged-in users get MessageActivity, with the route carried in an IntentDataBean under
        // "intentBean". Others are sent to the login page and the route is not passed on.
        if (LoginChecker.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean bean = new IntentDataBean();
            bean.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", bean);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }

    }

    private void onSignClick() {
        setCategoryPopShown(false);
        StatEventBuilder eventBuilder = new StatEventBuilder();
        eventBuilder.setEventAction("click");
        eventBuilder.setEventName("");
        eventBuilder.setPageName("");
        eventBuilder.setEventType("normal");
        //上报统计数据
        EventTracker.onEvent(getActivity().getApplicationContext(), eventBuilder.getEventAction(), eventBuilder.getEventName(), eventBuilder.getPageName(), eventBuilder.getEventType(),
                eventBuilder.getEventProperties());
        EventTracker.buildEventRoute(false, eventBuilder.getPageName(), eventBuilder.getEventName());

        // Logged-in users open the sign-in page; everyone else is sent to the login page first.
        if (LoginChecker.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }


}
