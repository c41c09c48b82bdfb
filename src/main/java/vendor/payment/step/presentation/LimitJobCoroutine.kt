package vendor.payment.step.presentation

internal class LimitJobCoroutine(
    private val viewModel: VendorPaymentStepViewModel
) {
    // Maps the already known limit data if present, otherwise loads the limit.
    suspend fun run() {
        // The lambda returns Unit, so loadLimit runs only when the extra is null.
        viewModel.limitMapperExtra?.let {
            viewModel.limit = viewModel.limitMapper.map(it)
        } ?: viewModel.loadLimit()
    }
}
