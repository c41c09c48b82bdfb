package app.templates.list

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.colorAttr
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.servicecatalog.ServiceCatalogView
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary

/**
 * The views of a new template (its icons, its name and the button that creates it) and, built by
 * [ScreenHolderFactory.create], of a provider's template edit: the same icons, name and button under other names,
 * with the provider, the card paid from, the provider's fields, the contacts' row and the amount.
 */
class ScreenHolder(
    val rootView: View,
    val toolBar: NavigationToolBar,
    val headerComponent: ComponentWithHeaderView<RecyclerView>,
    val recyclerView: RecyclerView,
    val counterComponent: ComponentWithHeaderView<CounterInputView>,
    val confirmButton: ButtonView
) {
    val view: View get() = rootView
    val vendorHeader get() = headerComponent
    val counterHeader get() = counterComponent
    val counterInput: CounterInputView get() = counterComponent.component
    val continueButton get() = confirmButton
    lateinit var serviceHeader: ComponentWithHeaderView<ServiceCatalogView>
    lateinit var serviceCatalog: ServiceCatalogView
    lateinit var cardHeader: ComponentWithHeaderView<CardSelectorView>
    lateinit var cardSelector: CardSelectorView
    lateinit var componentsContainer: LinearLayout
    lateinit var contactRow: View
    lateinit var inputHeader: ComponentWithHeaderView<InputView>
    lateinit var inputView: InputView
    private lateinit var content: View

    /** The edit's content below the toolbar, hidden until the template is shown. */
    fun root(): View = content

    internal fun setContent(view: View) {
        content = view
    }
}

object ScreenHolderFactory {

    private fun <V : View> headed(context: Context, component: V) = ComponentWithHeaderView<V>(context).apply {
        this.component = component
        addView(component)
    }

    /** The screen's white column with its toolbar, icons, name and button; the name is inflated for [nameParent] (else the column). */
    private fun baseHolder(context: Context, nameParent: ViewGroup? = null): ScreenHolder {
        val inflater = LayoutInflater.from(context)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(context.colorAttr(R.attr.backgroundColorWhite))
        }
        val toolBar = (inflater.inflate(R.layout.navigationtoolbar, root, false) as NavigationToolBar).apply {
            design = LightColorScheme()
        }
        val icons = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        val name = inflater.inflate(R.layout.counter_input_view, nameParent ?: root, false) as CounterInputView
        return ScreenHolder(root, toolBar, headed(context, icons), icons, headed(context, name),
            ButtonView(context).apply { design = ButtonDesignPrimary() })
    }

    /** Adds [views] one under another, full width, 16 dp apart. */
    private fun LinearLayout.addRows(views: List<View>) = views.forEach {
        addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            val margin = context.dip(16)
            setMargins(margin, margin, margin, 0)
        })
    }

    fun createHolder(context: Context): ScreenHolder {
        val holder = baseHolder(context)
        val root = holder.rootView as LinearLayout
        root.addView(holder.toolBar)
        root.addRows(listOf(holder.headerComponent, holder.counterComponent, holder.confirmButton))
        return holder
    }

    /** The views of a provider's template edit. */
    fun create(context: Context): ScreenHolder {
        val inflater = LayoutInflater.from(context)
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val holder = baseHolder(context, column)
        val root = holder.rootView as LinearLayout
        val toolBar = holder.toolBar
        holder.serviceCatalog = inflater.inflate(ru.teltarel.mbdg.rbmk.R.layout.servicecatalogview, column, false) as ServiceCatalogView
        holder.serviceHeader = headed(context, holder.serviceCatalog)
        holder.cardSelector = inflater.inflate(ru.teltarel.mbdg.rbmk.R.layout.card_selector_view, column, false) as CardSelectorView
        holder.cardHeader = headed(context, holder.cardSelector)
        holder.componentsContainer = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        holder.contactRow = ImageView(context).apply {
            setImageResource(R.drawable.ic_settings__profile)
            isFocusable = true
        }
        holder.inputView = inflater.inflate(R.layout.input_view, column, false) as InputView
        holder.inputHeader = headed(context, holder.inputView)
        column.addRows(listOf(holder.serviceHeader, holder.cardHeader, holder.vendorHeader, holder.counterHeader,
            holder.componentsContainer, holder.contactRow, holder.inputHeader, holder.continueButton))
        val content = ScrollView(context).apply {
            addView(column)
            visibility = View.INVISIBLE
        }
        holder.setContent(content)
        root.addView(toolBar)
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return holder
    }
}

/** The question whether to delete a provider's template: its text, a progress mark and its two buttons. */
class LoadingDialogViews(val root: View, val messageText: TextView, val progress: View, val firstButton: ButtonView, val secondButton: ButtonView)

object LoadingDialogs {
    /** The same dialog as the templates list asks its question in, with a progress mark over it. */
    fun create(activity: Activity): LoadingDialogViews = DeleteConfirmViewsFactory.create(activity).let { dialog ->
        val progress = ProgressBar(activity)
        (dialog.root as ViewGroup).addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        dialog.subtitle.visibility = View.GONE
        LoadingDialogViews(dialog.root, dialog.title, progress, dialog.deleteButton, dialog.cancelButton)
    }
}
