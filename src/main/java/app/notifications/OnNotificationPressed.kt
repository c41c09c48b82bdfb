/*
 * Handles a tap on a notification. It shows loading and reports the notification's ids as informed
 * in a separate coroutine that this function does not wait for. It then loads the subscription's
 * payments and opens either a payment list or a single payment before resetting the state.
 */
package app.notifications

import app.notifications.data.model.NotificationsUpdateBody
import app.productinfo.binders.isSixthDigitZero
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.onNotificationPressed(vm: NotificationsViewModel, notification: NotificationModel) {
    vm.reduce(LoadingAction)
    launch(vm.exceptionHandler) {
        notification.notificationIds?.let { ids ->
            vm.interactor.notificationsInformed(NotificationsUpdateBody(ids))
        }
    }
    val subscriptionId = notification.subscriptionId ?: error("subscriptionId is null")
    val clientPayments = vm.paymentsInteractor.getPaymentsBySubscriptionId(subscriptionId) ?: error("subscriptionId is null")
    val details = clientPayments.details?.charges
    // Any error() here throws before ResetAction, so the later steps can assume at least one
    // charge.
    if (clientPayments.code.isSixthDigitZero().not() || details.isNullOrEmpty()) error("Client payments result invalid")
    vm.notificationKey?.let { vm.audit.markRead(it) }
    if (details.size > 1) {
        val data = vm.searchDataMapper.mapper.mapPayments(details)
        vm.router.showPayments(data, vm.source.paymentsTitle)
    } else {
        val data = vm.searchDataMapper.mapper.mapPayment(details[0])
        vm.router.showSinglePayment(false, charge = data)
    }
    vm.reduce(ResetAction)
}
