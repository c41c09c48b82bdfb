package mobile.bank.client.app.features.screens.products.info.ui.binders

import android.content.Context
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.config.progress.ProgressView2
import app.payments.uin.search.PaymentsByStsHolder
import app.payments.uin.search.viewmodel.CancelableProgressView
import app.payments.uin.search.viewmodel.ExampleDialogViews
import app.resources.LayoutIds
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.inflate
import mobile.banking.platform.app.features.authorized.documents.example.ui.holders.createModalSearchCancelablePreloaderView as cancelablePreloader
import mobile.banking.platform.app.features.authorized.documents.example.ui.holders.createModellessProgressView
import mobile.banking.platform.app.features.authorized.documents.example.ui.holders.createPaymentsByDocumentExampleDialog as documentExample

fun createProgressView(context: Context, message: String): ProgressView2 = createModellessProgressView(context, message)

fun createModalSearchCancelablePreloaderView(context: Context): CancelableProgressView = cancelablePreloader(context)

fun createPaymentsByDocumentExampleDialog(context: Context, header: String?, message: String?, imageId: Int): ExampleDialogViews =
    documentExample(context, header, message, imageId)

/** A search by one document: toolbar, explanation, the number's field, the "keep searching" box, the not-found notice and the buttons. */
fun createPaymentsByDefaultSearchScreen(context: Context): PaymentsByStsHolder {
    val toolbar = context.inflate(LayoutIds.navigationtoolbar) as NavigationToolBar
    toolbar.setBackButtonIcon(R.drawable.ic_navigation_primary_left)
    val subtitle = TextView(context)
    val input = context.inflate(LayoutIds.input_view) as InputView
    val header = ComponentWithHeaderView<InputView>(context).apply {
        addView(input)
        component = input
    }
    val checkBox = CheckBox(context)
    val errorInfo = ErrorInfobox(context).apply { visibility = android.view.View.GONE }
    val primaryButton = ButtonView(context).apply { id = R.id.button }
    val secondaryButton = TextView(context)
    val content = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        listOf(subtitle, header, checkBox, errorInfo, primaryButton, secondaryButton).forEach { addView(it) }
    }
    val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(toolbar)
        addView(ScrollView(context).apply { addView(content) })
    }
    return PaymentsByStsHolder(root, toolbar, subtitle, header, input, checkBox, errorInfo, primaryButton, secondaryButton)
}
