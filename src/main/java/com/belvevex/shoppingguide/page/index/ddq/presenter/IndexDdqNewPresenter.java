/*
 * Loads the list of rounds and builds one pager page per round, each an IndexDdqNewListFragment
 * for that round and its position. The pager opens on the last round whose status is 1, and the
 * indicator is bound with the rounds' titles. A failure swaps the loading view for the error view,
 * whose reload button runs the whole load again.
 */
package com.belvevex.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.belvevex.shoppingguide.model.RushBuyRoundBean;
import com.belvevex.shoppingguide.network.ApiClient;
import com.belvevex.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.belvevex.shoppingguide.page.index.ddq.IndexDdqView;
import com.belvevex.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 咚咚抢：场次标签与每场一页的商品列表，选中当前场次
 */
public class IndexDdqNewPresenter implements IndexDdqPresenter {
    private final IndexDdqView view;

    public IndexDdqNewPresenter(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void initViewPager() {
        view.getLinearLoading().setVisibility(View.VISIBLE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        // The filter drops a response that arrives after the pager is gone.
        ApiClient.create(ApiClient.BASE_URL).fetchDdqRounds(ApiClient.params(view.getHostActivity(), "ddq/rounds"))
                .compose(ApiClient.schedule())
                .filter(response -> view.getViewPager() != null)
                .subscribe(response -> {
                    if (response.getStatus() != 0 || response.getData() == null) {
                        // Thrown so the error callback below shows the error view, just as for a
                        // network failure.
                        throw new IllegalStateException(response.getMsg());
                    }
                    view.getLinearLoading().setVisibility(View.GONE);
                    showRounds(response.getData());
                }, throwable -> {
                    LogUtil.error("IndexDdqNewPresenter-initViewPager-->" + throwable);
                    if (view.getViewPager() == null) {
                        return;
                    }
                    view.getLinearLoading().setVisibility(View.GONE);
                    view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    view.getBtnErrorReload().setOnClickListener(v -> initViewPager());
                });
    }

    private void showRounds(List<RushBuyRoundBean> rounds) {
        List<String> titles = new ArrayList<>();
        // Stays 0 when no round has status 1. Example: statuses 0, 1, 1 give current 2, because
        // later matches overwrite earlier ones.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            titles.add(rounds.get(i).getRound_show());
            if (rounds.get(i).getStatus() == 1) {
                current = i;
            }
        }
        view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each call builds a fresh fragment; the pager adapter decides when pages are
                // created or dropped.
                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        // false jumps straight to the page without a scroll animation.
        view.getViewPager().setCurrentItem(current, false);
        view.getRecIndicator().setViewPager(view.getViewPager(), titles);
    }
}
