// Stand-in for Anko's recyclerview-v7 DSL (org.jetbrains.anko.recyclerview.v7), which no registry serves:
// recyclerView builds a real androidx RecyclerView and adds it to the receiver.
package org.jetbrains.anko.recyclerview.v7

import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.recyclerView(init: RecyclerView.() -> Unit = {}): RecyclerView =
    ankoView({ RecyclerView(it) }, 0, init)
