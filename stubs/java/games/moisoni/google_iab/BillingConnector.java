// Stand-in for the google-iab billing library: answers unpaid (no billing service here); only a test's own hooks add products or purchases.
package games.moisoni.google_iab;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import games.moisoni.google_iab.enums.ErrorType;
import games.moisoni.google_iab.enums.ProductType;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;

public class BillingConnector {
	/** Play Billing's response code for BILLING_UNAVAILABLE. */
	private static final int BILLING_UNAVAILABLE_CODE = 3;

	private static final Map<String, String> products = new LinkedHashMap<>();
	private static final List<String> ownedPurchases = new ArrayList<>();
	private static final List<String> queuedPurchases = new ArrayList<>();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private List<String> subscriptionIds = new ArrayList<>();
	private BillingEventListener listener;

	public BillingConnector(Context context, String base64Key) {
	}

	/** Test hook: a product that connect() then reports, with its price. */
	public static void addProduct(String productId, String price) {
		products.put(productId, price);
	}

	/** Test hook: a purchase that connect() reports as owned. */
	public static void addOwnedPurchase(String productId) {
		ownedPurchases.add(productId);
	}

	/** Test hook: the next subscribe() for this product succeeds. */
	public static void queuePurchase(String productId) {
		queuedPurchases.add(productId);
	}

	/** Test hook: clears the products, owned purchases and queued purchases. */
	public static void reset() {
		products.clear();
		ownedPurchases.clear();
		queuedPurchases.clear();
	}

	public BillingConnector setSubscriptionIds(List<String> subscriptionIds) {
		this.subscriptionIds = subscriptionIds;
		return this;
	}

	public BillingConnector autoAcknowledge() {
		return this;
	}

	public BillingConnector autoConsume() {
		return this;
	}

	public BillingConnector enableLogging() {
		return this;
	}

	/** Reports the known products and owned subscriptions among the subscription ids, on the main looper. */
	public BillingConnector connect() {
		post(l -> {
			List<ProductInfo> found = new ArrayList<>();
			for (Map.Entry<String, String> product : products.entrySet()) {
				if (subscriptionIds.contains(product.getKey())) found.add(new ProductInfo(product.getKey(), product.getValue()));
			}
			l.onProductsFetched(found);
		});
		post(l -> {
			List<PurchaseInfo> owned = new ArrayList<>();
			for (String id : ownedPurchases) {
				if (subscriptionIds.contains(id)) owned.add(new PurchaseInfo(id));
			}
			l.onPurchasedProductsFetched(ProductType.SUBS, owned);
		});
		return this;
	}

	public void setBillingEventListener(BillingEventListener listener) {
		this.listener = listener;
	}

	/** Succeeds only for a purchase a test queued for this product; otherwise billing is unavailable. */
	public void subscribe(Activity activity, String productId) {
		if (queuedPurchases.remove(productId)) {
			post(l -> l.onProductsPurchased(Collections.singletonList(new PurchaseInfo(productId))));
		} else {
			post(l -> l.onBillingError(this, new BillingResponse(ErrorType.BILLING_UNAVAILABLE,
					"No billing service is reachable", BILLING_UNAVAILABLE_CODE)));
		}
	}

	public void release() {
		listener = null;
	}

	/** Runs the report on the main looper for whatever listener is set by then. */
	private void post(Consumer<BillingEventListener> report) {
		handler.post(() -> {
			if (listener != null) report.accept(listener);
		});
	}
}
