package ru.teltarel.mbdg.android.userstories.authorized.operations.result.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** The result of a claim that was not sent: its icon, title, the repeat and cancel buttons, and why. */
class SendClaimResultViewHolder(
    val root: View,
    val icon: ImageView,
    val title: TextView,
    val primaryQueueView: ButtonView,
    val secondaryQueueView: ButtonView,
    val resultFooter: TextView
)

/** Builds the result's views in a centred column, the buttons hidden until bound. */
fun inflateSendClaimResultViewHolder(context: Context): SendClaimResultViewHolder {
    val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
    }
    val holder = SendClaimResultViewHolder(
        root, ImageView(context), TextView(context), ButtonView(context), ButtonView(context), TextView(context)
    )
    holder.primaryQueueView.visibility = View.GONE
    holder.secondaryQueueView.visibility = View.GONE
    listOf(holder.icon, holder.title, holder.resultFooter, holder.primaryQueueView, holder.secondaryQueueView).forEach(root::addView)
    return holder
}
