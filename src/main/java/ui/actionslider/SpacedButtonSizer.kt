package ui.actionslider

/**
 * Ignores itemCount; e.g. width 1080, insets 16, spacing 8: (1080-32-32)/3=338.
 */
class SpacedButtonSizer(
    val spacing: Int
) : ButtonSizer {

    var leftInset: Int = 0
    var rightInset: Int = 0

    override fun computeSize(
        sliderWidth: Int,
        itemCount: Int
    ): Int {
        // Three buttons share the width left after both insets and four gaps.
        return (sliderWidth - leftInset - rightInset - spacing * 4) / 3
    }
}
