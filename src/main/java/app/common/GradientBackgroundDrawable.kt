/*
 * A square-cornered GradientDrawable filled with a left-to-right linear gradient from startColor
 * to endColor.
 */
package app.common

import android.graphics.drawable.GradientDrawable

class GradientBackgroundDrawable(startColor: Int, endColor: Int) :
    GradientDrawable(Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor)) {
    init {
        cornerRadius = 0f
        gradientType = LINEAR_GRADIENT
        gradientRadius = 90f

    }
}
