/*
 * Sealed set of screen targets: an account or a card, each with finance data, an external card's
 * info, or closing the screen.
 */
package app.templates.list

import app.finance.model.Card as CardModel
import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel

sealed class ScreenEffect {
    data class Account(val finance: FinanceNewModel) : ScreenEffect()
    data class Card(val finance: FinanceNewModel, val card: CardModel) : ScreenEffect()
    data class ExternalCard(val info: ExternalCardInfo) : ScreenEffect()
    object CloseScreen : ScreenEffect()
}
