/*
 * Data class of color, title, description and image, compared by all four.
 */
package com.dorvito.guin.mobile.zte.ringtonemaker.Models

data class IntroItem(var Color: Int, var Title: String, var Desc: String, var Img: Int)
