package app.history.domain.model

/** The bonus an operation earned: travel miles (TM), cashback (CB) or increased cashback (ICB). */
enum class BonusType { TM, CB, ICB }
