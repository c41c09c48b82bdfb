/*
 * Declares a suspending call that loads the ButtonParams list for a url.
 */
package app.ui.finance.overdraft.maps

import app.source.model.ButtonParams

interface LinkService {
    suspend fun fetchLinks(url: String): List<ButtonParams>
}
