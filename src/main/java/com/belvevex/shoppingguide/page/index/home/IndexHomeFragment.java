/*
 * Runs the home screen: findViews inflates the root layout and stores its menu, mask and header
 * views in static fields, onCreateView binds the rest with ButterKnife, and initView adds the tab
 * strip, starts the presenter and wires the click handlers. The presenter reads the views back
 * through the IndexHomeView getters. A drop-down grid menu is opened and closed only through
 * toggleMenu, with its state held in the static menuState (0 closed, 1 open). toggleMenu is called
 * from the arrow, the mask, grid picks, search, footprint, push intents and the back key. Because
 * the views are static, f() releases them when the view is destroyed.
 */
package com.belvevex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.q;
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

import com.dataoke.shoppingguide.app1212772.R;
import com.belvevex.shoppingguide.aapush.bean.IntentDataBean;
import com.belvevex.shoppingguide.common.stat.StatHelper;
import com.belvevex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.belvevex.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.belvevex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.belvevex.shoppingguide.ui.widget.DragFloatView;
import com.belvevex.shoppingguide.ui.widget.HackyViewPager;
import com.belvevex.shoppingguide.ui.widget.MyGridView;
import com.belvevex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.belvevex.shoppingguide.util.PageStatUtil;
import com.belvevex.shoppingguide.util.common.DensityUtil;
import com.belvevex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.b.i;

/**
 * Acts as the click listener for the search bar and the footprint button, and as the IndexHomeView
 * the presenter calls back into.
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {
    /**
     * Public and static, so other classes can reach the pager while a view exists. It is null
     * before findViews runs and after f().
     */
    public static HackyViewPager viewPager;
    private static LinearLayout linearTabBar;
    private static RelativeLayout relativeMenuPanel;
    private static View viewCutLineAnchor;
    private static LinearLayout linearMask;
    private static ImageView imageArrow;
    private static MyGridView gridMenu;
    private static Animation animArrow;
    private static Animation animGrid;
    private static Animation animExtra;
    private static TextView tvMenuHint;
    private static View viewMaskClose;
    /**
     * Takes one of two values: 0 while the menu is closed and 1 while it is open. Only toggleMenu
     * changes it after initView resets it.
     */
    private static int menuState;
    private static LinearLayout linearCategoryBar;
    /**
     * Static, so refreshPresenter works without an instance, but only after createPresenter has
     * run on some instance.
     */
    private static IndexHomePresenter presenter;
    private static TextView tvHeaderLeft;
    private static TextView tvHeaderRight;
    private static LinearLayout linearTopNav;
    /**
     * f() sets this back to false when the view is destroyed.
     */
    public static boolean isHomeShowing = false;


    @Override
    public void G_() {
        super.G_();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");

    }

    public static View getViewCutLineAnchor() {
        return viewCutLineAnchor;
    }

    public static RelativeLayout getRelativeMenuPanel() {
        return relativeMenuPanel;
    }

    @Override
    public void createPresenter() {
        presenter = new IndexHomePresenter(this);
    }

    public static LinearLayout getLinearTopNav() {
        return linearTopNav;
    }

    public static TextView getTvHeaderLeft() {
        return tvHeaderLeft;
    }

    public static TextView getTvHeaderRight() {
        return tvHeaderRight;
    }

    public static LinearLayout getLinearTabBar() {
        return linearTabBar;
    }

    @Override
    protected void onPrepareData() {

    }

    /**
     * Records the page in two stat calls, then tells the visibility listener, if one is set, that
     * the fragment is showing.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        //数据统计
        i.b(this.getClass().getSimpleName() + "_首页");
        PageStatUtil.recordPage(E_(), "首页");
        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        // The closing stat call is made only when isPrepared is set. The listener is notified
        // either way.
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        if (isPrepared) {
            i.d();
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }

    }

    @Bind(R.id.qj)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.a1j)
    TextView tvTitleSearchDesc;
    @Bind(R.id.qg)
    LinearLayout linearTitleFoot;
    @Bind(R.id.qs)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.vf)
    FrameLayout tab;
    @Bind(R.id.qb)
    LinearLayout linearTab;
    @Bind(R.id.qc)
    LinearLayout linear_tab_pick;
    @Bind(R.id.a24)
    TextView tv_tab_pick;
    @Bind(R.id.eh)
    ImageView imageErrorReminder;
    @Bind(R.id.x_)
    TextView tvErrorReminder;
    @Bind(R.id.ah)
    Button btnErrorReload;
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;
    @Bind(R.id.c_)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.m4)
    LinearLayout linearFloatClose;
    @Bind(R.id.ei)
    ImageView imageFloatContent;
    @Bind(R.id.a3e)
    View viewCutLineIndicator;
    /**
     * Comes from the inflated tab layout rather than ButterKnife, so unbind does not clear it.
     */
    private CustomTabLayout tabLayout;

    @Override
    public MyGridView getGridMenu() {
        return gridMenu;
    }

    /**
     * 初始化View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //ButterKnife
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getTitleSearchDesc() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    public static void refreshPresenter(){
        // Calls into the shared static presenter, so it only works while createPresenter has set
        // it.
        presenter.refresh();
    }
    @Override
    public void onNewIntent(Intent intent){
        LogUtil.log("IndexHomeFragment---onNewIntent--push--intent-->"+intent);

        String INTENT_FROM_TYPE = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean  = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeFragment--onNewIntent-push-intent_from_type-->"+INTENT_FROM_TYPE);
        if(INTENT_FROM_TYPE!=null&&intentBean!=null) {
            switch (intentBean.getType()) {
                case 13:
                    viewPager.a(0, false);
                    presenter.getPageFragment(0).onNewIntent(intent);
                    break;
                case 6:
                    String weburl = intentBean.getUrl();
                    toggleMenu(false);
                    presenter.openUrl(weburl);
                    break;
            }
        }
    }
    @Override
    public ImageView getImageFloatContent() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    public interface OnVisibilityListener {
        void onVisibilityChanged(boolean showing);
    }

    @Override
    protected void initView() {
        //引入tab
        tab.addView(LayoutInflater.from(j()).inflate(R.layout.gm, tab, false));
        tabLayout = ((CustomTabLayout) tab.findViewById(R.id.bt));
        tabLayout.setTabTextSize(14.0F, 14.0F);


        // Converts 28 dp to pixels and negates it. The value is passed to the tab layout as its
        // scroll offset.
        int scrollOffset = -DensityUtil.dip2px(28.0);
        tabLayout.setScrollOffset(scrollOffset);
        // The presenter steps run in this order: init, refresh, loadData, then initExtra.
        presenter.init();
        presenter.refresh();
        presenter.loadData();
        presenter.initExtra();

        //事件
        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);

        // menuState is static and may still be 1 from an earlier view, so it is reset to closed
        // each time the views are set up.
        menuState = 0;//设置菜单默认为隐藏
        viewMaskClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleMenu(false);
            }
        });
        linearMask.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleMenu(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            // Loads animArrow before calling toggleMenu, which calls reset() on it. The branch
            // taken depends on menuState: 0 builds the grid and opens the menu, 1 closes it.
            public void onClick(View paramAnonymousView) {

                animArrow = AnimationUtils.loadAnimation(activity, R.anim.a4);
                imageArrow.setAnimation(animArrow);
                if (menuState == 0) {//关状态，点击之后需要打开
                    // Runs on every open, so the grid contents and item listener are set up again
                    // each time.
                    setupMenuGrid();//初始化菜单网格
                    toggleMenu(true);
                } else if (menuState == 1) {//开状态，点击之后需要关闭
                    toggleMenu(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        //ViewPager翻页监听
        viewPager.setOnPageChangeListener(new ViewPager.f() {
            @Override
            public void a(int position) {

            }

            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void b(int position) {
                if (position == 0) {
                    tv_tab_pick.setTextColor(j().getResources().getColor(R.color.bl));
                } else {
                    tv_tab_pick.setTextColor(j().getResources().getColor(R.color.aj));
                }

            }
        });
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the tab strip back to its start before selecting page 0, so the first
                // tab is in view.
                tabLayout.scrollTo(0, 0);
                selectPage(0);

            }
        });


    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Closes the menu before changing page, so a pick never leaves the mask over the new page.
     */
    private void selectPage(int position) {
        toggleMenu(false);
        viewPager.a(position, true);
    }

    @Override
    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bj, container, false);
        //分类首页网格布局
        viewPager = ((HackyViewPager) rootView.findViewById(R.id.a3u));
        linearMask = ((LinearLayout) rootView.findViewById(R.id.kx));
        imageArrow = ((ImageView) rootView.findViewById(R.id.ge));
        gridMenu = ((MyGridView) rootView.findViewById(R.id.dy));
        tvMenuHint = ((TextView) rootView.findViewById(R.id.a2a));
        viewMaskClose = rootView.findViewById(R.id.a3m);
        tvHeaderLeft = ((TextView) rootView.findViewById(R.id.xg));
        tvHeaderRight = ((TextView) rootView.findViewById(R.id.xh));
        linearTopNav = (LinearLayout) rootView.findViewById(R.id.m2);
        linearTabBar = (LinearLayout) rootView.findViewById(R.id.m3);

        relativeMenuPanel= (RelativeLayout) rootView.findViewById(R.id.sz);
        linearCategoryBar = (LinearLayout) rootView.findViewById(R.id.qk);
        viewCutLineAnchor  = rootView.findViewById(R.id.a3d);
    }

    @Override
    public q getFragmentManagerHost() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 私有变量
     */
    private IndexHomeFragment.OnVisibilityListener visibilityListener;

    /**
     * Stores the tag in the arguments bundle under the key "tag".
     */
    public static IndexHomeFragment newInstance(String tag) {

        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.g(args);
        return fragment;
    }

    /**
     * Static so that the static handleBackKey can call it, which means it works only on the static
     * view fields. Opening always runs the arrow and grid-in animations, shows the mask and hint,
     * hides the menu panel and sets the state to 1. Closing acts only while the mask is shown, so
     * extra close calls do nothing.
     */
    private static void toggleMenu(boolean visible) {
        if (visible) {
            animArrow.reset();
            animArrow = AnimationUtils.loadAnimation(activity, R.anim.a4);
            imageArrow.startAnimation(animArrow);
            linearMask.setVisibility(View.VISIBLE);
            animGrid = AnimationUtils.loadAnimation(activity, R.anim.a1);
            gridMenu.startAnimation(animGrid);
            tvMenuHint.setVisibility(View.VISIBLE);
            menuState=1;
            relativeMenuPanel.setVisibility(View.GONE);;
        }else if (linearMask.isShown()) {
            animArrow.reset();
            animArrow = AnimationUtils.loadAnimation(activity, R.anim.a6);
            imageArrow.startAnimation(animArrow);
            animGrid = AnimationUtils.loadAnimation(activity, R.anim.a0);
            gridMenu.startAnimation(animGrid);
            animExtra = AnimationUtils.loadAnimation(activity, R.anim.y);

            animGrid.setAnimationListener(new Animation.AnimationListener(){
                @Override
                public void onAnimationEnd(Animation arg0) {
                    // Makes the close view clickable again before the mask is hidden.
                    viewMaskClose.setClickable(true);

                    linearMask.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationStart(Animation arg0) {
                    tvMenuHint.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }
            });
            menuState = 0;
        }
    }
    /**
     * 处理事件
     */
    private void setupMenuGrid() {

        //初始化顶部网格菜单
        presenter.initMenuGrid();


        //网格菜单点击切换页
        gridMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectPage(i);
                relativeMenuPanel.setVisibility(View.GONE);;
            }
        });
    }

    /**
     * Sends the search stat event and closes the menu before the presenter opens search.
     */
    private void onSearchClick() {
        //统计事件
        i.a(activity, "linear_click_index_to_search","index_to_search");
        toggleMenu(false);
        presenter.toSearch();
    }

    /**
     * Sends the footprint stat event, closes the menu, then starts BrowseGoodsActivity from the
     * host activity.
     */
    private void openFootPrint() {
        //统计事件
        i.a(activity, "linear_click_index_to_foot","index_to_foot");
        toggleMenu(false);
        Intent intent = new Intent(E_(), BrowseGoodsActivity.class);
        activity.startActivity(intent);

    }

    /**
     * Returns whether the key was handled. Back with the menu open closes it and returns true.
     * Back with the menu closed returns false. Any key other than back returns true.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (linearMask.isShown()){
                toggleMenu(false);
            }else {
                flag = false;
            }
        }
        return flag;
    }

    @Override
    public void f() {
        super.f();
        // Unbinding nulls the @Bind fields; the static view fields are released here too, and
        // findViews sets them again.
        ButterKnife.unbind(this);
        viewPager = null;
        linearTabBar = null;
        relativeMenuPanel = null;
        viewCutLineAnchor = null;
        linearMask = null;
        imageArrow = null;
        gridMenu = null;
        tvMenuHint = null;
        viewMaskClose = null;
        linearCategoryBar = null;
        tvHeaderLeft = null;
        tvHeaderRight = null;
        linearTopNav = null;
        StatHelper.update("-1");
        isHomeShowing=false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearFloatClose() {
        return linearFloatClose;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qj:
                onSearchClick();
                break;
            case R.id.qg:
                openFootPrint();
                break;

        }
    }



}
