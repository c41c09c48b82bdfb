/*
 * Parses a link target name into the LinkTarget enum.
 */
package app.splash.mapper.all

import app.page.LinkTarget

class LinkPointMapper {

    /**
     * Only exact, case-sensitive names of the four listed targets match. Anything else, including
     * an empty string, gives NONE.
     */
    fun parseLinkPoint(dto: String): LinkTarget = when (dto) {
        LinkTarget.EXTERNAL_WEB.name -> LinkTarget.EXTERNAL_WEB
        LinkTarget.INTERNAL_WEB.name -> LinkTarget.INTERNAL_WEB
        LinkTarget.AUTH_EXTERNAL_WEB.name -> LinkTarget.AUTH_EXTERNAL_WEB
        LinkTarget.APPLICATION_ACTION.name -> LinkTarget.APPLICATION_ACTION
        else -> LinkTarget.NONE
    }
}
