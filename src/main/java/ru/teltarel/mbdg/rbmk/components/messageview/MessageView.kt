/*
 * Shows one message with its text, time and an optional status icon, taking the three child views
 * from the inflated layout by id the first time each property is read, so the children must exist
 * by then. The text, time and icon setters write straight into those children. Assigning a
 * MessageStyle restyles both texts, re-anchors the message text horizontally, re-tints the icon
 * and sets a rounded background. Both the statusDrawable setter and the design setter go through
 * updateStatusIcon, so an icon set before any design still appears, tinted, once the design
 * arrives.
 */
package ru.teltarel.mbdg.rbmk.components.messageview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import viewutil.createRoundedDrawable
import viewutil.tintDrawable
import app.mobile.design.kit.R
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import app.messageview.style.DarkActiveMessageStyle
import app.messageview.style.DarkMessageStyle
import app.messageview.style.LightActiveMessageStyle
import app.messageview.style.LightMessageStyle
import app.messageview.style.MessageStyle
import org.jetbrains.anko.dip
import kotlin.reflect.KClass

/**
 * Вью отображения сообщения.
 */
class MessageView : ConstraintLayout,
  Binding<MessageStyle>,
  Marker {

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

  /** Иконка статуса сообщения. */
  val messageStatusView: ImageView by lazy { findViewById<ImageView>(R.id.messageStatusId) }

  /** Поле текста сообщения. */
  val messageView: TextView by lazy { findViewById<TextView>(R.id.messageId) }

  /** Поле времени. */
  val timeView: TextView by lazy { findViewById<TextView>(R.id.timeId) }

  /** Текст для отображения. */
  var messageText: String? = null
    set(value) {
      field = value
      messageView.text = value
    }

  var timeText: String? = null
    set(value) {
      field = value
      timeView.text = value
    }

  var statusDrawable: Drawable? = null
    set(value) {
      field = value
      // GONE rather than INVISIBLE, so ConstraintLayout gives the icon no size when there is no
      // status.
      messageStatusView.visibility = if (value != null) View.VISIBLE else View.GONE
      updateStatusIcon(value)
    }

  /**
   * Выставляет иконку статуса, окрашенную в цвет из дизайна.
   */
  fun updateStatusIcon(drawable: Drawable?) {
    // Without a design this does nothing and the old image stays. With a design, a null drawable
    // clears the image.
    design?.let {
      messageStatusView.setImageDrawable(drawable?.tintDrawable(ContextCompat.getColor(context, it.outlineColor)))
    }
  }

  private var designModel: MessageStyle? = null
  override var design: MessageStyle?
    get() = designModel
    set(value) {
      designModel = value

      value?.run {
        // The appearance is applied before the color, so the design's color replaces any text color
        // defined in the appearance.
        TextViewCompat.setTextAppearance(messageView, textStyle)
        messageView.setTextColor(ContextCompat.getColor(context, primaryTextColor))
        TextViewCompat.setTextAppearance(timeView, captionStyle)
        timeView.setTextColor(ContextCompat.getColor(context, secondaryTextColor))

        ConstraintSet().apply {
          clone(this@MessageView)
          clear(R.id.messageId, ConstraintSet.START)
          clear(R.id.messageId, ConstraintSet.END)
          // The selected state is read only here. A view that is not selected gets its text's
          // start tied to the parent's start, and a selected one gets its end tied to the parent's
          // end. Both anchors were cleared first, so the old one never lingers. Toggling
          // isSelected later does not move the text until design is assigned again.
          val alignedStart = !isSelected
          if (alignedStart)
            connect(R.id.messageId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
          else if (!alignedStart)
            connect(R.id.messageId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
          applyTo(this@MessageView)
        }
        // Re-tints the current icon with this style's outline colour.
        updateStatusIcon(statusDrawable)
        designModel?.let {
          // The corner argument is 6 dp converted to pixels for this screen.
          background = createRoundedDrawable(dip(6), ContextCompat.getColor(context, it.backgroundColor))
        }
      }
    }

  /**
   * Builds a new list on each read, naming the four style classes tied to this view.
   */
  override val styles: List<KClass<*>> get() = listOf(
      DarkMessageStyle::class,
      LightMessageStyle::class,
      LightActiveMessageStyle::class,
      DarkActiveMessageStyle::class
  )
}
