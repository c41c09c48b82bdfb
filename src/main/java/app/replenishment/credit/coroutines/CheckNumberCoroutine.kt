/*
 * Posts Loading, sends a ConfirmModel built from this ScreenModel and branches on the response.
 * Details without an error fill in the name, card number and id, set numberChecked and post
 * Success. Two known error codes post fixed messages.
 */
package app.replenishment.credit.coroutines

import replenishment.credit.ui.CreditUiEvent

suspend fun ScreenModel.checkNumber() {
    postEvent(CreditUiEvent.Loading)
    val response = runRequest(ConfirmModel(this))
    val token = response.details
    when {
        !response.isError && token != null -> {
            updateName(token.name)
            updateCardNumber(token.cardNumber)
            postEvent(eventFor(token.id))
            updateId(token.id)
            numberChecked = true
            postEvent(CreditUiEvent.Success(token.name, summary(), false))
        }
        response.isError && response.errorCode == "MRTG.00002" -> {
            postEvent(CreditUiEvent.Error("Получатель не найден. Проверьте корректность введённых данных"))
        }
        response.isError && response.errorCode == "CRLN.02006" -> {
            postEvent(CreditUiEvent.Error(resources.creditErrorMessage))
        }
        else -> {
            // This branch also handles a response without an error whose details are null, using
            // the response's error code.
            setErrorCode(response.errorCode)
            showError()
        }
    }
}
