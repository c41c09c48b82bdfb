/*
 * Shows the card payment's authorization web page in a WebView and watches its navigation for the
 * return address supplied with the payment. onViewCreated sets up the toolbar, copies payment data
 * from confirmModel into model, and loads model.paymentUrl.url with JavaScript enabled. When the
 * page navigates to a URL that contains paymentUrl.returnUrl, that load is cancelled and
 * model.onReturnUrlLoaded is called. The toolbar back button opens a confirmation dialog instead
 * of leaving at once.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.cardtransfer.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import ru.teltarel.android.beta.R
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.payment.cardconfirm.TdsBinding
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.cardtransfer.presentation.viewmodel.ConfirmModel
import app.transfer.mapping.TdsViewModel
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.ui.createDialogBinding
import app.cards.mapping.getDrawable

class CardPaymentTdsScreen : BaseFragment(){

    lateinit var source: ModuleMarker
    lateinit var model: TdsViewModel
    lateinit var confirmModel: ConfirmModel

    lateinit var holder: TdsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.card_payment_tds_screen, container, false)
        // holder is built from the inflated layout's navigation bar and web view, and
        // onViewCreated later configures both of them.
        if (view != null) {
            holder = TdsBinding(
                view,
                view.findViewById(R.id.navigationBarId),
                view.findViewById(R.id.webViewId)
            )
            inject()
        }
        return view
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.toolBar.setTitle((source as StringResources).toolbarTitle)
        holder.toolBar.setBackButtonVisible(true)
        holder.toolBar.setBackButtonDrawable(holder.root.getDrawable(R.drawable.ic_navigation_primary_left))
        // Each tap on the toolbar back button builds and shows a fresh dialog.
        holder.toolBar.setOnBackButtonClickListener {
            buildDialog(requireContext(), source).show()
        }

        model.cardNumber = confirmModel.cardNumber
        // Both values come through a null-safe chain, so each is null when executeDataError, its
        // data or authorize is missing, and a null paymentUrl makes isReturnUrl always return
        // false.
        model.authorization = confirmModel.executeDataError?.data?.authorize
        model.paymentUrl = confirmModel.executeDataError?.data?.authorize?.tds
        model.paymentId = confirmModel.paymentId
        model.authorizationCode = confirmModel.authorizationCode
        model.phone = confirmModel.phone
        model.destination = confirmModel.destination

        holder.webView.settings.javaScriptEnabled = true
        holder.webView.overScrollMode = View.OVER_SCROLL_NEVER
        holder.webView.loadUrl(model.paymentUrl?.url)
        holder.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning true cancels the WebView's own load of a matching URL, so the return
                // page is never shown. Any other URL falls through to the default, which lets the
                // WebView load it.
                if (url != null && isReturnUrl(url)) {
                    model.onReturnUrlLoaded()
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    private fun isReturnUrl(url: String): Boolean {
        val returnUrl = model.paymentUrl?.returnUrl
        // Matching is by substring, so with returnUrl "done", any URL that has "done" anywhere,
        // even in its query, counts as the return.
        return if (returnUrl != null) url.contains(returnUrl) else false
    }

    private fun buildDialog(context: Context, source: ModuleMarker): FullscreenDialog {
        val dialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen)
        val binding = context.createDialogBinding()
        val strings = source as StringResources
        binding.titleView.text = strings.title
        binding.messageView.text = strings.message
        binding.primaryButton.title = strings.confirmButtonTitle
        binding.primaryButton.setOnClickListener {
            dialog.dismiss()
            requireActivity().onBackPressed()
        }
        binding.secondaryButton.title = strings.cancelButtonTitle
        binding.secondaryButton.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
        // The dialog is not cancelable, so the back key and outside touches cannot close it. Only
        // its two buttons close it, and only the primary one leaves the screen through
        // onBackPressed.
        dialog.setCancelable(false)
        return dialog
    }
}
