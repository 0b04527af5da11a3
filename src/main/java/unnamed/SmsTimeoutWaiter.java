/*
 * After a three-second delay, starts a send task that shares this object, waits for it, and then
 * reports a result code and message to the listener. The task reaches this state through the
 * static setters. The wait has two phases, each with a fresh one-minute deadline: first until
 * timedOut is set, then for as long as waiting stays true.
 */
package unnamed;

final class SmsTimeoutWaiter implements Runnable
{
	  private volatile boolean waiting = false;

	  private String message;

	  private volatile boolean timedOut = false;

	  private int resultCode = 0;

	  private long deadline = 0L;

	  private final int initialCode;
	  private final ProgressListener listener;
	  final ChargeSession owner;

	  SmsTimeoutWaiter(ChargeSession owner, int initialCode, ProgressListener listener)
	  {
	    this.owner = owner;
	    this.initialCode = initialCode;
	    this.listener = listener;

	    this.message = null;
	  }

	  public final void run()
	  {
	    try {
	      Thread.sleep(3000L);
	    } catch (Exception ignored) {
	    }
	    // Sets the code before the task starts, so any value stored later through setResultCode is
	    // the one reported.
	    this.resultCode = this.initialCode;
	    this.deadline = ChargeSession.deadlineFromNow(owner);

	    new Thread(new SmsSendTask(this)).start();

	    // spin until the send task marks completion or the deadline passes
	    for (;;) {
	      if (isDeadlinePassed()) {
	        // Set only when the deadline passes. If the loop ends through setTimedOut instead,
	        // message keeps whatever setMessage stored, or null.
	        this.message = "发送短信超时,请检查手机信号后重起本软件完成计费！";
	        this.timedOut = true;
	      }

	      if (this.timedOut) {
	        break;
	      }
	    }
	    this.deadline = ChargeSession.deadlineFromNow(owner);

	    // Polls once a second, so the report can arrive up to a second after waiting is cleared.
	    while ((this.waiting) && (!isDeadlinePassed())) {
	      try {
	        Thread.sleep(1000L);
	      } catch (Exception ignored) {
	      }
	    }
	    this.listener.onProgress(this.resultCode, this.message);
	  }

	  private boolean isDeadlinePassed() {
	    if (System.currentTimeMillis() > this.deadline) {
	      return true;
	    }
	    return false;
	  }

	  static void setTimedOut(SmsTimeoutWaiter waiter, boolean timedOut)
	  {
	    waiter.timedOut = timedOut;
	  }

	  static int getResultCode(SmsTimeoutWaiter waiter)
	  {
	    return waiter.resultCode;
	  }

	  static boolean isTimedOut(SmsTimeoutWaiter waiter)
	  {
	    return waiter.timedOut;
	  }

	  static void setWaiting(SmsTimeoutWaiter waiter, boolean waiting)
	  {
	    waiter.waiting = waiting;
	  }

	  static void setDeadline(SmsTimeoutWaiter waiter, long deadline)
	  {
	    waiter.deadline = deadline;
	  }

	  static void setResultCode(SmsTimeoutWaiter waiter, int resultCode)
	  {
	    waiter.resultCode = resultCode;
	  }

	  static void setMessage(SmsTimeoutWaiter waiter, String message)
	  {
	    waiter.message = message;
	  }
	}
