/*
 * Empty contract; the view model casts it to FragmentAddressSelectRouter before navigating.
 */
package app.address.select

interface AddressSelectRouter {

}
