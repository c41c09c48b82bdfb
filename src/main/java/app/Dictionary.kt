package app

import app.config.StringResources

/** The texts that interactors build their results from: the app's one [StringResources]. */
typealias Dictionary = StringResources
