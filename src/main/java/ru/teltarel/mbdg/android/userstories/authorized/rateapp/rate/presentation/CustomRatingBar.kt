package ru.teltarel.mbdg.android.userstories.authorized.rateapp.rate.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/** The rate dialog's stars: a rating bar that tells its listener which bar changed. */
class CustomRatingBar(context: Context, attrs: AttributeSet?) : AppCompatRatingBar(context, attrs) {

    interface OnRatingChangeListener {
        fun onRatingChanged(bar: CustomRatingBar, rating: Float, fromUser: Boolean)
    }

    fun setOnRatingBarChangeListener(listener: OnRatingChangeListener) =
        setOnRatingBarChangeListener { _, rating, fromUser -> listener.onRatingChanged(this, rating, fromUser) }
}
