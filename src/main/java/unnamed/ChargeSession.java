/*
 * Holds a charge record and computes one-minute deadlines for the SMS wait.
 */
package unnamed;

public final class ChargeSession {
	private ChargeRecord adHandler;
	public ChargeSession(ChargeRecord record)
	{
		this.adHandler = record;
	}

	static long deadlineFromNow(ChargeSession session)
	{
		// The session argument is not used.
		return 60000L + System.currentTimeMillis();
	}

	static ChargeRecord getAdHandler(ChargeSession session)
	{
		return session.adHandler;
	}
}
