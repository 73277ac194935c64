// Stand-in for the google-iab billing library: a product on sale and its price.
package games.moisoni.google_iab.models;

public class ProductInfo {
	private final String product;
	private final String price;

	public ProductInfo(String product, String price) {
		this.product = product;
		this.price = price;
	}

	public String getProduct() {
		return product;
	}

	/** The stand-in knows one price per product, whatever offer and phase are asked for. */
	public String getSubscriptionOfferPrice(int selectedOfferIndex, int selectedPricingPhaseIndex) {
		return price;
	}

	@Override
	public String toString() {
		return "ProductInfo{product=" + product + ", price=" + price + "}";
	}
}
