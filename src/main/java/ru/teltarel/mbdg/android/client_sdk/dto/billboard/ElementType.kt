/*
 * Lists the kinds of UI element a billboard can carry, with NONE as the fallback.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.billboard

enum class ElementType {
    NONE, TITLE, SUBTITLE, IMAGE, BUTTON, SPLITTER;

    companion object {
        /**
         * Compares name with each constant's name exactly and case-sensitively, so null, "title"
         * or an unknown "LINK" all give NONE instead of throwing as valueOf would.
         */
        fun fromName(name: String?): ElementType {
            ElementType.values().forEach {
                if (it.name == name) {
                    return it
                }
            }
            return ElementType.NONE
        }
    }
}
