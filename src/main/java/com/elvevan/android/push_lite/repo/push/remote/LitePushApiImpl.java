/*
 * Implements the push API by building typed request objects, sending them through a
 * PushNetworkManager and decoding the JSON replies into response types. Most calls first fetch the
 * stored device address through checkGetDeviceAddress and fail before sending when none is saved;
 * register instead sends whatever address is stored and saves the address and public key the
 * server returns. Read and received acknowledgements take ids shaped as "serverId:messageId",
 * group them per server and send one request per group. The async variants wrap the blocking work
 * in a PushNetworkManager.AsyncJob handed to sendRequestAsync.
 */
package com.elvevan.android.push_lite.repo.push.remote;

import android.content.Context;

import com.elvevan.android.push_lite.RequestCallback;
import com.elvevan.android.push_lite.exception.PushDeviceException;
import com.elvevan.android.push_lite.exception.PushServerErrorException;
import com.elvevan.android.push_lite.repo.config.ConfigurationWrapper;
import com.elvevan.android.push_lite.repo.config.LiteConfiguration;
import com.elvevan.android.push_lite.repo.push.local.LitePreferencesStore;
import com.elvevan.android.push_lite.repo.push.remote.api.BaseResponse;
import com.elvevan.android.push_lite.repo.push.remote.api.InMessageSend;
import com.elvevan.android.push_lite.repo.push.remote.api.MessagesRead;
import com.elvevan.android.push_lite.repo.push.remote.api.MessagesReceived;
import com.elvevan.android.push_lite.repo.push.remote.api.PushReceived;
import com.elvevan.android.push_lite.repo.push.remote.api.RegisterPushDevice;
import com.elvevan.android.push_lite.repo.push.remote.api.ResetNewMessageCounter;
import com.elvevan.android.push_lite.repo.push.remote.api.SyncMessages;
import com.elvevan.android.push_lite.repo.push.remote.api.SyncMessagesWithEnrichment;
import com.elvevan.android.push_lite.repo.push.remote.model.DeviceAddress;
import com.elvevan.android.push_lite.repo.push.remote.model.PushDeviceBuilder;
import com.elvevan.android.push_lite.repo.push.remote.model.SystemError;
import com.elvevan.android.push_lite.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LitePushApiImpl implements LitePushApi {

    /**
     * Passed as the batch size to both sync request builders.
     */
    public static final int BATCH_SIZE = 100;
    public final Logger log;
    public final Context context;
    public final LitePreferencesStore preferencesStore;
    public final PushNetworkManager networkManager;
    /**
     * Taken once in the constructor; it maps server ids to URLs and validates id prefixes.
     */
    public LiteConfiguration configuration;

    public LitePushApiImpl(Context context, LitePreferencesStore preferencesStore) {
        this.configuration = ConfigurationWrapper.getInstance(context).get();
        this.preferencesStore = preferencesStore;
        this.networkManager = new PushNetworkManager(context, preferencesStore);
        // Only this field holds the application context; the network manager and logger receive
        // the caller's context as given.
        this.context = context.getApplicationContext();
        this.log = new Logger(context, LitePushApiImpl.class.getCanonicalName());
    }

    /**
     * Returns the saved address or throws DEVICE_ADDRESS_INVALID, so any call that uses it never
     * sends a request without an address.
     */
    public DeviceAddress checkGetDeviceAddress() throws PushServerErrorException {
        DeviceAddress deviceAddress = preferencesStore.getDeviceAddress();
        if (deviceAddress == null) {
            log.e("Empty deviceAddress");
            throw new PushServerErrorException("DEVICE_ADDRESS_INVALID");
        }
        return deviceAddress;
    }

    @Override
    public SyncMessages.Response getMessages(String sessionKey, String syncToken, String serverId) throws PushServerErrorException {
        // The session key is logged as "***", or as null when absent.
        log.d("Call getMessages sessionKey = " + (sessionKey == null ? null : "***") + ", syncToken = " + syncToken + ", serverId = " + serverId);
        try {
            // checkGetDeviceAddress runs while the request is built, and its
            // PushServerErrorException is not in the catch list, so it propagates unchanged before
            // anything is sent.
            JSONObject jsonObject = networkManager.sendRequest(
                    new SyncMessages.Request.Builder(checkGetDeviceAddress(), BATCH_SIZE)
                            .sessionKey(sessionKey)
                            .syncToken(syncToken)
                            .build(), configuration.getServerUrlByCode(serverId));
            // A null reply falls through to return null rather than an error, so callers must
            // handle a null response.
            if (jsonObject != null) {
                return SyncMessages.Response.decode(jsonObject, serverId);
            }
        } catch (IOException | JSONException  e) {
            // Transport and parse failures are logged and rethrown as PushServerErrorException
            // carrying the original message.
            log.e(e.getMessage());
            throw new PushServerErrorException(e.getMessage());
        }
        return null;
    }

    @Override
    public SyncMessagesWithEnrichment.Response getMessagesWithEnrichment(String sessionKey, String syncToken, String serverId
            , String geoMessageId, String latitude, String longitude) throws PushServerErrorException {
        log.d("Call getMessagesWithEnrichment sessionKey = " + (sessionKey == null ? null : "***") + ", syncToken = " + syncToken + ", serverId = " + serverId
                + ", geoMessageId = " + geoMessageId + ", latitude = " + latitude + ", longitude = " + longitude);
        try {
            // Same flow as getMessages with the geo message id and coordinates added to the
            // request; a null reply also yields null.
            JSONObject jsonObject = networkManager.sendRequest(
                    new SyncMessagesWithEnrichment.Request.Builder(checkGetDeviceAddress(), BATCH_SIZE)
                            .sessionKey(sessionKey)
                            .syncToken(syncToken)
                            .geoMessageId(geoMessageId)
                            .latitude(latitude)
                            .longitude(longitude)
                            .build(), configuration.getServerUrlByCode(serverId));
            if (jsonObject != null) {
                return SyncMessagesWithEnrichment.Response.decode(jsonObject, serverId);
            }
        } catch (IOException | JSONException  e) {
            log.e(e.getMessage());
            throw new PushServerErrorException(e.getMessage());
        }
        return null;
    }

    @Override
    public List<String> markMessagesAsRead(Set<String> readSet) {
        log.d("Call markMessagesAsRead readSet: " + readSet);
        // Groups ids by their server prefix, e.g. {"s1:7", "s1:9", "s2:3"} becomes s1 -> [7, 9]
        // and s2 -> [3] when both prefixes pass isServerIdValid.
        Map<String, List<String>> messagesSplitByServerUrl = new HashMap<>();
        if (configuration.getServerList() != null) {
            for (String message: readSet) {
                String[] messageParts = message.split(":");
                // Ids whose prefix is not a valid server id go into no request, yet are still
                // returned at the end.
                if (configuration.isServerIdValid(messageParts[0])){
                    List<String> messageList;
                    if (messagesSplitByServerUrl.containsKey(messageParts[0])) {
                        messageList = messagesSplitByServerUrl.get(messageParts[0]);
                    } else {
                        messageList = new ArrayList<>();
                    }
                    // replace removes every occurrence of "prefix:" in the id, not only the
                    // leading one.
                    messageList.add(message.replace(messageParts[0] + ":", ""));
                    messagesSplitByServerUrl.put(messageParts[0], messageList);
                }
            }
        } else {
            // With no server list the ids are sent unchanged under the literal key "null", which
            // is then passed to getServerUrlByCode.
            messagesSplitByServerUrl.put("null", new ArrayList<>(readSet));
        }
        // One request per server; a failure for one, including a missing device address, is only
        // logged and the loop goes on with the rest.
        for (String serverId: messagesSplitByServerUrl.keySet()) {
            try {
                JSONObject jsonObject = networkManager.sendRequest(
                        new MessagesRead.Request.Builder(checkGetDeviceAddress())
                                .readMessageIds(messagesSplitByServerUrl.get(serverId))
                                .build(), configuration.getServerUrlByCode(serverId));
                if (jsonObject != null) {
                    MessagesRead.Response.decode(jsonObject);
                }
            } catch (IOException | JSONException | PushServerErrorException e) {
                log.e(e.getMessage());
            }
        }
        log.d("Finish markMessagesAsRead");
        //return all ids regardless of server errors
        return new ArrayList<>(readSet);
    }

    @Override
    public List<String> markMessagesAsReceived(Set<String> receivedSet) throws PushServerErrorException {
        log.d("Call markMessagesAsReceived receivedSet: " + receivedSet);
        // Same grouping by server prefix as in markMessagesAsRead.
        Map<String, List<String>> messagesSplitByServerUrl = new HashMap<>();
        if (configuration.getServerList() != null) {
            for (String message: receivedSet) {
                String[] messageParts = message.split(":");
                if (configuration.isServerIdValid(messageParts[0])) {
                    List<String> messageList;
                    if (messagesSplitByServerUrl.containsKey(messageParts[0])) {
                        messageList = messagesSplitByServerUrl.get(messageParts[0]);
                    } else {
                        messageList = new ArrayList<>();
                    }
                    messageList.add(message.replace(messageParts[0] + ":", ""));
                    messagesSplitByServerUrl.put(messageParts[0], messageList);
                }
            }
        } else {
            messagesSplitByServerUrl.put("null", new ArrayList<>(receivedSet));
        }

        // Here the first IOException or JSONException ends the loop and is rethrown, so servers
        // not yet reached get no request; a missing device address also propagates because
        // PushServerErrorException is not caught.
        for (String serverId: messagesSplitByServerUrl.keySet()) {
            try {
                // The reply is not decoded; only transport and parse failures count as errors.
                networkManager.sendRequest(
                        new MessagesReceived.Request.Builder(checkGetDeviceAddress())
                                .receivedMessageIds(messagesSplitByServerUrl.get(serverId))
                                .build(), configuration.getServerUrlByCode(serverId));
            } catch (IOException | JSONException e) {
                log.e(e.getMessage());
                throw new PushServerErrorException(e.getMessage());
            }
        }
        log.d("Finish markMessagesAsReceived");
        // On success every input id is returned, including ids left out for an invalid server
        // prefix.
        return new ArrayList<>(receivedSet);
    }

    @Override
    public void markPushAsReceivedAsync(final String notificationId, final String serverId, final String pnsName) {
        log.d("Call markPushAsReceivedAsync for serverMessageId: " + notificationId + " serverId: " + serverId + " pns: " + pnsName);
        // The request runs later through sendRequestAsync; no callback is set, so exceptions
        // thrown from makeRequest are left to the AsyncJob.
        PushNetworkManager.AsyncJob<Void> request = new PushNetworkManager.AsyncJob<Void>(context) {

            @Override
            public Void makeRequest() throws PushServerErrorException {
                // The single notification id is wrapped in a list because the request builder
                // takes a list of ids.
                List<String> ids = new ArrayList<>();
                ids.add(notificationId);
                try {
                    networkManager.sendRequest(
                            new PushReceived.Request.Builder(checkGetDeviceAddress())
                                    .receivedMessageIds(ids)
                                    .pns(pnsName)
                                    .build(), configuration.getServerUrlByCode(serverId));
                } catch (IOException | JSONException e) {
                    log.e(e.getMessage());
                    throw new PushServerErrorException(e.getMessage());
                }
                return null;
            }
        };

        networkManager.sendRequestAsync(request);
    }

    @Override
    public RegisterPushDevice.Response register(Context context, String pnsName) throws PushServerErrorException {
        log.d("Call register");
        PushDeviceBuilder pushDeviceBuilder;
        // Read directly rather than through checkGetDeviceAddress, so registration still proceeds
        // with a null address when none is stored yet.
        DeviceAddress deviceAddress = preferencesStore.getDeviceAddress();

        try {
            pushDeviceBuilder = new PushDeviceBuilder(context);
            // The device info combines the PNS name, the stored device UUID and the configured
            // provider uid.
            RegisterPushDevice.Request request = new RegisterPushDevice.Request.Builder(pushDeviceBuilder.buildPushDeviceInfo(
                    context, pnsName, preferencesStore.getDeviceUuid(), configuration.getProviderUid()))
                    .deviceAddress(deviceAddress).build();

            // Sent without a server URL, unlike the sync and acknowledgement calls, which resolve
            // one per server id.
            JSONObject jsonObject = networkManager.sendRequest(request);

            if (jsonObject != null) {
                RegisterPushDevice.Response response = RegisterPushDevice.Response.decode(jsonObject);
                //error handling
                if (response.hasServiceError()) {
                    throw new PushServerErrorException(response.serviceError);
                }
                SystemError systemError = response.systemError;
                if (systemError != null) {
                    throw new PushServerErrorException(systemError.toString());
                }
                // Only non-null values overwrite the stored address and public key, so a reply
                // without them keeps the previous ones.
                if (response.deviceAddress != null) {
                    preferencesStore.setDeviceAddress(response.deviceAddress);
                }
                if (response.publicKey != null) {
                    preferencesStore.setPublicKey(response.publicKey);
                }
                return response;
            }

        } catch (IOException | JSONException | PushDeviceException e) {
            // A PushDeviceException from building the device info is wrapped the same way as
            // network and parse errors.
            log.e(e.getMessage());
            throw new PushServerErrorException(e.getMessage());
        }
        // Reached only when the network manager returns no JSON.
        return null;
    }

    @Override
    public void resetCounterSync(DeviceAddress deviceAddress) throws PushServerErrorException {
        log.d("Call resetCounterSync");
        try {
            // Uses the address given by the caller instead of the stored one, so no
            // DEVICE_ADDRESS_INVALID check happens here.
            ResetNewMessageCounter.Request request = new ResetNewMessageCounter.Request.Builder(deviceAddress).build();
            JSONObject jsonObject = networkManager.sendRequest(request);
            // A null reply counts as success; only a decoded service or system error throws.
            if (jsonObject != null) {
                BaseResponse response = ResetNewMessageCounter.Response.decode(jsonObject);
                if (response.hasServiceError()) {
                    throw new PushServerErrorException(response.serviceError);
                }
                SystemError systemError = response.systemError;
                if (systemError != null) {
                    throw new PushServerErrorException(systemError.toString());
                }
            }
        } catch (IOException | JSONException e) {
            log.e(e.getMessage());
            throw new PushServerErrorException(e.getMessage());
        }
    }

    @Override
    public InMessageSend.Response sendMessage(final String content, final Boolean isSystem) throws PushServerErrorException {
        log.d("Call sendMessage content = " + content + " isSystem = " + isSystem);

        // Built outside the try, so a missing device address throws before any network call and is
        // not logged by the catch below.
        InMessageSend.Request request = new InMessageSend.Request.Builder(checkGetDeviceAddress(), content)
                .systemType(isSystem)
                .build();
        try {
            JSONObject jsonObject = networkManager.sendRequest(request);
            if (jsonObject != null) {
                InMessageSend.Response response = InMessageSend.Response.decode(jsonObject);
                log.d("response: " + response.toString());
                // Same error order as register: service error first, then system error.
                if (response.hasServiceError()) {
                    throw new PushServerErrorException(response.serviceError);
                }
                SystemError systemError = response.systemError;
                if (systemError != null) {
                    throw new PushServerErrorException(systemError.toString());
                }
                return response;
            }
        } catch (IOException | JSONException e) {
            log.e(e.getMessage());
            throw new PushServerErrorException(e.getMessage());
        }
        // Returned only when no JSON reply was received.
        return null;
    }

    @Override
    public void sendMessageAsync(final String content, final Boolean isSystem
            , RequestCallback<InMessageSend.Response, PushServerErrorException> callback) {
        log.d("Call sendMessageAsync content = " + content + " isSystem = " + isSystem);

        // Delegates to sendMessage, so the async path gets the same address check and error
        // handling.
        PushNetworkManager.AsyncJob<InMessageSend.Response> request = new PushNetworkManager.AsyncJob<InMessageSend.Response>(context) {
            @Override
            public InMessageSend.Response makeRequest() throws PushServerErrorException {
                return sendMessage(content, isSystem);
            }
        };
        // The callback is attached before the job is queued, so it is in place when the job runs.
        request.setCallback(callback);
        networkManager.sendRequestAsync(request);
    }

}
