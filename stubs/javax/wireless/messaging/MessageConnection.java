/* Stand-in for the WMA (JSR 120) API, which no registry serves and MicroEmulator lacks: the members SmsSendTask uses. */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

/**
 * What Connector.open("sms://" + number) returns where the phone can send SMS. MicroEmulator has
 * no such connection, so there the open fails.
 */
public interface MessageConnection extends Connection {
    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message message) throws IOException;
}
