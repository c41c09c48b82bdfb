/*
 * Lists the figure layouts, from a single cell to a big square, with NONE as the fallback.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.billboard

enum class FigureType {
    NONE, SINGLE, DOUBLE_HORIZONTAL, DOUBLE_VERTICAL, BIG_SQUARE;

    companion object {
        /**
         * Walks the constants in declared order and returns the one whose name equals the text
         * exactly, so "single" or null gives NONE rather than an exception.
         */
        fun fromName(name: String?): FigureType {
            FigureType.values().forEach {
                if (it.name == name) {
                    return it
                }
            }
            return FigureType.NONE
        }
    }
}
