package com.elvevan.android.push_lite.repo.push.local;

import com.elvevan.android.push_lite.repo.push.remote.model.DeviceAddress;

import java.util.Set;

/**
 * Interface for push preferences storing.
 */
public interface LitePreferencesStore {

    /**
     * Method to add received message ids to local store
     *
     * @param messageIds The received message ids
     */
    void addReceivedMessageIds(Set<String> messageIds);

    /**
     * Method to add session key
     *
     * @param sessionKey The session key to add in store
     */
    void addSessionKey(String sessionKey);

    /**
     * Method to add unread message ids to local store
     *
     * @param messageIds The unread message ids
     */
    void addUnreadMessageIds(Set<String> messageIds);

    /**
     * Method to control session key
     *
     * @param sessionKey The session key to check
     *
     * @return Has stored session key in store
     */
    boolean containsSessionKey(String sessionKey);

    /**
     * Method to get device address
     *
     * @return Stored device address
     */
    DeviceAddress getDeviceAddress();

    /**
     * Method to get  stored device uuid
     *
     * @return Stored device uuid
     */
    String getDeviceUuid();

    /**
     * Method to get stored lib version
     *
     * @return Stored lib version
     */
    String getLibVersion();

    /**
     * Method to get stored local push tokes
     *
     * @return Stored local push token
     */
    String getLocalPushToken();

    /**
     * Method to get stored public key
     *
     * @return Stored public key
     */
    String getPublicKey();

    /**
     * Method to get received message ids set stored in local store
     *
     * @return Received messages id's set
     */
    Set<String> getReceivedMessageIds();

    /**
     * Method to get stored sync token
     *
     * @return Stored sync token
     */
    String getSyncToken(String serviceName);

    /**
     * Method to get unread message ids set stored in local store
     *
     * @return Unread messages id's set
     */
    Set<String> getUnreadMessageIds();

    /**
     * Method to check if push message with given id received early
     *
     * @param messageId The custom message id according to Remote Message processed by app
     */
    boolean isPushReceived(String messageId);

    /**
     * Method to mark push message with given id as processed
     *
     * @param messageId The custom message id from Remote Message just has been processed by the app
     */
    void markPushPush(String messageId);

    /**
     * Method to remove received messages from local store
     */
    void removeReceivedMessages();

    /**
     * Method to remove unread messages from local store
     */
    void removeUnreadMessages();

    /**
     * Method to save device address into local store
     *
     * @param deviceAddress the device address
     */
    void setDeviceAddress(DeviceAddress deviceAddress);

    /**
     * Method to save device uuid into local store
     *
     * @param deviceUuid the device uuid
     */
    void setDeviceUuid(String deviceUuid);

    /**
     * Method to save lib version into local store
     *
     * @param libVersion the libVersion
     */
    void setLibVersion(String libVersion);

    /**
     * Method to save local push token into local store
     *
     * @param token local push token
     */
    void setLocalPushToken(String token);

    /**
     * Method to save public key into local store
     *
     * @param publicKey the public key
     */
    void setPublicKey(String publicKey);

    /**
     * Method to save new sync token into local store
     */
    void setSyncToken(String syncToken, String serviceName);


}
