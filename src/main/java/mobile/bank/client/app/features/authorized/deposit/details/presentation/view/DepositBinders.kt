package mobile.bank.client.app.features.authorized.deposit.details.presentation.view

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.deposit.model2.DepositLink
import app.deposit.model2.DepositSettingModel
import app.deposit.model2.FeatureModel
import app.deposit.model2.SelectFinanceModel
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** A vertical block of the deposit screen's list. */
class BlockHolder(val block: LinearLayout) : RecyclerView.ViewHolder(block)

internal fun block(parent: ViewGroup) = BlockHolder(LinearLayout(parent.context).apply {
    orientation = LinearLayout.VERTICAL
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    setPadding(dip(16), dip(8), dip(16), dip(8))
})

internal fun LinearLayout.text(value: CharSequence?, size: Float = 15f) =
    TextView(context).also { it.text = value; it.textSize = size; addView(it) }

/** The deposit's name and subtitle. */
class HeaderBinder(adapter: BinderAdapter) : DataBinder<BlockHolder>(adapter) {
    private var title: CharSequence? = null
    private var subtitle: CharSequence? = null

    fun setTitle(value: CharSequence) { title = value; notifyDataChanged() }
    fun setSubtitle(value: CharSequence) { subtitle = value; notifyDataChanged() }

    override fun createViewHolder(parent: ViewGroup) = block(parent)
    override fun getItemCount() = 1
    override fun bindViewHolder(holder: BlockHolder, position: Int) {
        holder.block.removeAllViews()
        holder.block.text(title, 20f)
        holder.block.text(subtitle)
    }
}

/** The amount input in the deposit's currency, with the allowed range (or the problem) under it. */
class AmountBinder(adapter: BinderAdapter) : DataBinder<BlockHolder>(adapter) {
    var onValueChanged: ((CharSequence) -> Unit)? = null
    var onFocusChanged: ((Boolean) -> Unit)? = null
    var currency: String = ""
    var placeholder: CharSequence = ""
    var input: EditText? = null
        private set
    private var hint: CharSequence? = null
    private var hintVisible = false

    fun setVisible(visible: Boolean) { hintVisible = visible; notifyDataChanged() }
    fun setValue(value: CharSequence) { hint = value; notifyDataChanged() }

    override fun createViewHolder(parent: ViewGroup) = block(parent).also { holder ->
        input = EditText(parent.context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable) { onValueChanged?.invoke(s.toString()) }
            })
            setOnFocusChangeListener { _, hasFocus -> onFocusChanged?.invoke(hasFocus) }
        }
        holder.block.addView(input)
        holder.block.text(null, 13f)
    }

    override fun getItemCount() = 1
    override fun bindViewHolder(holder: BlockHolder, position: Int) {
        input?.hint = "$placeholder, ${currency}"
        (holder.block.getChildAt(1) as TextView).apply {
            text = hint
            visibility = if (hintVisible) View.VISIBLE else View.GONE
        }
    }
}

/** A panel's spacing between the deposit's blocks. */
class DepositPanelBinder(adapter: BinderAdapter, private val top: Int, private val bottom: Int) : DataBinder<BlockHolder>(adapter) {
    override fun createViewHolder(parent: ViewGroup) = block(parent)
    override fun getItemCount() = 1
    override fun bindViewHolder(holder: BlockHolder, position: Int) = holder.block.setPadding(0, top, 0, bottom)
}

/** Rows of "name — value" (the term and rate, the features); a tapped one is handed to [onItemClick]. */
class TermRateBinder(adapter: BinderAdapter) : DataBinder<BlockHolder>(adapter) {
    private var items: List<FeatureModel> = emptyList()
    var onItemClick: ((FeatureModel) -> Unit)? = null

    fun bind(items: List<FeatureModel>) { this.items = items; notifyDataChanged() }

    override fun createViewHolder(parent: ViewGroup) = block(parent)
    override fun getItemCount() = items.size
    override fun bindViewHolder(holder: BlockHolder, position: Int) {
        val item = items[position]
        holder.block.removeAllViews()
        holder.block.text("${item.name}: ${item.value}")
        holder.block.setOnClickListener { onItemClick?.invoke(item) }
    }
}

/** The revenue: its text, a progress while it is calculated, the error when it could not be. */
class InfoDynamicBinder(adapter: BinderAdapter) : DataBinder<BlockHolder>(adapter) {
    private var info: CharSequence? = null
    private var loading = false
    private var errorVisible = false
    private var onInfoClick: (() -> Unit)? = null
    private var onInfoLinkClick: (() -> Unit)? = null
    var errorText: CharSequence? = null
        set(value) { field = value; notifyDataChanged() }

    fun setInfo(value: CharSequence) { info = value; notifyDataChanged() }
    fun setLoading(value: Boolean) { loading = value; notifyDataChanged() }
    fun setVisible(value: Boolean) { errorVisible = value; notifyDataChanged() }
    fun setOnInfoClick(listener: () -> Unit) { onInfoClick = listener }
    fun setOnInfoLinkClick(listener: () -> Unit) { onInfoLinkClick = listener }

    override fun createViewHolder(parent: ViewGroup) = block(parent)
    override fun getItemCount() = 1
    override fun bindViewHolder(holder: BlockHolder, position: Int) {
        holder.block.removeAllViews()
        holder.block.text(info).setOnClickListener { onInfoClick?.invoke() }
        if (loading) holder.block.addView(ProgressBar(holder.block.context))
        if (errorVisible) holder.block.text(errorText).setOnClickListener { onInfoLinkClick?.invoke() }
    }
}

/** The deposit's options, each with a switch; tapping one explains it, switching one changes it. */
class SettingsBinder(adapter: BinderAdapter) : DataBinder<BlockHolder>(adapter) {
    private var items: List<DepositSettingModel> = emptyList()
    var onSettingsClick: ((DepositSettingModel) -> Unit)? = null
    var onSettingsToggle: ((DepositSettingModel, Boolean) -> Unit)? = null

    fun bind(items: List<DepositSettingModel>) { this.items = items; notifyDataChanged() }

    override fun createViewHolder(parent: ViewGroup) = block(parent)
    override fun getItemCount() = items.size
    override fun bindViewHolder(holder: BlockHolder, position: Int) {
        val item = items[position]
        holder.block.removeAllViews()
        holder.block.addView(SwitchCompat(holder.block.context).apply {
            text = item.title
            isChecked = item.enabled
            isEnabled = !item.readOnly
            setOnCheckedChangeListener { _, checked -> onSettingsToggle?.invoke(item, checked) }
        })
        if (item.containsHint) holder.block.setOnClickListener { onSettingsClick?.invoke(item) }
        else holder.block.setOnClickListener(null)
    }
}

/** The account the money comes from; tapping it (unless it is the only one) chooses another. */
class FinanceBinder(adapter: BinderAdapter, private val title: CharSequence) : DataBinder<BlockHolder>(adapter) {
    private var account: SelectFinanceModel? = null
    var onSelect: (() -> Unit)? = null
    var icon: Drawable? = null
    var isEnabled = true

    fun bind(account: SelectFinanceModel?) { this.account = account; notifyDataChanged() }

    override fun createViewHolder(parent: ViewGroup) = block(parent)
    override fun getItemCount() = 1
    override fun bindViewHolder(holder: BlockHolder, position: Int) {
        holder.block.removeAllViews()
        holder.block.text(title, 13f)
        holder.block.text(account?.name ?: "Выберите счёт")
        holder.block.text(account?.amount).setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
        holder.block.isEnabled = isEnabled
        holder.block.setOnClickListener { if (isEnabled) onSelect?.invoke() }
    }
}

/** The button that goes on, and the link to the deposit's conditions under it. */
class ButtonBinder(adapter: BinderAdapter) : DataBinder<BlockHolder>(adapter) {
    private var link: DepositLink? = null
    private var enabled = false
    var onClick: (() -> Unit)? = null
    var onSecondaryClick: ((DepositLink) -> Unit)? = null
    var text: CharSequence = ""

    fun bind(link: DepositLink?) { this.link = link; notifyDataChanged() }
    fun setEnabled(enabled: Boolean) { this.enabled = enabled; notifyDataChanged() }

    override fun createViewHolder(parent: ViewGroup) = block(parent)
    override fun getItemCount() = 1
    override fun bindViewHolder(holder: BlockHolder, position: Int) {
        holder.block.removeAllViews()
        holder.block.addView(ButtonView(holder.block.context).apply {
            title = this@ButtonBinder.text
            isEnabled = this@ButtonBinder.enabled
            setOnClickListener { onClick?.invoke() }
        })
        link?.let { link -> holder.block.text(link.title).setOnClickListener { onSecondaryClick?.invoke(link) } }
    }
}
