package app.stories.authorized.catalog.lanmerel.presentation.view

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.deposit.model3.TermRangeForm
import deposit.calc.nav.settings.CalculationSettingModel
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import java.math.BigDecimal

/** The calculator's views: the toolbar, the list of its blocks and the preloader shown while the form loads. */
class DepositCalculationViewHolder(
    val view: View,
    val toolBar: NavigationToolBar,
    val recycler: RecyclerView,
    val preloader: BankPreloaderView
)

/** The terms a deposit in the chosen currency may be opened for. */
class DepositTerms(val ranges: List<TermRangeForm>)

/** A row of the list: [view] itself. */
class RowHolder<V : View>(val view: V) : RecyclerView.ViewHolder(view)

private fun <V : View> V.row(): RowHolder<V> = RowHolder(apply {
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
})

/** The currencies' tabs; a tap selects one. */
class SegmentBinder(adapter: BinderAdapter) : DataBinder<RowHolder<LinearLayout>>(adapter) {
    private var segments: List<String> = emptyList()
    var selectedIndex = 0
    var onSegmentSelected: ((Int) -> Unit)? = null

    fun setSegments(segments: List<String>) {
        this.segments = segments
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup) = LinearLayout(parent.context).row()
    override fun getItemCount() = if (segments.isEmpty()) 0 else 1
    override fun bindViewHolder(holder: RowHolder<LinearLayout>, position: Int) {
        holder.view.removeAllViews()
        segments.forEachIndexed { index, segment ->
            holder.view.addView(TextView(holder.view.context).apply {
                text = segment
                isSelected = index == selectedIndex
                setOnClickListener {
                    selectedIndex = index
                    onSegmentSelected?.invoke(index)
                    notifyDataChanged()
                }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}

/** The amount: its [label] over the input, [amountHint] (the bounds) under it, [amount] the input's placeholder. */
class AmountBinder(adapter: BinderAdapter) : DataBinder<RowHolder<LinearLayout>>(adapter) {
    var amountInput: EditText? = null
        private set
    var onAmountChanged: ((CharSequence?) -> Unit)? = null
    var singleSegment = false
    var amount: BigDecimal? = null
    var amountHint: CharSequence? = null
    var label: CharSequence? = null
    var amountEnabled = true
        set(value) {
            field = value
            amountInput?.isEnabled = value
        }

    override fun createViewHolder(parent: ViewGroup): RowHolder<LinearLayout> {
        val input = EditText(parent.context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    onAmountChanged?.invoke(s)
                }
            })
        }
        amountInput = input
        return LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context))
            addView(input)
            addView(TextView(context))
        }.row()
    }

    override fun getItemCount() = if (label == null) 0 else 1
    override fun bindViewHolder(holder: RowHolder<LinearLayout>, position: Int) {
        (holder.view.getChildAt(0) as TextView).apply {
            text = label
            // With one currency there are no tabs, so the label names it.
            visibility = if (singleSegment) View.VISIBLE else View.GONE
        }
        (holder.view.getChildAt(1) as EditText).apply {
            isEnabled = amountEnabled
            // The smallest sum is the input's placeholder: a text set here would reach the model in the list's layout.
            hint = amount?.toPlainString()
        }
        (holder.view.getChildAt(2) as TextView).text = amountHint
    }
}

/** The options of the deposits in the currency, each with its hint on a tap. */
class SettingsBinder(adapter: BinderAdapter) : DataBinder<RowHolder<TextView>>(adapter) {
    private var settings: List<CalculationSettingModel> = emptyList()
    var onSettingChanged: ((CalculationSettingModel) -> Unit)? = null
    var onSettingsClick: (() -> Unit)? = null

    fun setSettings(settings: List<CalculationSettingModel>) {
        this.settings = settings
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup) = TextView(parent.context).row()
    override fun getItemCount() = settings.size
    override fun bindViewHolder(holder: RowHolder<TextView>, position: Int) {
        val setting = settings[position]
        holder.view.text = setting.title
        holder.view.setOnClickListener { onSettingChanged?.invoke(setting) }
    }
}

/** The button that asks the bank for the deposit. */
class ButtonBinder(adapter: BinderAdapter) : DataBinder<RowHolder<ButtonView>>(adapter) {
    private var enabled = true
    var onClick: (() -> Unit)? = null

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup) = ButtonView(parent.context).apply {
        setTitle(parent.context.getString(R.string.deposit_calc_button))
        setOnClickListener { onClick?.invoke() }
    }.row()

    override fun getItemCount() = 1
    override fun bindViewHolder(holder: RowHolder<ButtonView>, position: Int) {
        holder.view.isEnabled = enabled
    }
}

/** The search under way, or its error. */
class LoadingBinder(adapter: BinderAdapter) : DataBinder<RowHolder<TextView>>(adapter) {
    private var loading = false
    private var errorVisible = false
    var errorText: CharSequence? = null
        set(value) {
            field = value
            notifyDataChanged()
        }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        notifyDataChanged()
    }

    fun setErrorVisible(visible: Boolean) {
        errorVisible = visible
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup) = TextView(parent.context).row()
    override fun getItemCount() = if (loading || errorVisible) 1 else 0
    override fun bindViewHolder(holder: RowHolder<TextView>, position: Int) {
        holder.view.text = if (loading) holder.view.context.getString(R.string.deposit_calc_searching) else errorText
    }
}

/** The deposit found: its title and what it offers; a tap opens it. */
class BottomHeaderBinder(adapter: BinderAdapter) : DataBinder<RowHolder<TextView>>(adapter) {
    private var status: List<String> = emptyList()
    private var onClick: (() -> Unit)? = null
    var title: CharSequence? = null

    fun setStatus(status: List<String>) {
        this.status = status
        notifyDataChanged()
    }

    fun setOnClick(onClick: () -> Unit) {
        this.onClick = onClick
    }

    override fun createViewHolder(parent: ViewGroup) = TextView(parent.context).row()
    override fun getItemCount() = if (title == null || status.isEmpty()) 0 else 1
    override fun bindViewHolder(holder: RowHolder<TextView>, position: Int) {
        holder.view.text = (listOf(title) + status).joinToString("\n")
        holder.view.setOnClickListener { onClick?.invoke() }
    }
}
