/*
 * Callback that signals when some loading work has finished.
 */
package com.dorvito.guin.mobile.zte.cutter.Listeners;

public interface onLoadingListener  {
    void FinishedLoading();
}
