/*
 * Fetches splash pages and styles from SplashService and marks splashes as closed, informed or
 * read, turning each raw reply into a response model through a mapper. Each method awaits one
 * service call, then passes its result straight to one mapper, with no caching or shared state.
 */
package app.splash.data

import app.splash.mapper.all.AllResponseMapper
import app.splash.mapper.style.StyleResponseMapper
import ru.teltarel.mbdg.android.client_sdk.services.SplashService

class SplashRepositoryImpl(
    private val splashService: SplashService,
    private val allResponseMapper: AllResponseMapper,
    private val styleResponseMapper: StyleResponseMapper,
    private val readResponseMapper: StyleResponseMapper,
    private val informResponseMapper: StyleResponseMapper,
    private val closeResponseMapper: StyleResponseMapper
) : SplashRepository {
    /**
     * A null id is forwarded unchanged as the service's action argument.
     */
    suspend fun all(id: String?) = allResponseMapper.mapAllResponse(splashService.getAll(action = id))

    suspend fun closed(id: String) = closeResponseMapper.mapStyleResponse(splashService.markClosed(versionToken = id))

    suspend fun informed(id: String) = informResponseMapper.mapStyleResponse(splashService.markInformed(versionToken = id))

    suspend fun read(id: String) = readResponseMapper.mapStyleResponse(splashService.markRead(versionToken = id))
    suspend fun styles() = styleResponseMapper.mapStyleResponse(splashService.getStyle())


}
