/*
 * Holds the error infobox and repeat text field of one error row in a RecyclerView list, ready for
 * binding.
 */
package app.vendor.holder

import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox

class ErrorViewHolder(
    view: LinearLayout,
    val errorInfobox: ErrorInfobox,
    val repeatField: TextView
) : RecyclerView.ViewHolder(view)
