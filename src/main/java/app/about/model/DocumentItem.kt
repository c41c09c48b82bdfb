/*
 * Holds one document entry, made of an icon resource id, a title and a link. Two entries are equal
 * only when all three fields match.
 */
package app.about.model

class DocumentItem(val icon: Int, val title: String, val url: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentItem) return false

        if (icon != other.icon) return false
        if (title != other.title) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = icon
        // Combines the fields with the usual multiplier 31, so items that are equal always get the
        // same hashCode.
        result = 31 * result + title.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "Document(icon=$icon, title=$title, url=$url)"
    }

}
