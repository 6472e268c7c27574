/*
 * A left-to-right gradient rectangle where cornerRadii overrides cornerRadius, rounding the
 * top-left corner by 20 pixels and the top-right by 10, with square bottom corners.
 */
package app.common

import android.graphics.drawable.GradientDrawable

class TopRoundedGradientDrawable(startColor: Int, endColor: Int) :
    GradientDrawable(Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor)) {
    init {
        cornerRadius = 10f
        cornerRadii = floatArrayOf(20f, 20f, 10f, 10f, 0f, 0f, 0f, 0f)
        gradientType = LINEAR_GRADIENT
        gradientRadius = 90f

    }
}
