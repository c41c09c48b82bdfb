/*
 * Groups the dialog's root view with its title, message, rating bar and reject widgets.
 */
package rateapp.presentation

import android.view.View
import android.widget.TextView
import ru.teltarel.mbdg.android.userstories.authorized.rateapp.rate.presentation.CustomRatingBar

internal class RateAppViewHolder(val view: View, val title: TextView, val message: TextView, val rating: CustomRatingBar, val reject: TextView)
