/*
 * Marker type for the interactor that builds claims chat pages.
 */
package claims.chat.page

interface ClaimsChatPageInteractor
