package app.ui.sticky

/**
 * A list whose rows fall in titled sections; a sticky header shows the title of the section at the
 * top of the list.
 */
interface StickyHeaderProvider {
    fun getSectionTitle(position: Int): CharSequence?
}
