package app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changeaccount.presentation.view

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The views of the change-account sheet. */
class ChangeAccountHolder(val root: FrameLayout, val title: TextView, val list: RecyclerView)
