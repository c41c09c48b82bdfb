package app.card.state

/** The card status screen's way out: where it goes back to and where it goes when done. */
interface CardStatusRouter
