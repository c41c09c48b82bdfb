package com.elvevan.android.push_lite.repo.push.local;

import com.elvevan.android.push_lite.utils.SizedLinkedList;

/**
 * Class to provide simple way
 * to control server push message duplications.
 */
public class SessionKeyCache {

    /**
     * Capacity handed to SizedLinkedList.
     */
    public static final int SESSION_KEY_CACHE_SIZE = 100;

    public static SessionKeyCache getInstance() {
        return SessionKeyCacheHolder.INSTANCE;
    }

    /**
     * Holder class: INSTANCE is built on the first getInstance call, and JVM class initialization
     * runs that only once.
     */
    static class SessionKeyCacheHolder {

        public static final SessionKeyCache INSTANCE =
                new SessionKeyCache();

    }

    /**
     * Guarded by the synchronized methods, since one instance is shared by every caller.
     */
    public final SizedLinkedList<String> sessionKeyCache;

    private SessionKeyCache() {
        sessionKeyCache = new SizedLinkedList<>(SESSION_KEY_CACHE_SIZE);
    }

    /**
     * Adds suspicious session key to cache store.
     *
     * @param sessionKey The session key to add to cache.
     * @return true - the key has been added, false - the key was not added or is null
     */
    public synchronized boolean add(final String sessionKey) {
        boolean isAdded = false;

        if (sessionKey != null) {
            isAdded = sessionKeyCache.add(sessionKey);
        }

        return isAdded;
    }

    /**
     * Checks if the suspicious session key is in cache store.
     *
     * @return true - the key in the store already, false - otherwise
     */
    public synchronized boolean contains(final String sessionKey) {
        return sessionKey != null && sessionKeyCache.contains(sessionKey);
    }

}
