package com.dorvito.guin.mobile.zte.ringtonemaker.Activties

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout
import com.dorvito.guin.mobile.zte.R

/**
 * Animator listener of [Activity_Editor].
 * Hides the options container and shows the editor container once the animation ends.
 */
internal class EditorAnimatorListenerAdapter(private val optionsContainer: LinearLayout, private val editor: Activity_Editor) : AnimatorListenerAdapter() {
    /**
     * Ends in the same state as EditorSupportAnimatorListener (options hidden, editor shown,
     * Maskhidden true), but for a platform Animator.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // INVISIBLE still reserves the container's layout space, unlike GONE.
        optionsContainer.visibility = View.INVISIBLE
        editor.Maskhidden = true

        val editorContainer = editor.findViewById<LinearLayout>(R.id.editor_container)
        editorContainer.visibility = View.VISIBLE
    }
}
