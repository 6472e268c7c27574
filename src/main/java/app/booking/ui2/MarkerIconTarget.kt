package app.booking.ui2

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.buoywaterclub.R
import com.priratix.booking.model.hub.ModelClusterBikeList
import d4.c_2
import e.a_2
import e4.b_2

/**
 * Bitmap target that draws the loaded image into the cluster icon and sets the result as the marker icon.
 */
class MarkerIconTarget : c_2<Bitmap> {
    private var fragment: BikeRentalFragment
    private var clusterBike: ModelClusterBikeList
    private var renderer: BikeRentalFragment.BikeClusterRenderer
    private var emitter: c7.c_2
    constructor(fragment: BikeRentalFragment, clusterBike: ModelClusterBikeList, renderer: BikeRentalFragment.BikeClusterRenderer, emitter: c7.c_2) : super() {
        this.fragment = fragment
        this.clusterBike = clusterBike
        this.renderer = renderer
        this.emitter = emitter
    }
    /**
     * The placeholder is ignored; nothing changes on the marker until a bitmap arrives.
     */
    override fun k(placeholder: Drawable?) {
    }

    /**
     * Does nothing once the fragment's presenter is null. A bad color code or a detached activity
     * throws here, which is logged, and no icon is emitted.
     */
    override fun e(resource: Bitmap, transition: b_2<in Bitmap>?) {
        try{
            if(fragment.presenter!=null) {
                // parseColor throws IllegalArgumentException for a string it cannot read, which
                // the catch below absorbs.
                val assetColor = Color.parseColor(clusterBike.assetColorCode)
                val unwrappedDrawable = a_2.b(fragment.activity!!, R.drawable.bg_bubble)
                val drawable = DrawableCompat.wrap(unwrappedDrawable!!)
                DrawableCompat.setTint(drawable, assetColor)
                renderer.clusterIconGenerator.e(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_bubble))

                renderer.clusterImageView.setImageBitmap(resource)
                renderer.clusterImageView.buildDrawingCache()
                val markerBitmap = renderer.clusterIconGenerator.c()
                if (markerBitmap != null) {
                    // The icon is emitted only when the generator returned a bitmap.
                    emitter.f(c7.b_2.a(markerBitmap))
                }
            }
        } catch (ex : Exception){
            ex.printStackTrace()
        }
    }
}
