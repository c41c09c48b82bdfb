/*
 * Exception type for a closed socket connection, built from an integer close code.
 */
package ru.soltavex.transport.wss;

import com.mobiletransport.connector.ConnectorException;

public final class SocketClosedConnectionException extends ConnectorException {
   public SocketClosedConnectionException(int code) {
   }
}
