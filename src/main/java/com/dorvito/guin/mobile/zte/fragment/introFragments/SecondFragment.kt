/*
 * Middle intro screen with two buttons: next follows the navigation-graph action to the third
 * fragment, and back pops to the previous destination through navigateUp.
 */
package com.dorvito.guin.mobile.zte.fragment.introFragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dorvito.guin.mobile.zte.R

class SecondFragment:Fragment(R.layout.fragment_second) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view!!.findViewById<Button>(R.id.second_next_button).setOnClickListener {
            findNavController().navigate(R.id.action_secondFragment_to_thirdFragment)
        }
        this.view!!.findViewById<Button>(R.id.second_back_button).setOnClickListener {
            findNavController().navigateUp()
        }
    }
}
