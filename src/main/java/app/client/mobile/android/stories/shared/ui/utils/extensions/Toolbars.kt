package app.client.mobile.android.stories.shared.ui.utils.extensions

import android.content.Context
import android.view.LayoutInflater
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The screen's toolbar (the kit's navigationtoolbar layout) under the view id [id]. */
fun navigationToolBar(context: Context, id: Int): NavigationToolBar =
    (LayoutInflater.from(context).inflate(R.layout.navigationtoolbar, null) as NavigationToolBar).apply { this.id = id }
