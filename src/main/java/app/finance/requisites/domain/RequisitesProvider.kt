/*
 * Builds a new RequisitesRequest on each call, using the account number that the screen source
 * holds at that moment.
 */
package app.finance.requisites.domain

import app.config.ScreenSource
import app.client.mobile.android.userstories.authorized.mainstory.financeinfo.requisites.entity.RequisitesRequest

class RequisitesProvider(private val source: ScreenSource): RequisitesSource {

    fun getRequisites(): RequisitesRequest = RequisitesRequest(source.accountNumber)
}
