package app.payment.cardconfirm

import android.view.View
import android.webkit.WebView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The views of a card payment's 3-D Secure page: the toolbar and the bank's page. */
class TdsBinding(val root: View, val toolBar: NavigationToolBar, val webView: WebView)
