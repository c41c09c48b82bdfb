package ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.manage.view

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.loyalty.cashback.ui.NavigationTarget
import app.loyalty.manage.model.CashbackCategory
import app.ui.util.checkMainThread
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import selectcard.domain.model.SelectCard
import uikit.bank.mobile.core.components.button.design.SecondaryButtonDesign

/** A row of texts one under the other that is shown while [isShown]; a tap tells [listener]. */
abstract class TextRowsBinder(adapter: BinderAdapter, private val rows: Int) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var listener: (() -> Unit)? = null
    private var isShown = false

    fun setVisible(value: Boolean) {
        checkMainThread()
        isShown = value
        notifyDataChanged()
    }

    /** The texts of the rows, in order. */
    abstract fun texts(): List<CharSequence?>

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(dip(16), dip(8), dip(16), dip(8))
            repeat(rows) { addView(TextView(context)) }
        }
        return object : RecyclerView.ViewHolder(root) {}
    }

    override fun getItemCount() = if (isShown) 1 else 0

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val root = holder.itemView as LinearLayout
        texts().forEachIndexed { index, text -> (root.getChildAt(index) as TextView).text = text }
        root.setOnClickListener { listener?.invoke() }
    }
}

/** The card to connect, or whose program changes: a tap picks another card while [selectable]. */
class CardBinder(adapter: BinderAdapter, private var title: String?) : TextRowsBinder(adapter, 3) {

    var selectable = true
    var hint: String? = null
    private var card: SelectCard? = null

    fun setTitle(value: String?) {
        title = value
        notifyDataChanged()
    }

    fun setCard(value: SelectCard?) {
        card = value
        notifyDataChanged()
    }

    override fun texts() = listOf(title, card?.let { "${it.card.name} ${it.card.cardNumber}" }, hint)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.bindViewHolder(holder, position)
        holder.itemView.isClickable = selectable
        if (!selectable) holder.itemView.setOnClickListener(null)
    }
}

/** The card the program leaves and the one it moves to; a tap picks the new card. */
class SwitchCardBinder(
    adapter: BinderAdapter,
    private val title: String,
    private val subtitle: String,
    var hint: String?
) : TextRowsBinder(adapter, 5) {

    var checked = false
    var currentCard: SelectCard? = null
    var newCard: SelectCard? = null

    override fun texts() = listOf(title, currentCard?.card?.cardNumber, subtitle, newCard?.card?.cardNumber, hint)
}

/** The program the card joins: cashback ([active]) or travel, as [options] name them; a tap changes it. */
class ProgramBinder(adapter: BinderAdapter, private val header: String, private val options: List<String>) : TextRowsBinder(adapter, 3) {

    var title: String? = null
    var active = true

    override fun texts() = listOf(header, options[if (active) 0 else 1], title)
}

/**
 * No cashback categories for the card: [title] and [text] ([errorTitle], [errorText] and [button] name a
 * failed load, which the model tells as a failure of the screen); a tap asks for them again ([onRetryClick]).
 */
class CategoriesNotAvailableBinder(
    adapter: BinderAdapter,
    private val title: String,
    private val text: String,
    errorTitle: String,
    errorText: String,
    button: String
) : TextRowsBinder(adapter, 2) {

    var onRetryClick: (() -> Unit)? = null

    init {
        listener = { onRetryClick?.invoke() }
    }

    override fun texts() = listOf(title, text)
}

/** The cashback categories the card may choose, up to its count: its check box tells [onCategoryToggle], its name [onCategoryClick]. */
class CategoriesBinder(adapter: BinderAdapter) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var onCategoryClick: ((CashbackCategory) -> Unit)? = null
    var onCategoryToggle: ((CashbackCategory) -> Unit)? = null
    var onRetryClick: (() -> Unit)? = null
    var titleStyle = 0
    private var title: String? = null
    private var count = 0
    private var categories = listOf<CashbackCategory>()
    private var isShown = false

    fun setVisible(value: Boolean) {
        checkMainThread()
        isShown = value
        notifyDataChanged()
    }

    fun setTitle(value: String?) {
        title = value
    }

    fun setCount(value: Int) {
        count = value
    }

    fun setCategories(value: List<CashbackCategory>) {
        categories = value
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply {
            setPadding(dip(16), dip(8), dip(16), dip(8))
            addView(CheckBox(context))
            addView(TextView(context))
        }) {}

    override fun getItemCount() = if (isShown) categories.size + 1 else 0

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as LinearLayout
        val check = row.getChildAt(0) as CheckBox
        val view = row.getChildAt(1) as TextView
        check.visibility = if (position == 0) View.GONE else View.VISIBLE
        if (position == 0) {
            if (titleStyle != 0) view.setTextAppearance(titleStyle)
            view.text = title
            view.setOnClickListener(null)
        } else {
            val category = categories[position - 1]
            view.text = category.name
            check.isChecked = category.activated
            check.setOnClickListener { onCategoryToggle?.invoke(category) }
            view.setOnClickListener { onCategoryClick?.invoke(category) }
        }
    }
}

/** The button that sends the request, as the state allows it ([onPrimaryClick]), and the one to another card ([onSecondaryClick]). */
class FooterBinder(adapter: BinderAdapter, private val primary: String, private val secondary: String) :
    DataBinder<RecyclerView.ViewHolder>(adapter) {

    var onPrimaryClick: (() -> Unit)? = null
    var onSecondaryClick: (() -> Unit)? = null
    private var state: NavigationTarget? = null

    fun bind(value: NavigationTarget?) {
        checkMainThread()
        state = value
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(dip(16), dip(16), dip(16), dip(16))
            addView(ButtonView(context).apply { setOnClickListener { onPrimaryClick?.invoke() } })
            addView(ButtonView(context).apply {
                title = secondary
                design = SecondaryButtonDesign()
                setOnClickListener { onSecondaryClick?.invoke() }
            })
        }
        return object : RecyclerView.ViewHolder(root) {}
    }

    override fun getItemCount() = if (state != null) 1 else 0

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val button = (holder.itemView as LinearLayout).getChildAt(0) as ButtonView
        button.title = when (val footer = state) {
            is NavigationTarget.Enabled -> footer.title
            is NavigationTarget.Disabled -> footer.title
            else -> primary
        }
        button.isEnabled = state is NavigationTarget.Enabled
    }
}
