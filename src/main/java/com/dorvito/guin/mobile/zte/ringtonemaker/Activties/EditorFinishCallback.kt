/*
 * Wraps the editor as a Function1 so dialog code can call it like a lambda; the dialog argument is
 * unused.
 */
package com.dorvito.guin.mobile.zte.ringtonemaker.Activties

import android.content.DialogInterface

/**
 * Dialog callback that closes the [Activity_Editor].
 */
internal class EditorFinishCallback(private val editor: Activity_Editor) : Function1<DialogInterface, Unit> {
    override fun invoke(dialog: DialogInterface) {
        editor.finish()
    }
}
