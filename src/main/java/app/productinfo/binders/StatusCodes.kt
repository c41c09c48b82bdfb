package app.productinfo.binders

// Checks the character at index 6, i.e. the seventh character.
fun String?.isSixthDigitZero() = this?.let { it.isNotBlank() && it.getOrNull(6) == '0' } ?: false

@JvmName("isSixthDigitZeroOf")
fun isSixthDigitZero(code: String?) = code.isSixthDigitZero()

/** Whether [code] is a value the bank answered with (a card's code, say), not one of its error codes ("INTP.01014"). */
fun isCardInput(code: String?) = code != null && !code.matches(Regex("[A-Z]{4}\\.\\d{5}"))
