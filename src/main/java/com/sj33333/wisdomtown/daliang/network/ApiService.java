/*
 * Retrofit interface for the town backend. Each method maps one relative path, resolved against
 * the client's base URL, to a GET or POST request, and returns an RxJava Observable that runs the
 * request when it is subscribed. Most calls send the caller's header map as request headers, along
 * with query maps, form fields or a RequestBody the caller has already built. getWeather, login
 * and getOtherAd are converted to beans, getWeiXinAccessToken calls a full URL passed in place of
 * a path, and getCode and changePassword send no headers. getNotNews keeps type=notnews fixed in
 * its path and appends each entry of its map as another query parameter.
 */
package com.sj33333.wisdomtown.daliang.network;

import com.sj33333.wisdomtown.daliang.bean.PhotoAdvertisementBean;
import com.sj33333.wisdomtown.daliang.bean.UserBean;
import com.sj33333.wisdomtown.daliang.bean.WXauthorization;
import com.sj33333.wisdomtown.daliang.bean.WeatherBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 获取天气接口
     *
     * @param headers
     * @return
     */
    @GET("api/Weather")
    Observable<WeatherBean> getWeather(
            @HeaderMap Map<String, String> headers
    );

    /**
     * 微信openaid
     *
     * @param url
     * @return
     */
    @GET
    Observable<WXauthorization> getWeiXinAccessToken(@Url String url);

    /**
     * @param headers
     * @return 获取banner
     */
    @TypeString
    @GET("api/Banner")
    Observable<String> getBanner(
            @HeaderMap Map<String, String> headers,
            @Query("cat_id") String cat_id
    );

    /*返回首页Tab*/
    @TypeString
    @GET("api/NewsCategory")
    Observable<String> getHomeTab(
            @HeaderMap Map<String, String> headers
    );

    /*返回首页NewsTmp*/
    @TypeString
    @GET("api/NewsTmp")
    Observable<String> getHomeNewTmp(
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> queryMap
    );

    /*返回首页商城列表*/
    @GET("api/Shop")
    Observable<String> getShop(
            @HeaderMap Map<String, String> headers
    );

    /**
     * Uses the same endpoint as the one-argument getShop but also sends not_login as a query
     * parameter. Retrofit accepts the overload because each method describes its own request.
     */
    @GET("api/Shop")
    Observable<String> getShop(
            @HeaderMap Map<String, String> headers,
            @Query("not_login") String not_login
    );

    /*提交手机接口*/
    @TypeString
    @FormUrlEncoded
    @POST("api/member/code")
    Observable<String> getCode(
            @Field("mobile") String mobile
    );

    /**
     * Has no TypeString mark. The response is converted straight into a UserBean, and the mobile
     * and code form fields are sent along with the headers.
     */
    @FormUrlEncoded
    @POST("api/member/login")
    Observable<UserBean> login(
            @HeaderMap Map<String, String> headers,
            @Field("mobile") String mobile,
            @Field("code") String code
    );

    /*传入cat_id,  p*/
    @TypeString
    @GET("api/news?type=notnews")
    Observable<String> getNotNews(
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params
    );

    //开屏广告
    @GET("api/News/other/ad")
    Observable<PhotoAdvertisementBean> getOtherAd(
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> params
    );

    /**
     * The caller builds the whole body and chooses its media type, because Retrofit sends the
     * RequestBody as given.
     */
    @TypeString
    @POST("api/hotchat")//聊天室
    Observable<String> setHotchat(
            @HeaderMap Map<String, String> header,
            @Body RequestBody body
    );

    /**
     * Each entry in the map becomes one url-encoded form field.
     */
    @TypeString
    @FormUrlEncoded
    @POST("api/Member/bindWechat")
    Observable<String> bindWeChat(
            @HeaderMap Map<String, String> header,
            @FieldMap Map<String, String> map
    );

    /*获取康娃shop的adv*/
    @TypeString
    @GET("api/AppAdverVideo")
    Observable<String> getAppAdverVideo(@HeaderMap Map<String, String> header);

    /*修改密码*/
    @TypeString
    @POST("api/Member/changePwd")
    @FormUrlEncoded
    Observable<String> changePassword(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("code") String code
    );

    /**
     * p goes out as a query parameter built from the int's decimal text.
     */
    @TypeString
    @GET("api/NewsCollect")
    Observable<String> getNewsCollect(
            @HeaderMap Map<String, String> headers,
            @Query("p") int p
    );

    /**
     * news_id is sent as a url-encoded form field. setNewsCollect below sends it to the same
     * controller in the same way.
     */
    @TypeString
    @FormUrlEncoded
    @POST("api/NewsCollect/checkCollect")
    Observable<String> checkCollect(
            @HeaderMap Map<String, String> headers,
            @Field("news_id") String news_id
    );

    @TypeString
    @FormUrlEncoded
    @POST("api/NewsCollect/collect")
    Observable<String> setNewsCollect(
            @HeaderMap Map<String, String> headers,
            @Field("news_id") String news_id
    );

    /**
     * TypeString is kept at runtime, so it appears among the method annotations that Retrofit
     * passes to converter factories.
     */
    @TypeString
    @GET("api/appShare")
    Observable<String> getAppShare(@HeaderMap Map<String, String> headers);

    /**
     * A POST with no Body or Field parameter, which Retrofit sends with an empty request body.
     */
    @TypeString
    @POST("api/Member/getProfile")
    Observable<String> getProfile(
            @HeaderMap Map<String, String> headers
    );

    /**
     * Unlike the form posts, the profile data travels as one prebuilt RequestBody, so the caller
     * decides its encoding.
     */
    @TypeString
    @POST("api/member/updateProfile")
    Observable<String> updateProfile(
            @HeaderMap Map<String, String> headers,
            @Body RequestBody body
    );

    /**
     * Logs out with a bodiless POST to the member path, which carries only the headers.
     */
    @TypeString
    @POST("api/member")
    Observable<String> logout(
            @HeaderMap Map<String, String> headers
    );

}
