package app.templates.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.colorAttr
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary

/** The views of a new template: its icons, its name and the button that creates it. */
class ScreenHolder(
    val rootView: View,
    val toolBar: NavigationToolBar,
    val headerComponent: ComponentWithHeaderView<RecyclerView>,
    val recyclerView: RecyclerView,
    val counterComponent: ComponentWithHeaderView<CounterInputView>,
    val confirmButton: ButtonView
)

object ScreenHolderFactory {

    private fun <V : View> headed(context: Context, component: V) = ComponentWithHeaderView<V>(context).apply {
        this.component = component
        addView(component)
    }

    fun createHolder(context: Context): ScreenHolder {
        val inflater = LayoutInflater.from(context)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(context.colorAttr(R.attr.backgroundColorWhite))
        }
        val toolBar = (inflater.inflate(R.layout.navigationtoolbar, root, false) as NavigationToolBar).apply {
            design = LightColorScheme()
        }
        val icons = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        val name = inflater.inflate(R.layout.counter_input_view, root, false) as CounterInputView
        val holder = ScreenHolder(root, toolBar, headed(context, icons), icons, headed(context, name),
            ButtonView(context).apply { design = ButtonDesignPrimary() })
        root.addView(toolBar)
        listOf(holder.headerComponent, holder.counterComponent, holder.confirmButton).forEach {
            root.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                val margin = context.dip(16)
                setMargins(margin, margin, margin, 0)
            })
        }
        return holder
    }
}
