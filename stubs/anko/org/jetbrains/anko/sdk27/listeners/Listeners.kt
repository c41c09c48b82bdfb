// Stand-in for Anko's listener helpers (org.jetbrains.anko.sdk27.listeners), which no registry serves: onClick
// sets the view's click listener to the given block.
package org.jetbrains.anko.sdk27.listeners

import android.view.View

fun View.onClick(l: (v: View?) -> Unit) {
    setOnClickListener(l)
}
