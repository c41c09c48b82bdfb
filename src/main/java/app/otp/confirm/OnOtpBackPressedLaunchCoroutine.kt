package app.otp.confirm

class OnOtpBackPressedLaunchCoroutine(val coroutine: OnOtpBackPressedCoroutine) {

    suspend fun run() {
        // The cancel request runs inside the presenter's execute block.
        this.coroutine.viewModel.execute {
            OnOtpBackPressedInnerCoroutine(this@OnOtpBackPressedLaunchCoroutine).run()
        }
    }
}
