package app.util.converter

/** Converts one stored item into its model. */
interface ItemConverter<I, O> {
    fun convert(output: I): O
}
