/*
 * Marker interface with no members, implemented by SubscriptionFetcher in this package.
 */
package moneytransfer.subscriptions.domain

interface Fetcher
