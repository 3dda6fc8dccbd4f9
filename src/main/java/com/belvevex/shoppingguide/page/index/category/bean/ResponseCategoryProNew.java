package com.belvevex.shoppingguide.page.index.category.bean;

import com.belvevex.shoppingguide.network.ApiResponse;

import java.util.List;

/**
 * list/cates 接口返回
 */
public class ResponseCategoryProNew extends ApiResponse<List<CategoryLevel1>> {
}
