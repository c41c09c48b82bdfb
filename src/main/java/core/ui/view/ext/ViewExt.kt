package core.ui.view.ext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates [layout] into this group. */
fun ViewGroup.inflateAttached(layout: Int): View = LayoutInflater.from(context).inflate(layout, this, true)
