/*
 * Caches string values in shared preferences as JSON-wrapped SpEntity records that may carry an
 * expiry time. putString wraps the value and records the expiry as epoch milliseconds when a date
 * is given. getString parses the stored JSON and returns the default for a missing, unparsable or
 * expired entry. An expired entry is deleted when it is read.
 */
package com.qx.base.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.qx.base.BaseApplication;
import com.qx.base.entity.SpEntity;

import java.util.Date;

public class CacheUtil {

    /**
     * A null date leaves expireDate at SpEntity's own value; getString treats -1 as never
     * expiring.
     */
    private static void put(SpEntity<?> entity, Date date) {
        if (entity == null) {
            return;
        }
        if (date != null) {
            entity.expireDate = date.getTime();
        }
        PreferencesUtils.put(BaseApplication.getContext(), entity.key, new Gson().toJson(entity));
    }

    public static void putString(String key, String value, Date date) {
        put(new SpEntity<>(key, value), date);
    }

    public static String getString(String key, String defaultValue) {
        String result = PreferencesUtils.getString(BaseApplication.getContext(), key, null);
        // Missing keys and empty stored strings both return the default without parsing.
        if (result == null || TextUtils.isEmpty(result)) {
            return defaultValue;
        }
        SpEntity<String> entity;
        try {
            // The TypeToken keeps the generic parameter, so Gson builds SpEntity<String> rather
            // than a raw entity.
            entity = new Gson().fromJson(result,
                    new TypeToken<SpEntity<String>>(){}.getType());
        } catch (JsonParseException e) {
            return defaultValue;
        }
        if (entity == null) {
            return defaultValue; // 解析错误、都返回默认值
        } else if (entity.expireDate != -1
                && (new Date(entity.expireDate)).before(new Date())) {
            PreferencesUtils.remove(BaseApplication.getContext(), key);
            return defaultValue;
        } else {
            return entity.value;
        }
    }
}
