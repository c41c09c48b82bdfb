package ru.teltarel.mbdg.android.userstories.authorized.profilestory.changepersonaldatascreen.presentation

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base.BaseViewModel
import app.claim.model.ClaimModel
import app.claims.AttachmentMapper
import app.claims.data.ClaimsRepository
import app.claims.model.ClaimsAttachmentModel
import app.claims.repository.ClaimRepository
import app.config.ScreenSource
import app.livedata.LiveEvent
import app.personaldata.action.AddAttachmentAction
import app.personaldata.action.ClaimChangePresenter
import app.personaldata.action.SendClaimAction
import app.personaldata.domain.ChangePersonalDataInteractor
import app.personaldata.presentation.ClaimMapper
import app.personaldata.presentation.ClaimRouter
import app.personaldata.presentation.ClaimViewEvent
import app.personaldata.presentation.ClaimViewState
import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/**
 * The personal-data claim: loads the client's issue in [status] from the bank, takes the user's
 * comment and files, and sends the change. The claim's state is the app's draft ([state]).
 */
class ChangePersonalDataViewModel(
    private val navigation: ScreenNavigationContext<Fragment>,
    private val status: String,
    source: ScreenSource,
    claimRepository: ClaimRepository,
    mapper: ClaimMapper,
    claimsRepository: ClaimsRepository,
    private val interactor: ChangePersonalDataInteractor,
    private val state: MutableLiveData<ClaimViewState>,
    router: ClaimRouter
) : BaseViewModel() {

    private val viewEvent = ClaimViewEvent()
    private val events = ClaimScreenEvents(viewEvent.events, viewEvent.resultEvent, LiveEvent())
    private val presenter = ClaimChangePresenter(interactor, state)
    private val sendAction = SendClaimAction(source, router, claimRepository, mapper, state, viewEvent)
    private val addAction = AddAttachmentAction(source, claimsRepository, interactor, AttachmentMapper(), viewEvent, state)

    val contentState: LiveData<ClaimViewState> = state

    /** Whether the screen waits for the bank's answer to the sending. */
    val dialogState: LiveData<Boolean> = Transformations.map(state) { it.isWaitingForResponse }

    init {
        if (state.value == null) state.value = ClaimViewState()
        load()
    }

    fun events() = events

    fun bindView(screen: Fragment) = navigation.attach(screen)

    fun load() {
        launch { presenter.sendClaim(status) }
    }

    /** Reads and uploads the picked file of [data]; with none, the last file read again. */
    fun addAttachment(data: Intent?) {
        launch { addAction.execute(data) }
    }

    fun removeAttachment(attachment: ClaimsAttachmentModel) = change {
        val attachments = it.attachments.orEmpty() - attachment
        it.copy(attachments = attachments, addAttachmentAllowed = interactor.canAddMore(attachments.size))
    }

    fun setComment(comment: String) = change { it.copy(description = comment) }

    fun setForMe(isForMe: Boolean) = change { it.copy(isForMe = isForMe) }

    fun send() {
        launch { sendAction.execute() }
    }

    fun close() {
        events.dismissEvent.value = Unit
    }

    private fun change(update: (ClaimViewState) -> ClaimViewState) {
        state.value?.let(update)?.let {
            state.value = it.copy(sendAllowed = interactor.isAttachmentAllowed(it.attachments.orEmpty().size, it.claimNumber, it.comment.orEmpty()))
        }
    }
}

/** The screen's one-off events: a file not taken, a sending that failed, the screen closed. */
class ClaimScreenEvents(
    val successEvent: LiveData<Any>,
    val errorEvent: LiveData<app.personaldata.presentation.ClaimResultState>,
    val dismissEvent: LiveEvent<Unit>
)

/** Opens the operation result for a sent claim from the screen that is started. */
class ClaimResultRouter(private val navigation: ScreenNavigationContext<Fragment>) : ClaimRouter {
    override fun dispatch(model: ClaimModel) = navigation.runWhenStarted {
        it.findNavController().navigate(
            R.id.transfer_success_screen,
            bundleOf("KEY_DATA" to model, "KEY_IS_FROM_CHANGE_PERSONAL_DATA" to true)
        )
    }
}
