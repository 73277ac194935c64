// Stand-in for the google-iab billing library: a billing error report.
package games.moisoni.google_iab.models;

import games.moisoni.google_iab.enums.ErrorType;

public class BillingResponse {
	private final ErrorType errorType;
	private final int responseCode;

	public BillingResponse(ErrorType errorType, String debugMessage, int responseCode) {
		this.errorType = errorType;
		this.responseCode = responseCode;
	}

	public ErrorType getErrorType() {
		return errorType;
	}

	public int getResponseCode() {
		return responseCode;
	}
}
