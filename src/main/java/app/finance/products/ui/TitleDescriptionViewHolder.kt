/*
 * Keeps the row's TitleDescriptionView typed, so binders can set its title and description
 * directly.
 */
package app.finance.products.ui

import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.titledescription.TitleDescriptionView

class TitleDescriptionViewHolder(
    val view: TitleDescriptionView
) : RecyclerView.ViewHolder(view)
