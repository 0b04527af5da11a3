package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;

/**
 * Sends the purchase's SMS one by one, each one sent taking one off the waiter's result code,
 * until none are left, one fails or the waiter has given up. Then it marks the waiter done.
 */
final class SmsSendTask implements Runnable {
    private SmsTimeoutWaiter waiter;

    SmsSendTask(SmsTimeoutWaiter waiter) {
        this.waiter = waiter;
    }

    public final void run() {
        ChargeRecord record = ChargeSession.getAdHandler(waiter.owner);
        SmsTimeoutWaiter.setWaiting(waiter, true);
        while (SmsTimeoutWaiter.getResultCode(waiter) > 0 && !SmsTimeoutWaiter.isTimedOut(waiter)) {
            try {
                MessageConnection connection = (MessageConnection) Connector.open("sms://" + record.smsNumber);
                try {
                    connection.send(connection.newMessage(MessageConnection.TEXT_MESSAGE));
                } finally {
                    connection.close();
                }
            } catch (Exception e) {
                SmsTimeoutWaiter.setMessage(waiter, "短信发送失败,请检查手机信号后重起本软件完成计费！");
                break;
            }
            SmsTimeoutWaiter.setResultCode(waiter, SmsTimeoutWaiter.getResultCode(waiter) - 1);
        }
        SmsTimeoutWaiter.setWaiting(waiter, false);
        SmsTimeoutWaiter.setTimedOut(waiter, true);
    }
}
