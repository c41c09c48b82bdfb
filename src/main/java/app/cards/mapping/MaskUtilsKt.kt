/*
 * Works out how digits typed for a transfer recipient should be masked and classified as phone,
 * account or card, depending on the selector mode. getTextMaskInfo picks the mask and type, and
 * formatByMask lays the digits into that mask. rawToNormalized rewrites phone input that starts
 * with 8 or 9 into the 79 form and records which prefix it replaced. formattedToRaw strips the
 * mask back to digits and uses that recorded PhonePrefixType to restore the prefix the user typed.
 * maxLengthFor gives the character length of each fixed mode's full mask.
 */
package app.cards.mapping

import app.transfer.interactor.model.PhonePrefixType
import app.transfer.interactor.model.SelectorMode

/**
 * Used only in UNIVERSAL mode, and only after the phone and account-prefix branches have failed to
 * match.
 */
private val cardFirstDigits = listOf('2', '3', '4', '5', '6')

/**
 * These prefixes are checked before the card digits, so "4081" counts as an account even though 4
 * is also a card first digit.
 */
private val accountPrefixes = listOf("408", "423", "426", "455", "457")

/**
 * In every mode, empty or non-digit text gets an empty mask, which formatByMask leaves untouched.
 * isHintNeeded is true only when the digit count exactly fills the mask.
 */
internal fun CharSequence.getTextMaskInfo(inputMode: SelectorMode) = when (inputMode) {

    SelectorMode.UNIVERSAL -> when {

        isEmpty() -> TextMaskInfo("", false, RecipientNumberType.PHONE)

        !all { it.isDigit() } -> TextMaskInfo("", false, RecipientNumberType.PHONE)

        // A lone "7" already gets the phone mask, so the formatting starts from the first digit.
        toString() == "7" -> TextMaskInfo(
            mask = "+X (XXX) XXX-XX-XX",
            isHintNeeded = false,
            productType = RecipientNumberType.PHONE
        )

        // Example: "79123456789" has 11 digits, so the mask is full and isHintNeeded is true.
        startsWith("79") && length <= 11 -> TextMaskInfo(
            mask = "+X (XXX) XXX-XX-XX",
            isHintNeeded = length == 11,
            productType = RecipientNumberType.PHONE
        )

        accountPrefixes.any { startsWith(it) } && length <= 20 -> TextMaskInfo(
            mask = "XXXXX XXX X XXXXXXXXXXX",
            isHintNeeded = length == 20,
            productType = RecipientNumberType.ACCOUNT
        )

        // Example: "4276" gives CARD, while 17 digits starting with 4 fall through to the account
        // branch below.
        cardFirstDigits.contains(this[0]) && length <= 16 -> TextMaskInfo(
            mask = "XXXX XXXX XXXX XXXX",
            isHintNeeded = length == 16,
            productType = RecipientNumberType.CARD
        )

        // Any other digits up to 20 count as an account, including "71" or input that starts with
        // 8.
        length <= 20 -> TextMaskInfo(
            mask = "XXXXX XXX X XXXXXXXXXXX",
            isHintNeeded = length == 20,
            productType = RecipientNumberType.ACCOUNT
        )

        else -> TextMaskInfo(
            mask = "",
            isHintNeeded = false,
            productType = RecipientNumberType.PHONE
        )
    }

    // Phone-only mode: anything other than "7" or a 79-prefixed number of up to 11 digits gets no
    // mask.
    SelectorMode.INTERNAL_BY_PHONE -> when {

        isEmpty() -> TextMaskInfo("", false, RecipientNumberType.PHONE)

        !all { it.isDigit() } -> TextMaskInfo("", false, RecipientNumberType.PHONE)

        toString() == "7" -> TextMaskInfo(
            mask = "+X (XXX) XXX-XX-XX",
            isHintNeeded = false,
            productType = RecipientNumberType.PHONE
        )

        startsWith("79") && length <= 11 -> TextMaskInfo(
            mask = "+X (XXX) XXX-XX-XX",
            isHintNeeded = length == 11,
            productType = RecipientNumberType.PHONE
        )

        else -> TextMaskInfo(
            mask = "",
            isHintNeeded = false,
            productType = RecipientNumberType.PHONE
        )
    }

    // Card mode uses the card mask for up to 16 digits, whatever the first digit is.
    SelectorMode.INTERNAL_BY_CARD -> when {

        isEmpty() -> TextMaskInfo("", false, RecipientNumberType.CARD)

        !all { it.isDigit() } -> TextMaskInfo("", false, RecipientNumberType.CARD)

        length <= 16 -> TextMaskInfo(
            mask = "XXXX XXXX XXXX XXXX",
            isHintNeeded = length == 16,
            productType = RecipientNumberType.CARD
        )

        else -> TextMaskInfo(
            mask = "",
            isHintNeeded = false,
            productType = RecipientNumberType.CARD
        )
    }

    // Account mode uses the account mask for up to 20 digits, whatever the prefix is.
    SelectorMode.INTERNAL_BY_ACCOUNT -> when {

        isEmpty() -> TextMaskInfo("", false, RecipientNumberType.ACCOUNT)

        !all { it.isDigit() } -> TextMaskInfo("", false, RecipientNumberType.ACCOUNT)

        length <= 20 -> TextMaskInfo(
            mask = "XXXXX XXX X XXXXXXXXXXX",
            isHintNeeded = length == 20,
            productType = RecipientNumberType.ACCOUNT
        )

        else -> TextMaskInfo(
            mask = "",
            isHintNeeded = false,
            productType = RecipientNumberType.ACCOUNT
        )
    }
}

/**
 * Returns the text to show together with the prefix it replaced. Only phone-like digit input in
 * the remaining modes is rewritten.
 */
internal fun CharSequence.rawToNormalized(mode: SelectorMode): Pair<CharSequence, PhonePrefixType> = when {

    !all { it.isDigit() } -> Pair(this, PhonePrefixType.NONE)

    mode == SelectorMode.INTERNAL_BY_CARD -> Pair(this, PhonePrefixType.NONE)

    mode == SelectorMode.INTERNAL_BY_ACCOUNT -> Pair(this, PhonePrefixType.NONE)

    toString() == "7" -> Pair(this, PhonePrefixType.NONE)

    startsWith("79") && length <= 11 -> Pair(this, PhonePrefixType.NONE)

    // A lone "8" becomes "7", with PHONE_8 recorded so that formattedToRaw can turn it back.
    toString() == "8" -> Pair("7", PhonePrefixType.PHONE_8)

    // Example: "89123456789" becomes "79123456789". The length limit matches because the rewrite
    // keeps the same digit count.
    startsWith("89") && length <= 11 -> Pair("79".plus(removePrefix("89")), PhonePrefixType.PHONE_8)

    // Example: "912345678" becomes "7912345678". The limit is 10 because the rewrite adds one
    // digit.
    startsWith("9") && length <= 10 -> Pair("79".plus(removePrefix("9")), PhonePrefixType.PHONE_9)

    else -> Pair(this, PhonePrefixType.NONE)
}

/**
 * These equal the lengths of the phone mask (18 characters), card mask (19) and account mask (23).
 * Any other mode returns -1.
 */
internal fun maxLengthFor(inputMode: SelectorMode): Int = when (inputMode) {
    SelectorMode.INTERNAL_BY_PHONE -> 18
    SelectorMode.INTERNAL_BY_CARD -> 19
    SelectorMode.INTERNAL_BY_ACCOUNT -> 23
    else -> -1
}

internal fun CharSequence.formatByMask(mask: CharSequence): String {
    // An empty mask returns the text unchanged.
    return if (mask == "") toString() else formatByPattern(mask, 'X')
}

/**
 * Each placeholder in the pattern takes the next input character, and every other pattern
 * character is copied. Output stops at the first placeholder after the input runs out, so "79"
 * with the phone mask gives "+7 (9", while "7912" gives "+7 (912) ". Input beyond the last
 * placeholder is dropped.
 */
internal fun CharSequence.formatByPattern(pattern: CharSequence, replacement: Char) = buildString {
    var i = 0
    for (c in pattern) {
        if (c == replacement) {
            if (i >= this@formatByPattern.length) break
            append(this@formatByPattern[i++])
        } else {
            append(c)
        }
    }
}

/**
 * Note this will not mess with alphabetic texts because any letter it won't remove.
 */
internal fun CharSequence.formattedToRaw(type: PhonePrefixType) : CharSequence {
    // Text with letters is returned as it is, with no digit filtering or prefix change.
    if (any { it.isLetter() }) {
        return this
    }
    // Keeps only the digits, so "+7 (912) 345" becomes "7912345".
    var result = filter { it.isDigit() }
    // Undoes the PHONE_8 rewrite: "79123" becomes "89123".
    if (type == PhonePrefixType.PHONE_8 && result.startsWith("7")) {
        result =
                "8" + result.removePrefix("7")
    } else if (type == PhonePrefixType.PHONE_9 && result.toString() == "7") {
        // With PHONE_9, a lone "7" left after the user erased the 9 becomes empty.
        result = result.removePrefix("7")
    } else if (type == PhonePrefixType.PHONE_9 && result.startsWith("79")) {
        // Undoes the PHONE_9 rewrite: "79123" becomes "9123".
        result = result.removePrefix("7")
    }
    return result
}
