/*
 * Shows a dialog of actions for one ringtone whose name and URL come in through the fragment
 * arguments: set it as ringtone, alarm or notification, download it, or open the editor. The four
 * file actions go through downloadFile, which either reuses a file already under
 * simpleDownloadPath or starts a DownloadAsyncTask. That task reports back through onPre, onDoing,
 * onDone and onFinish, and onDone hands the path to RingtoneActions, whose completion returns
 * through onRingtoneActionDone. For non-subscribers, a plain download first passes through a
 * reward dialog, and a loaded interstitial is shown after an action completes.
 */
package com.dorvito.guin.mobile.zte.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.kaopiz.kprogresshud.KProgressHUD
import com.dorvito.guin.mobile.zte.R
import com.dorvito.guin.mobile.zte.Activity.RemoveAdsActivity
import com.dorvito.guin.mobile.zte.SharedPref.Setting
import com.dorvito.guin.mobile.zte.SharedPref.SharedPref
import com.dorvito.guin.mobile.zte.Utils.RingtoneActions
import com.dorvito.guin.mobile.zte.ads.fbads.FacebookInterstitialAd
import com.dorvito.guin.mobile.zte.ads.gads.AdmobInterstitial
import com.dorvito.guin.mobile.zte.asyncTask.DownloadAsyncTask
import com.dorvito.guin.mobile.zte.cutter.Utils.Constants.ringtoneAction_Alarm
import com.dorvito.guin.mobile.zte.cutter.Utils.Constants.ringtoneAction_Download
import com.dorvito.guin.mobile.zte.cutter.Utils.Constants.ringtoneAction_Notification
import com.dorvito.guin.mobile.zte.cutter.Utils.Constants.ringtoneAction_Ringtone
import com.dorvito.guin.mobile.zte.cutter.Utils.Constants.simpleDownloadPath
import com.dorvito.guin.mobile.zte.databinding.LayoutAudioSetasBinding
import com.dorvito.guin.mobile.zte.ringtonemaker.Activties.Activity_Editor

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RingtoneActionsFragment : DialogFragment(), View.OnClickListener,
	DownloadAsyncTask.DownloadTaskListener, RingtoneActions.RingtoneActionListener {

	/**
	 * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
	 * exists; the `!!` uses depend on that.
	 */
	private var binding: LayoutAudioSetasBinding? = null

	/**
	 * Assigned in onAttach; onCreateView, the ad loaders and the dialogs read it, so touching it
	 * before attach throws UninitializedPropertyAccessException.
	 */
	private lateinit var mContext: Context

	private lateinit var ringtoneActions: RingtoneActions

	/**
	 * Built with a string template, so a missing argument becomes the text "null" rather than a
	 * Kotlin null.
	 */
	lateinit var ringtoneName: String
	private lateinit var ringtoneUrl: String
	/**
	 * Built in initWaitingDialog during onCreateView; the download and action callbacks show and
	 * dismiss it.
	 */
	private lateinit var waitingDialog: KProgressHUD
	var sharedPref: SharedPref? = null

	private var admobInterstitial: AdmobInterstitial? = null
	private var facebookInterstitial: FacebookInterstitialAd? = null
	/**
	 * Filled by the load callback in rewardAd and cleared once the ad is dismissed or fails to
	 * show, so each loaded ad is shown at most once.
	 */
	var mRewardedAd: RewardedAd? = null
	val TAG = "javaClass"
	var TAG2="MainActivity"

	override fun onAttach(context: Context) {
		super.onAttach(context)
		mContext = context
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		sharedPref = SharedPref(context)
		ringtoneName = "${requireArguments().getString("ringtoneName")}"
		ringtoneUrl = "${requireArguments().getString("ringtoneUrl")}"

		Log.w(TAG, "onCreate: ringtoneName: $ringtoneName")
		Log.w(TAG, "onCreate: ringtoneUrl: $ringtoneUrl")

	}

	override fun onStart() {
		super.onStart()

		// The dialog and its window exist by onStart, so the width can be forced to full screen
		// here.
		val window = dialog!!.window

		window!!.setLayout(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT
		)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {

		binding = LayoutAudioSetasBinding.inflate(inflater, container, false)

		//Load Ads
		if (!Setting.isSubActivated) {
			// Ads are requested only without a subscription, before the click handlers can need
			// them.
			loadAds()
			rewardAd()
		}

		initWaitingDialog()
		// Passing this fragment as listener routes the result of every set action back to
		// onRingtoneActionDone.
		ringtoneActions = RingtoneActions(mContext, this)

		return binding!!.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding!!.apply {
			llSetRing.setOnClickListener(this@RingtoneActionsFragment)
			llSetAlarm.setOnClickListener(this@RingtoneActionsFragment)
			llSetNoti.setOnClickListener(this@RingtoneActionsFragment)
			llDownload.setOnClickListener(this@RingtoneActionsFragment)
			llRingtoneMaker.setOnClickListener(this@RingtoneActionsFragment)
		}
	}

	override fun onDestroyView() {
		binding = null
		super.onDestroyView()
	}

	override fun onClick(view: View?) {

		// Only the download row checks the subscription: non-subscribers get the reward dialog,
		// while the three set rows download directly for everyone.
		when (view!!.id) {

			R.id.ll_download -> {
				if (!Setting.isSubActivated) {
					showDialog()
				} else {

				downloadFile(
					ringtoneName.trim(),
					".mp3",
					ringtoneAction_Download
				)}
			}

			// Opens the editor without passing the current ringtone.
			R.id.ll_ringtone_maker -> startEditorActivity()

			R.id.ll_set_alarm -> downloadFile(
				ringtoneName.trim(),
				".mp3",
				ringtoneAction_Alarm
			)

			R.id.ll_set_noti -> downloadFile(
				ringtoneName.trim(),
				".mp3",
				ringtoneAction_Notification
			)

			R.id.ll_set_ring -> downloadFile(
				ringtoneName.trim(),
				".mp3",
				ringtoneAction_Ringtone
			)
		}
	}

	/**
	 * Builds a non-cancelable dialog whose close icon only dismisses it, whose purchase text opens
	 * RemoveAdsActivity and leaves the dialog open, and whose reward button leads to a download
	 * either after a rewarded ad or at once.
	 */
	private fun showDialog() {
		val dialog = Dialog(mContext)
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
		dialog.setCancelable(false)
		dialog.setContentView(R.layout.dialog_reward)

		val rewardadfree = dialog.findViewById<Button>(R.id.rewardad)
		val purchase = dialog.findViewById<TextView>(R.id.purchase)
		val close = dialog.findViewById<ImageView>(R.id.img_close)

		close.setOnClickListener { dialog.dismiss() }
		purchase.setOnClickListener {
			startActivity(
				Intent(
					mContext,
					RemoveAdsActivity::class.java
				)
			)
		}
		rewardadfree.setOnClickListener {
			if (mRewardedAd != null) {
				mRewardedAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
					override fun onAdClicked() {
						// Called when a click is recorded for an ad.
						Log.d(TAG2, "Ad was clicked.")
					}

					override fun onAdDismissedFullScreenContent() {
						// Called when ad is dismissed.
						Log.d(TAG2, "Ad dismissed fullscreen content.")
						// Clearing the ad before downloading means a later tap on the reward
						// button takes the else branch and downloads without an ad.
						mRewardedAd = null
						downloadFile(
							ringtoneName.trim(),
							".mp3",
							ringtoneAction_Download
						)
					}

					override fun onAdFailedToShowFullScreenContent(adError: AdError) {
						// Called when ad fails to show.
						Log.e(TAG2, "Ad failed to show fullscreen content.")
						mRewardedAd = null
						downloadFile(
							ringtoneName.trim(),
							".mp3",
							ringtoneAction_Download
						)
					}

					override fun onAdImpression() {
						// Called when an impression is recorded for an ad.
						Log.d(TAG, "Ad recorded an impression.")
					}

					override fun onAdShowedFullScreenContent() {
						// Called when ad is shown.
						Log.d(TAG, "Ad showed fullscreen content.")
					}
				}
				// The ad is shown only while the fragment has an activity; the reward lambda is
				// empty, so the download is triggered by the dismiss or fail callback, not by
				// earning the reward.
				activity?.let {
					mRewardedAd?.show(
						it
					) { }
				}
			} else {
				downloadFile(
					ringtoneName.trim(),
					".mp3",
					ringtoneAction_Download
				)
			}
			dialog.dismiss()
		}
		dialog.show()
	}

	private fun onUserEarnedReward(rewardItem: RewardItem) {
		// User earned reward.
		val  rewardAmount=rewardItem.amount
		val  rewardType=rewardItem.type
		Log.d(TAG2, "User earned the reward.")
	}

	private fun startEditorActivity() {
		startActivity(Intent(mContext, Activity_Editor::class.java))
	}

	private fun initWaitingDialog() {
		// The spinner cannot be cancelled by the user, so only onFinish or onRingtoneActionDone
		// close it.
		waitingDialog = KProgressHUD.create(mContext)
			.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
			.setLabel("Please wait")
			.setDetailsLabel("Downloading data & performing action")
			.setCancellable(false)
			.setAnimationSpeed(2)
			.setDimAmount(0.5f)
	}

	override fun onPre() {
		// UI work is posted to the main dispatcher so it runs on the main thread whatever thread
		// the task calls from.
		CoroutineScope(Dispatchers.Main).launch {
			waitingDialog.show()
		}
	}

	override fun onProgress(progress: String) {

	}

	override fun onDoing() {
		CoroutineScope(Dispatchers.Main).launch {
			Toast.makeText(
				requireActivity(),
				"Downloading has been started",
				Toast.LENGTH_SHORT
			).show()
		}
	}

	/**
	 * Every known action, a plain download included, goes to setFileAsRingtone with its action
	 * name, leaving RingtoneActions to tell them apart; a null or unknown action does nothing.
	 * downloadFile also calls this directly when the file is already present.
	 */
	override fun onDone(completeFilePath: String?, ringtoneAction: String?) {

		when (ringtoneAction) {
			ringtoneAction_Ringtone -> {
				ringtoneActions.setFileAsRingtone(completeFilePath!!, ringtoneAction!!)
			}

			ringtoneAction_Notification -> {
				ringtoneActions.setFileAsRingtone(completeFilePath!!, ringtoneAction!!)
			}

			ringtoneAction_Alarm -> {
				ringtoneActions.setFileAsRingtone(completeFilePath!!, ringtoneAction!!)
			}

			ringtoneAction_Download -> {
				ringtoneActions.setFileAsRingtone(completeFilePath!!, ringtoneAction!!)
			}
		}

	}

	override fun onFinish() {
		// Unlike the other callbacks, this dismisses directly without posting to the main
		// dispatcher.
		waitingDialog.dismiss()
	}

	override fun onRingtoneActionDone(actionName: String) {
		CoroutineScope(Dispatchers.Main).launch {
			Toast.makeText(
				requireActivity(),
				"Action performed", Toast.LENGTH_SHORT
			).show()
			waitingDialog.dismiss()
		}
		// The AdMob interstitial takes priority; the Facebook one is tried only when no AdMob
		// object exists, and neither is shown unless already loaded.
		if (!Setting.isSubActivated) {
			if (admobInterstitial != null) {
				if (admobInterstitial!!.isAdLoaded)
					admobInterstitial!!.showAdmobInterstitial()
			} else if (facebookInterstitial != null) {
				if (facebookInterstitial!!.isAdLoaded)
					facebookInterstitial!!.showFacebookInterstitialAd()
			}
		}
	}

	/**
	 * The path is simpleDownloadPath + fileTitle + fileExtension; a name of " Bell " is trimmed by
	 * the callers to "Bell", giving simpleDownloadPath + "Bell.mp3". An existing file with the
	 * download action only shows a toast, an existing file with any other action goes straight to
	 * onDone, and a missing file starts a download.
	 */
	fun downloadFile(fileTitle: String, fileExtension: String, actionType: String) {

		if (actionType == ringtoneAction_Download && checkFileExists(
				simpleDownloadPath + fileTitle + fileExtension
			)
		) {
			Log.w(TAG, "onCreate: yes file exist")
			Toast.makeText(
				requireActivity(),
				"File already exists", Toast.LENGTH_SHORT
			).show()

		} else if (checkFileExists(simpleDownloadPath + fileTitle + fileExtension)) {
			Log.w(TAG, "onCreate: yes file exist")
			Toast.makeText(
				requireActivity(),
				"File already exists... performing action",
				Toast.LENGTH_SHORT
			).show()

			onDone(
				simpleDownloadPath + fileTitle + fileExtension,
				actionType
			)

		} else {

			Log.w(TAG, "onCreate: no file exist")
			// The task always receives ringtoneName.trim() and ".mp3", matching the path checked
			// above only because every caller passes those same values.
			DownloadAsyncTask(mContext, this).execute(
				ringtoneUrl,
				ringtoneName.trim(), ".mp3",
				actionType
			)
		}

	}

	private fun checkFileExists(filePath: String): Boolean {
		val file = File(filePath)
		// Only existence is tested, so a directory at that path also counts as an existing file.
		return file.exists()
	}

	private fun rewardAd() {
		val adRequest = AdRequest.Builder().build()
		// Loading is asynchronous; until onAdLoaded runs, mRewardedAd stays null and the reward
		// button downloads without showing an ad.
		RewardedAd.load(mContext,
			resources.getString(R.string.admob_rewarded),
			adRequest,
			object : RewardedAdLoadCallback() {
				override fun onAdFailedToLoad(adError: LoadAdError) {
					Log.d(TAG2, adError.toString())
					mRewardedAd = null
				}

				override fun onAdLoaded(rewardedAd: RewardedAd) {
					Log.d(TAG2, "Ad was loaded.")
					mRewardedAd = rewardedAd
				}
			})
	}

	private fun loadAds() {
		if (!Setting.isSubActivated) {
			// The listener methods are empty, so readiness is read later through isAdLoaded in
			// onRingtoneActionDone.
			admobInterstitial = AdmobInterstitial(
				mContext,
				activity,
				resources.getString(R.string.admoob_interestial),
				object : AdmobInterstitial.MyInterstitialAdListener {
					override fun OnAdLoaded() {
					}

					override fun OnAdFailedToLoad() {}
					override fun OnAdFailedToShowContent() {
					}

					override fun OnAdDismissed() {
					}
				})
			admobInterstitial!!.loadAdmobInterstitial(
				resources.getString(R.string.admoob_interestial)
			)
		}
	}


}
