/*
 * Empty interface for the rate-app router; callers cast to RateAppRouterImpl for navigation.
 */
package app.rateapp.navigation

interface RateAppRouter {

}
