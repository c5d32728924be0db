/*
 * Gson model for the translation reply shown in the comment below, mapping "status" and the
 * "message" object of string pairs. fromJson2 builds a new Gson on each call, and missing keys
 * leave status 0 and the map null.
 */
package com.bytedance.feedbackerlib.model.response;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * {"status":1,"message":{"key":"value"}}
 */
public class TranslationResponse {
    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public Map<String, String> translationMap;

    public static TranslationResponse fromJson2(@NonNull String json) {
        return new Gson().fromJson(json, TranslationResponse.class);
    }
}
