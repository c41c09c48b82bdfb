/*
 * Sizer that returns its configured size and ignores width and count.
 */
package ui.actionslider

class FixedButtonSizer(
    val size: Int
) : ButtonSizer {
    override fun computeSize(
        sliderWidth: Int,
        itemCount: Int
    ): Int {
        return size
    }
}
