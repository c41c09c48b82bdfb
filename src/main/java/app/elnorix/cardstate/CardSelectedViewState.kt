package app.elnorix.cardstate

//UI сценария взаимодействия c картами
data class CardSelectedViewState(val state: CardSelectedState = CardSelectedState.Initial) //дефлотное изначальное состояние - выбрана ли карта
