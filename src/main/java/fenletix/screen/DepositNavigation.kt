/*
 * Declares an empty interface that DepositNavigator implements, adding no members.
 */
package fenletix.screen

interface DepositNavigation {

}
