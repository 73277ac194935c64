/*
 * Callback that receives a selected feedback option, its view and a message.
 */
package com.dorvito.guin.mobile.zte.cutter.Listeners;

import android.view.View;

public interface OnFeedbackOptionListener {
    void OnOptionSelected(String option,View optionView,String message);
}
