package app.claims.freeform

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.chatlist.domain.model.ChatType
import app.claim.model.ClaimModel
import app.claim.model.TransferStatus
import app.claims.issue.ClaimsCreateIssueBody
import app.claims.model.ClaimsDeliveryTypeModel
import app.claims.presentation.AttachmentListState
import app.claims.presentation.AttachmentPickerState
import app.config.StringResources
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** The result screen's models of the free-form claim. */
class ClaimsMapper(private val source: StringResources) {

    /** The failure with its [title], [message] and the button's [button] title. */
    fun map(title: String?, message: String?, button: String?) =
        ClaimModel(TransferStatus.ERROR, title, null, message, null, null, false, customTitle = button)

    /** The claim sent ([sent]) or not. */
    fun createResult(sent: Boolean) = if (sent) {
        ClaimModel(TransferStatus.SUCCESS, source.claimSentTitle, null, null, null, null, false)
    } else {
        map(source.claimNotSentTitle, source.claimErrorMessage, null)
    }
}

/** Opens the issue of the claim at the bank and fills the form with it. */
class InitClaimsLambda(private val vm: FreeFormClaimsViewModel) : () -> Unit {
    override fun invoke() {
        vm.launch {
            vm.state.value = ClaimsState(loadState = ClaimsLoadState.Loading((vm.source as StringResources).progressTitle))
            val result = vm.interactor.createIssue(ClaimsCreateIssueBody(ChatType.CLAIM.name, vm.requestId, vm.requestCreateDate))
            val issue = result.data ?: throw IllegalStateException("Invalid create issue response")
            vm.selectedDeliveryType = issue
            vm.onIssueLoaded(issue)
            vm.updateState(HideProgress)
        }
    }
}

/** Offers the delivery types of the issue, the chosen one marked. */
class LoadDeliveryTypesCoroutine(private val vm: FreeFormClaimsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val types = vm.selectedDeliveryType?.deliveryType.orEmpty().sortedBy { it.sort }
        vm.selectDeliveryTypeEvents.value =
            AttachmentPickerState(types.map { ClaimsDeliveryTypeModel(it.code, it.name) }, vm.selectedDocument?.code.orEmpty())
    }
}

/** Offers the addresses of the chosen delivery type. */
class LoadDeliveryAddressesCoroutine(private val vm: FreeFormClaimsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.selectDeliveryAddressEvents.value = AttachmentListState(vm.selectedDocument?.addresses.orEmpty())
    }
}

/** The address list asked for from its field. */
typealias DeliveryAddressCoroutine = LoadDeliveryAddressesCoroutine

/** Chooses the delivery type of code [id] and its first address. */
class ClaimIdSelectedCoroutine(private val vm: FreeFormClaimsViewModel, private val id: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val type = vm.selectedDeliveryType?.deliveryType?.find { it.code == id } ?: return
        vm.selectedDocument = type
        vm.selectedDocumentItem = type.addresses?.firstOrNull()
        vm.state.value?.copy(deliveryType = type.name, deliveryTypeHint = type.hint, deliveryAddress = vm.selectedDocumentItem?.value)
            ?.also { vm.state.value = it }
    }
}

/** The delivery type entered by its code. */
typealias CodeEnteredCoroutine = ClaimIdSelectedCoroutine

/** A file that could not be read or uploaded goes to the form's file errors. */
class ClaimsExceptionHandler(key: CoroutineContext.Key<*>, private val vm: FreeFormClaimsViewModel) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        vm.updateState(NoClaimsResult)
        vm.handleFileError(exception)
    }
}

/** The same for the upload of a file already read. */
typealias ProcessResourceExceptionHandler = ClaimsExceptionHandler

/** The app's page in the device's settings, where a permission refused for good can be given. */
object AppSettingsScreen : (Context) -> Unit {
    override fun invoke(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
