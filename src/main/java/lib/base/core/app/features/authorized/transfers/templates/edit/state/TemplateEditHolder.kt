package lib.base.core.app.features.authorized.transfers.templates.edit.state

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.templates.list.DeleteConfirmViewsFactory
import l.b.c.c.b.othercard.OtherSmallCardRowView
import org.jetbrains.anko.colorAttr
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.recipientview.RecipientView
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary

/** The views of a template's edit: its icons and name, the transfer's source and recipient, amount, comment and save. */
class TemplateEditHolder(
    val root: View,
    val toolBar: NavigationToolBar,
    val titleHeader: ComponentWithHeaderView<RecyclerView>,
    val iconList: RecyclerView,
    val nameField: ComponentWithHeaderView<InputView>,
    val fromAccount: AccountSelectorView,
    val fromCard: ComponentWithHeaderView<CardSelectorView>,
    val fromExternalCard: ComponentWithHeaderView<OtherSmallCardRowView>,
    val toAccount: AccountSelectorView,
    val toRecipient: ComponentWithHeaderView<RecipientView>,
    val toCard: ComponentWithHeaderView<CardSelectorView>,
    val toExternalCard: ComponentWithHeaderView<OtherSmallCardRowView>,
    val targetsList: RecyclerView,
    val amountField: ComponentWithHeaderView<InputView>,
    val commentField: ComponentWithHeaderView<InputView>,
    val saveButton: ButtonView
) {
    fun context(): Context = root.context

    /** The recipient's details of a payment by details. */
    fun targetDetailsContainer(): View = targetsList
}

object TemplateEditHolderFactory {

    private fun <V : View> headed(context: Context, component: V) = ComponentWithHeaderView<V>(context).apply {
        this.component = component
        addView(component)
    }

    private fun recipient(context: Context) = RecipientView(context).apply {
        addView(ImageView(context).apply { id = R.id.recipient_logo })
        addView(TextView(context).apply { id = R.id.recipient_name })
        addView(TextView(context).apply { id = R.id.recipient_data })
        addView(ImageView(context).apply { id = R.id.recipient_right_logo })
    }

    fun create(context: Context): TemplateEditHolder {
        val inflater = LayoutInflater.from(context)
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val margin = dip(16)
            setPadding(margin, 0, margin, margin)
        }
        fun input() = inflater.inflate(R.layout.input_view, column, false) as InputView
        fun account() = inflater.inflate(R.layout.accountselectorview, column, false) as AccountSelectorView
        fun card() = inflater.inflate(R.layout.card_selector_view, column, false) as CardSelectorView
        val toolBar = (inflater.inflate(R.layout.navigationtoolbar, null, false) as NavigationToolBar).apply {
            design = LightColorScheme()
        }
        val iconList = RecyclerView(context)
        val targetsList = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val holder = TemplateEditHolder(
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(context.colorAttr(R.attr.backgroundColorWhite))
            },
            toolBar, headed(context, iconList), iconList, headed(context, input()),
            account(), headed(context, card()), headed(context, OtherSmallCardRowView(context)),
            account(), headed(context, recipient(context)), headed(context, card()), headed(context, OtherSmallCardRowView(context)),
            targetsList, headed(context, input()), headed(context, input()),
            ButtonView(context).apply { design = ButtonDesignPrimary() }
        )
        with(holder) {
            listOf(titleHeader, nameField, fromAccount, fromCard, fromExternalCard, toAccount, toRecipient, toCard,
                toExternalCard, targetsList, amountField, commentField, saveButton).forEach {
                column.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply { topMargin = context.dip(16) })
            }
            (root as LinearLayout).addView(toolBar)
            root.addView(ScrollView(context).apply { addView(column) },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        return holder
    }
}

/** The question whether to delete the template, with its two buttons. */
class ConfirmDialogBinding(
    val root: View,
    val messageView: TextView,
    val subtitleView: TextView,
    val confirmButton: ButtonView,
    val cancelButton: ButtonView
)

object ConfirmDialogBindingFactory {
    /** The same dialog as the templates list asks its question in. */
    fun create(activity: Activity): ConfirmDialogBinding = DeleteConfirmViewsFactory.create(activity).run {
        ConfirmDialogBinding(root, title, subtitle, deleteButton, cancelButton)
    }
}
