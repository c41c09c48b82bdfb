package app.cards.mapping

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes

/** Inflates the layout [id] detached, for a list row that is added to its parent later. */
fun Context.inflate(@LayoutRes id: Int): View = LayoutInflater.from(this).inflate(id, null)
