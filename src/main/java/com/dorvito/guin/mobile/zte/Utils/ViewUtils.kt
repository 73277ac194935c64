/*
 * Extension that shows a message as a short toast from any Context.
 */
package com.dorvito.guin.mobile.zte.Utils

import android.content.Context
import android.widget.Toast

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
