package vcc.repository

import ru.teltarel.mbdg.android.client_sdk.services.VccService
import vcc.data.api.mapper.dictionary.ReferenceMappers
import vcc.data.api.mapper.form.ApplicationResponseConverter
import vcc.data.api.mapper.form.SaveRequestMapper
import vcc.data.api.mapper.form.SendRequestMapper
import vcc.data.api.model.OrderResponse
import vcc.domain.model.ResidenceModel

/**
 * The card application's calls to the bank: the application is sent on through [api], and the
 * answer is mapped by [dataApi].
 */
class OrderApi(
    private val api: VccService,
    private val actionApi: SaveRequestMapper,
    private val dataApi: ApplicationResponseConverter,
    private val networkActionApi: SendRequestMapper,
    private val networkApi: ReferenceMappers
) {

    /** Sends the started application on ("sale/vcc/start") for the chosen card and returns the bank's answer. */
    suspend fun postStartVcc(body: ResidenceModel, productCode: String, bannerId: String): OrderResponse =
        dataApi.convert(api.postStartVcc(body.data, productCode, bannerId))
}
