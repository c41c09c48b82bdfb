/*
 * Models loading a card in three phases; only Success carries data, and its paymentSystem may be
 * null.
 */
package elnorix.result.state

import app.elnorix.domain.model.CardInfo
import googlepay.domain.model.CardData

sealed class LoadState {
    object Loading : LoadState()
    class Success(val card: CardInfo, val paymentSystem: CardData?) : LoadState()
    object Error : LoadState()
}
