package common.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes

/** Inflates a layout for a view built in code. */
object ViewInflater {
    @JvmStatic
    fun inflate(context: Context, @LayoutRes layout: Int): View = LayoutInflater.from(context).inflate(layout, null)
}
