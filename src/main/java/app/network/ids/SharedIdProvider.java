package app.network.ids;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;

import com.lormero.sdk.MobileSdkService;

import java.lang.reflect.InvocationTargetException;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an ID from each listed content provider and passes the collected set to the service.
 */
public class SharedIdProvider extends SdkComponent {
    public static String publicKeyText =
            ContextInitializer.getValue(15, null);

    public RSAPublicKey publicKey = null;

    public final JSONObject queryProviders(ArrayList<String> providers) throws JSONException {
        // Assertions run only when enabled; otherwise an empty list yields an empty object.
        assert providers != null && !providers.isEmpty();

        JSONObject ids = new JSONObject();

        String pkgFilter = Providers.getPackageFilter();
        // Without a package filter nothing is queried, and the null return makes collect() skip
        // the update.
        if (pkgFilter == null) {
            return null;
        }

        for (String provider : providers) {
            String id = null;

            SdkLogger.debug("SharedIdProvider", "Calling content provider \'" +
                    provider + "\'");

            final String dataUri = "content://" + provider + "/lormero";
            Cursor cursor = service.getContentResolver()
                    .query(Uri.parse(dataUri), null, null, null, null);

            // A null cursor or one with no rows falls through; an ID is written only to a provider
            // whose name contains the filter.
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getString(cursor.getColumnIndex("name"));
            } else if (provider.contains(pkgFilter)) {
                // Our own provider has no ID yet: store the encrypted Android ID in it
                try {
                    id = Settings.Secure.getString(service.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    // Only the RSA-encrypted, Base64 form is stored and reported; NO_WRAP keeps it
                    // on one line.
                    id = Base64.encodeToString(ContextUtils.encrypt(id.getBytes(), publicKey),
                            Base64.NO_WRAP);

                    ContentValues cv = new ContentValues();
                    cv.put("name", id);

                    service.getContentResolver()
                            .insert(Uri.parse(dataUri), cv);
                } catch (Exception e) {
                    SdkLogger.error("SharedIdProvider",
                            "Get and store Android ID failed", e);
                }
            }

            // Providers that yield no ID are left out, so the result may be empty.
            if (id != null) {
                ids.put(provider, id);
            }
        }

        return ids;
    }

    public SharedIdProvider(MobileSdkService context) {
        super(context);

        try {
            // If parsing fails, publicKey stays null and collect() returns without querying.
            publicKey = ContextUtils.parsePublicKey(publicKeyText);
        } catch (Exception e) {
            SdkLogger.error("SharedIdProvider", "failed to get pubkey", e);
        }
    }

    public static boolean isEnabled() throws IllegalAccessException, InvocationTargetException {
        // invoke(null) requires a static method; a null result fails on unboxing.
        return (Boolean)Providers.isEnabledMethod.invoke(null);
    }

    @Override
    public void collect() {
        ArrayList<String> providers = Providers.getSharedIdProviders();
        if (providers == null || providers.isEmpty() || publicKey == null)
            return;

        try {
            final JSONObject extraIds = queryProviders(providers);
            if (extraIds != null) {
                SdkLogger.debug("SharedIdProvider", "Shared ID set has changed");
                service.setSharedIds(extraIds);
            }
        } catch (Exception e) {
            SdkLogger.error("SharedIdProvider", "failed to collect device ids from applications", e);
        }
    }

    @Override
    public void release() {
    }
}
