/*
 * A card-entry widget that combines number, expiration and CVC fields, a left image, a right image
 * or button, and a tappable short-number label. onFinishInflate wires the fields. Text watchers
 * reformat the input in place, adding spaces to the number and a slash to the expiration, and then
 * pass the field's text to the listeners. Focus listeners switch each field between its active and
 * inactive design colors. The design arrives through Binding's design property and is kept in
 * cardDesign; the color updates and hint styling read it and skip their styling while it is null.
 * showShortNumber and animateNumberCollapse swap the full number and the short label by animating
 * the label's start padding.
 */
package ru.teltarel.mbdg.rbmk.components.cardinputview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener
import androidx.core.view.isVisible
import viewutil.BackgroundDrawables
import lib.ui.kit.widget.binding.Binding
import app.base.ui.kit.components.cardinput.design.CardDesign
import viewutil.addTextWatcher
import viewutil.appendWithSpan
import viewutil.applyTextAppearance
import viewutil.getColorFromResource
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.rbmk.components.R
import kotlin.reflect.KClass

/**
 * Child views are looked up by id, so the layout inflated into this view must contain every id
 * used below.
 */
class CardInputView : ConstraintLayout, Binding<CardDesign> {

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

  /**
   * Text listeners receive the field's text after any formatting has run. Focus listeners are
   * called after the colors have been updated.
   */
  var numberListener: Function1<CharSequence, Unit>? = null
  var cvcListener: Function1<CharSequence, Unit>? = null
  var expirationListener: Function1<CharSequence, Unit>? = null
  var numberFocusListener: Function1<Boolean, Unit>? = null
  var cvcFocusListener: Function1<Boolean, Unit>? = null
  var expirationFocusListener: Function1<Boolean, Unit>? = null
  var actionListener: Function0<Unit>? = null
  var shortNumberListener: Function0<Unit>? = null

  /**
   * Null until design is assigned. The focus color updates and the numberHint setter skip their
   * styling while it is null.
   */
  private var cardDesign: CardDesign? = null

  /**
   * Each lookup runs once, on first access, and its result is cached for later reads.
   */
  val leftImageView: ImageView by lazy { findViewById<ImageView>(R.id.leftImageView) }
  val numberView: EditText by lazy { findViewById<EditText>(R.id.numberView) }
  val rightImageView: ImageView by lazy { findViewById<ImageView>(R.id.rightImageView) }
  val rightButtonView: ImageView by lazy { findViewById<ImageView>(R.id.rightButtonView) }
  val shortNumberView: TextView by lazy { findViewById<TextView>(R.id.shortNumberView) }
  
  val expirationView: EditText by lazy { findViewById<EditText>(R.id.expirationView) }
  val cvcView: EditText by lazy { findViewById<EditText>(R.id.cvcView) }

  /**
   * When false, the number watcher skips formatNumber and passes the raw text to numberListener.
   */
  var numberFormatEnabled: Boolean = true

  /**
   * Включено ли автоматическое форматирование цифр при вводе, подставляет слеш
   */
  var expirationFormatEnabled: Boolean = true

  /**
   * Если true, у правой картинки убирается фон
   */
  var clearCircleBackground = false
    set(value) {
      field = value
      // Setting false afterwards does not restore the background that was removed.
      if (value) {
        rightImageView.setBackgroundResource(0)
      }
    }

  var onRightImageDrawableClick: Function1<View, Unit>? = null
    set(value) {
      field = value
      // The wrapper calls whatever value was assigned. Assigning null still installs a listener
      // that does nothing, so the image stays clickable.
      val click: (View) -> Unit = { value?.invoke(it) }
      rightImageView.setOnClickListener(click)
    }

  var cvc: CharSequence?
    get() = cvcView.text
    set(value) {
      // setText runs the CVC watcher, so cvcListener fires for text set in code as well as for
      // typed text.
      cvcView.setText(value)
    }

  var cvcHint: CharSequence?
    get() = cvcView.hint
    set(value) {
      cvcView.hint = value
    }

  var expiration: CharSequence?
    get() = expirationView.text
    set(value) {
      expirationView.setText(value)
    }

  var expirationHint: CharSequence?
    get() = expirationView.hint
    set(value) {
      expirationView.hint = value
    }

  var leftImageDrawable: Drawable?
    get() = leftImageView.drawable
    set(value) {
      leftImageView.setImageDrawable(value)
      // The left image shows only while it has a drawable, and it starts hidden in
      // onFinishInflate.
      leftImageView.isVisible = value != null
    }

  var number: CharSequence?
    get() = numberView.text
    set(value) {
      // Setting the number runs the number watcher, so the text is formatted and numberListener
      // fires.
      numberView.setText(value)
    }

  var numberHint: CharSequence?
    get() = numberView.hint
    set(value) {
      // The hint gets the design's hint appearance only if a design is already set. applyDesign
      // does not restyle the hint, so a hint set before the design stays plain.
      if (value != null && cardDesign != null) {
        val spannableString = SpannableStringBuilder()
        spannableString.appendWithSpan(value,
          TextAppearanceSpan(context, cardDesign!!.hintAppearance))
        numberView.hint = spannableString
      }
      else {
        numberView.hint = value
      }
    }

  var rightButtonDrawable: Drawable?
    get() = rightButtonView.drawable
    set(value) {
      rightButtonView.setImageDrawable(value)
    }

  var rightImageDrawable: Drawable?
    get() = rightImageView.drawable
    set(value) {
      rightImageView.setImageDrawable(value)
    }

  /**
   * Turns the saving of typed text across view-state restore on or off for all three fields at
   * once.
   */
  fun setInputsSaveEnabled(enabled: Boolean) {
    numberView.isSaveEnabled = enabled
    expirationView.isSaveEnabled = enabled
    cvcView.isSaveEnabled = enabled
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Formatting edits the Editable first, so numberListener sees the spaced text, for example
    // "1234 5" and not "12345".
    numberView.addTextWatcher {
      if (numberFormatEnabled) {
        formatNumber(it, numberView)
      }
      numberListener?.invoke(numberView.text)
    }

    expirationView.addTextWatcher {
      if (expirationFormatEnabled) {
        formatExpiration(it, expirationView)
      }
      expirationListener?.invoke(expirationView.text)
    }

    cvcView.addTextWatcher {
      cvcListener?.invoke(cvcView.text)
    }

    // Color updates come first, so a focus listener that reads the view's colors sees the new
    // ones.
    numberView.setOnFocusChangeListener { _, hasFocus ->
      updateNumberColors(hasFocus)
      numberFocusListener?.invoke(hasFocus)
    }

    expirationView.setOnFocusChangeListener { _, hasFocus ->
      updateExpirationColors(hasFocus)
      expirationFocusListener?.invoke(hasFocus)
    }

    cvcView.setOnFocusChangeListener { _, hasFocus ->
      updateCvcColors(hasFocus)
      cvcFocusListener?.invoke(hasFocus)
    }

    // Starting state: only the number field and the right image are visible. The caller must show
    // the expiration, CVC, button and short label.
    leftImageView.isVisible = false

    numberView.isVisible = true
    rightImageView.isVisible = true
    rightButtonView.isVisible = false
    shortNumberView.isVisible = false

    expirationView.isVisible = false
    cvcView.isVisible = false

    val rightButtonClick: (View) -> Unit = {
      actionListener?.invoke()
    }
    rightButtonView.setOnClickListener(rightButtonClick)

    val shortNumberClick: (View) -> Unit = {
      shortNumberListener?.invoke()
    }
    shortNumberView.setOnClickListener(shortNumberClick)
  }

  /**
   * A focused field uses textColor and hintColor, an unfocused one the inactive colors. The short
   * label follows the number field's focus. Nothing changes while no design is set.
   */
  fun updateNumberColors(focus: Boolean) {
    cardDesign?.run {
      numberView.setTextColor(if (focus) {
        getColorFromResource(context, cardDesign!!.textColor)
      } else {
        getColorFromResource(context, cardDesign!!.inactiveTextColor)
      })

      shortNumberView.setTextColor(if (focus) {
        getColorFromResource(context, cardDesign!!.textColor)
      } else {
        getColorFromResource(context, cardDesign!!.inactiveTextColor)
      })

      numberView.setHintTextColor(if (focus) {
        getColorFromResource(context, cardDesign!!.hintColor)
      } else {
        getColorFromResource(context, cardDesign!!.inactiveHintColor)
      })
    }
  }

  fun updateExpirationColors(focus: Boolean) {
    cardDesign?.run {
      expirationView.setTextColor(if (focus) {
        getColorFromResource(context, cardDesign!!.textColor)
      } else {
        getColorFromResource(context, cardDesign!!.inactiveTextColor)
      })

      expirationView.setHintTextColor(if (focus) {
        getColorFromResource(context, cardDesign!!.hintColor)
      } else {
        getColorFromResource(context, cardDesign!!.inactiveHintColor)
      })
    }
  }

  fun updateCvcColors(focus: Boolean) {
    cardDesign?.run {
      cvcView.setTextColor(if (focus) {
        getColorFromResource(context, cardDesign!!.textColor)
      } else {
        getColorFromResource(context, cardDesign!!.inactiveTextColor)
      })

      cvcView.setHintTextColor(if (focus) {
        getColorFromResource(context, cardDesign!!.hintColor)
      } else {
        getColorFromResource(context, cardDesign!!.inactiveHintColor)
      })
    }
  }

  /**
   * Возвращает полный номер карты вместо короткого
   *
   * @param numberFocus запросить фокус на поле номера после анимации
   */
  fun animateNumberCollapse(numberFocus: Boolean) {
    // A visible number field means the full number is already shown, so there is nothing to
    // collapse.
    if (numberView.visibility == View.VISIBLE) return

    // dx is the width of the full number, capped at the field's width, minus the width of the
    // short text. For example, a 300px number in a 250px field with an 80px short text gives 250 −
    // 80 = 170. A negative dx is clamped to 0 below.
    val dx = numberView.paint.measureText(numberView.text.toString()).coerceAtMost(numberView.width.toFloat()) -
            shortNumberView.paint.measureText(shortNumberView.text.toString())

    val numberPlaceAnimator = ValueAnimator.ofInt(0, if(dx<0) 0 else dx.toInt())
    numberPlaceAnimator.addUpdateListener {
      val transX = it.animatedValue as Int
      // The offset is added to the start padding of the hierarchy's root view, not to this
      // layout's padding.
      val paddingStart = shortNumberView.rootView.paddingStart + transX

      shortNumberView.setPaddingRelative(paddingStart,
        shortNumberView.paddingTop,
        shortNumberView.paddingEnd,
        shortNumberView.paddingBottom
      )
    }

    numberPlaceAnimator.interpolator = AccelerateDecelerateInterpolator()
    // Runs for 700 ms and eases in and out.
    numberPlaceAnimator.duration = 700

    // Both end listeners run once the padding reaches dx. The full number comes back in the
    // design's text color (white with no design) and the short one is hidden with its start
    // padding reset to 0.
    numberPlaceAnimator.addListener(onEnd = {
      numberView.isVisible = true
      numberView.setTextColor(cardDesign?.let { getColorFromResource(context, it.textColor) } ?: Color.WHITE)
    })

    // On end the short label hides and its start padding is reset to 0, not to the root padding
    // used while animating. The number field is focused only if numberFocus is set.
    numberPlaceAnimator.addListener(onEnd = {
        shortNumberView.isVisible = false
        shortNumberView.setPaddingRelative(0,
          shortNumberView.paddingTop,
          shortNumberView.paddingEnd,
          shortNumberView.paddingBottom
        )

        if (numberFocus)
          numberView.requestFocus()
    })
    numberPlaceAnimator.start()
  }

  /**
   * Показывает кнопку справа вместо правой картинки
   */
  fun showRightButton(show: Boolean) {
    rightImageView.isVisible = !show
    rightButtonView.isVisible = show
  }

  /**
   * Включение отображения короткого номера карты
   */
  fun showShortNumber(cardNumber: CharSequence?){
    // The text is set before measuring, so dx is computed against the new short text.
    shortNumberView.text = cardNumber
    val dx = numberView.paint.measureText(numberView.text.toString()).coerceAtMost(numberView.width.toFloat()) -
            shortNumberView.paint.measureText(shortNumberView.text.toString())
    // This runs the reverse of animateNumberCollapse: the padding goes from dx down to 0, so the
    // label ends at the start edge.
    val numberPlaceAnimator =  ValueAnimator.ofInt(if(dx<0) 0 else dx.toInt(), 0)
    numberPlaceAnimator.addUpdateListener {
      // Every frame hides the number field and makes its text transparent. animateNumberCollapse
      // restores the text color when it ends.
      numberView.setTextColor(Color.TRANSPARENT)
      numberView.isVisible = false

      val transX = it.animatedValue as Int
      val paddingStart = shortNumberView.rootView.paddingStart + transX

      shortNumberView.setPaddingRelative(paddingStart,
        shortNumberView.paddingTop,
        shortNumberView.paddingEnd,
        shortNumberView.paddingBottom
      )
    }

    numberPlaceAnimator.interpolator = AccelerateDecelerateInterpolator()
    numberPlaceAnimator.duration = 700

    numberPlaceAnimator.addListener(onStart = {
      shortNumberView.isVisible = true
    })

    // The right image hides when the animation starts and the button appears when it ends. These
    // are the same two views that showRightButton swaps.
    numberPlaceAnimator.addListener(onStart = { rightImageView.isVisible = false },
            onEnd = {rightButtonView.isVisible = true})
    numberPlaceAnimator.start()
  }

  /** The kit offers no card input design of its own: the screen that shows the view gives one. */
  override val styles: List<KClass<*>>
    get() = emptyList()

  /**
   * The getter returns the stored design, and the setter goes through applyDesign.
   */
  override var design: CardDesign?
    get() = cardDesign
    set(design) = applyDesign(design)

  private fun applyDesign(design: CardDesign?) {
    this.cardDesign = design

    // A null design only clears the stored value. The colors, text appearances and background
    // already applied stay in place.
    if (design != null) {
      numberView.setTextColor(getColorFromResource(context, design.textColor))
      numberView.applyTextAppearance(design.textAppearance)

      numberView.setHintTextColor(getColorFromResource(context, design.hintColor))


      numberView.setHintTextColor(getColorFromResource(context, design.hintColor))


      shortNumberView.setTextColor(getColorFromResource(context, design.textColor))
      shortNumberView.applyTextAppearance(design.textAppearance)

      cvcView.setTextColor(getColorFromResource(context, design.textColor))
      cvcView.applyTextAppearance(design.textAppearance)

      expirationView.setTextColor(getColorFromResource(context, design.textColor))
      expirationView.applyTextAppearance(design.textAppearance)

      // The background drawable is built from the design's background color and a 24dp value
      // converted to pixels with dip.
      setBackgroundDrawable(BackgroundDrawables.createBackgroundDrawable(
        context,
        dip(24),
        getColorFromResource(context, design.backgroundColor)
      ))
    }
  }

  /**
   * Trailing non-digits are trimmed first. The walk then requires '/' at index 2 and deletes any
   * other non-digit. For example, "123" becomes "12/3", and deleting the "3" leaves "12/", which
   * is trimmed to "12". Length is not limited here.
   */
  fun formatExpiration(editable: Editable?, editText: EditText) {
    if (editable.isNullOrEmpty()) return

    //удаление, если последний символ не цифра

    while (editable.isNotEmpty() && !editable.last().isDigit()) {
      editable.delete(editable.length - 1, editable.length)
    }

    var i = 0
    while (i < editable.length) {
      when(i) {
        2 -> {
          if (editable[i] != '/') {
            editable.insert(i, "/")
          }
        }
        else -> {
          if (!editable[i].isDigit()) {
            editable.delete(i, i + 1)
            // Stepping back by one re-checks the character that moved into index i after the
            // deletion.
            i--
          }
        }
      }
      i++
    }

    // When the cursor sits at position 3, just after the slash, it is moved back one place to
    // position 2.
    if (editText.selectionStart - 1 == 2) {
      editText.setSelection(editText.selectionStart - 1)
    }
  }

  /**
   * Works like formatExpiration, with spaces at spacingPositions. For example, "12345" becomes
   * "1234 5". Whitespace in any other position counts as a non-digit and is removed. Length is not
   * limited.
   */
  fun formatNumber(editable: Editable?, editText: EditText) {
    if (editable.isNullOrEmpty()) return

    //удаление, если последний символ не цифра

    while (editable.isNotEmpty() && !editable.last().isDigit()) {
      editable.delete(editable.length - 1, editable.length)
    }

    var i = 0
    while (i < editable.length) {
      if (i in spacingPositions) {
        if (!editable[i].isWhitespace()) {
          editable.insert(i, " ")
        }
      }
      else if (!editable[i].isDigit()) {
        editable.delete(i, i + 1)
        i--
      }
      i++
    }

    // When the cursor lands just after an inserted space, at position 5, 10 or 15, it is moved
    // back one place.
    if (editText.selectionStart - 1 in spacingPositions) {
      editText.setSelection(editText.selectionStart - 1)
    }
  }

  companion object {
    /**
     * Indexes of the spaces in the formatted string. Each group of four digits plus its space
     * shifts the next space by 5, giving "1234 5678 9012 3456".
     */
    val spacingPositions = intArrayOf(4, 9, 14)
  }
}
