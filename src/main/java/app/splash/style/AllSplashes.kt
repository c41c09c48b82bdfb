package app.splash.style

/** The splashes of an answer, under the name the mappers use. */
typealias AllSplashes = ListOfAllSplash
