/*
 * Builds a provider id by Ascii85-encoding the push token's bytes and then Base64-encoding that
 * text; a null token gives null.
 */
package com.elvevan.android.push_lite.utils;

import android.util.Base64;

public final class ProviderUidUtils {

    public static String generateProviderUid(String pushProviderToken) {
        if (pushProviderToken != null) {
            String encodedPushToken = Ascii85Utils.encode(pushProviderToken.getBytes());
            return Base64.encodeToString(encodedPushToken.getBytes(), 2);
        }

        return null;
    }
}
