/*
 * Static helpers that turn string maps, JSON text and Base64-encoded JSON into Bundles of string
 * values. They also read the app's package name, string resources by name, manifest meta-data and
 * the default time zone's raw offset. The JSON paths share jsonObjectToBundle, which stores every
 * value as a string. jsonStringToBundle and base64JsonStringToBundle return an empty Bundle on a
 * JSONException, while jsonObjectToBundle and jsonStringToJsonObject pass it to the caller.
 * getMetaData throws MetaConfigurationException rather than returning null.
 */
package com.elvevan.android.push_lite.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;

import com.elvevan.android.push_lite.exception.MetaConfigurationException;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommonUtils {
    /**
     * Each entry becomes a string extra under the same key, and a null value is stored as a null
     * string.
     */
    public static Bundle mapToBundle(final Map<String, String> map) {
        final Bundle result = new Bundle();
        for (final Map.Entry<String, String> entry : map.entrySet()) {
            final String key = entry.getKey();
            final String value = entry.getValue();
            result.putString(key, value);
        }

        return result;
    }

    public static String getPackageName(final Context context) {
        final ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo == null ? null : applicationInfo.packageName;
    }

    public static String getStringResourceByName(final Context context, final String aString) {
        final Resources resources = context.getResources();
        // The name is looked up only among "string" resources of the app's own package, whose name
        // comes from getPackageName and can be null when ApplicationInfo is missing.
        final int resourceId = resources.getIdentifier(aString, "string", getPackageName(context));

        return context.getString(resourceId);
    }

    /**
     * The raw offset leaves out daylight saving, so a zone at UTC+3 gives 10800000 all year.
     */
    public static int getTimeZoneOffset() {
        // in milliseconds
        return TimeZone.getDefault().getRawOffset();
    }

    public static Bundle getMetaData(final Context context) {
        final ApplicationInfo applicationInfo;
        try {
            // GET_META_DATA is needed, otherwise the returned ApplicationInfo has no metaData
            // filled in.
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (final PackageManager.NameNotFoundException e) {
            throw new MetaConfigurationException("Meta data not found in manifest " + e.getLocalizedMessage());
        }
        final Bundle metaData = applicationInfo == null ? null : applicationInfo.metaData;

        // A missing ApplicationInfo and a manifest with no meta-data entries lead to the same
        // exception, so callers never receive null.
        if (metaData == null) {
            throw new MetaConfigurationException("Meta data not found in manifest");
        } else {
            return metaData;
        }
    }

    public static JSONObject jsonStringToJsonObject(final String aJsonString) throws JSONException {
        return new JSONObject(aJsonString);
    }

    public static Bundle jsonObjectToBundle(final JSONObject aJsonObject) throws JSONException {
        final Bundle bundle = new Bundle();
        final Iterator<String> iterator = aJsonObject.keys();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            // getString turns numbers and nested values into their text, so {"a":1} is stored as
            // "a" = "1".
            final String value = aJsonObject.getString(key);
            bundle.putString(key, value);
        }
        return bundle;
    }

    public static Bundle base64JsonStringToBundle(final String aXEdnaDataHeader) {
        try {
            final byte[] data = android.util.Base64.decode(aXEdnaDataHeader, android.util.Base64.DEFAULT);
            final String text = new String(data, "UTF-8");
            final JSONObject jsonObject = new JSONObject(text);
            return jsonObjectToBundle(jsonObject);
        } catch (final UnsupportedEncodingException | JSONException e) {
            return new Bundle();
        }
    }

    public static Bundle jsonStringToBundle(final String json) {
        try {
            final JSONObject jsonObject = new JSONObject(json);
            return jsonObjectToBundle(jsonObject);
        } catch (final JSONException e) {
            return new Bundle();
        }
    }
}
