/*
 * Marker type for the source that loads chat pages.
 */
package claims.chat.page

interface ChatPageDataSource
