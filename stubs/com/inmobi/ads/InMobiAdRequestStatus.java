// Stand-in for the InMobi ad network's SDK (not rebuilt here): the reason a load failed.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
	private final String message;

	public InMobiAdRequestStatus(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	/** Posts the load's answer to the main thread: an error when the account or placement is missing, else null. */
	static void answer(long placementId, final Answer answer) {
		final InMobiAdRequestStatus status = !com.inmobi.sdk.InMobiSdk.hasAccount() ? new InMobiAdRequestStatus("no account id")
				: placementId <= 0 ? new InMobiAdRequestStatus("no placement id") : null;
		new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> answer.loaded(status));
	}

	interface Answer {
		void loaded(InMobiAdRequestStatus failure);
	}
}
