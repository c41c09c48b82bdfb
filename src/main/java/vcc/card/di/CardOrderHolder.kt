package vcc.card.di

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The card order form's views. */
class CardOrderHolder(
    val toolBar: NavigationToolBar,
    val helper: BranchInfo,
    val loader: ContentLoadingProgressBar,
    val detailsView: View,
    val cardImage: ImageView,
    val cardNameText: TextView,
    val firstField: ComponentWithHeaderView<InputView>,
    val secondField: ComponentWithHeaderView<InputView>,
    val submitButton: ButtonView
) {
    companion object {
        fun from(view: View) = CardOrderHolder(
            view.findViewById(R.id.navigationtoolbar),
            BranchInfo(view.findViewById(R.id.vcc_order_branch)),
            view.findViewById(R.id.vcc_order_loader),
            view.findViewById(R.id.vcc_order_details),
            view.findViewById(R.id.vcc_order_card_image),
            view.findViewById(R.id.vcc_order_card_name),
            field(view, R.id.vcc_order_first_field, R.id.vcc_order_first_input),
            field(view, R.id.vcc_order_second_field, R.id.vcc_order_second_input),
            view.findViewById(R.id.vcc_order_submit)
        )

        private fun field(view: View, id: Int, input: Int) =
            view.findViewById<ComponentWithHeaderView<InputView>>(id).apply { component = view.findViewById(input) }
    }
}

/** The form's note on where the card is handed: its texts, and its action that [clickListener] gets. */
class BranchInfo(private val root: View) {

    var clickListener: (() -> Unit)? = null

    init {
        root.findViewById<View>(R.id.vcc_order_branch_action).setOnClickListener { clickListener?.invoke() }
    }

    fun setTitle(text: CharSequence?) = set(R.id.vcc_order_branch_title, text)
    fun setSubtitle(text: CharSequence?) = set(R.id.vcc_order_branch_subtitle, text)
    fun setDescription(text: CharSequence?) = set(R.id.vcc_order_branch_description, text)
    fun setValue(text: CharSequence?) = set(R.id.vcc_order_branch_value, text)
    fun setAction(text: CharSequence?) = set(R.id.vcc_order_branch_action, text)

    private fun set(id: Int, text: CharSequence?) {
        root.findViewById<TextView>(id).text = text
    }
}
