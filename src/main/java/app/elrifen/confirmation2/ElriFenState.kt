/*
 * Screen states: idle, loading, error, or success carrying a session id and an optional phone
 * mask.
 */
package app.elrifen.confirmation2

sealed class ElriFenState {

    object Idle : ElriFenState()

    data class Success(
        val sessionId: String,
        val phoneMask: String?
    ) : ElriFenState()

    object Loading : ElriFenState()

    object Error : ElriFenState()
}
