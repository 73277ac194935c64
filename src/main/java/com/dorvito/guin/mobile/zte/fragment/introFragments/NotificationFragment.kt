/*
 * Intro step that asks for permission to post notifications and then ends the intro. onViewCreated
 * registers a permission-request launcher and wires up two buttons: the okay button launches the
 * request, and the skip button only shows a short toast. Whatever the user answers, the launcher
 * callback stores a fixed value under the "firstTimeApp" preference key, starts MainActivity and
 * finishes the hosting activity.
 */
package com.dorvito.guin.mobile.zte.fragment.introFragments

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.pixplicity.easyprefs.library.Prefs
import com.dorvito.guin.mobile.zte.Activity.MainActivity
import com.dorvito.guin.mobile.zte.R

class NotificationFragment : Fragment(R.layout.fragment_four) {
    /**
     * Assigned in onViewCreated, before any click listener exists, so askForNotificationPermission
     * never finds it uninitialized.
     */
    private lateinit var requestLauncher: ActivityResultLauncher<String>
    private lateinit var mContext: Context;

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The granted flag only chooses the branch, and both branches do the same thing, so the
        // user reaches MainActivity whether or not the permission is granted.
        requestLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                // Handle permission granted scenario
                Prefs.putString("firstTimeApp", "asdsadsad");
                startActivity(Intent(context, MainActivity::class.java))
                activity?.finish()
            } else {
                // Handle permission denied scenario
                Prefs.putString("firstTimeApp", "asdsadsad");
                startActivity(Intent(context, MainActivity::class.java))
                activity?.finish()
            }
        }

        this.view!!.findViewById<Button>(R.id.okay_btn).setOnClickListener {
            askForNotificationPermission()

        }

        // The skip control only shows a toast and does not leave this screen.
        this.view!!.findViewById<TextView>(R.id.skip_btn).setOnClickListener {
            showErrorMessage()

        }
    }

    private fun askForNotificationPermission() {
        // The answer arrives in the callback registered in onViewCreated.
        requestLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun showErrorMessage() {
        Toast.makeText(context, "Permission is not granted", Toast.LENGTH_SHORT).show()
    }
}
