package com.sj33333.wisdomtown.daliang.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters for @QueryMap / @FieldMap. A null value is left out, as Retrofit rejects it.
 */
public class PostData {
    private Map<String, String> map = new HashMap<>();

    public PostData add(String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
        return this;
    }

    public Map<String, String> getMap() {
        return map;
    }
}
