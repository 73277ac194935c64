package com.dorvito.guin.mobile.zte.ringtonemaker.Activties

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.dorvito.guin.mobile.zte.R
import com.dorvito.guin.mobile.zte.cutter.Listeners.onLoadingListener
import com.dorvito.guin.mobile.zte.cutter.Receivers.MusicActivityTracker
import com.dorvito.guin.mobile.zte.cutter.Utils.Constants.FIRST_TIME
import com.dorvito.guin.mobile.zte.cutter.Utils.LocaleHelper
import com.dorvito.guin.mobile.zte.ringtonemaker.Fragments.Fragment_Selection
import com.dorvito.guin.mobile.zte.ringtonemaker.Services.GenerateWaveFormCache
import com.dorvito.guin.mobile.zte.ringtonemaker.Utils.MediaStoreFetcher
import com.dorvito.guin.mobile.zte.ringtonemaker.Utils.SharedPref
import io.github.tslamic.prem.Premiumer

/**
 * Main Activity.
 *
 * Main Activity methods:
 * [onCreate] : starts the background service that builds the waveform cache,
 * [MediaStoreFetcher] loads the user's tracks and [FinishedLoading] then shows [Fragment_Selection].
 * [RunMusicTrackerReceiver] : BroadCast receiver for music player events.
 * [requestAppPermissions] : Runtime setup.
 * [hasReadPermissions], [hasWritePermissions] : required permissions
 * [Premiumer] : in-app purchase handling
 */
class Activity_Main : AppCompatActivity(), SearchView.OnQueryTextListener, onLoadingListener {

    private var mSharedPref: SharedPref? = null
    private var doubleBackToExitPressedOnce = false
    private var mSearchView: SearchView? = null
    var fragment: Fragment_Selection? = null
    private var AnimateCounter = 1
    private var premiumer: Premiumer? = null
    private var REQUEST_INVITE = 0
    private var musicTracker: MusicActivityTracker? = null

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.onCreate(this)
        setContentView(R.layout.activity_main_cutter)
        val view: View = window.decorView.findViewById(android.R.id.content)

        // The indefinite snackbar stays on screen until it is dismissed or replaced.
        onSNACK(view) //Display waiting message on screen
        window.statusBarColor = ContextCompat.getColor(this, R.color.background_Night)
        val myToolbar: Toolbar = findViewById(R.id.toolbar_cutter)

        setSupportActionBar(myToolbar)



        // The permission request is asynchronous, so on first launch the checks below can still
        // see read permission as denied.
        requestAppPermissions()
        val mSharedPref = SharedPref(this)
        this.mSharedPref = mSharedPref
        // FIRST_TIME is cleared every time this activity is created.
        mSharedPref.SaveBoolean(FIRST_TIME, false)


        RunBackGroundServices()
        // The receiver is registered here only if read permission is already granted at this
        // point; otherwise onRequestPermissionsResult registers it on the grant.
        if (hasReadPermissions()) RunMusicTrackerReceiver()

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Permission is checked again when this runs, 1 s later; a later grant starts the fetch
        // from onRequestPermissionsResult. The activity is passed both as the context and as the
        // onLoadingListener.
        Handler().postDelayed({
            if (hasReadPermissions()) MediaStoreFetcher(this@Activity_Main, this)
        }, 1000)

    }

    /**
     * Requests the storage permissions at runtime on API 21+.
     */
    fun requestAppPermissions() {
        // Before API 23 storage permissions are granted at install, so the checks pass and nothing
        // is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.e("Permission", "hasWritePermissions" + hasWritePermissions())

            if (!hasReadPermissions() || !hasWritePermissions()) {
                // Request code 1. On a grant, onRequestPermissionsResult runs the fetch and
                // registers the receiver.
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), 1
                )
                return
            }
        }
    }

    override fun FinishedLoading() {
        // A null order is passed to newInstance.
        ChangeFragment(null)
    }

    /**
     * Checks the storage read permission.
     */
    private fun hasReadPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(
            baseContext,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks the storage write permission.
     */
    fun hasWritePermissions(): Boolean {
        return ContextCompat.checkSelfPermission(
            baseContext,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Starts the waveform cache service after a delay.
     */
    fun RunBackGroundServices() {
        // Each call posts another service start to the main looper, 10 s later.
        Handler().postDelayed({
            //run background services

            val GenerateCacheIntent = Intent(this@Activity_Main, GenerateWaveFormCache::class.java)
            startService(GenerateCacheIntent)

        }, 10000)
    }

    override fun onBackPressed() {
        // This finishes the activity directly instead of popping the fragment back stack.
        finish()
    }

    /**
     * Main method.
     * Loads [Fragment_Selection] with the user's tracks.
     */
    private fun ChangeFragment(order: Boolean?) {
        // replace keeps a single fragment in the container even when loading finishes again, and
        // the transaction is not added to the back stack.
        this.fragment = Fragment_Selection.newInstance(order)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, this.fragment as Fragment_Selection)
            .commit()
    }

    /**
     * Main method.
     * [SearchView.OnQueryTextListener.onQueryTextChange].
     * [Fragment_Selection] method [Fragment_Selection.SearchQuery].
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        // Text typed before loading finishes is dropped while fragment is null. Returning false
        // leaves the default SearchView handling in place.
        fragment?.SearchQuery(newText)
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Main method.
     * [Premiumer] for in-app purchases.
     */
    override fun onResume() {
        super.onResume()
        // Binding in onResume and unbinding in onPause keeps the two paired. Both are skipped
        // while premiumer is null.
        premiumer?.bind()
    }

    /**
     * Main method.
     * [Premiumer] for in-app purchases.
     */
    override fun onPause() {
        super.onPause()
        premiumer?.unbind()
    }

    /**
     * Main method.
     * [Premiumer] for in-app purchases.
     */
    fun onPurchase() {
        premiumer?.purchase(this)
    }

    /**
     * Inflates the toolbar menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.cutter_toolbar, menu)
        mSearchView = menu.findItem(R.id.action_search).actionView as SearchView
        mSearchView?.setOnQueryTextListener(this)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_settings) startActivity(Intent(this, Activity_Settings::class.java))
        return super.onOptionsItemSelected(item)
    }

    /**
     * Main method.
     * [Premiumer] for in-app purchases.
     * @param requestCode request code.
     * @param resultCode result code.
     * @param data result data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for REQUEST_INVITE, or any result while premiumer is null, go only to the first
        // super call.
        if (requestCode != REQUEST_INVITE && premiumer != null) {
            if (premiumer?.handleActivityResult(requestCode, resultCode, data) != true) {
                return
            }
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Runtime permission.
     * @param requestCode Permission request code.
     * @param permissions requested permissions.
     * @param grantResults responses for Granted/Denied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // permissions and grantResults are parallel arrays, so the same index pairs each
        // permission with its result.
        for (i in permissions.indices) {
            val permission = permissions[i]
            val value = grantResults[i]
            Log.e("Permission $permission", "Value$value")
        }
        if (requestCode == 1 && hasReadPermissions()) {
            if (musicTracker == null) RunMusicTrackerReceiver()
            MediaStoreFetcher(this, this)
        }
    }

    /**
     * Registers [MusicActivityTracker] for music player broadcasts.
     */
    fun RunMusicTrackerReceiver() {
        // Each action is one music player's metadata or play-state broadcast. To support another
        // player, add its action here.
        val commandFilter = IntentFilter()

        commandFilter.addAction("com.android.music.metachanged")
        commandFilter.addAction("fm.last.android.metachanged")
        commandFilter.addAction("fm.last.android.playbackpaused")
        commandFilter.addAction("com.sec.android.app.music.metachanged")
        commandFilter.addAction("com.nullsoft.winamp.metachanged")
        commandFilter.addAction("com.amazon.mp3.metachanged")
        commandFilter.addAction("com.miui.player.metachanged")
        commandFilter.addAction("com.miui.player.playstatechanged")
        commandFilter.addAction("com.real.IMP.metachanged")
        commandFilter.addAction("com.sonyericsson.music.metachanged")
        commandFilter.addAction("com.rdio.android.metachanged")
        commandFilter.addAction("com.samsung.sec.android.MusicPlayer.metachanged")
        commandFilter.addAction("com.andrew.apollo.metachanged")
        commandFilter.addAction("com.zte.music.metachanged")
        commandFilter.addAction("com.spotify.music.playbackstatechanged")
        commandFilter.addAction("com.spotify.music.metadatachanged")

        // The receiver is kept so that onDestroy can unregister it.
        musicTracker = MusicActivityTracker()
        registerReceiver(musicTracker, commandFilter)
    }

    override fun onDestroy() {
        musicTracker?.let { unregisterReceiver(it) }
        super.onDestroy()
    }


    fun onSNACK(view: View) {
        val mySnackbar = Snackbar.make(view, "Fetching data, Please wait.", Snackbar.LENGTH_INDEFINITE)
            .setAction("Action", null)
        mySnackbar.setActionTextColor(Color.BLACK)
        val sbView = mySnackbar.view
        val backColor = resources.getColor(R.color.background_Night)
        sbView.setBackgroundColor(backColor)
        val textView =
            sbView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        textView.setTextColor(Color.WHITE)
        mySnackbar.show()
    }
}
