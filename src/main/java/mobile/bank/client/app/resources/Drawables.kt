package mobile.bank.client.app.resources

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/** The app's drawable [id], a copy of its own that can be tinted alone. */
fun View.vectorDrawable(@DrawableRes id: Int): Drawable = AppCompatResources.getDrawable(context, id)!!.mutate()
