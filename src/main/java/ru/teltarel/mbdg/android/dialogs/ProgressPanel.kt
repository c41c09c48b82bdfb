/*
 * Wraps an inflated progress layout in a FrameLayout and exposes it as a ProgressIndicator by
 * forwarding text and style calls to the indicator view found inside that layout. Each constructor
 * inflates the layout, looks up the indicator, and then applies an empty title and style 3. Those
 * two calls must come after progressView is assigned, because the overrides read it. The layout is
 * added to the panel on the first show(); hide() keeps it as a child and only makes it GONE.
 */
package ru.teltarel.mbdg.android.dialogs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.bank.mobile.core.progress.ProgressIndicator
import viewutil.inflateLayout
import ru.teltarel.android.beta.R

class ProgressPanel : FrameLayout, ProgressIndicator {

    val progressView: ProgressIndicator
    val container: View

    constructor(context: Context) : super(context) {
        container = inflateLayout(context, R.layout.progress_panel_layout).apply {
            // Intercepts clicks while the panel is shown
            setOnClickListener { }
        }
        progressView = container.findViewById<View>(R.id.progressViewId) as ProgressIndicator
        setText("")
        setStyle(3)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        container = inflateLayout(getContext(), R.layout.progress_panel_layout).apply {
            // Intercepts clicks while the panel is shown
            setOnClickListener { }
        }
        progressView = container.findViewById<View>(R.id.progressViewId) as ProgressIndicator
        setText("")
        setStyle(3)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        container = inflateLayout(getContext(), R.layout.progress_panel_layout).apply {
            // Intercepts clicks while the panel is shown
            setOnClickListener { }
        }
        progressView = container.findViewById<View>(R.id.progressViewId) as ProgressIndicator
        setText("")
        setStyle(3)
    }


    override fun setTitleStyle(style: Int) = progressView.setTitleStyle(style)
    override fun setText(text: String) = progressView.setText(text)
    override fun setStyle(style: Int) = progressView.setStyle(style)

    override fun hide() {
        progressView.hide()
        container.visibility = View.GONE
    }

    override fun show() {
        // The check stops repeated show() calls from adding the same container twice, which
        // addView rejects for a view that already has a parent.
        if (indexOfChild(container) < 0) {
            addView(container)
        }
        progressView.show()
        container.visibility = View.VISIBLE
    }
}
