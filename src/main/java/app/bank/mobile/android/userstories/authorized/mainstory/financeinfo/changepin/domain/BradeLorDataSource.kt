package app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changepin.domain

import app.finance.products.ui.card.pin.domain.model.BradeLorResult
import app.otp.model.BradeLorOtpWrapper

/** Confirms a started PIN change with the SMS [code]. */
interface BradeLorDataSource {
    suspend fun confirm(otpData: BradeLorOtpWrapper, code: String): BradeLorResult
}
