package ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.manage.view

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.recyclerview.widget.RecyclerView
import app.mobile.client.core.stories.payments.common.view.utils.animateDialog
import app.mobile.client.core.util.setAccentColor
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import selectcard.domain.model.SelectCard
import app.mobile.client.core.util.backgroundColorAttr as colorAttr

/** The card's program screen: its [toolBar] over the [list]. */
class ManageHolder(val view: View, val toolBar: NavigationToolBar, val list: RecyclerView)

/** The cards to pick, the one numbered [selectedNumber] marked; a tap tells [onCardClick]. */
class CardsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectedNumber: String? = null
    var cards: List<SelectCard> = listOf()
    var onCardClick: ((SelectCard) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(dip(16), dip(12), dip(16), dip(12))
        }) {}

    override fun getItemCount() = cards.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card = cards[position]
        val mark = if (card.card.cardNumber == selectedNumber) "✓ " else ""
        (holder.itemView as TextView).text = "$mark${card.card.name} ${card.card.cardNumber} ${card.balanceWithCurrency}"
        holder.itemView.setOnClickListener { onCardClick?.invoke(card) }
    }
}

/** The dialog's content fades in. */
fun appearAnimator(dialog: Dialog): Animator? = dialog.animateDialog()

fun backgroundColorAttr(view: View, @AttrRes attr: Int) {
    view.colorAttr = attr
}

/** The button takes the theme's colour [attr]. */
fun tintButton(context: Context, @AttrRes attr: Int, button: ButtonView) = context.setAccentColor(attr, button)
