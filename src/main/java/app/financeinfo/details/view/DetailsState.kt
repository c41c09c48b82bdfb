/*
 * The five states the details sheet can be in: initial, loading, loaded account details, loaded
 * card details, or failed with a message.
 */
package app.financeinfo.details.view

import app.details.model.DetailDataModel

sealed class DetailsState {
    object InitialState : DetailsState()

    object LoadingState : DetailsState()

    data class AccountLoadedState(val details: List<DetailDataModel>) : DetailsState() {
        /**
         * The custom toString drops the State suffix, for example AccountLoaded(details=[...])
         * instead of AccountLoadedState(details=[...]).
         */
        override fun toString(): String = "AccountLoaded(details=$details)"
    }

    data class CardLoadedState(val details: List<DetailDataModel>) : DetailsState() {
        override fun toString(): String = "CardLoaded(details=$details)"
    }

    data class FailedState(val message: String) : DetailsState() {
        override fun toString(): String = "Failed(message=$message)"
    }
}
