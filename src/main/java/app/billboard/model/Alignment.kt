/*
 * Maps lowercase alignment keywords to enum values.
 */
package app.billboard.model

enum class Alignment(val source: String) {
    LEFT("left"),
    TOP("top"),
    RIGHT("right"),
    CENTER("center"),
    BOTTOM("bottom");

    companion object {
        /**
         * Exact, case-sensitive match; null or unknown text such as "Left" yields default.
         */
        fun fromSource(source: String?, default: Alignment): Alignment {
            values().forEach {
                if (it.source == source) return it
            }
            return default
        }
    }
}
