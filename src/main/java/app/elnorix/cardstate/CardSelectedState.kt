package app.elnorix.cardstate

import app.elnorix.domain.Card

//описываем состояние сценария взаимодействия c картами
sealed class CardSelectedState {
    //варианты: когда карта выбрана или когда не выбрана
    object Initial : CardSelectedState()
    /**
     * Carries the chosen card; Initial means none is chosen yet.
     */
    class Selected(val card: Card) : CardSelectedState()
}
