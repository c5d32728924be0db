/*
 * Holds a parsed translation reply as a status code plus a key-to-text map. fromJson parses with
 * TranslationResponse.fromJson2, and fromResponse then passes the map reference and status through
 * unchanged. Malformed JSON surfaces as Gson's unchecked exception.
 */
package com.bytedance.feedbackerlib.model.entity;

import androidx.annotation.NonNull;

import com.bytedance.feedbackerlib.model.response.TranslationResponse;

import java.util.Map;

public class Translation {
    public final int statusCode;
    public final Map<String, String> translations;

    @NonNull
    public static Translation fromResponse(@NonNull TranslationResponse response) throws RuntimeException {
        return new Translation(response.translationMap, response.status);
    }

    @NonNull
    public static Translation fromJson(@NonNull String json) throws RuntimeException {
        return fromResponse(TranslationResponse.fromJson2(json));
    }

    /**
     * Parameter order is map then status, the reverse of the field order.
     */
    private Translation(Map<String, String> translations, int statusCode) {
        this.translations = translations;
        this.statusCode = statusCode;
    }
}
