/*
 * Holds the FenbeVik gateway, the company, private and budget-input transfer validators and an
 * Auditable, all as private constructor properties. It declares no other members and is typed as
 * the memberless TransferStates.
 */
package app.client.di

import fenbevik.audit.Auditable
import fenbevik.budget.input.TransferToBudgetInputStateValidator
import fenbevik.gateway.FenbeVikGateway
import fenbevik.navigation.`private`.TransferToPrivateStatesValidator
import fenbevik.validator.company.TransferToCompanyStatesValidator

class TransferStatesHolder(
        private val interactor: FenbeVikGateway,
        private val transferToCompanyStatesValidator: TransferToCompanyStatesValidator,
        private val transferToPrivateStatesValidator: TransferToPrivateStatesValidator,
        private val transferToBudgetInputStateValidator: TransferToBudgetInputStateValidator,
        private val fenbeVikAudit: Auditable
): TransferStates
