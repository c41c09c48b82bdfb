package app.payments.switchmap

import android.app.Dialog
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import app.base.BaseViewModel
import app.cards.mapping.ViewModelFactory
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.config.StringResources
import app.template.data.TemplateOperationType
import app.template.data.TemplateDataModel
import app.template.data.TemplateDetailModel
import app.templates.list.ListEvent
import app.templates.list.ListState
import app.templates.list.ScreenReducer
import app.templates.list.SortField
import core.navigation.executeAction as openScreen
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.services.OperationTemplateService
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateListScreen

/**
 * All the user's templates: loaded from the bank, searched by name and sorted by name or date; one opens its
 * transfer or its edit, or is deleted at the bank after the user confirms.
 */
class TemplateListViewModel internal constructor(
    private val service: OperationTemplateService,
    private val source: StringResources,
    private val navigator: ScreenNavigationContext<Fragment>
) : BaseViewModel() {

    private val state = MutableLiveData(ListState(null))
    private var templates: List<TemplateDataModel> = emptyList()
    private var query: CharSequence? = null
    private var sortField = SortField.NAME

    fun bind(screen: Fragment) = navigator.attach(screen)

    fun templateState(): LiveData<ListState> = state

    fun getTemplates(): List<TemplateDataModel> = templates

    fun updateState(reducer: ScreenReducer) {
        state.value = reducer.reduce(state.value!!)
    }

    fun sortField(): SortField = sortField

    /** The bank's templates anew; with none at all the user is told so, a failed load can be tried again. */
    fun loadTemplates() {
        event(ListEvent.Retry)
        launch {
            val answer = try {
                service.getTemplates(null)
            } catch (e: Exception) {
                return@launch event(ListEvent.LoadError)
            }
            val data = answer.result?.data ?: return@launch event(ListEvent.Fatal(answer.error?.message))
            templates = data.map {
                TemplateDataModel(
                    it.templateId.orEmpty(), it.templateName.orEmpty(),
                    TemplateOperationType.values().firstOrNull { type -> type.name == it.operationType } ?: TemplateOperationType.NONE,
                    it.icon, it.createDate, it.updateDate,
                    it.details?.map { d -> TemplateDetailModel(d.type, d.description, d.editable, d.name, d.value) }
                )
            }
            if (templates.isEmpty()) event(ListEvent.NoTemplates) else show()
        }
    }

    fun search(text: CharSequence?) {
        query = text
        show()
    }

    fun sort(field: SortField) {
        sortField = field
        show()
    }

    /** Deletes [template] at the bank; the list goes on without it. */
    fun delete(template: TemplateDataModel) {
        event(ListEvent.Loading)
        launch {
            val result = try {
                service.deleteTemplate(template.templateId).result
            } catch (e: Exception) {
                return@launch event(ListEvent.LoadError)
            }
            if (result?.code != "OPNT.00003") return@launch event(ListEvent.Fatal(result?.message))
            templates = templates - template
            show()
        }
    }

    /** Opens the transfer [template] was made from, filled from it. */
    fun open(template: TemplateDataModel) {
        templateNavigation(template)?.let { navigator.openScreen(it) }
    }

    /** Opens the edit of [template]; a provider's template has its own. */
    fun edit(template: TemplateDataModel) = navigator.openScreen {
        if (template.operationType == TemplateOperationType.SERVICE_PAY) {
            it.navigate(R.id.template_vendor_edit_screen, bundleOf("templateId" to template.templateId))
        } else {
            it.navigate(R.id.template_edit_screen, bundleOf("template" to template))
        }
    }

    fun showFatal(message: String?) = navigator.openScreen(FailedScreenNavigation(message))

    fun goBack() = navigator.openScreen(NavigateBackAction)

    private fun show() = UpdateTemplatesCoroutine(this, query, sortField).run()

    private fun event(event: ListEvent) {
        state.value = state.value!!.copy(event = event)
    }
}

/** Joins the templates screen to its view model. */
fun bindList(screen: TemplateListScreen) {
    val app = screen.get<AppComponent>() as AppComponentImpl
    val source = app.moduleMarker
    val model = ViewModelProviders.of(screen, ViewModelFactory {
        TemplateListViewModel(app.billboardClient.templateService, source, ScreenNavigationContext())
    }).get(TemplateListViewModel::class.java)
    model.bind(screen)
    screen.model = model
    screen.source = source
}

/** The toolbar's back: the screen closes. */
fun backClickHandler(screen: TemplateListScreen): () -> Unit = { screen.model.goBack() }

/** A row of the manage sheet sorts the list its way and closes the sheet. */
fun sortClickHandler(screen: TemplateListScreen, dialog: Dialog): (SortField) -> Unit = { field ->
    screen.model.sort(field)
    dialog.dismiss()
}

/** A template's delete asks the user first. */
fun deleteClickHandler(screen: TemplateListScreen): (TemplateDataModel?) -> Unit = { template -> template?.let(screen::showConfirmDialog) }

class TemplateEditHandler(private val screen: TemplateListScreen) : (TemplateDataModel?) -> Unit {
    override fun invoke(template: TemplateDataModel?) {
        template?.let { screen.model.edit(it) }
    }
}

class CardClickHandler(private val screen: TemplateListScreen) : (TemplateDataModel?) -> Unit {
    override fun invoke(template: TemplateDataModel?) {
        template?.let { screen.model.open(it) }
    }
}

/** The toolbar's button opens the manage sheet. */
class ContextMenuHandler(private val screen: TemplateListScreen) : (Int) -> Unit {
    override fun invoke(itemId: Int) = screen.showManageSheet()
}

class SearchTextChangedHandler(private val screen: TemplateListScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.search(text)
}

class ListObserver(private val screen: TemplateListScreen) : Observer<ListState> {
    override fun onChanged(value: ListState) = screen.handleEvent(value)
}

/** The load error's retry loads the templates again. */
class LoaderRetryListener(private val screen: TemplateListScreen) : (View) -> Unit {
    override fun invoke(view: View) {
        screen.overlayDialog?.dismiss()
        screen.overlayDialog = null
        screen.model.loadTemplates()
    }
}

/** The load error's close leaves the screen. */
class LoaderCloseListener(private val screen: TemplateListScreen) : (View) -> Unit {
    override fun invoke(view: View) {
        screen.overlayDialog?.dismiss()
        screen.overlayDialog = null
        screen.model.goBack()
    }
}

/** The notice that there are no templates yet: its button leaves the screen. */
class SheetButtonListener(private val screen: TemplateListScreen) : (Int) -> Unit {
    override fun invoke(buttonId: Int) {
        screen.overlayDialog?.dismiss()
        screen.overlayDialog = null
        screen.model.goBack()
    }
}

class ConfirmDeleteListener(private val screen: TemplateListScreen, private val template: TemplateDataModel) : View.OnClickListener {
    override fun onClick(view: View) {
        screen.confirmDialog?.dismiss()
        screen.model.delete(template)
    }
}

class ConfirmCancelListener(private val screen: TemplateListScreen) : View.OnClickListener {
    override fun onClick(view: View) {
        screen.confirmDialog?.dismiss()
    }
}

/** The transfer a [template] was made from, to open filled from it; none for other operations. */
fun templateNavigation(template: TemplateDataModel): ((NavController) -> Unit)? =
    when (template.operationType) {
        TemplateOperationType.INTERNAL_BY_CARD, TemplateOperationType.TO_ANOTHER_CARD_P2P, TemplateOperationType.FROM_ANOTHER_CARD_P2P ->
            CardTransferNavigation(template)
        TemplateOperationType.INTERNAL_BY_ACCOUNT, TemplateOperationType.INTERNAL_BY_PHONE, TemplateOperationType.INTERNAL_TRANSFER_P2P,
        TemplateOperationType.RB_CUSTOMER_TRANSFER_P2P -> CustomerTransferNavigation(template)
        TemplateOperationType.REQUISITE_BUDGET_PAYMENT -> TransferToBudgetNavigation(template)
        TemplateOperationType.REQUISITE_LEGAL_PAYMENT -> TransferToLegalNavigation(template)
        TemplateOperationType.REQUISITE_PRIVATE_PAYMENT -> TransferToPrivateNavigation(template)
        else -> null
    }
