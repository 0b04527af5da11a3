/* Stand-in for the WMA (JSR 120) API, which no registry serves and MicroEmulator lacks: the members SmsSendTask uses. */
package javax.wireless.messaging;

public interface Message {
}
