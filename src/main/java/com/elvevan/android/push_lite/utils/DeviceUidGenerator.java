/*
 * Derives a per-app device identifier by SHA-1 hashing a device id together with the app's package
 * name, so one device gives different values in different apps. The id is ANDROID_ID unless that
 * equals COLLISION_ANDROID_ID. In that case the IMEI or telephony device id is read when
 * READ_PHONE_STATE is granted, and otherwise a random UUID is used, which differs on every
 * construction. All work runs once in the constructor.
 */
package com.elvevan.android.push_lite.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public final class DeviceUidGenerator {

    /**
     * An ANDROID_ID equal to this value is not used and sends the constructor into the telephony
     * fallback.
     */
    public static final String COLLISION_ANDROID_ID = "9774d56d682e549c";
    public final String deviceUid;

    public DeviceUidGenerator(Context context) {
        Logger logger = new Logger(context, DeviceUidGenerator.class.toString());
        logger.d("Generating deviceUid");

        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        logger.d("AndroidId: " + androidId);

        if (!COLLISION_ANDROID_ID.equals(androidId)) {
            logger.d("Allowed android androidId");
        } else {
            logger.d("Not allowed androidId");

            String deviceId = null;
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                logger.d("Getting  IMEI");
                // getImei exists from API 26 on, so older releases use getDeviceId.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    deviceId = tm.getImei();
                } else {
                    deviceId = tm.getDeviceId();
                }
            }
            // Covers a missing permission, a null TelephonyManager and an empty IMEI alike.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
            }

            androidId = deviceId;
        }
        logger.d("DeviceId: " + androidId);
        deviceUid = hash(androidId, context.getApplicationInfo() != null ? context.getApplicationInfo().packageName : null);
        logger.d("Generated deviceUid: " + deviceUid);
    }

    private String hash(String... params) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            for (String param : params) {
                // The id and then the package name are fed in with no separator, using the
                // platform default charset.
                digest.update(param.getBytes());
            }
            byte[] hexDigest = digest.digest();
            // BigInteger reads the digest as signed, so the text can start with '-' and leading
            // zero digits are dropped, giving fewer than 40 hex characters.
            return new BigInteger(hexDigest).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public String getDeviceUid() {
        return deviceUid;
    }
}
