package app.pelderix.viewmodel.coroutine

suspend fun PeldeRixViewModel.executePay(isFullPayment: Boolean) {
    // Spin until the running payment jobs have completed
    if (payJob?.isActive == true) {
        payJob?.let { job ->
            while (!job.isCompleted) {
            }
        }
    }
    if (successJob?.isActive == true) {
        successJob?.let { job ->
            while (!job.isCompleted) {
            }
        }
    }
    // Runs only after both jobs finish, or at once when neither is active or set.
    finishPay(isFullPayment)
}
