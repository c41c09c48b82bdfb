/*
 * Joins the input's characters at eight fixed indices, keeping the order of the array.
 */
package app.codec

/**
 * Семплирование содержимого.
 */
class IndexSampler {

    companion object {
        private val indices = intArrayOf(2, 5, 11, 14, 19, 21, 28, 26)
    }

    fun extract(source: String): String? {
        // The largest index is 28, so input of 28 characters or fewer returns null.
        return if (source.length <= 28) null
        else StringBuilder().run {
            for (index in indices) {
                this.append(source[index])
            }
            return@run this.toString()
        }
    }
}
