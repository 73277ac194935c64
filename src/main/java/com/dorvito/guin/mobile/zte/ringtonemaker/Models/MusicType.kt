/*
 * Lists four audio categories: ringtone, alarm, notification and music.
 */
package com.dorvito.guin.mobile.zte.ringtonemaker.Models

enum class MusicType {
    RINGTONE, ALARM, NOTIFICATION, MUSIC
}
