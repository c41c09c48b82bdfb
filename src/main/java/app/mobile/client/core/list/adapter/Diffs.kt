package app.mobile.client.core.list.adapter

import androidx.recyclerview.widget.DiffUtil

/** The change of a one-item section from [old] to [new]; null is no item. */
fun <T> diff(old: T?, new: T?): DiffUtil.Callback = app.ui.util.diff(old, new)
