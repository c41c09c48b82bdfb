/*
 * Multiline text input: a FrameLayout that builds a single EditText child in code during
 * construction and forwards its public properties to it. The field starts four lines tall,
 * top-aligned, on a transparent background, with 18 dp horizontal and 12 dp vertical margins,
 * while the style draws the frame's own background. The view registers itself as the field's
 * TextWatcher only between onAttachedToWindow and onDetachedFromWindow, so the afterTextChanged
 * lambda fires only while attached. The two filter helpers each swap one kind of InputFilter and
 * keep the rest of the array.
 */
package ru.teltarel.mbdg.rbmk.components.multilineinputview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import viewutil.fillDrawable
import app.multilineinput.InputBackgroundDrawer
import app.mobile.design.kit.R
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import ui.filters.AllowedCharsFilter
import app.multilineinput.style.DarkInputStyle
import app.multilineinput.style.LightInputStyle
import app.multilineinput.style.MultilineInputStyle
import org.jetbrains.anko.dip
import org.jetbrains.anko.editText
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.padding
import org.jetbrains.anko.verticalMargin
import kotlin.reflect.KClass

/**
 * Поле ввода многострочного текста.
 */
class MultilineInputView : FrameLayout,
  TextWatcher,
  Binding<MultilineInputStyle>,
  Marker {

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

  init {
    // Runs from every constructor, so etMultiline is assigned before any setter below can touch
    // it.
    initViews()
  }

  /**
   * Инициализация представления.
   */
  fun initViews() {
    layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    // Anko's editText creates the EditText and adds it as this frame's child in one step.
    etMultiline = editText {
      layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
        horizontalMargin = dip(18)
        verticalMargin = dip(12)
      }
      setLines(4)
      gravity = Gravity.TOP
      setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent))
      padding = dip(0)
    }

    // The lambda reads focusListener on each focus change, so one assigned later is still called,
    // and a null one is skipped.
    etMultiline.setOnFocusChangeListener { _, hasFocus -> focusListener?.invoke(hasFocus) }
  }

  /**
   * Ссылка на поле ввода.
   */
  private lateinit var etMultiline: EditText

  /**
   * Свойство задающее количество строк многострочного текста.
   * lines - Количество строк.
   */
  var lines: Int = 4
    set(value) {
      field = value
      // setLines fixes the field's height at exactly this many lines. The initializer above stores
      // 4 without calling this setter; initViews already applied 4.
      etMultiline.setLines(value)
    }

  /**
   * Дизайн представления.
   */
  override var design: MultilineInputStyle? = null
    set(value) {
      field = value
      if (value != null) {
        // A null style leaves the previous background and colours in place.
        background = fillDrawable(InputBackgroundDrawer(this, value))
        // The appearance goes first, so the hint and text colours below override any colours it
        // carries.
        TextViewCompat.setTextAppearance(etMultiline, value.textStyle)
        etMultiline.setHintTextColor(ContextCompat.getColor(context, value.hintColor))
        etMultiline.setTextColor(ContextCompat.getColor(context, value.textColor))
      }
    }

  /**
   * Очистка фокуса поля ввода.
   */
  fun clearInputFocus() {
    etMultiline.clearFocus()
  }

  /**
   * Placeholder поля ввода.
   */
  var placeHolder: CharSequence? = null
    set(value) {
      field = value
      etMultiline.hint = value
    }

  /**
   * Возвращает или присваивает текст поля ввода.
   */
  var text: CharSequence?
    get() = etMultiline.text
    set(value) {
      // setText notifies text watchers, so afterTextChanged fires here too while the view is
      // attached.
      etMultiline.setText(value)
    }

  override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

  override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

  /**
   * Событие, вызываемое после изменения текста.
   */
  var afterTextChanged: ((CharSequence?) -> Unit)? = null

  /**
   * Only this callback is forwarded; the Editable is passed on as a CharSequence.
   */
  override fun afterTextChanged(p0: Editable?) {
    afterTextChanged?.invoke(p0)
  }

  /**
   * Событие, вызываемое при изменении фокуса поля ввода.
   */
  var focusListener: ((Boolean) -> Unit)? = null

  /**
   * Событие, вызываемое при нажатии на клавишу.
   */
  var onEditorActionListener: TextView.OnEditorActionListener? = null
    set(value) {
      field = value
      // Assigning null leaves the previously set listener on the field.
      if (value != null) {
        etMultiline.setOnEditorActionListener(value)
      }
    }

  /**
   * Id текущего поля ввода.
   */
  var inputId: Int? = null
    set(value) {
      field = value
      if (value != null) {
        // The id goes to the inner EditText, not to this frame, so another input's nextId must use
        // this value to reach it.
        etMultiline.id = value
      }
    }

  /**
   * Id следующего поля ввода.
   */
  var nextId: Int? = null
    set(value) {
      field = value
      if (value != null) {
        etMultiline.nextFocusForwardId = value
      }
    }

  /**
   * Значение действия нажатия на клавишу.
   */
  var imeOptions: Int = 0
    set(value) {
      field = value
      etMultiline.imeOptions = value
    }

  override val styles: List<KClass<*>> get() = listOf(
      LightInputStyle::class,
      DarkInputStyle::class
  )

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Paired with the removal on detach, so repeated attach and detach cycles never register this
    // watcher twice.
    etMultiline.addTextChangedListener(this)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    etMultiline.removeTextChangedListener(this)
  }

  /**
   * Установка максимально возможной длины вводимого текста.
   * maxLength - Значение макимальной длины текста.
   */
  fun setMaxLength(maxLength: Int) {
    val oldFilters = etMultiline.filters

    // Any existing LengthFilter is dropped and the new one is appended. For example,
    // [AllowedCharsFilter, LengthFilter(100)] with maxLength 50 becomes [AllowedCharsFilter,
    // LengthFilter(50)], so limits never stack.
    val newFilters = oldFilters.filterNot { it is InputFilter.LengthFilter }.plus(
        InputFilter.LengthFilter(maxLength)
    ).toTypedArray()

    etMultiline.filters = newFilters
  }

  /**
   * Установка фильтра суррогатных пар.
   * enable - при false на поле ввода выставляется [AllowedCharsFilter], при true он снимается.
   */
  fun setSurrogatesFilter(enable: Boolean) {
    etMultiline.apply {
      val oldFilters = filters
      // With false, [LengthFilter(50)] becomes [AllowedCharsFilter, LengthFilter(50)], and a
      // second false call still yields a single AllowedCharsFilter. With true, only the existing
      // AllowedCharsFilter is removed.
      val newFilters =
          (if (enable) arrayOf<InputFilter>()
          else arrayOf<InputFilter>(
              AllowedCharsFilter()
          )) + (oldFilters.filterNot { it is AllowedCharsFilter })

      filters = newFilters
    }
  }
}
