/*
 * pay ignores subject and price, returning whatever setPaid last stored.
 */
package stub;

/**
 * Stand-in for the payment SDK, not the real billing service: every payment answers unpaid. Only a
 * test's own call to setPaid makes it answer paid.
 */
public class Billing {
	private static boolean paid;

	public static void setPaid(boolean paid) {
		Billing.paid = paid;
	}

	/** Asks the user to pay price (yuan) for subject; true once paid. */
	public static boolean pay(String subject, String price) {
		return paid;
	}
}
