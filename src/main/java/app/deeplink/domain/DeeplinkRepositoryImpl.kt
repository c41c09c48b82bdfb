/*
 * Fetches long or short links from DeeplinkService and converts each response with DeeplinkMapper.
 */
package app.deeplink.domain

import ru.teltarel.mbdg.android.client_sdk.services.DeeplinkService

class DeeplinkRepositoryImpl(
    private val service: DeeplinkService,
    private val mapper: DeeplinkMapper
) : DeeplinkRepository {

    /**
     * There is no error handling here, so service failures propagate to the caller.
     */
    suspend fun longLink(longLink: String): DeeplinkResultError = mapper.map(service.fetchLongLink(longLink))

    suspend fun shortLink(shortLink: String): DeeplinkResultError = mapper.map(service.fetchShortLink(shortLink))
}
