package app.bank.client.core.stories.authorized.payments.transfers.model

import app.payments.switchmap.templateNavigation
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModel
import app.config.StringResources
import app.fragment.FragmentAware
import app.template.data.TemplateOperationType
import app.template.data.TemplateDataModel
import app.template.data.TemplateDetailModel
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.client_sdk.services.OperationTemplateService
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/**
 * The templates row of the transfers hub: the user's transfer and payment templates from the bank,
 * at most [limit] of them; a tap opens the template's transfer.
 */
class TemplatesModel internal constructor(
    private val service: OperationTemplateService,
    private val source: StringResources,
    private val navigator: ScreenNavigationContext<Fragment> = ScreenNavigationContext(),
    private val limit: Int = 10
) : BaseViewModel(), FragmentAware<Fragment> {

    val templatesState = MutableLiveData<TemplatesState>()
    val actionState = MutableLiveData<ConfirmAction>()

    init {
        reload()
    }

    override fun attach(context: Fragment) = navigator.attach(context)

    fun reload() {
        templatesState.value = TemplatesState.Loading
        launch {
            val answer = try {
                service.getTemplates(null)
            } catch (e: Exception) {
                null
            }
            val templates = answer?.result?.data
            templatesState.value = when {
                templates == null -> TemplatesState.RetryableError(answer?.error?.message ?: source.getString("templatesLoadError"))
                else -> {
                    val items = templates.map {
                        TemplateDataModel(
                            it.templateId.orEmpty(), it.templateName.orEmpty(),
                            TemplateOperationType.values().firstOrNull { type -> type.name == it.operationType } ?: TemplateOperationType.NONE,
                            it.icon, it.createDate, it.updateDate,
                            it.details?.map { d -> TemplateDetailModel(d.type, d.description, d.editable, d.name, d.value) }
                        )
                    }
                    // Fewer than [limit] templates show all, by name; more show the [limit] changed last.
                    app.enums.switchmap.TemplatesState(items, limit).reduce(templatesState.value ?: TemplatesState.Loading)
                }
            }
        }
    }

    fun retry() = reload()

    fun onAllTemplatesClick() = navigator.runWhenStarted { it.findNavController().navigate(ru.teltarel.android.beta.R.id.template_list_screen) }

    /** Opens the transfer the template was made from, filled from it. */
    fun onTemplateClick(template: TemplateDataModel) {
        templateNavigation(template)?.let { navigate -> navigator.runWhenStarted { navigate(it.findNavController()) } }
    }
}
