package loyalty.manage.categoryitem.markers

/**
 * Declares no members, so implementing it adds no behaviour to a type.
 */
internal interface CategoryItemMarker
