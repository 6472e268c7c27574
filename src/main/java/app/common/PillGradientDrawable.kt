/*
 * A left-to-right linear gradient from startColor to endColor, with corners rounded to a 40-pixel
 * radius.
 */
package app.common

import android.graphics.drawable.GradientDrawable

class PillGradientDrawable(startColor: Int, endColor: Int) :
    GradientDrawable(Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor)) {
    init {
        cornerRadius = 40f
        gradientType = LINEAR_GRADIENT
        gradientRadius = 90f

    }
}
