/*
 * Retrofit converter factory that picks, per service method, between returning the body text and
 * parsing the body with one shared Gson instance into the declared type.
 */
package com.sj33333.wisdomtown.daliang.network;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands the raw body text to methods marked @TypeString and to every String return type (getShop's
 * body is a bare URL); any other type is parsed by Gson.
 */
public class MyConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    public static MyConverterFactory create() {
        return new MyConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only the exact String class matches; a type such as List<String> still goes to Gson.
        boolean typeString = type == String.class;
        for (Annotation annotation : annotations) {
            // A TypeString annotation anywhere among the method's annotations switches to raw
            // text.
            if (annotation instanceof TypeString) {
                typeString = true;
            }
        }
        if (typeString) {
            //返回原始字符串
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    return value.string();
                }
            };
        }
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    // charStream decodes with the charset from the response's Content-Type,
                    // falling back to UTF-8.
                    return gson.fromJson(value.charStream(), type);
                } finally {
                    // Closes the body even when Gson throws, so the connection is released.
                    value.close();
                }
            }
        };
    }
}
