package app.payments.switchmap

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.config.StringResources
import app.config.TemplateSettings
import app.livedata.LiveEvent
import app.template.request.TemplateDataPaymentModel
import app.templates.list.IconState
import app.templates.list.ViewEvent
import core.navigation.executeAction as openScreen
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.dto.template.OperationType
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateEditDetailsDto
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateEditDto
import ru.teltarel.mbdg.android.client_sdk.services.OperationTemplateService
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/**
 * A new template made from a done operation ([params]: its type and fields): the user names it and picks its icon,
 * the bank creates it (`POST template`), and the hub shows it first the next time it lists the templates.
 */
class ScreenViewModel internal constructor(
    private val service: OperationTemplateService,
    private val settings: TemplateSettings,
    private val source: StringResources,
    private val params: TemplateDataPaymentModel?,
    private val navigator: ScreenNavigationContext<Fragment>
) : BaseViewModel() {

    private val events = LiveEvent<ViewEvent>()
    private val iconState = MutableLiveData<IconState>()
    private var name: String? = params?.templateName
    private var serverIcon: String? = null

    fun bind(screen: Fragment) = navigator.attach(screen)

    fun events(): LiveData<ViewEvent> = events

    fun iconState(): LiveData<IconState> = iconState

    fun initialName(): String? = params?.templateName

    fun maxNameLength() = NAME_LENGTH

    fun selectedServerIcon(): String? = serverIcon

    fun load() {
        publish()
        events.value = ViewEvent.SetButtonEnabled(canSubmit())
    }

    fun updateText(text: CharSequence?) {
        name = text?.toString()
        publish()
        events.value = ViewEvent.SetButtonEnabled(canSubmit())
    }

    /** The bank's [icon] for the template, or none (null): the icon of its kind of operation. */
    fun applyIcon(icon: String?) {
        serverIcon = icon
        publish()
    }

    /** Creates the template at the bank; a refused one opens the failure with the bank's reason. */
    fun submit() {
        val params = params ?: return
        if (!canSubmit()) return
        events.value = ViewEvent.ShowProgress
        val body = TemplateEditDto(
            serverIcon, OperationType.fromName(params.operationType.name), name?.trim(),
            params.details.filter { it.name != null }.map { TemplateEditDetailsDto(it.name!!, it.value.orEmpty()) }
        )
        launch {
            val answer = try {
                service.createTemplate(body)
            } catch (e: Exception) {
                return@launch fail(null)
            }
            val created = answer.result?.data?.templateId
            if (created != null) {
                settings.saveTemplateId(created)
                events.value = ViewEvent.SetButtonEnabled(false)
                navigator.openScreen(NavigateBackAction)
            } else {
                val code = answer.result?.result?.code ?: answer.error?.code
                fail(if (code in INVALID_DATA) source.getString("templateEditInvalidData") else answer.error?.message ?: answer.result?.result?.message)
            }
        }
    }

    private fun fail(message: String?) {
        events.value = ViewEvent.SetButtonEnabled(canSubmit())
        navigator.openScreen { it.navigate(R.id.failed_screen, message?.let { text -> bundleOf("message_key" to text) }) }
    }

    private fun canSubmit() = params != null && !name.isNullOrBlank()

    private fun publish() {
        iconState.value = IconState(params?.operationType, name, serverIcon)
    }

    private companion object {
        const val NAME_LENGTH = 50
        val INVALID_DATA = listOf("OPNT.12010", "OPNT.12011", "OPNT.12012")
    }
}
