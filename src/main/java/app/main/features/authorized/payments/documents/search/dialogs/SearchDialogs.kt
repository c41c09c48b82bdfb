package app.main.features.authorized.payments.documents.search.dialogs

import android.content.Context
import app.config.StringResources
import app.payments.uin.search.viewmodel.ExampleDialogViews
import mobile.bank.client.app.features.screens.products.info.ui.binders.createPaymentsByDocumentExampleDialog
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.zhkh.view.elsExampleText
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.zhkh.view.elsExampleTitle

/** The example of a single personal account (ELS) for housing and utilities, as the ZhKH search shows it. */
fun createSearchByZhkhDialog(context: Context, source: StringResources): ExampleDialogViews =
    createPaymentsByDocumentExampleDialog(context, source.elsExampleTitle, source.elsExampleText, R.drawable.ic_zhkh)
