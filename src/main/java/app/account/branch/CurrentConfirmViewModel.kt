/*
 * Drives a confirmation screen: loadIssue stores the issue id and shows mapped sections, then
 * openAccount shows a waiting message, executes the issue through the repository and turns the
 * response code and status into a result, fallback or failure state. Every state change goes
 * through applyAction, which reduces the current PayData held in state. Navigation goes through
 * the router cast to CurrentNavigator, and attach forwards the fragment to the router when it is
 * fragment-aware.
 */
package app.account.branch

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.client.mobile.core.stories.authorized.catalog.current.navigation.brand.ProposalMapper
import app.catalog.errors.ProcessingStatus
import app.catalog.model.ConfirmInfo
import app.catalog.model.ConfirmRequest
import app.catalog.navigation.CurrentNavigator
import app.catalog.navigation.Navigation
import app.catalog.navigation.NavigateToCurrentAction
import app.catalog.navigation.NavigateUpAction
import app.catalog.state.confirm.CardSource
import app.catalog.state.confirm.ConfirmAction
import app.catalog.state.confirm.ConfirmStateKind
import app.catalog.state.confirm.PayData
import app.brinorex.current.repository.CurrentRepository
import app.common.extensions.handleWithActions
import app.common.extensions.navigateSafe
import app.config.ModuleMarker
import app.fragment.FragmentAware

class CurrentConfirmViewModel(
    private val repository: CurrentRepository,
    private val source: ModuleMarker,
    private val mapper: ProposalMapper,
    private val router: Navigation
) : BaseViewModel(), FragmentAware<Fragment>
 {

    val state = MutableLiveData(PayData())

    /**
     * Set only by loadIssue; openAccount and retry read it, so calling either before loadIssue
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var issueId: String

    fun loadIssue(request: ConfirmRequest?) {
        // A null request or a null issueId throws rather than leaving issueId unset.
        if (request != null && request.issueId != null) {
            issueId = request.issueId
            applyAction(CardSource(ConfirmStateKind.Sections( mapper.map(request.branch, request.currency, request.account, request.isBranchPresent))))
        } else throw IllegalStateException("issueId empty")
    }

    fun onConfirmClick() {
        (router as CurrentNavigator).navContext.navigateSafe(NavigateUpAction)
    }

    fun onCancelClick() {
        (router as CurrentNavigator).navContext.navigateSafe(NavigateToCurrentAction)
    }

    fun onCloseClick() {
        (router as CurrentNavigator).navContext.navigateSafe(NavigateToCurrentAction)
    }

    fun openAccount() {
        // The message state is applied before launching, so the screen has content while the
        // repository call runs.
        applyAction(CardSource(ConfirmStateKind.Message(source.confirmTitle)))

        launch {
            val response = repository.execute(issueId)

            // Any code outside the five named constants ends in the Failure state.
            when (response.code) {
                CODE_OK,
                CODE_OK_PROCESSING -> {
                    // Both OK codes still need a SUCCESS or PROCESSING status; null data or any
                    // other status shows the fallback content.
                    if (response.data?.status == ProcessingStatus.SUCCESS ||
                        response.data?.status == ProcessingStatus.PROCESSING
                    ) {

                        val isProcessing = response.data.status == ProcessingStatus.PROCESSING
                        // Example: SUCCESS with text "X" gives successSubtitle, a newline, then
                        // "X", with isShowCardView false; PROCESSING gives processingSubtitle
                        // alone, with isShowCardView true.
                        val textSubtitle =
                            if (isProcessing) source.processingSubtitle
                            else "${source.successSubtitle}\n${response.data.text}"
                        applyAction(CardSource(ConfirmStateKind.Result(ConfirmInfo(
                            textSubtitle = textSubtitle,
                            textImage = null,
                            isShowImage = true,
                            isShowCardView = isProcessing
                        ))))

                    } else showFallbackContent()
                }
                CODE_ERROR_WITHOUT_WARNING, CODE_ERROR_WITH_WARNING, CODE_BLOCK -> showFallbackContent()

                else -> applyAction(CardSource(ConfirmStateKind.Failure))
            }
        }
    }

    fun retry() = openAccount()

    /**
     * Unlike the success and processing results, the fallback hides the image and leaves
     * isShowCardView null.
     */
    fun showFallbackContent() {
        applyAction(CardSource(ConfirmStateKind.Result(ConfirmInfo(
            textSubtitle = source.fallbackSubtitle, textImage = source.fallbackTextImage,
            isShowImage = false, isShowCardView = null
        ))))
    }

    fun goBack() = (router as CurrentNavigator).navigateBack()

     fun applyAction(action: ConfirmAction) {
        // A null state value drops the action; state starts non-null from PayData().
        state.value?.let { state.value = action.reduce(it) }
    }

    /**
     * Coroutine failures split the same way as response codes: general errors become Failure,
     * protocol errors become fallback content.
     */
    override fun handleError(throwable: Throwable) {
        throwable.handleWithActions(
            errorAction = { applyAction(CardSource(ConfirmStateKind.Failure)) },
            protocolErrorAction = { showFallbackContent() }
        )
    }

    override fun attach(context: Fragment) {
        // A router that is not FragmentAware never receives the fragment.
        if (router is FragmentAware<*>) (router as FragmentAware<Fragment>).attach(context)
    }

    companion object {
        private const val CODE_OK = "CRNX.00000"
        private const val CODE_OK_PROCESSING = "CRNX.00002"
        private const val CODE_BLOCK = "CRNT.02000"
        private const val CODE_ERROR_WITH_WARNING = "CRNT.02006"
        private const val CODE_ERROR_WITHOUT_WARNING = "CRNT.02007"
    }
}
