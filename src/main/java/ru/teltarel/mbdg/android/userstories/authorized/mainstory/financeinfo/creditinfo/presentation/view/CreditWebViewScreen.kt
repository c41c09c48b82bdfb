/*
 * A fragment that shows the web page named by its BannerModel argument in a WebView with
 * JavaScript on, caching off and a JsBridge object exposed to the page, and it forwards permission
 * results to a lazily built permission requester. onCreateView must run first, because it assigns
 * holder and calls the injection that onViewCreated relies on. File uploads go through
 * fileCallback: FileChooserClient stores the page's callback, startFileChooser opens a chooser
 * activity, and onActivityResult hands the parsed URIs back and clears the field. goBack asks the
 * page itself, through evaluateJavascript, to handle a back step.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.creditinfo.presentation.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.activity.addCallback

import javax.inject.Inject

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.base.BaseFragment
import app.permission.PermissionRequester
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.creditinfo.download.DownloadListener
import ru.teltarel.mbdg.android.userstories.web.CardPaymentConfirmScreen
import app.config.web.WebScreenHolder
import ru.teltarel.mbdg.android.userstories.web.model.BannerModel
import ru.teltarel.mbdg.android.userstories.web.viewmodel.SelectContactViewModel
import viewutil.drawable
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import lib.ui.kit.widget.binding.setDesign

class CreditWebViewScreen : BaseFragment() {

    /**
     * Read in onViewCreated when JsBridge is built, so the inject call in onCreateView has to have
     * set it by then.
     */
    @Inject lateinit var model: SelectContactViewModel
    /**
     * Created on first use, which is either the DownloadListener setup in onViewCreated or a
     * permission result.
     */
    private val viewModel: PermissionRequester by lazy(PermissionRequesterProvider(this))
    /**
     * The WebView's pending upload callback; it is null when no chooser is open and is reset after
     * each result is delivered.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Re-read from the arguments on every access; requireArguments throws when the fragment has
     * none, and the value is null when the key is absent.
     */
    val modelArg: BannerModel?
        get() = requireArguments().getParcelable<BannerModel>(WEB_ARGUMENT_KEY)

    /**
     * Assigned only in onCreateView; reading it earlier, including through goBack, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var holder: WebScreenHolder

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        viewModel.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.webview_layout, container, false)
        view?.let {
            holder = WebScreenHolder(it, it.findViewById(R.id.navigationBarId), it.findViewById(R.id.webViewId))
            CardPaymentConfirmScreen.inject(this)
        }

        return view
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(holder.toolbar) {
            setBackButtonDrawable(holder.context.drawable(R.drawable.ic_navigation_primary_left))
            setTitle(modelArg?.title)
            setDesign(LightColorScheme())
            setOnBackButtonClickListener(BackButtonClickListener(this@CreditWebViewScreen))
        }

        with(holder.webView) {

            settings.apply {
                javaScriptEnabled = true
            }
            settings.apply {
                // Every load goes to the network instead of reusing cached responses.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            overScrollMode = View.OVER_SCROLL_NEVER
            webChromeClient = FileChooserClient()
            setDownloadListener(DownloadListener(requireContext(), viewModel))
            // Registered before loadUrl below, so the page's scripts can reach
            // window.AndroidJSBridge from the first load.
            addJavascriptInterface(JsBridge(model, holder, modelArg?.financeType), "AndroidJSBridge")
            webViewClient = OperationWebViewClient()
            // Nothing is loaded when the argument or its url is null.
            modelArg?.url?.let(::loadUrl)
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            onBackPressed = BackPressCallback(this@CreditWebViewScreen)
        )
    }

    inner class FileChooserClient : WebChromeClient() {
        override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
        ): Boolean {
            // A pending chooser gets an empty result before a new one starts
            fileCallback?.let {
                fileCallback?.onReceiveValue(null)
                fileCallback = null
            }

            fileCallback = filePathCallback
            return startFileChooser(fileChooserParams, "*/*")
        }
    }

    private fun startFileChooser(
        fileChooserParams: WebChromeClient.FileChooserParams?,
        fileTypeParam: String?
    ): Boolean {
        try {
            val intent: Intent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Uses the WebView's own chooser intent with its type overwritten; when the params
                // are null the intent is null.
                fileChooserParams?.createIntent()?.apply { type = fileTypeParam }
            } else {
                Intent(Intent.ACTION_GET_CONTENT).apply { addCategory(Intent.CATEGORY_OPENABLE) }
            }
            startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE)
        } catch (e: ActivityNotFoundException) {
            // When no activity can handle the intent, the stored callback is dropped without being
            // called and false goes back to the WebView.
            fileCallback = null
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            FILE_CHOOSER_RESULT_CODE -> {
                val uris = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // parseResult gives null for a cancelled or non-OK result, otherwise the URIs
                    // from the returned intent.
                    WebChromeClient.FileChooserParams.parseResult(resultCode, intent)
                } else {
                    if (intent == null || resultCode != Activity.RESULT_OK) {
                        null
                    }
                    else {
                        // The older path passes back at most one URI, taken from intent.data.
                        intent.data?.let { arrayOf(it) }
                    }
                }
                // A null here tells the page the upload was cancelled; clearing the field
                // afterwards keeps the next chooser from answering this callback again.
                fileCallback?.onReceiveValue(uris)
                fileCallback = null
            }
        }
    }

    companion object {
        private const val WEB_ARGUMENT_KEY = "model_key"
        /**
         * Must match the requestCode checked in onActivityResult.
         */
        private const val FILE_CHOOSER_RESULT_CODE = 1203
        fun goBack(screen: CreditWebViewScreen){
            // The second argument is null, so whatever the script returns is ignored.
            screen.holder.webView.evaluateJavascript("window.JSNativeBridge.postMessage(JSON.stringify({'type': 'goBack'}))", null)
        }
    }
}
