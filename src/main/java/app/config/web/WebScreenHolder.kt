package app.config.web

import android.view.View
import android.webkit.WebView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** A web page screen: its root, the bar over the page and the page itself. */
class WebScreenHolder(val view: View, val navigationToolBar: NavigationToolBar, val webView: WebView) {
    val toolbar get() = navigationToolBar
    val context get() = view.context
}
