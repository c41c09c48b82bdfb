/*
 * Shows a file attachment row in a ConstraintLayout: a file icon, the file name, an info line, a
 * time and a message status icon. Each property setter writes its value straight into a child view
 * found by id. Styling comes from the FileMessageDesign held in design. Its setter sets text
 * colours and styles, rebuilds the background, and re-runs applyFileIcon and applyStatusIcon so
 * that icons stored earlier get tinted. Both icon helpers do nothing while design is null, so an
 * icon assigned before any design is only drawn once a design is set.
 */
package ru.teltarel.mbdg.rbmk.components.filemessageview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cards.mapping.DrawableUtils
import ui.kit.core.design.R
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import ui.filemessage.styles.DarkGreyAltStyle
import ui.filemessage.styles.DarkGreyStyle
import ui.filemessage.styles.FileMessageDesign
import ui.filemessage.styles.SecondGreyAltStyle
import ui.filemessage.styles.SecondGreyStyle
import kotlin.reflect.KClass
import viewutil.resolveColor
import org.jetbrains.anko.dip
import viewutil.setTextStyle
import viewutil.tinted
import viewutil.roundedDrawable

class FileMessageView : ConstraintLayout, Binding<FileMessageDesign>, Marker {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Null hides the image view with GONE. The drawable itself is drawn only through
     * applyFileIcon, which needs a design.
     */
    var fileIconDrawable: Drawable? = null
        set(value) {
            field = value
            fileImageView.visibility = if (value == null) GONE else VISIBLE
            applyFileIcon(value)
        }
            
    var fileNameText: String? = null
        set(value) {
            field = value
            fileNameView.text = value
        }
            
    var fileInfoText: String? = null
        set(value) {
            field = value
            fileInfoView.text = value
        }
            
    var timeText: String? = null
        set(value) {
            field = value
            timeView.text = value
        }
            
    var statusDrawable: Drawable? = null
        set(value) {
            field = value
            messageStatusView.visibility = if (value == null) GONE else VISIBLE
            applyStatusIcon(value)
        }
            
    /**
     * Defaults to true, but the setter does not run at construction. The TextView keeps its own
     * allCaps value until this property is assigned.
     */
    var fileNameAllCaps = true
        set(value) {
            field = value
            fileNameView.isAllCaps = value
        }
            
    
    /**
     * A null design changes nothing, so the colours, text styles and background from the last
     * design stay in place.
     */
    override var design: FileMessageDesign? = null
        set(value) {
            field = value
            value?.let {
                fileNameView.setTextColor(context.resolveColor(it.primaryTextColor))
                fileNameView.setTextStyle(it.bodyStyle)
                              
                fileInfoView.setTextColor(context.resolveColor(it.secondaryTextColor))
                fileInfoView.setTextStyle(it.footerStyle)
                              
                timeView.setTextColor(context.resolveColor(it.titleColor))
                timeView.setTextStyle(it.captionStyle)
                              
                applyFileIcon(fileIconDrawable)
                applyStatusIcon(statusDrawable)
                              
                // This reads the field just assigned, so it is non-null here. The background is
                // rebuilt from a 6 dp value and the design's backgroundColor.
                design?.let {
                    background = roundedDrawable(context.dip(6), context.resolveColor(it.backgroundColor))
                }
            }
        }
    
    
    /**
     * The style classes this view accepts through Binding, which are four grey variants.
     */
    override val styles: List<KClass<*>>
        get() = listOf(DarkGreyAltStyle::class, DarkGreyStyle::class, SecondGreyAltStyle::class, SecondGreyStyle::class)
    
    /**
     * Each lookup runs once on first access and is then cached. The child views must already be
     * inflated before any setter above is used.
     */
    val fileImageView: ImageView by lazy { findViewById<ImageView>(R.id.file_image) }
    val fileNameView: TextView by lazy { findViewById<TextView>(R.id.file_name) }
    val fileInfoView: TextView by lazy { findViewById<TextView>(R.id.file_info) }
    val timeView: TextView by lazy { findViewById<TextView>(R.id.time) }
    val messageStatusView: ImageView by lazy { findViewById<ImageView>(R.id.message_status) }
    
    
    /**
     * Tints the icon with the design's iconColor, and a null drawable clears the image. Without a
     * design the image view is left untouched.
     */
    fun applyFileIcon(drawable: Drawable?) {
        design?.let {
            fileImageView.setImageDrawable(drawable?.let { icon -> icon.tinted(context.resolveColor(it.iconColor)) })
        }
    }
      
    /**
     * Works like applyFileIcon, but tints with the design's outlineColor.
     */
    fun applyStatusIcon(drawable: Drawable?) {
        design?.let {
            messageStatusView.setImageDrawable(drawable?.let { icon -> icon.tinted(context.resolveColor(it.outlineColor)) })
        }
    }
    
}
