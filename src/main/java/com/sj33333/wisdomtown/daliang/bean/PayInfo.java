/*
 * Wraps a page's WeChat pay request: the outer object holds only payment_param, whose fields are
 * read one by one to fill the pay request. There are no setters, so every field comes from
 * parsing.
 */
package com.sj33333.wisdomtown.daliang.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A page's WeChat pay request: payment_param holds the PayReq fields.
 */
public class PayInfo {
    private PaymentParamBean payment_param;

    public PaymentParamBean getPayment_param() {
        return payment_param;
    }

    public static class PaymentParamBean {
        private String appid;
        private String partnerid;
        private String sign;
        private String noncestr;
        private String prepayid;
        /**
         * The JSON key is package, which is a Java keyword, so the field is renamed and this
         * annotation maps the key back for Gson. Without it, packageX would stay null.
         */
        @SerializedName("package")
        private String packageX;
        private String timestamp;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getSign() {
            return sign;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
