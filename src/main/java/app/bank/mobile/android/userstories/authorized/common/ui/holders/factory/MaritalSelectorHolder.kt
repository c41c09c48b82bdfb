package app.bank.mobile.android.userstories.authorized.common.ui.holders.factory

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The marital status sheet's view: its list. */
class MaritalSelectorHolder(val view: View, val recycler: RecyclerView)

fun Context.createMaritalSelectorHolder(): MaritalSelectorHolder {
    val recycler = RecyclerView(this).apply { layoutManager = LinearLayoutManager(context) }
    return MaritalSelectorHolder(recycler, recycler)
}
