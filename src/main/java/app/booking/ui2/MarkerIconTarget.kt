/*
 * Turns a bitmap loaded by Glide into the map icon of one bike-cluster marker. When the load
 * finishes, onResourceReady tints a bubble background with the cluster's asset colour. It hands
 * that background and the bitmap to the renderer's icon generator and image view, renders an icon
 * and sets it on the marker passed to the constructor. The generator and image view belong to the
 * renderer, so each call overwrites their background and image just before rendering.
 */
package app.booking.ui2

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.buoywaterclub.R
import com.priratix.booking.model.hub.ModelClusterBikeList
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker

/**
 * Bitmap target that draws the loaded image into the cluster icon and sets the result as the marker icon.
 */
class MarkerIconTarget : CustomTarget<Bitmap> {
    private var fragment: BikeRentalFragment
    private var clusterBike: ModelClusterBikeList
    private var renderer: BikeRentalFragment.BikeClusterRenderer
    private var emitter: Marker
    /**
     * All four references are fixed at construction, so one target serves exactly one marker and
     * one cluster.
     */
    constructor(fragment: BikeRentalFragment, clusterBike: ModelClusterBikeList, renderer: BikeRentalFragment.BikeClusterRenderer, emitter: Marker) : super() {
        this.fragment = fragment
        this.clusterBike = clusterBike
        this.renderer = renderer
        this.emitter = emitter
    }
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try{
            // While the fragment has no presenter nothing is drawn, and the marker keeps whatever
            // icon it already had.
            if(fragment.presenter!=null) {
                // parseColor throws on a code it cannot read, and fragment.activity!! throws once
                // the fragment is detached; the catch below swallows both, leaving the marker icon
                // unchanged.
                val assetColor = Color.parseColor(clusterBike.assetColorCode)
                val unwrappedDrawable = AppCompatResources.getDrawable(fragment.activity!!, R.drawable.bg_bubble)
                val drawable = DrawableCompat.wrap(unwrappedDrawable!!)
                DrawableCompat.setTint(drawable, assetColor)
                renderer.clusterIconGenerator.setBackground(drawable)

                renderer.clusterImageView.setImageBitmap(resource)
                // The bitmap must already be in clusterImageView here, because makeIcon renders
                // whatever content the shared generator holds at that moment.
                renderer.clusterImageView.buildDrawingCache()
                val markerBitmap = renderer.clusterIconGenerator.makeIcon()
                if (markerBitmap != null) {
                    emitter.setIcon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
                }
            }
        } catch (ex : Exception){
            ex.printStackTrace()
        }
    }
}
