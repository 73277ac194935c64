/*
 * Sells the three remove-ads subscriptions and records the result in SharedPref. onCreate fills
 * the subscription id list and connects a BillingConnector. The plan buttons get click listeners
 * only once onProductsFetched returns products, and at that point their labels show each plan's
 * price. An owned-subscription fetch or a fresh purchase of a known id sets the stored remove-ads
 * flag and restarts NewSplashActivity, while an empty result clears the flag. Back, by button or
 * system key, opens MainActivity, and onDestroy releases the connector.
 */
package com.dorvito.guin.mobile.zte.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.dorvito.guin.mobile.zte.R;
import com.dorvito.guin.mobile.zte.SharedPref.Setting;
import com.dorvito.guin.mobile.zte.SharedPref.SharedPref;

import es.dmoral.toasty.Toasty;

import games.moisoni.google_iab.BillingConnector;
import games.moisoni.google_iab.BillingEventListener;
import games.moisoni.google_iab.enums.ProductType;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;

import java.util.ArrayList;
import java.util.List;

public class RemoveAdsActivity extends AppCompatActivity {

	Handler handler;
	SharedPref pref;
	/**
	 * Raw list of subscription id strings passed to setSubscriptionIds.
	 */
	private ArrayList skuListSubscriptionsList;
	private BillingConnector billingConnector;
	private Button remove_ads_one_year,one_month,one_week;
	private ImageView back_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remove_ads);

		// The status bar takes the night background color from resources whatever theme is stored.
		getWindow().setStatusBarColor(getResources().getColor(R.color.background_Night));
		pref = new SharedPref(RemoveAdsActivity.this);

		handler = new Handler();

		// Filled before setupBilling so the connector receives all three ids.
		skuListSubscriptionsList = new ArrayList<>();
		skuListSubscriptionsList.add(Setting.remove_ads_one_week_id);
		skuListSubscriptionsList.add(Setting.remove_ads_one_month_id);
		skuListSubscriptionsList.add(Setting.remove_ads_one_yearly_id);

		setupBilling();

		one_week = findViewById(R.id.remove_ads_one_week);
		one_month = findViewById(R.id.remove_ads_one_month);
		remove_ads_one_year = findViewById(R.id.remove_ads_one_year);
		back_btn = findViewById(R.id.back_arrow);

		// Opens MainActivity explicitly and finishes this screen instead of relying on the back
		// stack.
		back_btn.setOnClickListener(v -> {
			startActivity(new Intent(RemoveAdsActivity.this, MainActivity.class));
			finish();
		});
	}

	/**
	 * Same builder chain as the splash; here the listener fills price labels, enables the buttons
	 * and persists ownership through SharedPref.
	 */
	public void setupBilling() {
		billingConnector = new BillingConnector(this, "YOUR_PLAY_LICENSE_KEY")
				.setSubscriptionIds(skuListSubscriptionsList)
				.autoAcknowledge()
				.autoConsume()
				.enableLogging()
				.connect();

		billingConnector.setBillingEventListener(new BillingEventListener() {

			@Override
			public void onProductsFetched(@NonNull List<ProductInfo> productDetails) {
				// Click listeners are attached only for a non-empty product list, so when no
				// products come back the buttons do nothing.
				if (!productDetails.isEmpty()) {
					initClickListeners();
					// There are products available
					Log.w("Ads Response ", new Gson().toJson(productDetails));
					for (ProductInfo product: productDetails){
						Log.e("SKU=====>",product.toString());
						Log.e("SKU=====> Product Id",product.getProduct());
						if (product.getProduct().equals(Setting.remove_ads_one_week_id)){
							// The label is the price string returned for index pair (0, 0)
							// followed by the period suffix, such as that price followed by
							// "/Weekly".
							one_week.setText(product.getSubscriptionOfferPrice(0, 0) + "/Weekly");
						}
						else if (product.getProduct().equals(Setting.remove_ads_one_month_id)){
							one_month.setText(product.getSubscriptionOfferPrice(0, 0) + "/Monthly");
						}
						else if (product.getProduct().equals(Setting.remove_ads_one_yearly_id)){
							remove_ads_one_year.setText(product.getSubscriptionOfferPrice(0, 0) + "/Yearly");
						}
					}
				}
			}

			@Override
			public void onPurchasedProductsFetched(@NonNull ProductType productType, @NonNull List<PurchaseInfo> purchases) {
				// Any owned subscription with a known id stores the flag and restarts the splash,
				// which runs its own billing check; an empty list resets the stored flag to false.
				if (!purchases.isEmpty()) {
					// There are purchases
					for (PurchaseInfo purchaseInfo: purchases){
						if (purchaseInfo.getProduct().equals(Setting.remove_ads_one_week_id)){
							pref.setIsRemoveAd(true);
							startSplashActivity();
						}
						else if (purchaseInfo.getProduct().equals(Setting.remove_ads_one_month_id)){
							pref.setIsRemoveAd(true);
							startSplashActivity();
						}
						else if (purchaseInfo.getProduct().equals(Setting.remove_ads_one_yearly_id)){
							pref.setIsRemoveAd(true);
							startSplashActivity();
						}
					}
				} else {
					// There are no purchases
					pref.setIsRemoveAd(false);
				}
			}

			// A fresh purchase is matched the same way, with a success toast naming the period
			// before the flag is stored.
			@Override
			public void onProductsPurchased(@NonNull List<PurchaseInfo> purchases) {
				if (!purchases.isEmpty()) {
					// There are purchases
					for (PurchaseInfo purchaseInfo: purchases){
						if (purchaseInfo.getProduct().equals(Setting.remove_ads_one_week_id)){
							Toasty.success(RemoveAdsActivity.this, "Purchased Weekly", Toast.LENGTH_SHORT).show();
							pref.setIsRemoveAd(true);
							startSplashActivity();
						}
						else if (purchaseInfo.getProduct().equals(Setting.remove_ads_one_month_id)){
							Toasty.success(RemoveAdsActivity.this, "Purchased Monthly", Toast.LENGTH_SHORT).show();
							pref.setIsRemoveAd(true);
							startSplashActivity();
						}
						else if (purchaseInfo.getProduct().equals(Setting.remove_ads_one_yearly_id)){
							Toasty.success(RemoveAdsActivity.this, "Purchased Yearly", Toast.LENGTH_SHORT).show();
							pref.setIsRemoveAd(true);
							startSplashActivity();
						}
					}
				} else {
					// There are no purchases
					pref.setIsRemoveAd(false);
				}
			}

			@Override
			public void onPurchaseAcknowledged(@NonNull PurchaseInfo purchase) {

			}

			@Override
			public void onPurchaseConsumed(@NonNull PurchaseInfo purchase) {

			}

			@Override
			public void onBillingError(@NonNull BillingConnector billingConnector, @NonNull BillingResponse response) {
				/*
				 * CLIENT
				 * CLIENT_DISCONNECTED – Billing service disconnected
				 * CLIENT_NOT_READY – Billing client was not ready
				 * */

				Toast.makeText(RemoveAdsActivity.this, ""+response.getResponseCode(), Toast.LENGTH_SHORT).show();

				// Every error type is only logged; the toast above shows the numeric response code
				// rather than the type.
				switch (response.getErrorType()) {
					case CLIENT_NOT_READY:
						Log.e("Error Code====>","CLIENT_NOT_READY");
						break;
					case CLIENT_DISCONNECTED:
						Log.e("Error Code====>","CLIENT_DISCONNECTED");
						break;
					case PRODUCT_NOT_EXIST:
						Log.e("Error Code====>","PRODUCT_NOT_EXIST");
						break;
					case CONSUME_ERROR:
						Log.e("Error Code====>","CONSUME_ERROR");
						break;
					case CONSUME_WARNING:
						Log.e("Error Code====>","CONSUME_WARNING");
						break;
					case ACKNOWLEDGE_ERROR:
						Log.e("Error Code====>","ACKNOWLEDGE_ERROR");
						break;
					case ACKNOWLEDGE_WARNING:
						Log.e("Error Code====>","ACKNOWLEDGE_WARNING");
						break;
					case FETCH_PURCHASED_PRODUCTS_ERROR:
						Log.e("Error Code====>","FETCH_PURCHASED_PRODUCTS_ERROR");
						break;
					case BILLING_ERROR:
						Log.e("Error Code====>","BILLING_ERROR");
						break;
					case USER_CANCELED:
						Log.e("Error Code====>","USER_CANCELED");
						break;
					case SERVICE_UNAVAILABLE:
						Log.e("Error Code====>","SERVICE_UNAVAILABLE");
						break;
					case BILLING_UNAVAILABLE:
						Log.e("Error Code====>","BILLING_UNAVAILABLE");
						break;
					case ITEM_UNAVAILABLE:
						Log.e("Error Code====>","ITEM_UNAVAILABLE");
						break;
					case DEVELOPER_ERROR:
						Log.e("Error Code====>","DEVELOPER_ERROR");
						break;
					case ERROR:
						Log.e("Error Code====>","ERROR");
						break;
					case ITEM_ALREADY_OWNED:
						Log.e("Error Code====>","ITEM_ALREADY_OWNED");
						break;
					case ITEM_NOT_OWNED:
						Log.e("Error Code====>","ITEM_NOT_OWNED");
						break;
				}

			}

		});
	}

	private void initClickListeners(){
		// Each button starts the subscription flow for its own id through the connector.
		one_week.setOnClickListener(view -> {
			billingConnector.subscribe(this, Setting.remove_ads_one_week_id);
		});
		one_month.setOnClickListener(view -> {
			billingConnector.subscribe(this, Setting.remove_ads_one_month_id);
		});
		remove_ads_one_year.setOnClickListener(view -> {
			billingConnector.subscribe(this, Setting.remove_ads_one_yearly_id);
		});
	}

	@Override
	public void onBackPressed() {
		// The default back handling finishes this activity; MainActivity is then started
		// explicitly so the user never falls back to an empty stack.
		super.onBackPressed();
		startActivity(new Intent(RemoveAdsActivity.this, MainActivity.class));
		finish();
	}

	/**
	 * Finishing here means the splash's new billing check runs without this screen left in the
	 * back stack.
	 */
	private void startSplashActivity() {
		Intent intent = new Intent(RemoveAdsActivity.this, NewSplashActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Releases the billing connection opened in setupBilling.
		if (billingConnector != null) {
			billingConnector.release();
		}
	}

}
