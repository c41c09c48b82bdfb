/*
 * Maps numeric error codes to ErrorCode values, where several codes can share one value.
 */
package app.googlepay.mapping

import app.googlepay.ErrorCode
import common.convert.Converter

object ErrorCodeConverter : Converter<Int, ErrorCode?> {

    private val errorsByCode = mapOf(
        15009 to ErrorCode.API_UNAVAILABLE,
        17 to ErrorCode.API_UNAVAILABLE,
        8 to ErrorCode.INTERNAL_ERROR
    )

    /**
     * Any code absent from the map, such as 42, yields null.
     */
    override fun convert(input: Int): ErrorCode? = errorsByCode.get(input)

    fun errorForCode(code: Int): ErrorCode? = convert(code)

}
