/*
 * Holds references to the sheet's views. Helper classes read fields with these names, such as
 * headerView, progress and container, through the screen's getHolder().
 */
package app.financeinfo.details.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox

class DetailsViews(
    val rootView: View,
    val container: View,
    val headerView: TextView,
    val recyclerView: RecyclerView,
    val progress: BankPreloaderView,
    val error: ErrorInfobox,
    val repeatedLabel: TextView
)
