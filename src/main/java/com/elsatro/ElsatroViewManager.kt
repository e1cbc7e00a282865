/*
 * Defines center-crop as the package-wide default image scale type.
 */
package com.elsatro

import android.widget.ImageView

val DEFAULT_RESIZE_MODE: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
