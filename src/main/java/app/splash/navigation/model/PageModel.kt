/*
 * Pairs one splash's page elements with its nullable page style and mutable element style list.
 */
package app.splash.navigation.model

import app.page.Page
import app.splash.style.ElementStyle
import app.splash.style.SplashStyle

data class PageModel(val splashId: String, val pageElements: Page, val pageStyle : SplashStyle?, val pageElementStyles : MutableList<ElementStyle>)
