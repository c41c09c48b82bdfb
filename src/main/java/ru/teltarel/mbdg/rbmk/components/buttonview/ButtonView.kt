/*
 * Extends a material button so that a ButtonDesign drives its colours, height, corner radius, icon
 * size and text appearance. Assigning a design applies all of these, hides the loader, then
 * recomputes padding and reapplies text and icon styling. Title, iconDrawable and loaderVisible
 * each refresh the icon and horizontal padding through updatePadding, which does nothing until a
 * design is set. While the loader is visible, a spinning progress drawable takes the icon's place,
 * and the stored iconDrawable comes back when the loader is hidden. A colour set through iconColor
 * or setColorAttr takes precedence over the design's icon colour.
 */
package ru.teltarel.mbdg.rbmk.components.buttonview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.core.graphics.ColorUtils
import com.google.android.material.button.MaterialButton
import viewutil.dpToPx
import viewutil.getColorCompat
import kotlin.reflect.KClass
import uikit.bank.mobile.core.R
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import uikit.bank.mobile.core.components.button.design.AccentButtonDesign
import uikit.bank.mobile.core.components.button.design.ButtonDesign
import uikit.bank.mobile.core.components.button.design.ButtonDesignError
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import uikit.bank.mobile.core.components.button.design.DarkButtonDesign
import uikit.bank.mobile.core.components.button.design.FlatButtonDesign
import uikit.bank.mobile.core.components.button.design.GhostButtonDesign
import uikit.bank.mobile.core.components.button.design.InverseButtonDesign
import uikit.bank.mobile.core.components.button.design.LightButtonDesign
import uikit.bank.mobile.core.components.button.design.LinkButtonDesign
import uikit.bank.mobile.core.components.button.design.NeutralButtonDesign
import uikit.bank.mobile.core.components.button.design.OutlineButtonDesign
import uikit.bank.mobile.core.components.button.design.SecondaryButtonDesign
import uikit.bank.mobile.core.components.button.design.SuccessButtonDesign
import uikit.bank.mobile.core.components.button.design.TertiaryButtonDesign
import uikit.bank.mobile.core.components.button.design.TextButtonDesign
import uikit.bank.mobile.core.components.button.design.TransparentButtonDesign
import uikit.bank.mobile.core.components.button.design.WarningButtonDesign
import uikit.bank.mobile.core.components.button.design.WhiteButtonDesign

class ButtonView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = R.attr.overrideMaterialButtonStyle
): MaterialButton(context, attrs, defStyleAttr), Binding<ButtonDesign>, Marker {

  /**
   * Design classes this view reports through Binding; a new list is built on each read.
   */
  override val styles: List<KClass<*>>
    get() = listOf(
      AccentButtonDesign::class, OutlineButtonDesign::class, GhostButtonDesign::class, ButtonDesignPrimary::class,
      LinkButtonDesign::class, TextButtonDesign::class, SecondaryButtonDesign::class, SuccessButtonDesign::class,
      WarningButtonDesign::class, LightButtonDesign::class, DarkButtonDesign::class, InverseButtonDesign::class,
      ButtonDesignError::class, TransparentButtonDesign::class, WhiteButtonDesign::class, NeutralButtonDesign::class,
      TertiaryButtonDesign::class, FlatButtonDesign::class
    )

  /**
   * Stroke is 2dp; its colour comes from the design's icon colour in bindIcon.
   */
  private val loaderDrawable = CircularProgressDrawable(context).apply {
    strokeWidth = this@ButtonView.context.dpToPx(2).toFloat()
  }
  var title: CharSequence? = null
    /**
     * Renamed on the JVM so it does not clash with the explicit setTitle function below; the same
     * applies to the icon setter.
     */
    @JvmName("assignTitle") set(value) {
      field = value
      text = value
      design?.let { bindText(it) }
      updatePadding(title = value, iconDrawable = iconDrawable)
    }
  var iconDrawable: Drawable? = null
    @JvmName("assignIconDrawable") set(value) {
      field = value
      // While the loader shows, the new drawable is only stored, and setting loaderVisible to
      // false puts it back.
      icon = if (loaderVisible) loaderDrawable else value
      design?.let { bindIcon(it) }
      updatePadding(title = title, iconDrawable = if (loaderVisible) loaderDrawable else value)
    }
  var iconColor: Int? = null
    set(value) {
      if (field != value) {
        field = value
        // A null value leaves the current tint untouched; the design's icon colour returns only at
        // the next bindIcon.
        if (value != null) {
          iconTint = ColorStateList.valueOf(value)
        }
      }
    }
  var loaderVisible: Boolean = false
    set(value) {
      if (field != value) {
        field = value
        if (field) {
          loaderDrawable.let {
            // The animation is started before the drawable becomes the icon, and it is stopped
            // when the loader is hidden so it does not keep running.
            it.start()
            icon = it
          }
          updatePadding(title = title, iconDrawable = loaderDrawable)
        } else {
          loaderDrawable.stop()
          icon = iconDrawable
          updatePadding(title = title, iconDrawable = iconDrawable)
        }
      }
    }
  private var contentPadding: Int = 0
    set(value) {
      if (field != value) {
        field = value
        // Only left and right padding change; top and bottom are kept.
        setPadding(value, paddingTop, value, paddingBottom)
      }
    }
  override var design: ButtonDesign? = null
    set(value) {
      // An equal design is skipped, and null leaves the previous styling in place.
      if (field != value) {
        field = value
        value?.apply {
          loaderVisible = false
          setBackgroundColor(context.getColorCompat(colors.backgroundColor))
          // 61 is roughly 24% of the full alpha
          rippleColor = ColorStateList.valueOf(ColorUtils.setAlphaComponent(context.getColorCompat(colors.rippleColor), 61))
          size.run {
            // Height must be a concrete dp value; MATCH_PARENT or WRAP_CONTENT throws. For a
            // height of 48, the button is 48dp tall, at least 48dp wide and rounded by 24dp,
            // giving a pill or circle.
            if (height == ViewGroup.LayoutParams.MATCH_PARENT || height == ViewGroup.LayoutParams.WRAP_CONTENT) {
              throw IllegalStateException()
            }
            context.dpToPx(height).also {
              minWidth = it
              setHeight(it)
              cornerRadius = it / 2
            }
          }
          updatePadding(title = title, iconDrawable = iconDrawable)
          bindText(this)
          bindIcon(this)
        }
      }
    }

  fun setTitle(title: CharSequence?) {
    this.title = title
  }

  fun setIconDrawable(drawable: Drawable?) {
    iconDrawable = drawable
  }

  /** Makes the button as wide as its title and icon, not its parent. */
  fun fitContent() {
    // Without existing layout params, new ones with wrap-content height are created; the width is
    // then set to wrap content either way.
    layoutParams = (layoutParams ?: ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)).apply { width = ViewGroup.LayoutParams.WRAP_CONTENT }
  }

  /** Colours the title and the icon with the theme's colour [attr]. */
  fun setColorAttr(context: Context, attr: Int) {
    // References are resolved, and the raw data is taken as the colour; assigning iconColor makes
    // it outlast later design changes.
    val color = android.util.TypedValue().also { context.theme.resolveAttribute(attr, it, true) }.data
    setTextColor(color)
    iconColor = color
  }

  init {
    iconGravity = ICON_GRAVITY_TEXT_END
    gravity = Gravity.CENTER
    iconPadding = 0
    setPadding(0, 0, 0, 0)
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    // Disabled buttons are drawn at 24% opacity.
    alpha = if (enabled) 1f else 0.24f
  }

  private fun updatePadding(title: CharSequence?, iconDrawable: Drawable?) {
    design?.apply {
      val size = this.size
      // The 8dp gap between icon and text applies only when both are present.
      val spacing = if (title != null && iconDrawable != null) context.dpToPx(8) else 0
      iconPadding = spacing
      contentPadding = when {
        title != null -> context.dpToPx(size.padding)
        // Icon-only buttons centre the icon: with a height of 48 and an iconSize of 24, each side
        // gets 12dp, so 12+24+12 makes the button square. Odd differences round down.
        iconDrawable != null -> context.dpToPx((size.height - size.iconSize) / 2)
        else -> 0
      }
    }
  }

  private fun bindIcon(buttonDesign: ButtonDesign) {
    context.dpToPx(buttonDesign.size.iconSize).let {
      iconSize = it
    }
    // The loader always takes the design colour, even when iconColor overrides the icon tint.
    context.getColorCompat(buttonDesign.colors.iconColor).let { colorInt ->
      (iconColor?.let { ColorStateList.valueOf(it) } ?: ColorStateList.valueOf(colorInt)).apply {
        iconTint = this
      }
      loaderDrawable.setColorSchemeColors(colorInt)
    }
  }

  private fun bindText(buttonDesign: ButtonDesign) {
    context.getColorCompat(buttonDesign.colors.textColor).let(::setTextColor)
    // Below API 23 only the deprecated context overload exists. The appearance is applied after
    // the colour, so a text colour defined in that style replaces it.
    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
      @Suppress("DEPRECATION")
      setTextAppearance(context, buttonDesign.textAppearance)
    } else {
      setTextAppearance(buttonDesign.textAppearance)
    }
  }
}
