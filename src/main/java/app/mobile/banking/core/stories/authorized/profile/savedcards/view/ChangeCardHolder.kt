package app.mobile.banking.core.stories.authorized.profile.savedcards.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import org.jetbrains.anko.colorAttr
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.othersmallcard.OtherSmallCardView
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary

/** The views of the saved card screen. */
class ChangeCardHolder(
    val view: View,
    val toolbar: NavigationToolBar,
    val cardView: OtherSmallCardView,
    val inputWithHeader: ComponentWithHeaderView<InputView>,
    val cardNumberInput: InputView,
    val continueButton: ButtonView
)

/** Builds the saved card screen: the toolbar, the card, its number's input and the save button. */
object ChangeCardHolderFactory {
    @JvmStatic
    fun create(context: Context): ChangeCardHolder {
        val inflater = LayoutInflater.from(context)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(context.colorAttr(R.attr.backgroundColorWhite))
        }
        val toolbar = (inflater.inflate(R.layout.navigationtoolbar, root, false) as NavigationToolBar).apply {
            design = LightColorScheme()
        }
        val cardView = inflater.inflate(R.layout.other_small_card_view, root, false) as OtherSmallCardView
        val input = inflater.inflate(R.layout.input_view, root, false) as InputView
        val header = ComponentWithHeaderView<InputView>(context).apply {
            component = input
            addView(input)
        }
        val button = ButtonView(context).apply { design = ButtonDesignPrimary() }
        val margin = context.dip(16)
        root.addView(toolbar)
        root.addView(cardView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(margin, margin, margin, margin)
        })
        root.addView(header, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(margin, 0, margin, 0)
        })
        root.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(margin, margin * 2, margin, margin)
        })
        return ChangeCardHolder(root, toolbar, cardView, header, input, button)
    }
}
