/*
 * Fills the 9.9 page. loadData fetches the nav entries and the category list together; showNav
 * then builds a four-column grid whose entries open the goods list activity, and showCates builds
 * one pager page per category. The cates list is shared with the pager adapter, and pendingTag
 * holds a jumpPage request until categories containing that tag arrive. Results and errors that
 * come back after the view pager is gone are dropped.
 */
package com.belvevex.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvevex.shoppingguide.network.ApiClient;
import com.belvevex.shoppingguide.network.ApiService;
import com.belvevex.shoppingguide.page.index.nine.NineFragmentView;
import com.belvevex.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.belvevex.shoppingguide.page.index.nine.NineGoodsListFragment;
import com.belvevex.shoppingguide.page.index.nine.bean.NineNavBean;
import com.belvevex.shoppingguide.util.common.LogUtil;
import com.dataoke.shoppingguide.app1212772.R;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

/**
 * 9.9 包邮：导航（点击打开该标签的商品列表页）与分类标签页（每个分类一页商品）
 */
public class IndexNinePresenter {
    /**
     * These use the same values as the load types in NineGatherPresenterContract.
     */
    public static final int LOAD_REFRESH = 70001;
    public static final int LOAD_FIRST = 70002;
    private final NineFragmentView view;
    /**
     * A single list instance for the presenter's lifetime. The pager adapter reads it directly, so
     * it is refilled in place and never replaced.
     */
    private final List<NineNavBean> cates = new ArrayList<>();
    private FragmentStatePagerAdapter adapter;
    /**
     * The tag from jumpPage that is still waiting for a matching category; null when nothing is
     * pending.
     */
    private String pendingTag;

    public IndexNinePresenter(NineFragmentView view) {
        this.view = view;
    }

    /** Navigation and categories; LOAD_FIRST shows the loading view first, LOAD_REFRESH is a pull. */
    public void loadData(int loadType) {
        // A refresh skips the full loading view because the swipe spinner is already showing.
        if (loadType == LOAD_FIRST) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        view.getLinearErrorReload().setVisibility(View.GONE);
        Activity activity = view.getHostActivity();
        ApiService api = ApiClient.create(ApiClient.BASE_URL);
        // zip waits for both responses, and if either request fails the whole load fails. Both
        // calls go through fetchNineNav because both results are used as lists of NineNavBean.
        Observable.zip(api.fetchNineNav(ApiClient.params(activity, "nine/nav")), api.fetchNineNav(ApiClient.params(activity, "nine/cates")),
                (nav, cates) -> {
                    // A missing data field in either response becomes one error carrying both
                    // messages, so the page shows the reload view instead of half its content.
                    if (nav.getData() == null || cates.getData() == null) {
                        throw new IllegalStateException(nav.getMsg() + " " + cates.getMsg());
                    }
                    // Index 0 holds the nav and index 1 the categories, and the subscriber reads
                    // them in that order.
                    return Arrays.asList(nav.getData(), cates.getData());
                })
                .compose(ApiClient.schedule())
                .filter(result -> view.getViewPager() != null)
                .subscribe(result -> {
                    view.getLinearLoading().setVisibility(View.GONE);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    showNav(result.get(0));
                    showCates(result.get(1));
                }, throwable -> {
                    LogUtil.error("IndexNinePresenter-loadData-->" + throwable);
                    // The same guard applies on the error path.
                    if (view.getViewPager() == null) {
                        return;
                    }
                    view.getLinearLoading().setVisibility(View.GONE);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    // Reload always runs as a first load so that the full loading view shows.
                    view.getBtnErrorReload().setOnClickListener(v -> loadData(LOAD_FIRST));
                });
    }

    public void refreshData() {
        loadData(LOAD_REFRESH);
    }

    /** Shows the category page that the URL's tag parameter names (once the categories are there). */
    public void jumpPage(String url) {
        // For example, "x?tag=shoes" gives pendingTag "shoes"; a null URL clears any pending jump.
        pendingTag = url == null ? null : Uri.parse(url).getQueryParameter("tag");
        selectPendingTag();
    }

    private void selectPendingTag() {
        // The loop stops once the tag is used, because a match sets pendingTag to null. With
        // pending "b" and cates [a, b], page 1 is selected and the jump is cleared; with no match
        // the tag stays pending for the next showCates.
        for (int i = 0; pendingTag != null && i < cates.size(); i++) {
            if (pendingTag.equals(cates.get(i).getTag())) {
                view.getViewPager().setCurrentItem(i);
                pendingTag = null;
            }
        }
    }

    private void showNav(List<NineNavBean> nav) {
        RecyclerView recycler = view.getRecyclerNavigation();
        // Each load gets a fresh layout manager and adapter, and that adapter captures this load's
        // nav list.
        recycler.setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_text, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                NineNavBean item = nav.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_item_name)).setText(item.getName());
                ImageView icon = holder.itemView.findViewById(R.id.img_item_icon);
                icon.setVisibility(View.VISIBLE);
                ImageLoader.loadRoundImage(item.getImage(), icon, 20.0F);
                // The goods list activity reads intent_tag to pick its goods, as
                // NineGatherPresenter shows.
                holder.itemView.setOnClickListener(v -> view.getHostActivity().startActivity(
                        new Intent(view.getHostActivity(), NineGatherGoodsListActivity.class)
                                .putExtra("intent_title", item.getName()).putExtra("intent_tag", item.getTag())));
            }

            @Override
            public int getItemCount() {
                return nav.size();
            }
        });
    }

    private void showCates(List<NineNavBean> list) {
        cates.clear();
        cates.addAll(list);
        if (adapter == null) {
            // The adapter is created once; later loads only notify it, and the pager keeps it.
            adapter = new FragmentStatePagerAdapter(view.getHostFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return NineGoodsListFragment.newInstance(cates.get(position).getTag());
                }

                @Override
                public int getItemPosition(Object object) {
                    // POSITION_NONE makes notifyDataSetChanged rebuild every page, so each
                    // category page is recreated for the new list and fetches its goods again.
                    return POSITION_NONE;
                }

                @Override
                public int getCount() {
                    return cates.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return cates.get(position).getName();
                }
            };
            view.getViewPager().setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Rebinding the tabs makes their titles follow the new category list.
        view.getTabLayout().setViewPager(view.getViewPager());
        // This completes a jump that was requested before the categories had loaded.
        selectPendingTag();
    }
}
