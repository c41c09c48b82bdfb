package app.ui.util

import android.content.Context
import androidx.fragment.app.Fragment

/** Runs [block] with the fragment's context while it is attached; a detached fragment skips it. */
fun Fragment.runInContext(block: (Context) -> Unit) {
    context?.let(block)
}
