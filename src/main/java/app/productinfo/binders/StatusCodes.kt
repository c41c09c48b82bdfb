package app.productinfo.binders

// Checks the character at index 6, i.e. the seventh character.
fun String?.isSixthDigitZero() = this?.let { it.isNotBlank() && it[6] == '0' } ?: false

@JvmName("isSixthDigitZeroOf")
fun isSixthDigitZero(code: String?) = code.isSixthDigitZero()
