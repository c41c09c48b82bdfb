package app

import app.config.StringResources

/** The texts a view model builds its results from: the app's one [StringResources]. */
typealias Source = StringResources
