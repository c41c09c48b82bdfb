package com.elvevan.android.push_lite;

import android.content.Context;
import android.content.Intent;

import com.elvevan.android.push_lite.exception.PushServerErrorException;
import com.elvevan.android.push_lite.repo.push.local.LitePreferencesStore;
import com.elvevan.android.push_lite.repo.push.remote.LitePushApi;
import com.elvevan.android.push_lite.repo.push.remote.api.SyncMessages;
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage;
import com.elvevan.android.push_lite.utils.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the push SDK's (push_lite, served by no registry) message service: tells the push server which
 * messages were read, fetches the new ones of a session (or of all) and confirms them as received.
 */
public class MessageReceiverIntentService extends BaseIntentService {

  public static final String TAG = MessageReceiverIntentService.class.getName();
  public static final String EXTRA_SESSION_KEY = "extra.session_key";
  public static final String EXTRA_SERVER_ID = "extra.server_id";

  public MessageReceiverIntentService() {
    super(TAG);
  }

  @Override
  public void onHandleIntent(Intent intent) {
    super.onHandleIntent(intent);
    Logger logger = new Logger(getApplicationContext(), TAG);
    LitePreferencesStore store = pushRepo.getLocalPreferences();
    LitePushApi api = pushRepo.getRemoteApi();
    String serverId = intent == null ? null : intent.getStringExtra(EXTRA_SERVER_ID);
    try {
      Set<String> read = store.getUnreadMessageIds();
      if (read != null && !read.isEmpty()) {
        api.markMessagesAsRead(read);
        store.removeUnreadMessages();
      }
      SyncMessages.Response response = api.getMessages(
          intent == null ? null : intent.getStringExtra(EXTRA_SESSION_KEY), store.getSyncToken(serverId), serverId);
      if (response != null) {
        store.setSyncToken(response.nextSyncToken, serverId);
        Set<String> received = new HashSet<>();
        for (PushMessage message : response.pushMessages) {
          received.add(message.messageId);
        }
        store.addReceivedMessageIds(received);
      }
      Set<String> received = store.getReceivedMessageIds();
      if (received != null && !received.isEmpty()) {
        api.markMessagesAsReceived(received);
        store.removeReceivedMessages();
      }
    } catch (PushServerErrorException e) {
      logger.e("Failed to sync messages: " + e.getMessage());
    }
  }

  public static void sendMessageReceived(Context context, String sessionKey, String serverId) {
    startService(context, new Intent(context, MessageReceiverIntentService.class)
        .putExtra(EXTRA_SESSION_KEY, sessionKey).putExtra(EXTRA_SERVER_ID, serverId));
  }
}
