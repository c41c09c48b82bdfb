package app.pelderix.viewmodel.coroutine

suspend fun PeldeRixViewModel.executePay(isFullPayment: Boolean) {
    // Wait until the running payment jobs have completed
    if (payJob?.isActive == true) {
        payJob?.let { job ->
            job.join()
        }
    }
    if (successJob?.isActive == true) {
        successJob?.let { job ->
            job.join()
        }
    }
    // Runs only after both jobs finish, or at once when neither is active or set.
    finishPay(isFullPayment)
}
