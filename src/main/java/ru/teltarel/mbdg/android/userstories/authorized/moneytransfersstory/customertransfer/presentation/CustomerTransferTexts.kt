package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.customertransfer.presentation

import app.config.ModuleMarker
import app.config.StringResources

/** The recipient step's texts. */
val StringResources.transferTitle: String get() = getString("customerTransferTitle")
val StringResources.contactsAccessInfo: String get() = getString("customerTransferContactsAccess")
val StringResources.contactsAccessButton: String get() = getString("customerTransferContactsButton")
val StringResources.byPhoneTab: String get() = getString("customerTransferByPhone")
val StringResources.byCardTab: String get() = getString("customerTransferByCard")
val StringResources.byAccountTab: String get() = getString("customerTransferByAccount")
val StringResources.recipientPlaceholder: String get() = getString("customerTransferRecipientHint")
val StringResources.universalPlaceholder: String get() = getString("customerTransferRecipientHint")
val StringResources.loadingTitle: String get() = getString("customerTransferSearching")
val StringResources.phonePlaceholder: String get() = getString("customerTransferPhoneHint")
val StringResources.cardPlaceholder: String get() = getString("customerTransferCardHint")
val StringResources.accountPlaceholder: String get() = getString("customerTransferAccountHint")

/** The confirmation's texts. */
val StringResources.execTitle: String get() = getString("customerTransferTitle")
val StringResources.recipientHeader: String get() = getString("customerTransferRecipient")
val StringResources.noticeHeader: String get() = getString("customerTransferComment")
val StringResources.toAccountHeader: String get() = getString("customerTransferAmount")
val StringResources.transferButtonTitle: String get() = getString("obnoTixNext")
val StringResources.transferWarningMessage: String get() = getString("transferConfirmMessage")
val StringResources.transferHint: String get() = getString("customerTransferHint")

/** The SMS code step's error dialog. */
val ModuleMarker.errorTitle: String get() = (this as StringResources).errorTitle
val ModuleMarker.okButtonTitle: String get() = (this as StringResources).okButtonTitle
