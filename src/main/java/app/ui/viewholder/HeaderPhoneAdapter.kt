/*
 * Supplies an optional card row that shows a fixed header above a fixed phone number, both passed
 * to the constructor. Visibility is the only state that changes: setVisible switches the count
 * between zero and one and then notifies. Only the phone text responds to taps. Its listener goes
 * through OnClickWrapper and CallbackClickLambda, which run clickAction if one is set when the tap
 * happens.
 */
package app.ui.viewholder

import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import app.common.binder.DataBinder
import app.history.header.CompositeBinderAdapter
import lib.ui.kit.ext.ViewUtils
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import ru.teltarel.android.beta.R

class HeaderPhoneAdapter(
    adapter: CompositeBinderAdapter,
    private val header: CharSequence,
    private val phone: CharSequence
) : DataBinder<HeaderPhoneHolder>(adapter) {

    /**
     * Starts false, so the row stays hidden until setVisible(true) is called.
     */
    private var visible = false

    /**
     * Read at tap time; if it is null, tapping the phone number does nothing.
     */
    var clickAction: (() -> Unit)? = null

    override fun createViewHolder(parent: ViewGroup): HeaderPhoneHolder {
        // Both are assigned inside the layout builder, which runs as the first constructor
        // argument, before they are read as the next two.
        lateinit var headerView: AppCompatTextView
        lateinit var phoneView: AppCompatTextView
        return HeaderPhoneHolder(
            parent.context.frameLayout {
                layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                verticalLayout {
                    backgroundDrawable = ViewUtils.roundedBackground(
                        dip(6),
                        ViewUtils.attrColor(context, R.attr.backgroundColorВrightGrey)
                    )
                    headerView = ankoView(
                        { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                        R.style.Rbmk_TextRegular
                    ) {
                        textColor = ViewUtils.attrColor(context, R.attr.textColorSecondary)
                    }.lparams(width = WRAP_CONTENT, height = WRAP_CONTENT) {
                        width = WRAP_CONTENT
                        height = WRAP_CONTENT
                        topMargin = dip(16)
                        gravity = Gravity.CENTER_HORIZONTAL
                    }
                    // The larger title style and primary color set the number apart from the
                    // secondary-colored header above it.
                    phoneView = ankoView(
                        { AppCompatTextView(it, null, android.R.attr.textViewStyle) },
                        R.style.Rbmk_Title3
                    ) {
                        textColor = ViewUtils.attrColor(context, R.attr.textColorPrimary)
                    }.lparams(width = WRAP_CONTENT, height = WRAP_CONTENT) {
                        width = WRAP_CONTENT
                        height = WRAP_CONTENT
                        topMargin = dip(9)
                        bottomMargin = dip(16)
                        gravity = Gravity.CENTER_HORIZONTAL
                    }

                }.lparams(width = WRAP_CONTENT, height = WRAP_CONTENT) {
                    // The card fills the width minus 16dp margins on each side, and its height
                    // grows with its text.
                    width = FrameLayout.LayoutParams.MATCH_PARENT
                    height = WRAP_CONTENT
                    topMargin = dip(16)
                    bottomMargin = dip(16)
                    leftMargin = dip(16)
                    rightMargin = dip(16)
                }

            },
            headerView,
            phoneView
        ).apply {
            // Inside apply, `phone` resolves to the holder's TextView rather than this adapter's
            // CharSequence, so the listener is attached to the number's view. The rest of the card
            // does not respond to taps.
            phone.setOnClickListener(OnClickWrapper(CallbackClickLambda(this@HeaderPhoneAdapter)))
        }
    }

    /**
     * Every bind writes the same constructor values, so a recycled holder always shows this
     * adapter's texts.
     */
    override fun bindViewHolder(holder: HeaderPhoneHolder, position: Int) {
        holder.header.text = this.header
        holder.phone.text = this.phone
    }

    override fun getItemCount(): Int = if (visible) 1 else 0

    /**
     * The flag is stored first so the refresh reads the new count. Every call notifies, even when
     * the value has not changed.
     */
    fun setVisible(visible: Boolean) {
        this.visible = visible
        notifyDataChanged()
    }

}
