package ru.teltarel.mbdg.android.userstories.authorized.accounts.selection.ui.holders

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R

/** The sheet to pick an account from: a title over the list. */
class AccountsBottomSheetHolder(val root: View, val title: TextView, val list: RecyclerView)

fun Context.accountsBottomSheetHolder(): AccountsBottomSheetHolder {
    val title = AppCompatTextView(this).apply {
        setTextAppearance(R.style.Rbmk_Title3)
        setPadding(dip(16), dip(16), dip(16), dip(8))
    }
    val list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(context) }
    val root = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        addView(title)
        addView(list)
    }
    return AccountsBottomSheetHolder(root, title, list)
}
