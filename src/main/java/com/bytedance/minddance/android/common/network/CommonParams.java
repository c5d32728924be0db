/*
 * Builds the app's common request parameters: getCommonParamsJson asks NetworkParams to fill an
 * ordered map, copies it into a JSONObject and adds the OS name, and getCommonParams turns that
 * JSON back into a string map through jsonToMap. Every method first lets PatchProxy replace it and
 * returns the patched result when isSupported is set.
 */
package com.bytedance.minddance.android.common.network;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommonParams {
    public static ChangeQuickRedirect patchRedirect;

    public CommonParams() {
    }

    public static JSONObject getCommonParamsJson() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 818);
        if (result.isSupported) {
            return (JSONObject) result.result;
        } else {
            JSONObject json = new JSONObject();
            Map<String, String> params = new LinkedHashMap();
            NetworkParams.putCommonParams(params, true);
            // An empty parameter map returns an empty object without the os key, so callers cannot
            // count on os being present.
            if (params.size() == 0) {
                return json;
            } else {
                Iterator iterator = params.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                    json.put(entry.getKey(), entry.getValue());
                }

                // Put after the copy, so it overrides any os value the library supplied.
                json.put("os", "Android");
                return json;
            }
        }
    }

    public static Map<String, String> getCommonParams() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 819);
        return (Map) (result.isSupported ? (Map) result.result : jsonToMap(getCommonParamsJson()));
    }

    private static Map<String, String> jsonToMap(JSONObject jo) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jo}, null, patchRedirect, true, 820);
        if (result.isSupported) {
            return (Map) result.result;
        } else {
            // The HashMap drops the insertion order kept by the JSON step, and each value is
            // turned into a string with String.valueOf, so a number 3 becomes "3".
            Map<String, String> map = new HashMap();

            String key;
            for (Iterator iterator = jo.keys(); iterator.hasNext(); map.put(key, String.valueOf(jo.get(key)))) {
                key = iterator.next().toString();
            }

            return map;
        }
    }
}
