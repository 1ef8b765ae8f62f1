/*
 * Retrofit interface that returns Call objects instead of Observables. It checks for an app update
 * by appkey and versionCode, downloads a file from a full URL, and posts push-login parameters as
 * form fields.
 */
package com.sj33333.wisdomtown.daliang.network;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SJRetrofit {

    @GET("Public/checkUpdate")
    Call<String> checkApp(@Query("appkey") String appKey,
                          @Query("versionCode") String versionCode);

    /**
     * Streaming lets the caller read the ResponseBody as it arrives instead of holding the whole
     * file in memory, and the caller must close the body when done.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    @FormUrlEncoded
    @POST("Public/pushLogin")
    Call<String> bindYouMeng(@FieldMap Map<String,String> params);
}
