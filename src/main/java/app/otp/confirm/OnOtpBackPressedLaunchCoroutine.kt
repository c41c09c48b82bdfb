package app.otp.confirm

class OnOtpBackPressedLaunchCoroutine(val coroutine: OnOtpBackPressedCoroutine) {

    suspend fun run() {
        // The cancel request runs inside the presenter's runSuspend block.
        this.coroutine.viewModel.runSuspend {
            OnOtpBackPressedInnerCoroutine(this@OnOtpBackPressedLaunchCoroutine).run()
        }
    }
}
