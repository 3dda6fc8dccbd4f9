/*
 * Retrofit interface in which every call is a GET on the root path. Calls differ only by the query
 * map that ApiClient.params builds, whose r key names the route. Each method returns a cold RxJava
 * Observable: nothing is sent until subscription, and then it emits one parsed body or an error.
 * Most results come wrapped in ApiResponse, so the payload sits under getData and success must be
 * read from getStatus. fetchCategoryList instead returns ResponseCategoryProNew, a subclass of
 * that same envelope.
 */
package com.belvevex.shoppingguide.network;

import com.belvevex.shoppingguide.model.GoodsPage;
import com.belvevex.shoppingguide.model.RushBuyRoundBean;
import com.belvevex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.belvevex.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.belvevex.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.belvevex.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.belvevex.shoppingguide.page.index.home.bean.HomeLinkBean;
import com.belvevex.shoppingguide.page.index.home.bean.HomeTabBean;
import com.belvevex.shoppingguide.page.index.home.bean.UserStateBean;
import com.belvevex.shoppingguide.page.index.nine.bean.NineNavBean;
import com.belvevex.shoppingguide.page.index.personal.bean.PersonalToolsBean;
import com.belvevex.shoppingguide.page.index.personal.bean.UserInfoBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The app's API: every request goes to the base URL with its route in the parameter r.
 */
public interface ApiService {
    /**
     * The leading slash resolves against the host root, so any path in the base URL is dropped and
     * only the query parameters vary.
     */
    @GET("/")
    Observable<ResponseCategoryProNew> fetchCategoryList(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResponse<List<HomeTabBean>>> fetchHomeTabs(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResponse<List<Goods_Search_Hot_New>>> fetchHotSearch(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResponse<HomeLinkBean>> fetchHomeLink(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResponse<UserStateBean>> fetchUserState(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResponse<GoodsPage>> fetchGoodsList(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResponse<List<RushBuyRoundBean>>> fetchDdqRounds(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResponse<DdqNewDataBean>> fetchDdqGoods(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResponse<List<NineNavBean>>> fetchNineNav(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResponse<List<CollectGoodsBean>>> fetchFavorites(@QueryMap Map<String, String> params);

    /**
     * Deletion is a GET as well. CollectPresenterImpl ignores the Integer payload and reloads
     * whenever a response arrives.
     */
    @GET("/")
    Observable<ApiResponse<Integer>> deleteFavorites(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResponse<UserInfoBean>> fetchUserInfo(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResponse<PersonalToolsBean>> fetchPersonalTools(@QueryMap Map<String, String> params);
}
