/*
 * Persists push state in one private SharedPreferences file. Device address, UUID, library
 * version, public key, push token and per-service sync tokens are stored under fixed keys. Sets of
 * message ids go through three storage helpers that are built on the same preferences. Some
 * getters fill in-memory copies held in public fields, and the setters update those copies too.
 * Session keys are never written to preferences; they go to a process-wide cache. The
 * configuration is read once in the constructor and decides whether a missing device UUID may be
 * generated.
 */
package com.elvevan.android.push_lite.repo.push.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.ConfigurationWrapper;
import com.elvevan.android.push_lite.repo.push.local.messages.MessageStatus;
import com.elvevan.android.push_lite.repo.push.local.messages.MessagesStorage;
import com.elvevan.android.push_lite.repo.push.local.messages.ReceivedMessagesStorage;
import com.elvevan.android.push_lite.repo.push.local.messages.ReceivedPushStorage;
import com.elvevan.android.push_lite.repo.push.local.messages.UnreadMessagesStorage;
import com.elvevan.android.push_lite.repo.push.remote.model.DeviceAddress;
import com.elvevan.android.push_lite.utils.DeviceUidGenerator;
import com.elvevan.android.push_lite.utils.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * Implementation of the application preference store
 * based on Android Shared Preferences API.
 */
public class PreferencesStore implements LitePreferencesStore {

    public static final String TAG = PreferencesStore.class.getName();

    public static final String PREFERENCE_DEVICE_ADDRESS = "pref.device.address";
    public static final String PREFERENCE_DEVICE_UUID = "pref.device.uuid";
    public static final String PREFERENCE_LIB_VERSION = "pref.lib.version";
    public static final String PREFERENCE_PUBLIC_KEY = "pref.public.key";
    public static final String PREFERENCE_REGISTRATION_ID = "pref.registration.id";
    /**
     * This is only a prefix: the service name is appended directly, so service "mail" uses key
     * "com.pushserver.android.syncTokenmail", and a null name uses the bare prefix.
     */
    public static final String PREFERENCE_SYNC_TOKEN = "com.pushserver.android.syncToken";

    public final UnreadMessagesStorage unreadMessagesStorage;

    public final ReceivedMessagesStorage receivedMessagesStorage;

    public final ReceivedPushStorage receivedPushStorage;

    public final SharedPreferences sharedPreferences;

    public final SessionKeyCache sessionKeyCache;

    public final Logger logger;

    /**
     * Cached by getDeviceAddress and setDeviceAddress; null means either not loaded yet or nothing
     * is stored.
     */
    public DeviceAddress deviceAddress;

    public Configuration configuration;

    public String libVersion;

    /**
     * Once this is non-null, getPublicKey returns it without reading preferences again.
     */
    public String publicKey;

    public String currentRegistrationId;

    public final DeviceUidGenerator deviceUidGenerator;

    /**
     * Creates Preference Store.
     *
     * @param context Application context.
     */
    public PreferencesStore(Context context) {
        this.configuration = ConfigurationWrapper.getInstance(context).get();
        sharedPreferences = context.getSharedPreferences(
                "com.mfms.android.push_lite.repo.push.local.PreferencesStore", Context.MODE_PRIVATE);
        logger = new Logger(context, TAG);
        // Null when the configuration turns off default UID generation; getDeviceUuid then returns
        // only a stored value, possibly null.
        deviceUidGenerator = configuration.isUsingDefaultDeviceUID() ? new DeviceUidGenerator(context) : null;
        // All three message storages share the preferences file opened above, so their data lives
        // beside the other keys.
        unreadMessagesStorage = new UnreadMessagesStorage(sharedPreferences);
        receivedMessagesStorage = new ReceivedMessagesStorage(sharedPreferences);
        receivedPushStorage = new ReceivedPushStorage(sharedPreferences);
        // Process-wide singleton, so every store instance shares the same session keys, and they
        // last only as long as the process.
        sessionKeyCache = SessionKeyCache.getInstance();
    }

    /**
     * Any status other than UNREAD or RECEIVED yields null, which is why each caller checks for
     * null before using the result.
     */
    private MessagesStorage getMessageStorage(final MessageStatus status) {
        MessagesStorage storage = null;
        switch (status){
            case UNREAD:
                storage = unreadMessagesStorage;
                break;
            case RECEIVED:
                storage = receivedMessagesStorage;
                break;
        }
        return storage;
    }

    @Override
    public void addReceivedMessageIds(Set<String> messageIds) {
        MessagesStorage storage = getMessageStorage(MessageStatus.RECEIVED);
        if (storage != null) {
            storage.addMessageIds(messageIds);
        }
    }

    @Override
    public void addSessionKey(String sessionKey) {
        sessionKeyCache.add(sessionKey);
    }

    @Override
    public void addUnreadMessageIds(Set<String> messageIds) {
        MessagesStorage storage = getMessageStorage(MessageStatus.UNREAD);
        if (storage != null) {
            storage.addMessageIds(messageIds);
        }
    }

    @Override
    public boolean containsSessionKey(String sessionKey) {
        return sessionKeyCache.contains(sessionKey);
    }

    @Override
    public DeviceAddress getDeviceAddress() {
        // When preferences hold no address, the field stays null and the next call reads
        // preferences again.
        if (deviceAddress == null) {
            final String address =
                    sharedPreferences.getString(PREFERENCE_DEVICE_ADDRESS, null);
            if (address != null) {
                this.deviceAddress = new DeviceAddress(address);
            }
        }

        return deviceAddress;
    }

    @Override
    public String getDeviceUuid() {
        // A stored value, whether generated earlier or set through setDeviceUuid, always takes
        // precedence over generation.
        String deviceUid = sharedPreferences.getString(PREFERENCE_DEVICE_UUID, null);

        if (deviceUid == null && deviceUidGenerator != null) {
            deviceUid = deviceUidGenerator.getDeviceUid();
            // apply writes to disk asynchronously, but SharedPreferences updates its in-memory map
            // at once, so the next call finds this value and does not generate a new one.
            sharedPreferences.edit().putString(PREFERENCE_DEVICE_UUID, deviceUid).apply();
            logger.d("Generated deviceUid : " + deviceUid);
        }
        return deviceUid;
    }

    @Override
    public String getLibVersion() {
        if (libVersion == null) {
            libVersion = sharedPreferences.getString(PREFERENCE_LIB_VERSION, null);
        }
        // Returns a fresh read rather than the cached field, so the result always matches the
        // stored value.
        return sharedPreferences.getString(PREFERENCE_LIB_VERSION, null);
    }

    @Override
    public String getLocalPushToken() {
        if (currentRegistrationId == null) {
            currentRegistrationId = sharedPreferences.getString(PREFERENCE_REGISTRATION_ID, null);
        }
        // As in getLibVersion, the field is filled but the returned value comes straight from
        // preferences.
        return sharedPreferences.getString(PREFERENCE_REGISTRATION_ID, null);
    }

    @Override
    public String getPublicKey() {
        if (publicKey == null) {
            String key = sharedPreferences.getString(PREFERENCE_PUBLIC_KEY, null);
            if (key != null) {
                publicKey = key;
            }
        }

        return publicKey;
    }

    @Override
    public Set<String> getReceivedMessageIds() {
        MessagesStorage storage = getMessageStorage(MessageStatus.RECEIVED);
        return (storage == null ? null : storage.getMessageIds());
    }

    @Override
    public String getSyncToken(final String serviceName) {
        // A missing key yields the text "null", not a Java null; setSyncToken stores a null token
        // the same way, so callers cannot tell unset from cleared.
        return sharedPreferences.getString(PREFERENCE_SYNC_TOKEN + (serviceName == null ? "" : serviceName), "null");
    }

    @Override
    public Set<String> getUnreadMessageIds() {
        MessagesStorage storage = getMessageStorage(MessageStatus.UNREAD);
        return (storage == null ? null : storage.getMessageIds());
    }

    @Override
    public boolean isPushReceived(String messageId) {
        // A null id is reported as already received, so it is treated like a duplicate.
        return messageId == null ||
               receivedPushStorage.getMessageIds().contains(messageId);
    }

    @Override
    public void markPushPush(String messageId) {
        if (messageId != null) {
            // The storage API takes only sets, so the single id is wrapped in a one-element set; a
            // null id is ignored.
            final Set<String> messageIds = new HashSet<>(1);
            messageIds.add(messageId);
            receivedPushStorage.addMessageIds(messageIds);
        }
    }

    @Override
    public void removeReceivedMessages() {
        MessagesStorage storage = getMessageStorage(MessageStatus.RECEIVED);
        if (storage != null) {
            storage.clearMessageIds();
        }
    }

    @Override
    public void removeUnreadMessages() {
        MessagesStorage storage = getMessageStorage(MessageStatus.UNREAD);
        if (storage != null) {
            storage.clearMessageIds();
        }
    }

    @Override
    public void setDeviceAddress(DeviceAddress deviceAddress) {
        // The argument must be non-null, since its deviceAddress string is read for both the write
        // and the log.
        this.deviceAddress = deviceAddress;
        sharedPreferences.edit().putString(PREFERENCE_DEVICE_ADDRESS,
                                           deviceAddress.deviceAddress).apply();
        logger.d("Save device address: " + deviceAddress.deviceAddress);
    }

    @Override
    public void setDeviceUuid(String deviceUuid) {
        logger.d("Manually set deviceUid : " + deviceUuid);
        sharedPreferences.edit().putString(PREFERENCE_DEVICE_UUID, deviceUuid).apply();
    }

    @Override
    public void setLibVersion(String libVersion) {
        // commit writes synchronously and reports success; the cached field and the log change
        // only when the write succeeded, unlike the setters that use apply.
        boolean isSaved = sharedPreferences.edit().putString(PREFERENCE_LIB_VERSION, libVersion).commit();
        if (isSaved) {
            this.libVersion = libVersion;
            logger.d("Save lib version " + libVersion);
        }
    }

    @Override
    public void setLocalPushToken(String token) {
        // Same pattern as setLibVersion: the cached token changes only after a successful
        // synchronous write.
        boolean isSaved = sharedPreferences.edit().putString(PREFERENCE_REGISTRATION_ID, token).commit();
        if (isSaved) {
            this.currentRegistrationId = token;
            logger.d("Save device push address " + token);
        }
    }

    @Override
    public void setPublicKey(String publicKey) {
        // The field is set before the asynchronous write, so getPublicKey returns the new key at
        // once.
        this.publicKey = publicKey;
        sharedPreferences.edit().putString(PREFERENCE_PUBLIC_KEY, publicKey).apply();
    }

    @Override
    public void setSyncToken(String syncToken,
                             final String serviceName) {
        // A null token is saved as the text "null", which getSyncToken also returns for a missing
        // key.
        sharedPreferences.edit()
                .putString(PREFERENCE_SYNC_TOKEN + (serviceName == null ? "" : serviceName),
                           syncToken == null ? "null" : syncToken)
                .apply();
    }

}
