/*
 * Lists the HTTP verbs a link can name, with NONE as the fallback.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.billboard

enum class Method {
    NONE, GET, POST, PATCH, PUT;

    companion object {
        /**
         * Matches the name exactly and case-sensitively, so "post", null or "DELETE" all give NONE
         * and NONE also covers unknown verbs.
         */
        fun fromName(name: String?): Method {
            Method.values().forEach {
                if (it.name == name) {
                    return it
                }
            }
            return Method.NONE
        }
    }
}
