/*
 * A closed set of load outcomes. ContentState carries CardData, which throws if it is read before
 * being assigned.
 */
package app.vcc.residence.state

import googlepay.domain.model.CardData

sealed class LoadState {
    object IdleState : LoadState()
    object EmptyState : LoadState()
    object Error : LoadState()
    class ContentState protected constructor() : LoadState() {
        lateinit var data: CardData
    }
}
