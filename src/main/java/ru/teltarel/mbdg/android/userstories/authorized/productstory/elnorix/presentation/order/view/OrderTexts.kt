package ru.teltarel.mbdg.android.userstories.authorized.productstory.elnorix.presentation.order.view

import app.config.ModuleMarker
import app.config.StringResources

/** The digital card order screen's texts, by their resource names. */
private fun ModuleMarker.text(key: String) = (this as StringResources).getString(key)

val ModuleMarker.digitalCardOrderTitle get() = text("cards_digital_order_title")
val ModuleMarker.ownerMessageFormat get() = text("cards_digital_order_owner")
val ModuleMarker.noOwnerMessage get() = text("cards_digital_order_no_owner")
val ModuleMarker.notificationText get() = text("cards_digital_order_notification")
val ModuleMarker.notificationLinkText get() = text("cards_digital_order_notification_link")
val ModuleMarker.branchesDialogTitle get() = text("cards_digital_accounts_title")
val ModuleMarker.branchesDialogSubtitle get() = text("cards_digital_accounts_subtitle")
val ModuleMarker.branchesDialogButton get() = text("cards_digital_accounts_button")
val ModuleMarker.branchesDialogCancel get() = text("cards_digital_accounts_cancel")
val ModuleMarker.branchesDialogNote get() = text("cards_digital_accounts_note")
val ModuleMarker.cardFieldHeader get() = text("cards_digital_order_name_header")
val ModuleMarker.cardFieldHint get() = text("cards_digital_order_name_hint")
val ModuleMarker.cardFieldInputHint get() = text("cards_digital_order_name_input_hint")
val ModuleMarker.cardFieldInfo get() = text("cards_digital_order_name_info")
val ModuleMarker.orderButtonTitle get() = (this as StringResources).orderButtonTitle
