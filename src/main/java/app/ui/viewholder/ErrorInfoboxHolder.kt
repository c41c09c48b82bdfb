/*
 * Holder that keeps the error infobox so binding can set its text directly.
 */
package app.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox

class ErrorInfoboxHolder(view: View, val message: ErrorInfobox) : RecyclerView.ViewHolder(view)
