/*
 * Recognises a push by the presence of required data keys and converts push addresses between
 * string maps and JSON text.
 */
package com.elvevan.android.push_lite.utils;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushUtils {
    /**
     * isEdnaPush returns true only when all three keys are present; values are not checked, so an
     * empty value still passes.
     */
    public static final String[] REQUIRED_PUSH_PARAMS = {"messageId", "serverMessageId", "chlSentAt"};

    public static boolean isEdnaPush(final Bundle aMessageData) {
        final Set<String> paramList = aMessageData.keySet();
        for (final String requiredParam : REQUIRED_PUSH_PARAMS) {
            if (!paramList.contains(requiredParam)) {
                return false;
            }
        }
        return true;
    }

    public static String pushAddressToJson(final Map<String, String> aAddressMap) {
        return new JSONObject(aAddressMap).toString();
    }

    /**
     * Reverses pushAddressToJson, and getString turns any non-string JSON values into text, so the
     * resulting map holds only strings.
     */
    public static Map<String, String> pushAddressToMap(final String aPushAddressJson) throws JSONException {
        final JSONObject addressJsonObject = new JSONObject(aPushAddressJson);
        final Map<String, String> addressMap = new HashMap<String, String>();

        final Iterator<String> keyIterator = addressJsonObject.keys();
        while (keyIterator.hasNext()) {
            final String key = keyIterator.next();
            final String value = addressJsonObject.getString(key);
            addressMap.put(key, value);
        }

        return addressMap;
    }
}
