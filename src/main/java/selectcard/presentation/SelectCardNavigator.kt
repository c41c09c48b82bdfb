package selectcard.presentation

/**
 * Where the card picker goes: back to the screen that opened it.
 */
interface SelectCardNavigator {
    fun bindNavigateUp()
}
