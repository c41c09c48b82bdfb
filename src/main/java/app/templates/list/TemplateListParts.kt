package app.templates.list

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bank.client.kit.ComponentLayouts
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.config.ModuleMarker
import app.config.StringResources
import app.template.data.TemplateDataModel
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.inflate
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.searchfieldview.SearchFieldView
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import uikit.bank.mobile.core.components.button.design.SecondaryButtonDesign
import viewutil.roundedBackground
import viewutil.themeColor

/** The orders the templates list can be sorted in. */
enum class SortField { NAME, DATE }

/** What the templates list shows: the last [event] of its loading, deleting or searching. */
data class ListState(val event: ListEvent?)

/** The templates found, in the order asked for, replace the list. */
data class ScreenLoaded(val templates: List<TemplateDataModel>) : ScreenReducer() {
    override fun reduce(state: ListState): ListState = state.copy(event = ListEvent.ListLoaded(templates))
}

/** The template at the holder's place in [adapter], if the holder still shows one. */
private fun templateOf(holder: RecyclerView.ViewHolder, adapter: TemplateListAdapter): TemplateDataModel? {
    val global = holder.adapterPosition
    if (global == RecyclerView.NO_POSITION) return null
    return adapter.templates.getOrNull(adapter.adapter.toBinderPosition(global))
}

class DeleteClickListener(private val holder: TemplateViewHolder, private val adapter: TemplateListAdapter) : View.OnClickListener {
    override fun onClick(view: View) { adapter.onDeleteClick?.invoke(templateOf(holder, adapter)) }
}

class EditClickListener(private val holder: TemplateViewHolder, private val adapter: TemplateListAdapter) : View.OnClickListener {
    override fun onClick(view: View) { adapter.onEditClick?.invoke(templateOf(holder, adapter)) }
}

/** The card's edit icon edits the template, as its swiped edit row does. */
class TopIconClickListener(private val holder: TemplateViewHolder, private val adapter: TemplateListAdapter) : View.OnClickListener {
    override fun onClick(view: View) { adapter.onEditClick?.invoke(templateOf(holder, adapter)) }
}

class CardClickListener(private val holder: TemplateViewHolder, private val adapter: TemplateListAdapter) : View.OnClickListener {
    override fun onClick(view: View) { adapter.onCardClick?.invoke(templateOf(holder, adapter)) }
}

/** Grey placeholder cards in the list while the templates load. */
class TemplateListShimmerBinder(adapter: BinderAdapter) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var isLoading = false
        set(value) {
            field = value
            notifyDataChanged()
        }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
        View(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(72)).apply { setMargins(dip(16), dip(12), dip(16), dip(12)) }
            background = roundedBackground(dip(8), context.themeColor(R.attr.backgroundColorВrightGrey))
        }
    ) {}

    override fun getItemCount(): Int = if (isLoading) 5 else 0

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
}

/** The rows of the manage sheet: the orders the list can be sorted in, the current one marked; a tap hands its order on. */
class ManageSheetBinder(adapter: BinderAdapter, private val source: ModuleMarker) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var onSortClick: ((SortField) -> Unit)? = null
    var sortField: SortField = SortField.NAME

    fun refresh() = notifyDataChanged()

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
        TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(56))
            setPadding(dip(16), dip(16), dip(16), dip(16))
        }
    ) {}

    override fun getItemCount(): Int = SortField.values().size

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val field = SortField.values()[position]
        (holder.itemView as TextView).apply {
            text = (source as StringResources).getString(if (field == SortField.NAME) "templatesSortByName" else "templatesSortByDate")
            isSelected = field == sortField
            setTextColor(context.themeColor(if (field == sortField) R.attr.uiColorAccent else R.attr.textColorPrimary))
            setOnClickListener { onSortClick?.invoke(field) }
        }
    }
}

/** The templates screen: its toolbar, search field and list. */
class TemplateListHolder(val root: View, val toolbar: NavigationToolBar, val searchField: SearchFieldView, val recycler: RecyclerView)

object TemplateListHolderFactory {
    fun create(context: Context): TemplateListHolder {
        val toolbar = context.inflate(ComponentLayouts.navigationtoolbar) as NavigationToolBar
        toolbar.setBackButtonIcon(R.drawable.ic_navigation_primary_left)
        val search = context.inflate(ComponentLayouts.searchfieldview) as SearchFieldView
        val recycler = RecyclerView(context).apply { id = R.id.recyclerViewId }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(context.themeColor(R.attr.backgroundColorWhite))
            addView(toolbar)
            addView(search)
            addView(recycler, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        return TemplateListHolder(root, toolbar, search, recycler)
    }
}

/** The manage sheet: its title over the list of its rows. */
class ManageSheetViews(val root: View, val title: TextView, private val list: RecyclerView) {
    fun recyclerView(): RecyclerView = list
}

object ManageSheetViewsFactory {
    fun create(context: Context): ManageSheetViews {
        val title = TextView(context).apply { setPadding(context.dip(16), context.dip(16), context.dip(16), context.dip(8)) }
        val list = RecyclerView(context)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(list)
        }
        return ManageSheetViews(root, title, list)
    }
}

/** The delete confirmation of a template: its title and subtitle over the delete and cancel buttons. */
class DeleteConfirmViews(val root: View, val title: TextView, val subtitle: TextView, val deleteButton: ButtonView, val cancelButton: ButtonView)

object DeleteConfirmViewsFactory {
    fun create(activity: Activity): DeleteConfirmViews {
        val title = TextView(activity)
        val subtitle = TextView(activity)
        val delete = ButtonView(activity).apply { design = ButtonDesign2() }
        val cancel = ButtonView(activity).apply { design = SecondaryButtonDesign() }
        val card = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(activity.dip(16), activity.dip(21), activity.dip(16), activity.dip(24))
            background = roundedBackground(activity.dip(6), activity.themeColor(R.attr.backgroundColorWhite))
            listOf(title, subtitle, delete, cancel).forEach { addView(it) }
        }
        val root = FrameLayout(activity).apply {
            setBackgroundColor(activity.themeColor(R.attr.uiDarkTranslucent))
            addView(card, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER)
                .apply { setMargins(activity.dip(24), 0, activity.dip(24), 0) })
        }
        return DeleteConfirmViews(root, title, subtitle, delete, cancel)
    }
}
