/*
 * Contract for loading RequisitesData by account number from a suspending source.
 */
package app.finance.requisites.domain

import app.client.mobile.android.userstories.authorized.mainstory.financeinfo.requisites.domain.model.RequisitesData

interface RequisitesRepository {
    suspend fun requisitesBy(accountNumber: String): RequisitesData
}
