package ru.teltarel.mbdg.rbmk.components.talvino

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.resources.ViewIds
import app.talvino.AttachFileClickListener
import app.talvino.DescriptionViewProvider
import app.talvino.LeftImageViewProvider
import app.talvino.RightImageViewProvider
import app.talvino.TitleViewProvider
import app.talvino.colors.AttachFilePalette
import app.talvino.colors.DefaultAttachFilePalette
import app.talvino.colors.WhiteAttachFilePalette
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import viewutil.dpToPx
import viewutil.resolveColor
import viewutil.tint
import kotlin.reflect.KClass

/**
 * The attach-file control: a dashed rounded frame with an icon on the left, the title with a
 * description under it, and an icon on the right (such as a cross to drop the file). A click
 * anywhere goes to [onClick].
 */
class TalviNo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Binding<AttachFilePalette>, Marker {

    private val leftImageView by lazy(LeftImageViewProvider(this))
    private val titleView by lazy(TitleViewProvider(this))
    private val descriptionView by lazy(DescriptionViewProvider(this))
    private val rightImageView by lazy(RightImageViewProvider(this))

    init {
        val padding = dpToPx(12)
        setPadding(padding, padding, padding, padding)
        minHeight = dpToPx(56)
        addView(ImageView(context).apply { id = ViewIds.leftImage }, LayoutParams(dpToPx(24), dpToPx(24)).apply {
            startToStart = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
        addView(ImageView(context).apply { id = ViewIds.rightImage }, LayoutParams(dpToPx(24), dpToPx(24)).apply {
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
        addView(TextView(context).apply { id = ViewIds.title; setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f) },
            LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                startToEnd = ViewIds.leftImage
                endToStart = ViewIds.rightImage
                topToTop = LayoutParams.PARENT_ID
                bottomToTop = ViewIds.description
                verticalChainStyle = LayoutParams.CHAIN_PACKED
                marginStart = dpToPx(12)
                marginEnd = dpToPx(12)
            })
        addView(TextView(context).apply { id = ViewIds.description; setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f) },
            LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                startToStart = ViewIds.title
                endToEnd = ViewIds.title
                topToBottom = ViewIds.title
                bottomToBottom = LayoutParams.PARENT_ID
            })
    }

    override val styles: List<KClass<*>>
        get() = listOf(DefaultAttachFilePalette::class, WhiteAttachFilePalette::class)

    override var design: AttachFilePalette? = null
        set(value) {
            field = value
            // A null design keeps the colours already applied.
            value?.let {
                background = GradientDrawable().apply {
                    cornerRadius = dpToPx(6).toFloat()
                    setStroke(dpToPx(1), context.resolveColor(it.strokeColor), dpToPx(4).toFloat(), dpToPx(4).toFloat())
                }
                TextViewCompat.setTextAppearance(titleView, it.bodyStyle)
                titleView.setTextColor(context.resolveColor(it.primaryColor))
                TextViewCompat.setTextAppearance(descriptionView, it.captionStyle)
                descriptionView.setTextColor(context.resolveColor(it.secondaryColor))
                leftIcon = leftIcon
                rightIcon = rightIcon
            }
        }

    var title: CharSequence? = null
        set(value) {
            field = value
            titleView.text = value
        }

    var description: CharSequence? = null
        set(value) {
            field = value
            descriptionView.text = value
            descriptionView.isVisible = !value.isNullOrEmpty()
        }

    /** The left icon, tinted with the design's outline colour. */
    var leftIcon: Drawable? = null
        set(value) {
            field = value
            leftImageView.setImageDrawable(tinted(value))
            leftImageView.isVisible = value != null
        }

    /** The right icon, tinted with the design's outline colour. */
    var rightIcon: Drawable? = null
        set(value) {
            field = value
            rightImageView.setImageDrawable(tinted(value))
            rightImageView.isVisible = value != null
        }

    init {
        description = null
    }

    var onClick: ((View) -> Unit)? = null
        set(value) {
            field = value
            setOnClickListener(value?.let { AttachFileClickListener(it) })
        }

    private fun tinted(icon: Drawable?): Drawable? =
        design?.let { icon?.tint(context.resolveColor(it.outlineColor)) } ?: icon
}
