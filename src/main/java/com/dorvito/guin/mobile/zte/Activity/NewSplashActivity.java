/*
 * Decides where a launch goes after a splash screen. onCreate applies the day or night theme from
 * SharedPref and starts the ads SDK. When Methods reports a network, it connects a
 * BillingConnector for the three remove-ads subscription ids; without one, it waits 3 seconds and
 * opens intActivity. The billing listener routes on subscriptions: a matching purchase sets
 * Setting.isSubActivated and calls moveToMainActivity, while an empty list clears the flag and
 * goes through moveToNextActivity, which waits up to 10 seconds for an app-open ad.
 * moveToMainActivity picks IntroActivity or MainActivity by the "firstTimeApp" preference, and
 * onDestroy cancels the timer and releases the connector.
 */
package com.dorvito.guin.mobile.zte.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.pixplicity.easyprefs.library.Prefs;
import com.dorvito.guin.mobile.zte.Method.Methods;
import com.dorvito.guin.mobile.zte.R;
import com.dorvito.guin.mobile.zte.SharedPref.Setting;
import com.dorvito.guin.mobile.zte.SharedPref.SharedPref;

import games.moisoni.google_iab.BillingConnector;
import games.moisoni.google_iab.BillingEventListener;
import games.moisoni.google_iab.enums.ProductType;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;

import java.util.ArrayList;
import java.util.List;

public class NewSplashActivity extends AppCompatActivity {

	/**
	 * Static reference set to the current instance in onCreate, so other classes can reach the
	 * splash while it is live.
	 */
	public static Activity activity;
	Methods methods;
	/**
	 * Raw list of subscription id strings handed to setSubscriptionIds; filled once in onCreate
	 * before setupBilling runs.
	 */
	private ArrayList skuListSubscriptionsList;
	private BillingConnector billingConnector;
	SharedPref sharedPref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title has to be removed before setContentView, which is why this comes ahead of the
		// theme and layout steps.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		activity = this;

		sharedPref = new SharedPref(activity);
		// The theme must be set before setContentView for the layout to inflate with it;
		// Setting.Dark_Mode mirrors the stored choice as a static flag.
		if (sharedPref.getNightMode()){
			Setting.Dark_Mode = true;
			setTheme(R.style.AppTheme2);
		}
		else {
			Setting.Dark_Mode = false;
			setTheme(R.style.AppTheme);
		}
		setContentView(R.layout.activity_splash);

		// Lets the layout draw under the status bar, paired with the transparent color that
		// changeStatusBarColor sets.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		changeStatusBarColor();

		// Starts the Mobile Ads SDK with an empty completion callback; nothing below waits for it
		// to finish.
		MobileAds.initialize(NewSplashActivity.this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});

		methods = new Methods(NewSplashActivity.this);

		// The list must be filled before setupBilling hands it to the connector.
		skuListSubscriptionsList = new ArrayList<>();
		skuListSubscriptionsList.add(Setting.remove_ads_one_week_id);
		skuListSubscriptionsList.add(Setting.remove_ads_one_month_id);
		skuListSubscriptionsList.add(Setting.remove_ads_one_yearly_id);

		// Billing only starts online; an offline launch skips both the subscription check and the
		// ad wait.
		if (methods.isNetworkAvailable()){
			setupBilling();
		}
		else {
			// Offline path: after 3000 ms the user lands on intActivity whatever the subscription
			// state.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					IntActivity();
				}
			},3000);
		}
	}

	private void changeStatusBarColor() {
		Window window = getWindow();
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.TRANSPARENT);
	}

	/**
	 * Finishing the splash after starting intActivity keeps Back from returning here.
	 */
	private void IntActivity() {
		Intent intent = new Intent(NewSplashActivity.this, intActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Assigned only in moveToNextActivity, so it stays null on the offline and subscribed paths;
	 * onDestroy checks for null for that reason.
	 */
	private CountDownTimer countDownTimer;

	/**
	 * Builds and connects the connector with auto-acknowledge, auto-consume and logging, then
	 * registers the listener whose callbacks drive all navigation on the online path.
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

			}

			@Override
			public void onPurchasedProductsFetched(@NonNull ProductType productType, @NonNull List<PurchaseInfo> purchases) {
				// Only the SUBS result acts; an INAPP result changes nothing, so routing depends
				// on the subscription fetch alone.
				switch (productType) {
					case INAPP:
						break;

					case SUBS:
						// A purchase of any of the three ids counts as an active subscription and
						// skips the ad step entirely.
						if (!purchases.isEmpty()) {
							// There are purchases
							for (PurchaseInfo purchaseInfo: purchases){
								if (purchaseInfo.getProduct().equals(Setting.remove_ads_one_week_id)){
									Setting.isSubActivated = true;
									moveToMainActivity();
								}
								else if (purchaseInfo.getProduct().equals(Setting.remove_ads_one_month_id)){
									Setting.isSubActivated = true;
									moveToMainActivity();
								}
								else if (purchaseInfo.getProduct().equals(Setting.remove_ads_one_yearly_id)){
									Setting.isSubActivated = true;
									moveToMainActivity();
								}
							}
						} else {
							// No subscription: the flag is cleared and the app-open ad path runs
							// before moving on.
							Setting.isSubActivated = false;
							moveToNextActivity();
							// There are no purchases
						}
						break;
				}
			}

			@Override
			public void onProductsPurchased(@NonNull List<PurchaseInfo> purchases) {

			}

			// Logs and toasts the product id when it equals one of the three ids ignoring case;
			// any other id produces nothing.
			@Override
			public void onPurchaseAcknowledged(@NonNull PurchaseInfo purchase) {
				String productID = purchase.getProduct();
				if (productID.equalsIgnoreCase(Setting.remove_ads_one_month_id)){
					Log.d("BillingConnector", "Acknowledged: "+productID);
					Toast.makeText(NewSplashActivity.this, "Acknowledged: "+productID, Toast.LENGTH_SHORT).show();
				}
				else if (productID.equalsIgnoreCase(Setting.remove_ads_one_week_id)){
					Log.d("BillingConnector", "Acknowledged: "+productID);
					Toast.makeText(NewSplashActivity.this, "Acknowledged: "+productID, Toast.LENGTH_SHORT).show();
				}
				else if (productID.equalsIgnoreCase(Setting.remove_ads_one_yearly_id)){
					Log.d("BillingConnector", "Acknowledged: "+productID);
					Toast.makeText(NewSplashActivity.this, "Acknowledged: "+productID, Toast.LENGTH_SHORT).show();
				}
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

				Toast.makeText(NewSplashActivity.this, ""+response.getErrorType(), Toast.LENGTH_SHORT).show();

				// Every listed error type is only logged under the same tag; no case retries or
				// navigates.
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

	private void moveToNextActivity() {
		// Starts loading an app-open ad with the unit id from R.string.open_app, then polls below
		// until it is loaded.
		final AppOpenManager appOpenManager = new AppOpenManager(NewSplashActivity.this);
		appOpenManager.fetchAd(getResources().getString(R.string.open_app));
		// 10000 ms in total with a tick every 1000 ms, so the loaded check runs about ten times;
		// for example, an ad ready at 2.5 s is shown on the tick near 3 s, and cancel stops the
		// timer so onFinish never fires.
		countDownTimer = new CountDownTimer(10000, 1000) {
			@Override
			public void onTick(long l) {
				if (AppOpenManager.adsisLoaded()) {
					appOpenManager.showAdIfAvailable();
					countDownTimer.cancel();
					Log.d("mmmm","ads is show");
				}
			}

			@Override
			public void onFinish() {
				// On timeout, no loaded ad means going straight on; an ad that loaded after the
				// last tick is shown instead.
				if (!AppOpenManager.adsisLoaded()){
					moveToMainActivity();
				}
				else {
					appOpenManager.showAdIfAvailable();
				}
			}
		};
		countDownTimer.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancelling stops ticks from reaching a destroyed activity, and release closes the
		// billing connection.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (billingConnector != null) {
			billingConnector.release();
		}
	}

	public void moveToMainActivity(){
		// While the "firstTimeApp" key is absent the user goes to IntroActivity, and once it
		// exists to MainActivity; both branches finish the splash.
		if (!Prefs.contains("firstTimeApp")){
			startActivity(new Intent(NewSplashActivity.this, IntroActivity.class));
			finish();
		}
		else {
			startActivity(new Intent(NewSplashActivity.this, MainActivity.class));
			finish();
		}

	}

	/**
	 * Precondition: moveToNextActivity must already have run, since countDownTimer is only
	 * assigned there.
	 */
	public void stopCountdown(){
		countDownTimer.cancel();
		Log.d("mmmm","stop countdown");
	}
}
