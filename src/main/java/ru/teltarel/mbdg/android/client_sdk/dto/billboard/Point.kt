/*
 * Lists where a link leads, whether internal or external web, authorized external web or an in-app
 * action.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.billboard

enum class Point {
    NONE, INTERNAL_WEB, EXTERNAL_WEB, AUTH_EXTERNAL_WEB, APPLICATION_ACTION;

    companion object {
        /**
         * Returns the constant whose name equals the text exactly, so lowercase, null or unknown
         * text such as "WEB" gives NONE.
         */
        fun fromName(name: String?): Point {
            Point.values().forEach {
                if (it.name == name) {
                    return it
                }
            }
            return Point.NONE
        }
    }
}
