package ru.bank.mobile.android.userstories.authorized.mainstory.products.presentation.view

import android.content.Context
import app.payments.uin.search.viewmodel.CancelableProgressView

/** The full-screen wait of a long download that the user may stop. */
fun Context.createModalSearchCancelablePreloaderView(): CancelableProgressView = CancelableProgressView(this)
