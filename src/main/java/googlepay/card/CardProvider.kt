package googlepay.card

import app.googlepay.GooglePayManager

/**
 * Read-only property; an implementation may return a new manager on each read.
 */
interface CardProvider {

    val card: GooglePayManager
}
