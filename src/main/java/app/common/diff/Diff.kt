package app.common.diff

import androidx.recyclerview.widget.DiffUtil

/** The changes from the binder's old rows to its new ones, rows told apart by equality. */
fun <T> diff(old: List<T>, new: List<T>): DiffUtil.Callback = viewutil.diff(old, new)
