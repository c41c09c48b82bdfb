/*
 * A card with four titled rows (top, middle, bottom, underline), an "all items" label and an eye
 * toggle. Each public property keeps its value and forwards it to the matching child view. Every
 * child is found through a lazy finder the first time it is used. onFinishInflate does all the
 * visual setup: row designs, touch-feedback backgrounds, rounded container fills, the stroked gap,
 * elevation and click listeners. Every click handler is built with this card.
 */
package ru.teltarel.mbdg.rbmk.components.maincardview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import viewutil.dpToPx
import viewutil.getColor
import viewutil.resolveAttribute

import viewutil.layerDrawable
import android.graphics.drawable.GradientDrawable
import viewutil.setRightDrawable

import lib.design.kit.components.R
import app.ui.iconcard.styles.CaptionStyleDefault
import app.ui.iconcard.styles.ComponentStyle
import app.ui.iconcard.styles.TitleStyleAccent
import app.ui.iconcard.styles.TitleStyleDefault
import app.ui.iconcard.styles.TitleStyleOutlined

import maincard.AllItemsClickHandler
import maincard.AllItemsViewFinder
import maincard.BottomBackgroundViewFinder
import maincard.BottomClickHandler
import maincard.BottomContainerFinder
import maincard.BottomViewFinder
import maincard.EyeToggleHandler
import maincard.EyeViewFinder
import maincard.GapViewFinder
import maincard.MiddleClickHandler
import maincard.MiddleViewFinder
import maincard.StrokeDrawableApplier
import maincard.TopBackgroundViewFinder
import maincard.TopClickHandler
import maincard.TopContainerFinder
import maincard.TopViewFinder
import maincard.UnderlineClickHandler
import maincard.UnderlineViewFinder

class MainCardView : ConstraintLayout {

  var topTitle: CharSequence? = null
    set(value) {
      field = value
      // Initial values of these properties do not run their setters, so a child only sees a value
      // once it is assigned. The designs are pushed separately in onFinishInflate.
      topView.title = field
    }

  var topDescription: CharSequence? = null
    set(value) {
      field = value
      topView.description = field
    }

  var topLeftIcon: Drawable? = null
    set(value) {
      field = value
      topView.leftIcon = field
    }

  var topRightIcon: Drawable? = null
    set(value) {
      field = value
      topView.rightIcon = field
    }

  var topDesign: ComponentStyle = TitleStyleOutlined()
    set(value) {
      field = value
      topView.design = field
    }

  var middleTitle: CharSequence? = null
    set(value) {
      field = value
      middleView.title = field
    }

  var middleDescription: CharSequence? = null
    set(value) {
      field = value
      middleView.description = field
    }

  var middleLeftIcon: Drawable? = null
    set(value) {
      field = value
      middleView.leftIcon = field
    }

  var middleRightIcon: Drawable? = null
    set(value) {
      field = value
      middleView.rightIcon = field
    }

  var middleDesign: ComponentStyle = CaptionStyleDefault()
    set(value) {
      field = value
      middleView.design = field
    }

  var bottomTitle: CharSequence? = null
    set(value) {
      field = value
      bottomView.title = field
    }

  var bottomDescription: CharSequence? = null
    set(value) {
      field = value
      bottomView.description = field
    }

  var bottomLeftIcon: Drawable? = null
    set(value) {
      field = value
      bottomView.leftIcon = field
    }

  var bottomRightIcon: Drawable? = null
    set(value) {
      field = value
      bottomView.rightIcon = field
    }

  var bottomDesign: ComponentStyle = TitleStyleDefault()
    set(value) {
      field = value
      bottomView.design = field
    }

  var underLineTitle: CharSequence? = null
    set(value) {
      field = value
      underlineView.title = field
    }

  var underLineDescription: CharSequence? = null
    set(value) {
      field = value
      underlineView.description = field
    }

  var underLineLeftIcon: Drawable? = null
    set(value) {
      field = value
      underlineView.leftIcon = field
    }

  var underLineRightIcon: Drawable? = null
    set(value) {
      field = value
      underlineView.rightIcon = field
    }

  var underLineDesign: ComponentStyle = TitleStyleAccent()
    set(value) {
      field = value
      underlineView.design = field
    }

  /**
   * eyeView takes the initial value when the card is inflated and follows every later assignment.
   */
  var eyeIsChecked: Boolean = true
    set(value) {
      // The callback runs on every assignment, even when the value does not change.
      field = value
      eyeView.isSelected = value
      // Reads the value back from eyeView rather than using value. So the callback gets whatever
      // state the view keeps after the assignment.
      eyeItemsOnChecked?.invoke(eyeView.isSelected)
    }

  var eyeSelectedIcon: Drawable? = null
    set(value) {
      field = value
      eyeView.selectedDrawable = field
    }

  var eyeUnSelectedIcon: Drawable? = null
    set(value) {
      field = value
      eyeView.unSelectedDrawable = field
    }

  var allItemsTitle: CharSequence? = null
    set(value) {
      field = value
      allItemsView.text = field
    }

  var allItemRightIcon: Drawable? = null
    set(value) {
      field = value
      allItemsView.setRightDrawable(field)
    }

  /**
   * These are plain callback slots with no setter logic; null means no callback is set.
   */
  var topOnClick: (() -> Unit)? = null
  var middleOnClick: (() -> Unit)? = null
  var bottomOnClick: (() -> Unit)? = null
  var underlineOnClick: (() -> Unit)? = null
  var allItemsOnClick: (() -> Unit)? = null
  var eyeItemsOnChecked: ((Boolean) -> Unit)? = null

  /**
   * Each finder runs once, on first access. A property setter called before the children exist
   * triggers that lookup early.
   */
  private val topBackgroundView by lazy(TopBackgroundViewFinder(this))
  private val topContainer by lazy(TopContainerFinder(this))
  private val topView by lazy(TopViewFinder(this))
  private val middleView by lazy(MiddleViewFinder(this))
  private val bottomView by lazy(BottomViewFinder(this))
  private val bottomBackgroundView by lazy(BottomBackgroundViewFinder(this))
  private val bottomContainer by lazy(BottomContainerFinder(this))
  private val gapView by lazy(GapViewFinder(this))
  private val underlineView by lazy(UnderlineViewFinder(this))
  private val allItemsView by lazy(AllItemsViewFinder(this))
  private val eyeView by lazy(EyeViewFinder(this))

  constructor(context: Context) : super(context)

  /**
   * Runs once the child views exist, which is why all view wiring happens here and not in the
   * constructors.
   */
  public override fun onFinishInflate() {
    super.onFinishInflate()

    // The design defaults never went through their setters, so they are applied to the rows here.
    topView.design = topDesign
    middleView.design = middleDesign
    bottomView.design = bottomDesign
    underlineView.design = underLineDesign

    // Resolves the theme's selectable-item background to a resource id. The same id is then set on
    // all four rows.
    val outValue = resolveAttribute(context, R.attr.selectableItemBackground)
    val drawableRes: Int = outValue.resourceId

    topView.setBackgroundResource(drawableRes)
    middleView.setBackgroundResource(drawableRes)
    bottomView.setBackgroundResource(drawableRes)
    underlineView.setBackgroundResource(drawableRes)

    // getColor resolves theme attributes to colour ints, so these colours follow the active theme.
    topBackgroundView.setBackgroundColor(getColor(context, R.attr.backgroundColorВrightGrey))
    bottomBackgroundView.setBackgroundColor(getColor(context, R.attr.backgroundColorBlack))

    // below API 21 a translucent rounded layer is placed under the white card
    topContainer.setBackgroundDrawable(if (Build.VERSION.SDK_INT >= 21) {
      // On API 21 and above a plain white rounded fill is enough, because the elevation set below
      // draws the shadow.
      roundedFill(
        fullCornerRadius = dpToPx(context, 6).toFloat(),
        color = getColor(context, R.attr.backgroundColorWhite)
      )
    } else {
      // The white fill is inset by dpToPx(2) on every side, leaving a translucent rim around it.
      layerDrawable(
        roundedFill(
          fullCornerRadius = dpToPx(context, 6).toFloat(),
          color = Color.parseColor("#1A000000")
        ),
        InsetDrawable(
          roundedFill(
            fullCornerRadius = dpToPx(context, 6).toFloat(),
            color = getColor(context, R.attr.backgroundColorWhite)
          ),
          dpToPx(context, 2)
        )
      )
    })

    // Matches the top container, except for the inset on the older-API branch.
    bottomContainer.setBackgroundDrawable(if (Build.VERSION.SDK_INT >= 21) {
      roundedFill(
        fullCornerRadius = dpToPx(context, 6).toFloat(),
        color = getColor(context, R.attr.backgroundColorWhite)
      )
    } else {
      layerDrawable(
        roundedFill(
          fullCornerRadius = dpToPx(context, 6).toFloat(),
          color = Color.parseColor("#1A000000")
        ),
        roundedFill(
          fullCornerRadius = dpToPx(context, 6).toFloat(),
          color = getColor(context, R.attr.backgroundColorWhite)
        ).let { drawable ->
          val inset = dpToPx(context, 2)
          // The bottom container has no top inset, so its white fill reaches the top edge and the
          // rim shows only on the left, right and bottom.
          InsetDrawable(drawable, inset, 0, inset, inset)
        }
      )
    })

    // StrokeDrawableApplier configures the stroke. The result is inset by dpToPx(1) on every side
    // before it becomes the gap's background.
    val strokeDrawable = GradientDrawable().apply(StrokeDrawableApplier(this))
    val insetDrawable = InsetDrawable(strokeDrawable, dpToPx(context, 1))
    gapView.setBackgroundDrawable(insetDrawable)

    // ViewCompat.setElevation has no effect below API 21, which is why those versions rely on the
    // layered rims above.
    ViewCompat.setElevation(topContainer, dpToPx(context, 5).toFloat())
    ViewCompat.setElevation(bottomContainer, dpToPx(context, 5).toFloat())

    ViewCompat.setElevation(gapView, dpToPx(context, 5).toFloat())

    // Each handler gets this card rather than a single callback, so it can read the callback
    // properties when clicked.
    topView.setOnClickListener(TopClickHandler(this))
    middleView.setOnClickListener(MiddleClickHandler(this))
    bottomView.setOnClickListener(BottomClickHandler(this))
    underlineView.setOnClickListener(UnderlineClickHandler(this))

    allItemsView.setOnClickListener(AllItemsClickHandler(this))
    // Sets the view directly rather than through eyeIsChecked, so inflation does not fire
    // eyeItemsOnChecked.
    eyeView.isSelected = eyeIsChecked
    eyeView.setOnClickListener(EyeToggleHandler(this))

  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

}

/** A rectangle filled with [color], every corner rounded by [fullCornerRadius] pixels. */
private fun roundedFill(fullCornerRadius: Float, color: Int): GradientDrawable = GradientDrawable().apply {
    // cornerRadius applies to all four corners, and setColor gives a solid fill.
    shape = GradientDrawable.RECTANGLE
    cornerRadius = fullCornerRadius
    setColor(color)
}
