package app.bank.mobile.android.userstories.common.android.lifecycle.extensions

object Extensions {

    /** The list with [item] in front. */
    fun <T> prepend(item: T, list: List<T>): List<T> = listOf(item) + list
}
