/*
 * Combines a card with requisites, a three-line text block and an arrow image in one layout, and
 * exposes their content as flat properties. Each setter stores the value and forwards it at once
 * to the matching child, so the children must already be inflated when a property is set; stored
 * values are not pushed to them again later. Setting the bottom text also shifts the card and the
 * arrow vertically, and a click on the text block runs onTripleClick.
 */
package ru.teltarel.mbdg.rbmk.components.bigcarddetailview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import viewutil.dpToPx
import ru.teltarel.mbdg.rbmk.components.cardwithrequisites.CardWithRequisitesView
import ru.teltarel.mbdg.rbmk.components.tripletext.TripleTextView
import uikit.bank.mobile.core.R
import app.theme.card.CardColorScheme
import app.ui.kit.core.components.cardwithrequisites.style.CardWithRequisitesDesign as RequisitesDesign
import app.theme.text.ColorStyle

class BigCardDetailView: ConstraintLayout {

  /**
   * Children are looked up on first use and then cached, so the first access must come after the
   * layout's children exist.
   */
  private val tripleTextView by lazy { findViewById<TripleTextView>(R.id.triple_text) }
  private val cardWithRequisitesView by lazy { findViewById<CardWithRequisitesView>(R.id.card_with_requisites) }
  private val arrowView by lazy { findViewById<ImageView>(R.id.arrow) }

  var arrowDrawable: Drawable? = null
    set(value) {
      field = value
      arrowView.setImageDrawable(value)
    }
  var payDrawable: Drawable? = null
    set(value) {
      field = value
      cardWithRequisitesView.payDrawable = value
    }
  var logoDrawable: Drawable? = null
    set(value) {
      field = value
      cardWithRequisitesView.logoDrawable = value
    }
  var paymentsDrawable: Drawable? = null
    set(value) {
      field = value
      cardWithRequisitesView.paymentsDrawable = value
    }
  var walletDrawable: Drawable? = null
    set(value) {
      field = value
      cardWithRequisitesView.walletDrawable = value
    }
  var number: CharSequence? = null
    set(value) {
      field = value
      cardWithRequisitesView.number = value
    }
  var cvc: CharSequence? = null
    set(value) {
      field = value
      cardWithRequisitesView.cvc = value
    }
  var expirationDate: CharSequence? = null
    set(value) {
      field = value
      cardWithRequisitesView.expirationDate = value
    }
  var centerLogoDrawable: Drawable? = null
    set(value) {
      field = value
      cardWithRequisitesView.centerLogoDrawable = value
    }
  var name: CharSequence? = null
    set(value) {
      field = value
      cardWithRequisitesView.name = value
    }
  var requisitesDesign: RequisitesDesign? = null
    set(value) {
      field = value
      cardWithRequisitesView.design = value
    }
  var bigCardDesign: CardColorScheme? = null
    set(value) {
      field = value
      cardWithRequisitesView.cardDesign = value
    }
  var requisitesVisible: Boolean = true
    set(value) {
      field = value
      cardWithRequisitesView.requisitesVisible = value
    }

  /**
   * Read at click time by the listener attached in onFinishInflate, so it may be assigned or
   * replaced at any point.
   */
  var onTripleClick: (() -> Unit)? = null

  var top: CharSequence? = null
    set(value) {
      field = value
      tripleTextView.top = value
    }
  var middle: CharSequence? = null
    set(value) {
      field = value
      tripleTextView.middle = value
    }
  var bottom: CharSequence? = null
    set(value) {
      field = value
      // Reads the field assigned just above. Non-blank text gives a 19dp top margin, while null,
      // empty or whitespace-only text gives 24dp; for example "  " counts as blank and yields
      // 24dp.
      val isNotBlankMessage = bottom?.isNotBlank() == true
      val topMargin = if (isNotBlankMessage) context.dpToPx(19) else context.dpToPx(24)
      // The card and the arrow get the same margin so they stay level; assigning layoutParams back
      // is what makes the view apply the changed margin.
      val cardParams = cardWithRequisitesView.layoutParams as ConstraintLayout.LayoutParams
      cardParams.topMargin = topMargin
      cardWithRequisitesView.layoutParams = cardParams
      val arrowParams = arrowView.layoutParams as ConstraintLayout.LayoutParams
      arrowParams.topMargin = topMargin
      arrowView.layoutParams = arrowParams
      tripleTextView.bottom = value
    }
  var tripleDesign: ColorStyle? = null
    set(value) {
      field = value
      tripleTextView.design = value
    }

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  /**
   * The listener is attached here because tripleTextView can only be found once the inflated
   * children are present.
   */
  override fun onFinishInflate() {
    super.onFinishInflate()
    tripleTextView.setOnClickListener { onTripleClick?.invoke() }
  }
}
