package mobile.banking.client.app.features.common.presentation.view.extensions

import android.widget.ImageView
import app.cards.mapping.ImageLoaderImpl

/** Loads the picture at [url] into [view] through [loader]. */
fun loadImage(loader: ImageLoaderImpl, view: ImageView, url: String?) = loader.loadImage(view, url)
