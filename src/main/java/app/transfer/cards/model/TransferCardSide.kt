/*
 * A transfer side is an own card, an alias string, or the shared EMPTY instance, which compares by
 * identity.
 */
package app.transfer.cards.model

import app.finance.transfer.TransferSourceCard

sealed class TransferCardSide {
    data class Card(val card: TransferSourceCard) : TransferCardSide()
    data class Alias(val aliasId: String) : TransferCardSide()
    class EmptySide : TransferCardSide() {

        companion object {
            val EMPTY = EmptySide()
        }
    }
}
