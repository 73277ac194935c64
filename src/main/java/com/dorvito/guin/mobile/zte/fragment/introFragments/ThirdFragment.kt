/*
 * Intro screen that secures the system-settings write permission and then finishes the intro. The
 * grant button opens a non-cancelable dialog: Allow checks Settings.System.canWrite and, if it is
 * missing, opens the system write-settings screen for this package, while Deny finishes the
 * activity. When the user comes back, onResume hides the grant button and shows the next button
 * once the permission is held. After showOverlayDialog has run, the next button requests storage
 * or audio-media permission through TedPermission. A grant leads to startMainActivity, which goes
 * to the notification step on Android 13 and later and otherwise opens MainActivity directly.
 */
package com.dorvito.guin.mobile.zte.fragment.introFragments

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import com.pixplicity.easyprefs.library.Prefs
import com.dorvito.guin.mobile.zte.Activity.MainActivity
import com.dorvito.guin.mobile.zte.R

class ThirdFragment:Fragment(R.layout.fragment_third) {

    /**
     * Captured in onAttach and used for the canWrite checks in showOverlayDialog, HandleCutRequest
     * and onResume.
     */
    private lateinit var mContext: Context;
    private var flag = false
    /**
     * Holds the listener built by the latest requestAppPermissions call; each call replaces it.
     */
    private var permissionlistener: PermissionListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Until showOverlayDialog runs, this button goes straight to startMainActivity;
        // showOverlayDialog then replaces this listener with one that calls requestAppPermissions.
        this.view!!.findViewById<Button>(R.id.third_next_button2).setOnClickListener {
            startMainActivity()
        }
        this.view!!.findViewById<Button>(R.id.third_next_button).setOnClickListener {
            showOverlayDialog(mContext)
        }
        this.view!!.findViewById<Button>(R.id.back_button).setOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * On API 33 (TIRAMISU) and above, the notification-permission screen comes next, because
     * POST_NOTIFICATIONS is only a runtime permission from that level. Below it, the intro ends
     * here.
     */
    private fun startMainActivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            findNavController().navigate(R.id.action_thirdFragment_to_fourthFragment)
        } else {
            // Stores a fixed value under the "firstTimeApp" key before MainActivity starts and the
            // hosting activity finishes.
            Prefs.putString("firstTimeApp", "asdsadsad");
            startActivity(Intent(context, MainActivity::class.java))
            activity?.finish()
        }
    }

    /**
     * The context parameter only feeds the dialog builder; the canWrite checks read mContext.
     */
    private fun showOverlayDialog(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If the permission is already held, no dialog is shown and the flow continues
            // straight on.
            if (Settings.System.canWrite(mContext)) {
                startMainActivity()
            } else {

                val builder: AlertDialog.Builder = AlertDialog.Builder(context)
                // Not cancelable, so the dialog can only be closed through Allow, which continues
                // to HandleCutRequest, or Deny, which finishes the hosting activity.
                builder.setCancelable(false)
                builder.setTitle("Grant Permission")
                builder.setMessage("Please allow Reggae Ringtones & Maker to modify system settings, this permission is requried to save and fetch custom mobile.")
                builder.setPositiveButton("Allow") { dialog, which ->
                    dialog.dismiss()
                    HandleCutRequest() }
                builder.setNegativeButton("Deny") { dialog, which ->
                    dialog.dismiss()
                    activity?.finish()}
                builder.show()
            }
        }
        // This runs after the version check on every call, including below API 23 where no dialog
        // appears, so from then on the second next button requests permissions instead of moving
        // on directly.
        view!!.findViewById<Button>(R.id.third_next_button2).setOnClickListener {
            requestAppPermissions()
        }
    }
    /**
     * True only when READ_EXTERNAL_STORAGE is currently granted to the app.
     */
    private fun hasReadPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) ==
                PackageManager.PERMISSION_GRANTED
    }



    fun hasWritePermissions(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * On API 33 and above, only READ_MEDIA_AUDIO is requested; below that, both legacy storage
     * permissions are requested. Only a grant calls startMainActivity; on denial the empty
     * callback leaves the user on this screen, and TedPermission shows the denied message.
     */
    fun requestAppPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionlistener =  object : PermissionListener {
                override fun onPermissionGranted() {
                    startMainActivity()
                }

                override fun onPermissionDenied(deniedPermissions: List<String?>) {
                }
            }
            TedPermission.create()
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.READ_MEDIA_AUDIO)
                .check()
        } else{
            permissionlistener =  object : PermissionListener {
                override fun onPermissionGranted() {
                    startMainActivity()
                }

                override fun onPermissionDenied(deniedPermissions: List<String?>) {
                }
            }
            TedPermission.create()
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check()
        }
    }

    /**
     * When app request permission for write in settings
     */
    private fun HandleCutRequest() {
        //If the write settings permission is not available open the settings screen
        //to grant the permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(mContext)) {
                startMainActivity()
            } else {
                // The settings screen returns no result to this fragment, so onResume checks
                // canWrite again when the user comes back.
                openAndroidPermissionsMenu()
            }
        } else {
            //Not required if sdk version is below 23.
            startMainActivity()
        }
    }

    private fun openAndroidPermissionsMenu() {
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        // The "package:" URI opens the write-settings page for this app specifically.
        intent.data = Uri.parse("package:" + activity?.packageName)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()

        //On resume check that if the write permission for cut request is given and display accordingly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When the permission is still missing, both buttons keep the visibility set by the
            // layout.
            if (Settings.System.canWrite(mContext)) {
                //The write settings permission is granted, so swap the grant button for the next button.
                view!!.findViewById<Button>(R.id.third_next_button).visibility = View.GONE
                view!!.findViewById<Button>(R.id.third_next_button2).visibility = View.VISIBLE
            }
        }
    }
}
