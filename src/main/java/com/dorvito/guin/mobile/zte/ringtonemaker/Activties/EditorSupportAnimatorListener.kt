package com.dorvito.guin.mobile.zte.ringtonemaker.Activties

import android.view.View
import android.widget.LinearLayout
import com.dorvito.guin.mobile.zte.R
import io.codetail.animation.SupportAnimator

/**
 * [SupportAnimator] listener of [Activity_Editor].
 * Hides the options container and shows the editor container once the animation ends.
 */
internal class EditorSupportAnimatorListener(private val optionsContainer: LinearLayout, private val editor: Activity_Editor) : SupportAnimator.AnimatorListener {
    /**
     * Only the end event swaps the containers. Cancel and repeat do nothing here, so on their own
     * they leave the options container visible and Maskhidden unchanged.
     */
    override fun onAnimationEnd() {
        optionsContainer.visibility = View.INVISIBLE

        val editorContainer = editor.findViewById<LinearLayout>(R.id.editor_container)
        editorContainer.visibility = View.VISIBLE
        editor.Maskhidden = true
    }

    override fun onAnimationStart() {
    }

    override fun onAnimationCancel() {
    }

    override fun onAnimationRepeat() {
    }


}
