/*
 * Resolves element kinds by exact, case-sensitive enum name, falling back to NONE for null or
 * unknown values.
 */
package app.splash.style

enum class SplashElementType {
    NONE,
    TITLE,
    SUBTITLE,
    IMAGE,
    SPLITTER,
    READBUTTON,
    DETAILSBUTTON,
    NEXTBUTTON,
    SKIPBUTTON;

    companion object {
        fun fromName(value: String?): SplashElementType {
            for (element in values())
                if (element.name == value) return element
            return NONE
        }
    }
}
