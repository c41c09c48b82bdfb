/*
 * Persists a set of id strings in SharedPreferences as one string under the key held in type,
 * joined with ";". Reads split that string back into a HashSet, so order is not kept and
 * duplicates collapse.
 */
package com.elvevan.android.push_lite.repo.push.local.messages;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MessagesStorage {

    public static final String SEPARATOR = ";";

    public final SharedPreferences sharedPreferences;
    public final String type;

    public MessagesStorage(SharedPreferences sharedPreferences, String type) {
        this.sharedPreferences = sharedPreferences;
        this.type = type;
    }

    private Set<String> getStringSet(String key) {
        // An unset key reads as "", which splits into one empty element that the isEmpty check
        // drops; an id containing ";" would come back as two ids.
        String[] strings = sharedPreferences.getString(key, "").split(SEPARATOR);
        Set<String> set = new HashSet<>(strings.length);
        for (String s: strings) {
            if (!TextUtils.isEmpty(s)) {
                set.add(s);
            }
        }
        return set;
    }

    private void putStringSet(String key, Set<String> values) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, TextUtils.join(SEPARATOR, values));
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so a
        // following read sees the new value.
        editor.apply();
    }

    public void addMessageIds(Set<String> messageIds) {
        if (sharedPreferences.contains(type)) {
            Set<String> savedMessageIds = getStringSet(type);
            if (savedMessageIds.size() != 0) {
                // The saved ids are merged into the caller's set, which is changed in place and
                // then written back whole.
                messageIds.addAll(savedMessageIds);
            }
        }
        putStringSet(type, messageIds);
    }

    public void clearMessageIds() {
        // Writes an empty string, so the key stays present but reads back as an empty set.
        putStringSet(type, Collections.<String>emptySet());
    }

    public Set<String> getMessageIds() {
        return getStringSet(type);
    }

}
