package loyalty.manage.categoryitem.markers

import androidx.annotation.ColorRes

/**
 * A selectable category's colours (colour resources): its icon and name, as they are and once the
 * limit of chosen categories is reached, its info icon, and its check mark chosen or not.
 */
interface CategoryItemMarker {
    @get:ColorRes val iconColor: Int
    @get:ColorRes val maxSelectedIconColor: Int
    @get:ColorRes val textColor: Int
    @get:ColorRes val maxSelectedTextColor: Int
    @get:ColorRes val infoIconColor: Int
    @get:ColorRes val selectIconSelected: Int
    @get:ColorRes val selectIconUnselected: Int
}
