/*
 * Holds the root, description and button that CashbackBottomDelegate builds; its bindViewHolder
 * casts back to this type to toggle them.
 */
package app.loyalty.cashback.ui

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

class ButtonViewHolder(
	internal val rootView: View,
	internal val descriptionView: TextView,
	internal val buttonView: ButtonView
) : RecyclerView.ViewHolder(rootView)
