/*
 * Resource ids that SegmentTab resolves: colors through resolveColor and the text size through
 * applyTextAppearance.
 */
package app.ui.segment.colors

interface SegmentColors {
    val strokeColor: Int
    val backgroundColor: Int
    val textColor: Int
    val selectedTextColor: Int
    val textSize: Int
}
