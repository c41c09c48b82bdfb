/*
 * Maps lowercase source strings to alignment values; fromSource returns the given default when
 * nothing matches, including a null source.
 */
package app.splash.style

enum class Alignment(val source: String) {
    LEFT("left"),
    TOP("top"),
    RIGHT("right"),
    CENTER("center"),
    BOTTOM("bottom");

    companion object {
        fun fromSource(source: String?, default: Alignment): Alignment {
            for (alignment in values()) if (alignment.source == source)
                return alignment
            return default
        }
    }

}
