/*
 * Lets the renderer be passed around as a function; each state given to it is rendered in full.
 */
package app.addressselect.view

import app.address.select.AddressSelectViewState

class RenderStateFunction(
    private val renderer: AddressSelectRenderer
) : (AddressSelectViewState) -> Unit {

    override fun invoke(state: AddressSelectViewState) {
        renderer.render(state)
    }

}
