/*
 * Draws a small card from two stacked child views plus a payment-system image, all found by id on
 * first read. The payment drawable is passed straight to the image view. Assigning a ControlColors
 * chooses one of two looks by isOutlined(). Outlined: the back view loses its background, and the
 * front gets a solid drawable built with borderColor. Otherwise: the back gets a border drawable
 * in backgroundEndColor, and the front gets a layered drawable over a gradient made from the end
 * and start colours.
 */
package ru.teltarel.mbdg.rbmk.components.tellarel

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import viewutil.createBorderDrawable
import viewutil.createGradientDrawable
import viewutil.createLayeredDrawable
import viewutil.createSolidDrawable
import viewutil.isOutlined
import app.mobile.design.kit.R
import ui.palette.control.ControlColors
import org.jetbrains.anko.dip

/**
 * Вью микрокарты.
 *
 * [backView] Ссылка на заднюю вью карты
 * [frontView] Ссылка на вью самой карты
 * [paymentView] Ссылка на вью для отображения платёжной системы
 */
class TellaRelView : ConstraintLayout {

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

  /**
   * Ссылка на заднюю вью карты.
   */
  val backView: View by lazy { findViewById<View>(R.id.backView) }

  /**
   * Ссылка на вью самой карты.
   */
  val frontView: View by lazy { findViewById<View>(R.id.frontView) }

  /**
   * Ссылка на вью для отображения платёжной системы.
   */
  val paymentView: ImageView by lazy { findViewById<ImageView>(R.id.leftTopImageView) }

  /**
   * Значок платежной системы.
   */
  var paymentsDrawable: Drawable? = null
    set(value) {
      field = value
      paymentView.setImageDrawable(value)
    }

  /**
   * Модель дизайна микрокарты.
   */
  var design: ControlColors? = null
    set(value) {
      field = value
      // A null design leaves both backgrounds as they were.
      if (value != null) {
        backView.background =
            if (value.isOutlined())
              null
            else createBorderDrawable(
                dip(4),
                dip(4),
                dip(4),
                dip(4),
                ContextCompat.getColor(context, value.backgroundEndColor)
            )

        frontView.background =
            if (value.isOutlined()) createSolidDrawable(
                dip(4), dip(1), ContextCompat.getColor(context, value.borderColor), 0
            )
            else createLayeredDrawable(
                dip(4),
                createGradientDrawable(
                    ContextCompat.getColor(context, value.backgroundEndColor),
                    255,
                    ContextCompat.getColor(context, value.backgroundStartColor),
                    255)
            )
      }
    }
}
