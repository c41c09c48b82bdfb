/*
 * Solid colour drawable that reports a fixed intrinsic height given at construction.
 */
package app.spendlimit.view

import android.graphics.drawable.ColorDrawable

class FixedHeightColorDrawable(
        private val height: Int,
        color: Int
) : ColorDrawable(color) {

    override fun getIntrinsicHeight(): Int {
        return height
    }

}
