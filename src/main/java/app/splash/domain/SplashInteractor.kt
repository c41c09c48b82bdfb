package app.splash.domain

import app.page.AllResponse
import app.splash.style.StyleResponse

/** The promo splashes: fetched with their styles, and marked as shown (informed) or read. */
interface SplashInteractor {

    suspend fun splashes(pageId: String?): Pair<AllResponse, StyleResponse>

    suspend fun informed(splashId: String): StyleResponse

    suspend fun read(splashId: String): StyleResponse
}
