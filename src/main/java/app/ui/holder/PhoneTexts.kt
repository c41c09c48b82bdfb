package app.ui.holder

import android.text.TextUtils

/**
 * Digits only, and either exactly "7" or starting with "79": "7" and "79123" pass, while "", "8"
 * and "+79" fail.
 */
fun CharSequence.isPartialRawPhone(): Boolean {
    return TextUtils.isDigitsOnly(this) && (this.toString() == "7" || this.isPhoneStart())
}

internal fun CharSequence.isPhoneStart(): Boolean {
    return this.toString().startsWith("79")
}

/**
 * Only the length is checked, not the characters: "79991234567" passes, and so would any other
 * 11-character text.
 */
fun CharSequence.isFullRawPhone(): Boolean {
    return this.length == 11
}

/**
 * Only one leading "7" is dropped: "79123" becomes "9123" and "7" becomes "". Other input is
 * returned unchanged.
 */
fun CharSequence.getPartialClearPhone(): CharSequence {
    return if (this.isPartialRawPhone()) {
        this.removePrefix("7")
    } else {
        this
    }
}

/**
 * The mask applies only to partial raw numbers; everything else gets an empty mask.
 */
internal fun CharSequence.getPhoneTextMask(): String =
    if (isPartialRawPhone()) {
        "+X (XXX) XXX-XX-XX"
    } else ""

// Text containing letters is returned as is, otherwise only its digits are kept
fun CharSequence.formattedTextPhoneToRaw(): CharSequence {
    // A single letter anywhere keeps the text unchanged, so names typed in the field are not
    // stripped of their letters.
    for (i in 0 until this.length) {
        if (this[i].isLetter()) {
            return this
        }
    }
    // "+7 (912) 345" gives "7912345". Empty input gives empty output.
    return this.filter { it.isDigit() }
}

/**
 * Order matters: the exact "8" is checked before the prefix cases. "8" gives "7", "912" gives
 * "7912" and "8912" gives "7912". Anything else, such as "7912", is returned as is.
 */
internal fun CharSequence.rawTextPhoneToNormalized(): CharSequence {
    return when {
        this.toString() == "8" -> "7"
        startsWith("9") -> {
            return "79${removePrefix("9")}"
        }
        startsWith("89") -> {
            return "79${removePrefix("89")}"
        }
        else -> {
            return this
        }
    }
}
