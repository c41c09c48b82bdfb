/*
 * Runs an activity that waits for an NFC card tap and hands the scan result back to the caller.
 * onCreate builds the info popup from the layout, wires the cancel button and observes the state
 * stream from `model`. While the activity is resumed, foreground dispatch routes tags to
 * onNewIntent, which passes them to `model`; the states it emits are drawn by showState. A Success
 * state ends the screen with the result. onStart covers over the screen with a fullscreen message
 * sheet when NfcUtils.isGranted reports false, unless the session context is active.
 */
package ru.teltarel.mbdg.android.scan.card.nfc.presentation

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import support.android.views.helpers.ViewUtils

import platform.mobile.core.app.PermissionSettings
import app.config.StringResources
import platform.mobile.core.app.ui.ext.activity.window.flags.WindowFlags
import app.config.StringResources as StringProvider
import app.cards.mapping.SystemBarStyles
import app.bank.mobile.core.session.SessionContext
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.ui.sheet.MessageSheetView
import platform.mobile.core.app.scan.card.nfc.NfcUtils
import platform.mobile.core.app.scan.card.nfc.screen.ActivitySessionContext
import platform.mobile.core.app.scan.card.nfc.screen.ComponentsFactory
import platform.mobile.core.app.scan.card.nfc.screen.ConfirmModel
import platform.mobile.core.app.scan.card.nfc.screen.InfoPopup
import platform.mobile.core.app.scan.card.nfc.screen.ScanNfcCardContent.Message
import platform.mobile.core.app.scan.card.nfc.screen.ScanNfcCardContent.Success
import platform.mobile.core.app.scan.card.nfc.screen.ScanNfcCardContent.Title
import platform.mobile.core.app.scan.card.nfc.screen.ScanNfcCardState

import ru.teltarel.android.beta.R

class ScanNfcCardScreen : AppCompatActivity() {

    /**
     * Must be assigned before onCreate, which reads it at once; it both supplies the state
     * LiveData and receives every detected tag.
     */
    lateinit var model: ComponentsFactory

    private lateinit var holder: InfoPopup

    /**
     * Holds the message sheet dialog shown by onStart so a later onStart or onDestroy can dismiss
     * it.
     */
    private var dialog: Dialog? = null
    private lateinit var nfcUtils: NfcUtils
    /**
     * Must also be set before onCreate, which reads texts from it, as onStart does later.
     */
    lateinit var source: StringResources

    // Injected, but not used by this screen.
    fun setPermissionSettings(permissionSettings: PermissionSettings) {
    }

    /**
     * Created at the end of onCreate, which always runs before onStart, the first lifecycle method
     * that reads it.
     */
    private lateinit var activitySessionContext: SessionContext

    // Injected, but not used by this screen.
    fun setStringProvider(stringProvider: StringProvider) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scan_nfc_card_screen)
        // Takes the first child of the content frame, the root of the inflated layout; the !!
        // below throws if the frame has no such child.
        val rootView = (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)
        rootView!!
        holder = InfoPopup(rootView, rootView.findViewById(R.id.info), rootView.findViewById(R.id.cancelButton))
        ActivitySessionContext.attach(this)
        nfcUtils = NfcUtils(this)
        holder.info.text = source.infoText
        holder.cancelButton.title = source.cancelButtonTitle
        ViewUtils.resetButton(holder.cancelButton)
        (holder.cancelButton.setOnClickListener { closeScreen() })
        // The observer is tied to this activity's lifecycle, so states reach showState only while
        // it is started.
        model.stateLiveData().observe(this, Observer { showState(it) })
        activitySessionContext = SessionContext(this, null)
    }

    override fun onStart() {
        super.onStart()
        // While the session is active the permission check is skipped entirely.
        if (activitySessionContext.isSessionActive) return
        if (!NfcUtils.isGranted(this)) {
            // Dismisses any sheet from an earlier onStart so repeated restarts do not stack
            // dialogs.
            dialog?.dismiss()
            val sheet = MessageSheetView(this)
            val manager = ViewUtils.requireViewManager(this, this, false, "manager", sheet, "view")
            // A ViewGroup manager takes the sheet directly; any other manager is called with null
            // layout params.
            if (manager is ViewGroup)
                manager.addView(sheet)
            else
                manager.addView(sheet, null)
            sheet.innerTopButtonId = 1
            sheet.setOnButtonClick(ConfirmModel(this, sheet))
            sheet.style = 3
            sheet.head = source.head
            sheet.subHead = source.subHead
            sheet.innerTopButtonTitle = source.innerTopButtonTitle
            sheet.innerBottomButtonTitle = source.innerBottomButtonTitle
            val dialog = FullscreenDialog(this, R.style.Teltarel_Fullscreen).apply {
                setContentView(sheet)
                setCancelable(true)
                show()
                SystemBarStyles.applyTranslucentDarkBars(this)
            }
            this.dialog = dialog
        }
    }

    override fun onResume() {
        super.onResume()
        WindowFlags.applyWindowFlags(this)
        // Dispatch is enabled only between onResume and onPause, as Android requires; a null
        // adapter skips it.
        nfcUtils.nfcAdapter?.enableForegroundDispatch(nfcUtils.activity, nfcUtils.pendingIntent, NfcUtils.intentFilters, NfcUtils.techLists)
    }

    override fun onPause() {
        super.onPause()
        nfcUtils.nfcAdapter?.disableForegroundDispatch(nfcUtils.activity)
    }

    override fun onStop() {
        super.onStop()
        activitySessionContext.stop()
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The tag is null when the intent carries no EXTRA_TAG; the model receives it unchanged.
        val tag = intent.getParcelableExtra<Tag?>(NfcAdapter.EXTRA_TAG)
        model.onTagDetected(tag)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        activitySessionContext.userInteraction()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activitySessionContext.handleActivityResult(requestCode, resultCode, data)
    }

    private fun showState(state: ScanNfcCardState) {
        when (val content = state.content) {
            is Message -> holder.info.text = content.text
            is Title -> holder.info.text = content.text
            else -> holder.info.text = null
        }

        // Only Success ends the screen; for example, a Message state just replaces the info text,
        // while Success first clears it through the else branch and then returns the result.
        if (state.content !is Success) return
        val cardScanResult = state.content.cardScanResult
        val resultIntent = Intent().apply {
            // The caller reads the result under the key "CARD_EXTRA".
            putExtra("CARD_EXTRA", cardScanResult)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        closeScreen()
    }

    private fun closeScreen() {
        finish()
    }
}
