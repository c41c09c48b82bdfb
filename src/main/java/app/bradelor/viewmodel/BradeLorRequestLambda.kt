/*
 * Sends the card token and the old, new and confirm PINs to the view model's data source as a PIN
 * change, and returns the result.
 */
package app.bradelor.viewmodel

import finance.pin.repository.datasource.ChangeCardPinDataSourceImpl

class BradeLorRequestLambda(
    private val viewModel: BradeLorViewModel,
    private val cardToken: String,
    private val oldPin: String,
    private val newPin: String,
    private val confirmPin: String
) {
    suspend fun invoke(): Any {
        // The arguments keep their constructor order, and confirmPin is not checked against newPin
        // here.
        return (viewModel.dataSource as ChangeCardPinDataSourceImpl).changePin(
            cardToken,
            oldPin,
            newPin,
            confirmPin
        )
    }
}
