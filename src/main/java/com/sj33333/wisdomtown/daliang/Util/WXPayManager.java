/*
 * Builds and sends a WeChat Pay request through the WeChat open SDK. Callers fill a WXPayBuilder
 * with the prepay fields, call build() and then ToWXPay. ToWXPay registers the app id, checks that
 * no field is null, and sends a PayReq from a new background thread. createSign and
 * getMessageDigest turn key=value pairs plus an API key into an uppercase MD5 signature; ToWXPay
 * does not call them.
 */
package com.sj33333.wisdomtown.daliang.Util;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class WXPayManager {
    /**
     * Created anew on every ToWXPay call and read later by the background runnable.
     */
    private IWXAPI mIWXAPI;
    /**
     * The caller's builder object itself, so setters called after build() change what a later
     * ToWXPay sends.
     */
    private WXPayBuilder builder;
    /**
     * Holds only the most recent send thread; each call overwrites it.
     */
    private Thread thread;

    private WXPayManager(WXPayManager.WXPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * 调起微信支付
     *
     * @param context
     */
    public void ToWXPay(Context context) {
        Log.e("pay:","准备打开");
        // registerApp runs before the field check, so it happens even when the request is then
        // refused.
        mIWXAPI = WXAPIFactory.createWXAPI(context, null);
        mIWXAPI.registerApp(builder.appId);
        if (!check(builder)) {
            Log.e("error:", "param is null");
        } else {
            // The request is assembled and sent off the calling thread, so ToWXPay returns before
            // sendReq runs.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    PayReq request = new PayReq();
                    request.appId = builder.appId;
                    request.partnerId = builder.partnerId;
                    request.prepayId = builder.prepayId;
                    request.packageValue = builder.packageValue;
                    request.nonceStr = builder.nonceStr;
                    request.timeStamp = builder.timeStamp;
                    request.sign = builder.sign;
                    // checkArgs is the SDK's own argument check, applied after the null check in
                    // check().
                    if (request.checkArgs()) {
                        mIWXAPI.sendReq(request);
                    } else {
                        Log.e("error:", "sendReq error");
                    }
                }
            };

            thread = new Thread(runnable);
            thread.start();
        }
    }

    /**
     * Follows the same steps as the single-argument overload and fills the PayReq only from the
     * builder's fields.
     */
    public void ToWXPay(Context context,final String packageV) {
        Log.e("pay:","准备打开");
        mIWXAPI = WXAPIFactory.createWXAPI(context, null);
        mIWXAPI.registerApp(builder.appId);
        if (!check(builder)) {
            Log.e("error:", "param is null");
        } else {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    PayReq request = new PayReq();
                    request.appId = builder.appId;
                    request.partnerId = builder.partnerId;
                    request.prepayId = builder.prepayId;
                    request.packageValue = builder.packageValue;
                    request.nonceStr = builder.nonceStr;
                    request.timeStamp = builder.timeStamp;
                    request.sign = builder.sign;
                    if (request.checkArgs()) {
                        mIWXAPI.sendReq(request);
                    } else {
                        Log.e("error:", "sendReq error");
                    }
                }
            };

            thread = new Thread(runnable);
            thread.start();
        }
    }

    /**
     * 参数校验
     *
     * @param builder
     * @return
     */
    private Boolean check(WXPayManager.WXPayBuilder builder) {
        // Only null counts as missing; empty strings pass here and are left to checkArgs.
        if (builder.appId == null ||
                builder.packageValue == null ||
                builder.partnerId == null ||
                builder.prepayId == null ||
                builder.nonceStr == null ||
                builder.timeStamp == null ||
                builder.sign == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 计算MD5并转为十六进制字符串
     *
     * @param bArray
     * @return
     */

    public static final String getMessageDigest(byte[] bArray) {
        // Lookup table from each 4-bit value 0–15 to its output character.
        char[] mString = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};

        try {
            // 声明如何转换
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(bArray);
            byte[] md = mdInst.digest();
            // An MD5 digest is 16 bytes, so the output has 32 characters, two per byte.
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;

            for (int i = 0; i < j; i++) {
                // Each byte is sign-extended to int before the shift, and masking with 0xf keeps
                // the index in 0–15. For example, byte 0xAB (−85) gives high index 10 and low
                // index 11.
                byte byte0 = md[i];
                // 无符号右移 高4位的数字转换
                str[k++] = mString[byte0 >>> 4 & 0xf];
                // 进行低4位的数字转换
                str[k++] = mString[byte0 & 0xf];
            }
            // 返回16进制符串
            return new String(str);
        } catch (Exception e) {
            // Any failure, including an unavailable MD5 algorithm, yields null instead of
            // throwing.
            return null;
        }
    }


    /*获取签名接口*/
    public String createSign(String apiKey, String appid, String partnerid, String prepayid,
                             String packageStr, String noncestr, String timestamp) {
        // LinkedHashMap keeps insertion order, which sets the order of the pairs appended below.
        Map<String, String> sortedMap = new LinkedHashMap<>();
        sortedMap.put("appid", appid);
        sortedMap.put("partnerid", partnerid);
        sortedMap.put("prepayid", prepayid);
        sortedMap.put("package", packageStr);
        sortedMap.put("noncestr", noncestr);
        sortedMap.put("timestamp", timestamp);
        List<Map.Entry<String, String>> mappingList = new ArrayList<>(sortedMap.entrySet());
        //通过比较器实现比较排序
        Collections.sort(mappingList, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> mapping1, Map.Entry<String, String> mapping2) {
                return mapping1.toString().compareTo(mapping2.toString());
            }
        });
        StringBuilder sb = new StringBuilder();
        // Iteration is over sortedMap in insertion order: appid, partnerid, prepayid, package,
        // noncestr, timestamp.
        Iterator iterator = sortedMap.entrySet().iterator();
        for (; iterator.hasNext(); ) {
            Map.Entry mapEntry = (Map.Entry) iterator.next();
            // A null or empty value stops signing at once and returns an empty string instead of a
            // digest.
            if (!"".equals(mapEntry.getValue()) && mapEntry.getValue() != null) {
                sb.append((String) mapEntry.getKey()).append("=").append((String) mapEntry.getValue()).append("&");
            } else {
                Log.e("error", "your value is null");
                return "";
            }

        }

        // The API key follows the last &, e.g.
        // appid=A&partnerid=P&prepayid=Q&package=K&noncestr=N&timestamp=T&KEY. Its bytes use the
        // platform default charset, and the hex digest is uppercased.
        return getMessageDigest(sb.append(apiKey).toString().getBytes()).toUpperCase();
    }

    /**
     * 支付参数对象  参数填写见微信支付API
     */
    public static class WXPayBuilder {
        /**
         * All fields start null and must each be set before ToWXPay will send.
         */
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        /**
         * Each setter returns this so calls can be chained before build().
         */
        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public WXPayManager build() {
            return new WXPayManager(this);
        }

        //------------------------------------------------------------------------------------------
        //以下是生成时间戳和随机串的辅助方法
        private String getTimeStamp() {
            // Current time in whole seconds since the epoch.
            return String.valueOf(System.currentTimeMillis() / 1000);
        }

        private String getNonceStr() {
            // A decimal string from 0 to 19999, drawn from a new Random on each call.
            return String.valueOf(new Random().nextInt(20000));
        }
    }
}
