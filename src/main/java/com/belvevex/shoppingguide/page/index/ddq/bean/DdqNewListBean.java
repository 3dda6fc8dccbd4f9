package com.belvevex.shoppingguide.page.index.ddq.bean;

import com.belvevex.shoppingguide.model.GoodsBean;

/**
 * 咚咚抢商品
 */
public class DdqNewListBean extends GoodsBean {
}
