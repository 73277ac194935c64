// Stand-in for the google-iab billing library: a purchase of one product.
package games.moisoni.google_iab.models;

public class PurchaseInfo {
	private final String product;

	public PurchaseInfo(String product) {
		this.product = product;
	}

	public String getProduct() {
		return product;
	}
}
