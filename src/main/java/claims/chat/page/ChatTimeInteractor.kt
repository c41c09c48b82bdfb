/*
 * Marker type for formatting chat message times and day header labels.
 */
package claims.chat.page

interface ChatTimeInteractor
