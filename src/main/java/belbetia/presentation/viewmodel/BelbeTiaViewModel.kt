package belbetia.presentation.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.StringResources
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.config.otp.CountdownTimer
import app.config.otp.HasCountdown
import app.config.otp.ShowCountdownAction
import app.config.otp.ShowErrorAction
import belbetia.domain.BelbeTiaRepositoryImpl
import belbetia.domain.model.BelbeTiaDataError as BelbeTiaError
import belbetia.domain.model.ExecRequest
import belbetia.wiring.BelbeTiaNavigation
import belbetia.wiring.NavigateBackAction
import belbetia.state.BelbeTiaReducer
import belbetia.state.BelbeTiaViewState
import belbetia.state.LoadingReducer
import belbetia.state.SuccessReducer
import belbetia.state.ViewStateContent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * View model реквизитов карты
 */
internal class BelbeTiaViewModel(
    private val source: StringResources,
    private val repository: BelbeTiaRepositoryImpl,
    private val router: BelbeTiaNavigation,
    private val cardId: String
) : BaseViewModel(), HasCountdown, FragmentAware<Fragment> {

    /**
     * Состояние формы реквизитов карты
     */
    val state = MutableLiveData(BelbeTiaViewState())

    /**
     * Ответ на запрос реквизитов карты
     */
    private var requisitesResponse: BelbeTiaError? = null

    /**
     * Навигатор
     */
    override val navigator = CountdownTimer(source)

    /**
     * Номер телефона из ответа на запрос реквизитов
     */
    override val phone get() = requisitesResponse?.data?.authorization?.otp?.phone ?: throw IllegalStateException("Not found phone from ${requisitesResponse?.data?.authorization?.otp}")

    fun viewState(): LiveData<BelbeTiaViewState> = state

    /** The OTP form's countdown and messages. */
    fun events(): CountdownTimer = navigator

    /** The first request for the requisites, when the screen is shown. */
    fun load() = execute()

    /** After the requisites are handed over: the form starts anew and the screen closes. */
    fun resetState() {
        state.value = BelbeTiaViewState()
        router.clear()
    }

    /**
     * Основное действие формы
     * @param showCountdown Отправить ли запрос с кодом подтверждения операции
     */
    fun onPrimaryAction(showCountdown: Boolean) = when {
        // With a countdown shown, the request carries the confirmation code; otherwise requisites
        // are fetched without one.
        showCountdown -> executeWithRequest()
        else -> execute()
    }

    /**
     * Запрос реквизитов карты
     */
    override fun execute() {
        execute(null)
    }

    /**
     * Запрос реквизитов карты по коду подтверждения операции
     */
    override fun executeWithRequest() {
        // Without a stored response these fall back to empty strings, and the request is still
        // sent.
        val authorizationId = requisitesResponse?.data?.authorization?.authorizationId.orEmpty()
        val methodType = requisitesResponse?.data?.authorization?.method?.name.orEmpty()
        execute(ExecRequest(authorizationId, methodType, navigator.code))
    }

    /**
     * Переход в предыдущий фрагмент
     */
    override fun goBack() {
        router.clear()
    }

    /**
     * Нажатие на кнопку назад
     */
    fun onBackPressed() {
        router.clear()
    }

    /**
     * Обновление загрузки реквизитов карты
     */
    fun retry() {
        execute(null)
    }

    /**
     * Нажатие на кнопку закрыть
     */
    fun onCloseClicked() {
        router.clear()
    }

    /**
     * Посылает событие назад
     */
    fun showMessage() {
        router.navigationContext.sendEvent(NavigateBackAction)
    }

    override fun attach(context: Fragment) {
        // The fragment is passed on only when the router accepts one.
        if (router is FragmentAware<*>) {
            (router as FragmentAware<Fragment>).attach(context)
        }
    }

    /**
     * Устанавливает ответ на запрос реквизитов
     */
    fun setRequisitesResponse(requisitesResponse: BelbeTiaError) {
        this.requisitesResponse = requisitesResponse
    }

    /**
     * Запрос с отображением состояния загрузки
     *
     */
    private fun execute(
        request: ExecRequest?
    ) {
        // Only requests carrying a confirmation code use the secondary loading message and show
        // the error in the failed state.
        val showError = request != null
        // Exceptions thrown inside this block reach the handler instead of the branches below.
        scope.launch(BelbeTiaExceptionHandler(CoroutineExceptionHandler, this, showError)) {
            val message = when {
                showError -> source.secondaryLoadingMessage
                else -> source.loadingMessage
            }
            updateState(LoadingReducer(message))
            val response = repository.requisites(cardId, request)
            when (response.code) {
                "CRDX.00000" -> {
                    // Stored before requisites are read, so the response is kept even when the
                    // next line throws.
                    setRequisitesResponse(response)
                    val requisites = response.data?.requisites ?: throw IllegalStateException("Card requisites not found")
                    updateState(SuccessReducer(requisites))
                }

                "CRDS.01023" -> {
                    // Kept so that phone and executeWithRequest read this authorization later.
                    setRequisitesResponse(response)
                    val authorization = response.data?.authorization
                    val otp = authorization?.otp
                    // A missing timeout falls back to 60.
                    navigator.start(
                        authorization?.timeout?.toInt() ?: 60,
                        otp?.code
                    )
                    // The form is hidden while the countdown is shown.
                    state.value?.let { state.value = it.withViewState(ViewStateContent.Hidden) }
                    navigator.dispatch(ShowCountdownAction(5))
                }

                "OTPA.01004" -> {
                    // The stored authorization is left as is, so a retry with a new code reuses
                    // it.
                    state.value?.let { state.value = it.withViewState(ViewStateContent.Empty) }
                    navigator.dispatch(ShowErrorAction(source.otpWrongCodeMessage))
                }
                "OTPA.01003",
                "OTPA.01005" -> {
                    state.value?.let { state.value = it.withViewState(ViewStateContent.Empty) }
                    navigator.dispatch(ShowErrorAction(source.defaultErrorMessage))
                }
                else -> {
                    // Any other code shows the failed state, with the error shown only for
                    // confirmation requests.
                    state.value?.let { state.value = it.withViewState(ViewStateContent.Failed(showError)) }
                }
            }
        }
    }

    /**
     * Применяет изменения к текущему состоянию формы, если оно задано
     *
     * @param reducer Изменения состояния формы
     */
    internal fun updateState(reducer: BelbeTiaReducer) {
        // Does nothing while state holds no value.
        state.value?.let { state.value = reducer.reduce(it) }
    }
}
