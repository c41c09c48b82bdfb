package app.ui.util

import android.view.View

/** Sets the view's top padding, keeping the others. */
fun View.setTopPadding(padding: Int) = setPadding(paddingLeft, padding, paddingRight, paddingBottom)

/** Sets the view's bottom padding, keeping the others. */
fun View.setBottomPadding(padding: Int) = setPadding(paddingLeft, paddingTop, paddingRight, padding)
