package replenishment.credit.ui

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import replenishment.credit.model.PayType
import ru.teltarel.mbdg.android.datasource.models.FinanceType
import java.math.BigDecimal

/** What the credit top-up opens with: the credit, its payee, the ways it may be repaid and the scheduled payment. */
@Parcelize
data class ScheduleParams(
    val productId: String,
    val payeeName: String,
    val payeeNameToDisplay: String,
    val payeeAccountNumber: String,
    val payTypes: List<PayType>,
    val isShowPreApprovedAmount: Boolean,
    val preapprovedAmount: String?,
    val schedulePaymentAmount: BigDecimal,
    val currency: String,
    val isDirectDebit: Boolean,
    val type: FinanceType
) : Parcelable
