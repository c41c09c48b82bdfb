/*
 * Shows a decline screen whose title and subtitle are picked by a reason key read from the
 * injected model, using strings from the injected ScreenSource. onCreateView inflates the layout,
 * and setupScreen caches the views in a holder and then runs injection. onViewCreated relies on
 * both to fill the texts and set up the finish button.
 */
package ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.decline

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import javax.inject.Inject

import core.android.common.ui.ViewHelpers
import common.android.ui.extensions.appendClickableSpan as appendClickable
import ru.teltarel.android.beta.R
import app.config.ScreenSource
import ru.teltarel.mbdg.android.base.BaseFragment
import app.cards.mapping.ColoredClickableSpan

import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

class DeclineVccScreen : BaseFragment() {

  @Inject lateinit var model: DeclineVccViewModel
  @Inject lateinit var source: ScreenSource

  /**
   * Assigned in setupScreen during onCreateView; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var holder: DeclineVccViews

  override fun onCreateView(inflater: LayoutInflater, vG: ViewGroup?, sIS: Bundle?): View? =
      inflater
          .inflate(R.layout.vcc_card_decline_screen, vG, false)
          .apply { setupScreen(this) }

  override fun onDestroyView() = super.onDestroyView()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Without this movement method, the clickable span that setSubTitle appends would not react to
    // taps.
    holder.subTitle.movementMethod = LinkMovementMethod.getInstance()
    val digitalCardReason = model.declineReason

    setTitle(digitalCardReason)
    setSubTitle(digitalCardReason)
    setupButton()
  }

  private fun setupScreen(v: View) {
    val title = v.findViewById<TextView>(R.id.titleViewId)
    val subTitle = v.findViewById<TextView>(R.id.subTitleViewId)
    val finishButton = v.findViewById<ButtonView>(R.id.finishButtonId)

    holder = DeclineVccViews(v, title, subTitle, finishButton)

    // model and source are lateinit and first read in onViewCreated, so injection must finish
    // here, before that callback.
    DeclineVccInjector.inject(this)
  }

  private fun setupButton() {
    ViewHelpers.resetView(holder.finishButton)
    holder.finishButton.title = source.finishButtonTitle
    holder.finishButton.setOnClickListener(ClickListenerAdapter(DeclineAction(this)))
  }

  private fun setTitle(digitalCardReason: String) {
    // Only four keys get declineTitle; "CRDX.01009" has its own subtitle text but still falls to
    // defaultDeclineTitle.
    holder.title.text = when (digitalCardReason) {
      "CRDX.01007",
      "CRDX.01008",
      "DGCR.01010", "FULL_DIGITAL_CARDS_KEY" -> source.declineTitle
      else -> source.defaultDeclineTitle
    }
  }

  private fun setSubTitle(digitalCardReason: String) {
    // "FULL_DIGITAL_CARDS_KEY" gets plain text with no link. Every other key, unknown ones
    // included, gets its text plus a clickable link, and only "DGCR.01010" gets the tariffs link
    // text and its own target.
    holder.subTitle.text = if (digitalCardReason != "FULL_DIGITAL_CARDS_KEY") SpannableStringBuilder()
        .append(getTextForKey(digitalCardReason))
        .apply {
          appendClickable(
              if (digitalCardReason == "DGCR.01010") source.tariffsLinkText
              else source.siteLinkText,
              ColoredClickableSpan(
                  ViewHelpers.resolveColor(this@DeclineVccScreen, "requireContext()", R.attr.textColorLink),
                  OpenLinkAction(
                      this@DeclineVccScreen,
                      if (digitalCardReason != "DGCR.01010") {
                        "https://www.bank.example"
                      } else "https://www.bank.example/tarify"
                  )
              )
          )
        }
    else getTextForKey(digitalCardReason)
  }

  /**
   * Unmatched keys return an empty string, so their subtitle shows only the appended link.
   */
  fun getTextForKey(key: String) = when (key) {
    "CRDX.01007" -> source.crdx01007Text
    "CRDX.01008" -> source.crdx01008Text
    "CRDX.01009" -> source.crdx01009Text
    "FULL_DIGITAL_CARDS_KEY" -> source.fullElnoRixText
    "DGCR.01010" -> source.dgcr01010Text
    else -> ""
  }
}
