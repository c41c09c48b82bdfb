package app.loyalty.navigation

/** The card the loyalty hub picked to show, shared with the programs' screens. */
class ConfirmStateKind {
    var cardId: String? = null
}
