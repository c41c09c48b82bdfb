package common.convert

/**
 * Converts a value of one type to another.
 */
fun interface Converter<in F, out T> {
    fun convert(value: F): T
}
