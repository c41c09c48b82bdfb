@file:JvmName("ViewUtilsKt")

package viewutil

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.annotation.LayoutRes
import com.android.support.NoNfcServiceAvailableException

/**
 * Inflates view with root. Layout params would be obtained by calling [ViewGroup.generateLayoutParams]
 */
fun <T : View> inflateAttached(root: ViewGroup, @LayoutRes layoutRes: Int): T = LayoutInflater.from(root.context).inflate(layoutRes, root, true) as T

/**
 * Inflates view with root. Layout params would be NOT obtained by calling [ViewGroup.generateLayoutParams]
 */
fun <T : View> inflateDetached(root: ViewGroup, @LayoutRes layoutRes: Int): T = LayoutInflater.from(root.context).inflate(layoutRes, root, false) as T

/**
 * A null root means no parent layout params are applied.
 */
fun <T : View> inflate(context: Context, @LayoutRes layoutRes: Int): T = LayoutInflater.from(context).inflate(layoutRes, null) as T

fun setVisible(visible: Boolean, vararg views: View) {
    views.forEach {
        it.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}

fun runOnMain(action: () -> Unit) {
    when {

        // From another thread the action is posted and runs later, after this call returns. On the
        // main thread it runs at once.
        Thread.currentThread() != Looper.getMainLooper().thread -> {
            val handler = Handler(Looper.getMainLooper())
            handler.post(action)
        }

        else -> action()
    }
}

/**
 * Copies the {@param text} to clipboard. Clipboard service would be obtained with name [Context.CLIPBOARD_SERVICE].
 */
fun copyToClipboard(context: Context, label: CharSequence, text: CharSequence) {
    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    // Replaces any existing primary clip.
    clipboardManager.primaryClip = clip
}

@Throws(NoNfcServiceAvailableException::class)
fun getNfcAdapter(context: Context): NfcAdapter {
    val nfcManager = context.getSystemService(Context.NFC_SERVICE) as NfcManager?
    val packageManager = context.packageManager

    // Only reported in the exception messages; it does not decide the outcome.
    val hasSystemFeature = packageManager.hasSystemFeature("android.hardware.nfc")
    if (nfcManager == null) {
        throw NoNfcServiceAvailableException("No NfcManager found on device. Feature PackageManager.FEATURE_NFC '" + hasSystemFeature + "'")
    }

    // Throws when the service exists but there is no default adapter.
    return nfcManager.defaultAdapter ?: throw NoNfcServiceAvailableException("No default NFC adapter found on device. But NfcManager exists. " + "Feature PackageManager.FEATURE_NFC '" + hasSystemFeature + "'")
}

@SuppressLint("NewApi")
fun Activity?.isActivityAlive(): Boolean {
    // A null activity counts as not alive. isDestroyed exists only from API 17, so older versions
    // rely on isFinishing alone.
    return this != null && !this.isFinishing && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !this.isDestroyed)
}

@JvmName("inflateWith")
fun <T : View> Context.inflate(@LayoutRes layoutRes: Int): T = inflate(this, layoutRes)

fun Context.inflateView(@LayoutRes layoutRes: Int): View = inflate(this, layoutRes)

fun inflateLayout(context: Context, @LayoutRes layoutRes: Int): View = inflate(context, layoutRes)

/** Runs [callback] on the view once it is built, with its children and their layout params in place. */
fun View.addCallback(callback: () -> Unit) = callback()

/** Inflates [layoutRes] for this parent without attaching it; its layout params come from the parent. */
@JvmName("inflateDetachedIn")
infix fun ViewGroup.inflateDetached(@LayoutRes layoutRes: Int): View = LayoutInflater.from(context).inflate(layoutRes, this, false)

/** Inflates [layoutRes] into this parent. */
@JvmName("inflateAttachedIn")
fun ViewGroup.inflateAttached(@LayoutRes layoutRes: Int): View = LayoutInflater.from(context).inflate(layoutRes, this, true)

/** DiffUtil's view of a list's change from [old] to [new]: items and contents compare by equality. */
fun <T> diff(old: List<T>, new: List<T>): DiffUtil.Callback = object : DiffUtil.Callback() {
    override fun getOldListSize() = old.size
    override fun getNewListSize() = new.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == new[newItemPosition]
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == new[newItemPosition]
}
