/*
 * Default repository that builds a SharedPreferences-backed store and a remote API from one
 * context, and returns both unchanged on each call.
 */
package com.elvevan.android.push_lite.repo.push;

import android.content.Context;

import com.elvevan.android.push_lite.repo.push.local.LitePreferencesStore;
import com.elvevan.android.push_lite.repo.push.local.PreferencesStore;
import com.elvevan.android.push_lite.repo.push.remote.LitePushApi;
import com.elvevan.android.push_lite.repo.push.remote.LitePushApiImpl;

public class LitePushRepoImpl implements PushRepo {

    public final LitePreferencesStore preferencesStore;
    public final LitePushApi remoteApi;

    public LitePushRepoImpl(Context context) {
        preferencesStore = new PreferencesStore(context);
        // The remote API is given the store built on the line above, so both share one state, and
        // the store must exist first.
        remoteApi = new LitePushApiImpl(context, preferencesStore);
    }

    @Override
    public LitePreferencesStore getLocalPreferences() {
        return preferencesStore;
    }

    @Override
    public LitePushApi getRemoteApi() {
        return remoteApi;
    }
}
