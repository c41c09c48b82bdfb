package app.enums.switchmap

data class TemplatesRecoverableError(val message: String) : MoneyTransferState() {

    /**
     * The previous state is ignored, and the error replaces whatever was shown.
     */
    override fun reduce(previousState: ViewState): ViewState {
        return ViewState.Error(message)
    }
}
