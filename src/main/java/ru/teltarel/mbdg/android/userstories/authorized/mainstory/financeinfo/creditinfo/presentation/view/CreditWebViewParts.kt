package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.creditinfo.presentation.view

import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import app.config.web.WebScreenHolder
import app.permission.FragmentPermissionChecker
import app.permission.PermissionRequester
import org.json.JSONObject
import ru.teltarel.mbdg.android.datasource.models.FinanceType
import ru.teltarel.mbdg.android.userstories.web.viewmodel.SelectContactViewModel

/** The page's own back handling: the toolbar's back button and the system back go to the page first. */
class BackButtonClickListener(private val screen: CreditWebViewScreen) : () -> Unit {
    override fun invoke() = CreditWebViewScreen.goBack(screen)
}

class BackPressCallback(private val screen: CreditWebViewScreen) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) = CreditWebViewScreen.goBack(screen)
}

/** Asks the screen's fragment for the permissions that a download needs. */
class PermissionRequesterProvider(private val screen: CreditWebViewScreen) : () -> PermissionRequester {
    override fun invoke() = PermissionRequester(FragmentPermissionChecker(screen))
}

/** Keeps the loan's pages, and the links on them, inside the screen's web view. */
class OperationWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = false
}

/**
 * What the loan's page may ask of the app under the name "AndroidJSBridge": the kind of loan it
 * shows, and to be closed once it has handled the user's back (a message of type "goBack" or "close").
 */
class JsBridge(
    private val model: SelectContactViewModel,
    private val holder: WebScreenHolder,
    private val financeType: FinanceType?
) {
    @JavascriptInterface
    fun getFinanceType(): String? = financeType?.name

    @JavascriptInterface
    fun postMessage(message: String) {
        when (JSONObject(message).optString("type")) {
            "goBack", "close" -> holder.webView.post { model.close() }
        }
    }
}
