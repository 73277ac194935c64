// Stand-in for the google-iab billing library: the kinds of product.
package games.moisoni.google_iab.enums;

public enum ProductType {
	INAPP, SUBS
}
