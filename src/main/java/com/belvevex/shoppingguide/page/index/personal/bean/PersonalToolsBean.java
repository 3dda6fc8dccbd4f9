/*
 * Response data for the personal page's extra blocks: three lists of links shown as icon grids,
 * plus one activity picture link. Each HomeLinkBean supplies a title, an image and a URL. When a
 * list is null or empty the presenter hides the matching block, and a null picture hides the
 * picture block.
 */
package com.belvevex.shoppingguide.page.index.personal.bean;

import com.belvevex.shoppingguide.page.index.home.bean.HomeLinkBean;

import java.util.List;

/**
 * 我的页面的三组工具与活动图片：每项有标题、图片与 url
 */
public class PersonalToolsBean {
    private List<HomeLinkBean> tk_tools;
    private List<HomeLinkBean> activity;
    private List<HomeLinkBean> tools;
    private HomeLinkBean act_pic;

    public List<HomeLinkBean> getTk_tools() {
        return tk_tools;
    }

    public List<HomeLinkBean> getActivity() {
        return activity;
    }

    public List<HomeLinkBean> getTools() {
        return tools;
    }

    public HomeLinkBean getAct_pic() {
        return act_pic;
    }
}
