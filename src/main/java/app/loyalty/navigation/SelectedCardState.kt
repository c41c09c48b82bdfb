package app.loyalty.navigation

/** The card the loyalty hub picked to show, shared with the programs' screens. */
class SelectedCardState {
    var cardId: String? = null
}
