package app.splash.data

import app.splash.mapper.all.AllResponseMapper
import app.splash.mapper.style.StyleResponseMapper
import ru.teltarel.mbdg.android.client_sdk.services.SplashService

/**
 * Each call sends one SplashService request and passes the reply through its own mapper; four
 * StyleResponseMapper instances are injected separately.
 */
class SplashRepositoryImpl(
    private val service: SplashService,
    private val allMapper: AllResponseMapper,
    private val styleMapper: StyleResponseMapper,
    private val readMapper: StyleResponseMapper,
    private val informedMapper: StyleResponseMapper,
    private val closedMapper: StyleResponseMapper
) : SplashRepository {
    suspend fun all(id: String) = allMapper.mapAllResponse(service.getAll(id))

    /**
     * Marks the splash with this id as closed and maps the reply as a style response.
     */
    suspend fun closed(id: String) = closedMapper.mapStyleResponse(service.markClosed(id))

    suspend fun informed(id: String) = informedMapper.mapStyleResponse(service.markInformed(id))

    suspend fun read(id: String) = readMapper.mapStyleResponse(service.markRead(id))
    suspend fun styles() = styleMapper.mapStyleResponse(service.getStyle())


}
