/*
 * Marker interface with no members; SubscriptionRepositoryImpl implements it.
 */
package moneytransfer.subscriptions.domain

interface SubscriptionRepository
