/*
 * OkHttp interceptor that lets the request proceed, reads the whole response body as text, and
 * decodes it when AppUtil reports it as encrypted. It then returns a copy of the response that
 * carries the new body. Along the way it stores the latest HTTP status code in a static field.
 */
package com.sj33333.wisdomtown.daliang.network;

import com.sj33333.wisdomtown.daliang.Util.AppUtil;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NetWorkInerceptor implements Interceptor {

    /**
     * Static, so it is shared by every request through this interceptor. It is -1 until the first
     * response arrives and afterwards holds only the latest code, so concurrent requests overwrite
     * each other.
     */
    public static int res_code = -1;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        int code = response.code();
        res_code = code;
        String retUrl = response.request().url().toString();
        // string() reads the body completely and closes it, so the original body cannot be read
        // again. That is why a new ResponseBody is built below.
        String str = response.body().string();
        Headers headers = response.headers();
        MediaType contentType = response.body().contentType();

        if (AppUtil.isMsgCrpyt(str)) {
            str = AppUtil.getCrpytMsg(str);
        }

        // The new body keeps the original content type, so later converters still see the same
        // media type, now with the decoded text.
        ResponseBody responseBody = ResponseBody.create(contentType, str);
        /*
        statusCode = code表示服务器连接通畅，
        状态码只能表示通信是否正确，不能表示逻辑是否正确，也就是说：服务器返回状态码200表示网络请求正确，但返回的数据不一定是正确的，所以这里的错误处理只针对网络请求。
        */
        return response.newBuilder().headers(headers).code(code).body(responseBody).build();
    }
}
