package app.bank.mobile.android.userstories.authorized.productstory.vcc.presentation.marital.view

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.findFragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.marital.view.VccCardMaritalScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import vcc.domain.model.MaritalStatus

/** The marital section's views. */
class MaritalScreenHolder(
    val view: View,
    val toolBar: NavigationToolBar,
    val loader: ContentLoadingProgressBar,
    val progressDialog: Dialog,
    val recycler: RecyclerView,
    val inputHeader: ComponentWithHeaderView<InputView>,
    val continueButton: ButtonView,
    val openButton: ButtonView
) {
    companion object {
        fun from(view: View) = MaritalScreenHolder(
            view,
            view.findViewById(R.id.navigationBarId),
            view.findViewById(R.id.vcc_marital_loader),
            Dialog(view.context).apply { setContentView(ProgressBar(context)) },
            view.findViewById(R.id.vcc_marital_list),
            view.findViewById<ComponentWithHeaderView<InputView>>(R.id.vcc_marital_field).apply {
                component = view.findViewById(R.id.vcc_marital_input)
            },
            view.findViewById(R.id.issueDigitalCardId),
            view.findViewById(R.id.vcc_marital_open)
        )
    }
}

/**
 * The marital status row: the chosen status (or the section's [title] until one is chosen); a tap
 * opens the statuses, and the one picked goes to [onSelect].
 */
class MaritalBinder(adapter: BinderAdapter, private val title: String) : DataBinder<MaritalBinder.Holder>(adapter) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    var onSelect: (MaritalStatus) -> Unit = {}
    var hasFocus = false
    val textChanges = MutableLiveData(false)

    var selectedMarital: MaritalStatus? = null
        set(value) {
            field = value
            notifyDataChanged()
        }

    var hasSelection = false
        set(value) {
            field = value
            notifyDataChanged()
        }

    override fun createViewHolder(parent: ViewGroup): Holder {
        val text = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(0, 32, 0, 32)
        }
        text.setOnClickListener { view ->
            VccCardMaritalScreen.bindList(view.findFragment(), title) { onSelect(it) }
        }
        return Holder(text)
    }

    override fun getItemCount() = 1

    override fun bindViewHolder(holder: Holder, position: Int) {
        holder.text.text = selectedMarital?.takeIf { hasSelection }?.title ?: title
    }
}

/** The statuses in the sheet, under its [title]; a tap hands the status to [onItemClick]. */
class MaritalListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var title: String = ""
    var items: List<MaritalStatus> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var onItemClick: (MaritalStatus) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(32, 32, 32, 32)
        }
    ) {}

    override fun getItemCount() = items.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val text = holder.itemView as TextView
        if (position == 0) {
            text.text = title
            text.setOnClickListener(null)
        } else {
            val item = items[position - 1]
            text.text = item.title
            text.setOnClickListener { onItemClick(item) }
        }
    }
}
