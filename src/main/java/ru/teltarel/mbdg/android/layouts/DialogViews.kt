package ru.teltarel.mbdg.android.layouts

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

internal fun Context.px(dp: Int) = (dp * resources.displayMetrics.density).toInt()

internal fun Context.text(sizeSp: Float, color: String = "#212121") = TextView(this).apply {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
    setTextColor(Color.parseColor(color))
    gravity = Gravity.CENTER_HORIZONTAL
}

internal fun Context.column(vararg views: View) = LinearLayout(this).apply {
    orientation = LinearLayout.VERTICAL
    gravity = Gravity.CENTER
    setPadding(px(24), px(24), px(24), px(24))
    views.forEach { addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)) }
}

/** The "call the bank" row of the result dialogs: a title and the bank's number under it. */
class CallToBankRow(context: Context) : LinearLayout(context) {

    private val titleView = context.text(16f)
    private val subTitleView = context.text(14f, "#757575")

    init {
        orientation = VERTICAL
        setPadding(context.px(16), context.px(16), context.px(16), context.px(16))
        addView(titleView)
        addView(subTitleView)
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setSubTitle(subTitle: CharSequence?) {
        subTitleView.text = subTitle
    }
}

/** The views of an error dialog: image, title, subtitle, the call to the bank and two buttons. */
class ErrorDialogViews(
    val root: View,
    val image: ImageView,
    val title: TextView,
    val subtitle: TextView,
    val callToBank: CallToBankRow,
    val topButton: ButtonView,
    val bottomButton: ButtonView
)

fun errorDialogViews(context: Context): ErrorDialogViews {
    val image = ImageView(context)
    val title = context.text(20f)
    val subtitle = context.text(15f, "#757575")
    val callToBank = CallToBankRow(context)
    val top = ButtonView(context)
    val bottom = ButtonView(context)
    return ErrorDialogViews(context.column(image, title, subtitle, callToBank, top, bottom), image, title, subtitle, callToBank, top, bottom)
}

/** The views of a selection sheet: its title and list. */
class SelectionDialogViews(val root: View, val title: TextView, val list: RecyclerView)

fun selectionDialogViews(context: Context): SelectionDialogViews {
    val title = context.text(18f)
    val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    return SelectionDialogViews(context.column(title, list), title, list)
}
