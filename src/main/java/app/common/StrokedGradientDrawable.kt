/*
 * A rounded rectangle with a 10-pixel corner radius, a solid backgroundColor fill and a 2-pixel
 * strokeColor border.
 */
package app.common

import android.graphics.drawable.GradientDrawable

class StrokedGradientDrawable(strokeColor: Int, strokeWidth: Int, backgroundColor: Int) :
    GradientDrawable(Orientation.LEFT_RIGHT, intArrayOf(backgroundColor, backgroundColor)) {
    init {
        cornerRadius = 10f
        gradientType = LINEAR_GRADIENT
        gradientRadius = 90f
        setStroke(2, strokeColor)
    }
}
