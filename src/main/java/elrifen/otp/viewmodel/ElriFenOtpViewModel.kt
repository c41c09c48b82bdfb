/*
 * Drives an SMS code confirmation screen. A countdown starts when the view model is built and
 * restarts on each resend. A resend asks for a new code and keeps the returned payment id. Confirm
 * sends the entered code with that id, or with the constructor id, and turns the result code into
 * success, an inline wrong-code error, an update error or a failure. Any exception thrown in these
 * coroutines goes to exceptionHandler, which logs it and sets Error(null).
 */
package elrifen.otp.viewmodel

import androidx.fragment.app.Fragment
import common.feature.core.navigation.runWithNavController
import androidx.lifecycle.MutableLiveData
import app.config.ScreenSource
import app.config.otp.ShowErrorAction as CountdownError
import app.config.otp.CountdownTimer
import app.config.countdown.HasCountdown
import app.fragment.FragmentAware
import app.base.BaseViewModel
import app.elrifen.confirmation.domain.ElriFenConfirmationInteractor
import app.elrifen.confirmation.domain.model.ElriFenConfirmationBody
import elrifen.otp.model.ElriFenOtpEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import velrotra.navigation.Navigable
import velrotra.navigation.NavigateToTransferSuccess
import velrotra.navigation.SbpNavigator
import timber.log.Timber

class ElriFenOtpViewModel(
  private val source: ScreenSource,
  private val interactor: ElriFenConfirmationInteractor,
  private val router: Navigable,
  private val paymentId: String?,
  private val defaultValue: String?,
) : BaseViewModel(), HasCountdown, FragmentAware<Fragment> {

  // Payment id returned by the last successful SMS resend; used before [paymentId]
  var resentPaymentId: String? = null

  /**
   * Starts as Idle; each request sets Loading and then replaces it with its outcome.
   */
  val viewState: MutableLiveData<ElriFenOtpEvent> = MutableLiveData(ElriFenOtpEvent.Idle)

  override val countdown: CountdownTimer = CountdownTimer(source)

  /**
   * The same 60 seconds is passed to every countdown start.
   */
  private var countdownSeconds: Int = 60

  /**
   * Passed to each launch, so a missing payment id or an unknown confirm code ends as Error(null)
   * after logging.
   */
  private val exceptionHandler: CoroutineExceptionHandler =
    ElriFenExceptionHandler(CoroutineExceptionHandler.Key, this)

  init {
    countdown.start(countdownSeconds, null)
  }

  /**
   * Unlike exceptionHandler, this also opens the failure screen.
   */
  override fun onError(throwable: Throwable) {
    viewState.value = ElriFenOtpEvent.Error(null)
    (router as SbpNavigator).openFailed(true)
  }

  override fun onResendClick() {
    // The countdown restarts before the request, so it restarts even when the resend fails.
    countdown.start(countdownSeconds, null)
    scope.launch(exceptionHandler) {
      viewState.value = ElriFenOtpEvent.Loading
      val response = interactor.loadStatus()
      val data = response.data
      // Both the error flag and the data are checked; if either fails, the state returns to Idle
      // and the failure screen opens.
      if (!response.isError && data != null) {
        viewState.value = ElriFenOtpEvent.CodeResent
        resentPaymentId = data.awid
      } else {
        viewState.value = ElriFenOtpEvent.Idle
        (router as SbpNavigator).openFailed(true)
        Timber.e("ElriFenOtpViewModel favorite bank repeat sms error")
      }
    }
  }

  override fun onConfirmClick() {
    // The code is read at click time, before the coroutine starts.
    val code = countdown.code
    scope.launch(exceptionHandler) {
      viewState.value = ElriFenOtpEvent.Loading
      // A resent id takes priority; if both ids are null, the thrown exception reaches
      // exceptionHandler.
      val id = resentPaymentId ?: paymentId ?: throw IllegalStateException("Invalid paymentId")
      val result = interactor.confirmSmsCode(id, ElriFenConfirmationBody(code))
      // This result code means the SMS code was accepted
      if (result.code == "IP2C.00000") {
        viewState.value = ElriFenOtpEvent.Success
      } else {
        handleConfirmError(result.code)
      }
    }
  }

  override fun onBackClick() {
    (router as SbpNavigator).goBack()
  }

  /**
   * A null defaultValue gives an empty string.
   */
  override fun initialValue(): String = defaultValue.orEmpty()

  fun openSuccessScreen() {
    val strings = source
    ((router as SbpNavigator).navContext).runWithNavController(
      NavigateToTransferSuccess(strings.elriFenSuccessTitle, strings.elriFenSuccessDescription),
    )
  }

  /**
   * Code IREF.01004 shows the wrong-code message on the input and returns to Idle. IREF.02001 sets
   * Error with the update message. Any other code, including null, throws, and inside
   * onConfirmClick that becomes Error(null).
   */
  fun handleConfirmError(code: String?) {
    val isCodeError = code == "IREF.01004"
    val isUpdateError = code == "IREF.02001"
    if (isCodeError) {
      // The error is shown on the code input and the user may try again
      countdown.dispatch(CountdownError(source.elriFenWrongCode))
      viewState.value = ElriFenOtpEvent.Idle
    } else {
      if (!isUpdateError) {
        throw IllegalStateException("Fatal favorite bank update sms code")
      }
      viewState.value = ElriFenOtpEvent.Error(source.elriFenUpdateError)
    }
  }

  /**
   * Forwards the fragment only when the router is itself FragmentAware; otherwise nothing happens.
   */
  override fun attach(context: Fragment) {
    val r = router
    if (r is FragmentAware<*>) {
      (router as FragmentAware<Fragment>).attach(context)
    }
  }
}
