package com.elvevan.android.push_lite.repo.push;

import com.elvevan.android.push_lite.repo.push.local.LitePreferencesStore;
import com.elvevan.android.push_lite.repo.push.remote.LitePushApi;

/**
 * PushRepo - interface for push repository.
 */
public interface PushRepo<P extends LitePreferencesStore, A extends LitePushApi> {

    /**
     * Get the local preference store for the push repository
     *
     * @return The local preference store
     */
    P getLocalPreferences();

    /**
     * Get the remote api service for the push repository
     *
     * @return The remote api service
     */
    A getRemoteApi();

}
