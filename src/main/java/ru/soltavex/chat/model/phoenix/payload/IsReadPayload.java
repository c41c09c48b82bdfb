/*
 * Payload carrying a list of integer ids, stored and returned as given.
 */
package ru.soltavex.chat.model.phoenix.payload;

import java.util.List;

public class IsReadPayload {

    public IsReadPayload(List<Integer> ids) {
        this.ids = ids;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public List<Integer> ids;

}
