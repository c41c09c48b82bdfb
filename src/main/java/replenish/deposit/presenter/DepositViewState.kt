/*
 * Five singleton states; the presenter's LiveData starts at Initial and is set from there.
 */
package replenish.deposit.presenter

sealed class DepositViewState {

    object Initial : DepositViewState()
    object Loading : DepositViewState()
    object Error : DepositViewState()
    object Success : DepositViewState()
    object Declined : DepositViewState()
}
