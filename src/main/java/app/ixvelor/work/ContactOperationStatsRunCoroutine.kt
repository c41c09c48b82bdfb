/*
 * Records one operation with a contact, using the phone, owner, product id and operation type from
 * the work's input data. If the stats repository is disabled or no phone was given, it returns
 * failure at once. Otherwise, on the IO dispatcher, it looks up any stored entry for that phone
 * and builds a new entry with the next count and today's formatted date. That entry is passed
 * through the transfers converter and saved.
 */
package app.ixvelor.work

import androidx.work.ListenableWorker
import androidx.work.workDataOf
import app.cards.mapping.DateFormatUtils
import app.client.di.AppComponent2
import app.moneytransfers.instant.model.ContactOperationStats
import app.moneytransfers.instant.model.PaymentSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.works.works.ContactOperationStatsWork

internal suspend fun ContactOperationStatsWork.runContactOperationStats(): ListenableWorker.Result = coroutineScope {
    try {
        // If service is not an AppComponent2, the cast throws and the catch below turns it into a
        // failure result.
        val component = service as AppComponent2
        val lowercasePhone = inputData.getString("operation_phone")
        val getString = inputData.getString("operation_phone_owner")
        val getID = inputData.getString("product_id")
        val operationType = inputData.getString("operation_type")
        val operationsStats = component.contactOperationStatsRepository
        if (!operationsStats.isEnabled() || lowercasePhone == null) {
            // Nothing to record: report failure
            return@coroutineScope ListenableWorker.Result.failure()
        }

        val transferApi = component.transfers
        val transform = transferApi.contactOperationStatsConverter
        val phoneTypeResolver = transferApi.operationTypeMapper

        withContext(Dispatchers.IO) {
            val sdf = DateFormatUtils.formatDate(System.currentTimeMillis())
            // The lookup uses exact string equality on the phone. For example, a stored count of 3
            // gives 4, and no match gives 1.
            val asdf = operationsStats.getAll().firstOrNull {
                it.phone == lowercasePhone
            }

            // Operations with this contact so far, including the current one
            val count = (asdf?.count ?: 0) + 1

            // When no operation type was given, PaymentSource.UNKNOWN is recorded.
            val currentOperation = operationType?.let {
                phoneTypeResolver.map(it)
            } ?: PaymentSource.UNKNOWN

            // When no owner name was passed, the profile's full name is used.
            val contactOperationStats = ContactOperationStats(
                phone = lowercasePhone,
                phoneOwner = getString ?: component.profile.fullName,
                count = count,
                date = sdf,
                operation = currentOperation,
                productId = getID,
            ).run {
                // What gets saved is the converter's output, not the object built above.
                transform.convert(this)
            }

            operationsStats.save(contactOperationStats)

            ListenableWorker.Result.success()
        }
    } catch (throwable: Throwable) {
        // Any error becomes a failure whose output data holds the extracted message under the key
        // contact_operation_stats_error.
        ListenableWorker.Result.failure(
            workDataOf("contact_operation_stats_error" to extractErrorMessage(throwable))
        )
    }
}
