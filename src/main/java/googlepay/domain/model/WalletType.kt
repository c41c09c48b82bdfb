/*
 * Maps wallet codes to wallet kinds. fromType compares each entry's type string exactly and
 * returns NONE for null or unmatched codes such as "g".
 */
package googlepay.domain.model

enum class WalletType(val type: String) {
    NONE("NONE"),
    GOOGLE_PAY("G"),
    SAMSUNG_PAY("S");

    fun isGPayToken(): Boolean = this == GOOGLE_PAY
    fun isSamsungToken(): Boolean = this == SAMSUNG_PAY

    companion object {
        fun fromType(type: String?) : WalletType = values().find { it.type == type } ?: NONE
    }
}
