/*
 * Stand-in for the GraphQL client io.aexp.nodes.graphql (served by no registry): the request could not be sent or its
 * answer not read; the cause is the I/O error, if any.
 */
package io.aexp.nodes.graphql.exceptions

class ConnectionException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)
