/*
 * Declares the push server operations: syncing messages for one server, with a variant that also
 * carries a geo message id and coordinates, acknowledging messages as read or received,
 * acknowledging a single push notification, registering the device, resetting the new-message
 * counter and sending outgoing messages. The blocking methods report server problems as
 * PushServerErrorException, except markMessagesAsRead, which declares no checked exception. The
 * two Async methods return nothing, and only sendMessageAsync reports its outcome, through a
 * RequestCallback.
 */
package com.elvevan.android.push_lite.repo.push.remote;

import android.content.Context;

import com.elvevan.android.push_lite.RequestCallback;
import com.elvevan.android.push_lite.exception.PushServerErrorException;
import com.elvevan.android.push_lite.repo.push.remote.api.InMessageSend;
import com.elvevan.android.push_lite.repo.push.remote.api.RegisterPushDevice;
import com.elvevan.android.push_lite.repo.push.remote.api.SyncMessages;
import com.elvevan.android.push_lite.repo.push.remote.api.SyncMessagesWithEnrichment;
import com.elvevan.android.push_lite.repo.push.remote.model.DeviceAddress;

import java.util.List;
import java.util.Set;

public interface LitePushApi {

    SyncMessages.Response getMessages(String sessionKey, String syncToken, String serverId) throws PushServerErrorException;

    SyncMessagesWithEnrichment.Response getMessagesWithEnrichment(String sessionKey, String syncToken, String serverId
            , String geoMessageId, String latitude, String longitude) throws PushServerErrorException;

    List<String> markMessagesAsRead(Set<String> readSet);

    List<String> markMessagesAsReceived(Set<String> sended) throws PushServerErrorException;

    void markPushAsReceivedAsync(String notificationId, String serverId, String pnsName);

    RegisterPushDevice.Response register(Context context, String pnsName) throws PushServerErrorException;

    void resetCounterSync(DeviceAddress deviceAddress) throws PushServerErrorException;

    InMessageSend.Response sendMessage(String content, Boolean isSystem) throws PushServerErrorException;

    void sendMessageAsync(String content, Boolean isSystem, RequestCallback<InMessageSend.Response, PushServerErrorException> callback);

}
