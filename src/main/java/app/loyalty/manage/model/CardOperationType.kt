package app.loyalty.manage.model

/** What the card's program screen does: connect a card, another card, or change the card or the program. */
enum class CardOperationType { ACTIVATE, ACTIVATE_ANOTHER, SWITCH_CARD, SWITCH_PROGRAM }
