/*
 * Empty marker type; ShimmerAdapter accepts only view holders implementing it.
 */
package app.view.shimmer

interface LoadingItem {

}
