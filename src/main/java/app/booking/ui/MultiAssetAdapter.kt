/*
 * Shows the assets at one location as rows inside a dialog and sends row actions either to the
 * rental fragment or to the plan list screen. onCreateViewHolder inflates each row, and ViewHolder
 * looks up its views once. onBindViewHolder then fills in the name, ID and prices. It also picks
 * which buttons are visible from the asset's active, access, plan and drop-zone flags, and loads
 * the image with Glide. The book and nearby actions dismiss the dialog before handing control to
 * the fragment.
 */
package app.booking.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.common.CommonUtils
import app.network.PartnerApi
import app.booking.ui2.BikeRentalFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.buoywaterclub.R
import com.priratix.booking.bottomsheet.DialogMultiAssetOnSameLocation
import com.priratix.booking.model.hub.ModelClusterBikeList
import com.priratix.membership.activity.PlanListActivity

class MultiAssetAdapter(mContext: Activity, assets: ArrayList<ModelClusterBikeList>, rentalFragment: BikeRentalFragment, val dialog: DialogMultiAssetOnSameLocation) : RecyclerView.Adapter<MultiAssetAdapter.ViewHolder>() {
    private val context: Activity = mContext
    val rentalFragment: BikeRentalFragment = rentalFragment
    private var clusters : ArrayList<ModelClusterBikeList> = assets
    private var inflater: LayoutInflater
    init {
        this.clusters = ArrayList()
        this.clusters = assets
        // The inflater is obtained once here and reused by onCreateViewHolder for every row.
        this.inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getItemCount(): Int {
        return clusters.size
    }

    /**
     * Each call sets the backgrounds, texts, listeners and visibilities for the row at position.
     * The outer catch means that an exception at any step stops binding at that point, and the
     * rest of the row keeps its earlier state.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // The ID badge uses the theme gradient, while the book, nearby and private buttons all
            // use the alternate gradient pair.
            holder.rideId.background = PartnerApi.instance.buildThemeGradient(context)
            holder.bookNowButton.background = PartnerApi.instance.buildAltGradientPair(context)
            holder.nearbyButton.background = PartnerApi.instance.buildAltGradientPair(context)
            holder.privateButton.background = PartnerApi.instance.buildAltGradientPair(context)
            holder.assetName.text = clusters[position].typeName
            holder.rideId.text = "ID - " + clusters[position].uniqueId
            // An empty initial price leaves the rate text unwritten. Otherwise the price is shown
            // after the str_dollar_sign text, and a missing resource is caught and printed.
            if (clusters[position].assetInitialPrice != "") {
                try {
                    holder.initialRate.text = context.resources.getString(R.string.str_dollar_sign) + clusters[position].assetInitialPrice
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                }
            }

            if (clusters[position].assetAveragePrice != "") {
                try {
                    holder.hourlyRate.text =  context.resources.getString(R.string.str_dollar_sign) + clusters[position].assetAveragePrice
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                }
            }
            // Example: assetInitialMintues 15 shows as "/15 min".
            holder.initialRatePerMin.text = "/" + clusters[position].assetInitialMintues + " min"

            // The listener captures position at bind time. The plan list receives the asset's
            // planPartnerId and partnerName as extras named partnerID and location.
            holder.seePlanButton.setOnClickListener {
                val intent = Intent(context,
                    PlanListActivity::class.java)
                intent.putExtra("partnerID", clusters[position].planPartnerId)
                intent.putExtra("location", clusters[position].partnerName)
                context.startActivity(intent)
            }

            // Dismisses the dialog first and then passes the asset's uniqueId to the fragment. A
            // null uniqueId throws at the !!, inside the click rather than inside the bind try.
            holder.bookNowButton.setOnClickListener{
                dialog.dismiss()
                rentalFragment.onAssetSelected(clusters[position].uniqueId!!)
            }

            // Without a network connection, only a failure toast is shown. With a connection, the
            // shared CommonUtils flags are changed, the dialog is dismissed and the fragment's
            // onResume is invoked directly.
            holder.nearbyButton.setOnClickListener{
                if (CommonUtils.isNetworkConnected(context)){
                    CommonUtils.locationEnabled = false
                    CommonUtils.rideActive = true
                    dialog.dismiss()
                    rentalFragment.onResume()

                } else {
                    AppUtils.showFailureToast(context, context.resources.getString(R.string.please_check_internet))
                }
            }


            // Makes the info text visible and shows the private-geofence warning toast. The button
            // itself stays visible.
            holder.privateButton.setOnClickListener{
                if (holder.infoDetails.visibility != View.VISIBLE)
                    holder.infoDetails.visibility = View.VISIBLE
                AppUtils.showFailureToast(context, context.resources.getString(R.string.booking_private_geofence_warning))
            }

            // Visibility is chosen in priority order. An inactive asset (isAssetActive "0") shows
            // its inactive message and the nearby button only. An accessible user
            // (isAccessibleUser "1") gets the book button. Any other case shows the nearby and
            // private buttons with the geofence warning. A null isAssetActive skips the first
            // branch.
            if (clusters[position].isAssetActive != null && clusters[position].isAssetActive == "0"){
                holder.infoDetails.text = clusters[position].isAssetActiveMessage
                holder.seePlanButton.visibility = View.GONE
                holder.privateButton.visibility = View.GONE
                holder.nearbyButton.visibility = View.VISIBLE
                holder.infoDetails.visibility = View.VISIBLE
                holder.bookNowButton.visibility = View.GONE
            }else if (clusters[position].isAccessibleUser == "1") {

                // For accessible users, the see-plan button appears only when no plan is bought
                // ("0", compared ignoring case) and the asset is not out of the drop zone. A
                // bought plan ("1") hides it.
                if (clusters[position].isPlanPurchase.equals("0", true)) {

                    if (clusters[position].isOutofDropzone == "1") {
                        holder.seePlanButton.visibility = View.GONE
                        holder.infoDetails.visibility = View.VISIBLE
                        holder.infoDetails.text = Html.fromHtml(clusters[position].outofDropzoneMessage)
                    } else {
                        holder.seePlanButton.visibility = View.VISIBLE
                    }
                } else if (clusters[position].isPlanPurchase.equals("1", true)) {
                    holder.seePlanButton.visibility = View.GONE
                }
                holder.nearbyButton.visibility = View.GONE
                holder.privateButton.visibility = View.GONE
                holder.infoDetails.visibility = View.GONE
                holder.bookNowButton.visibility = View.VISIBLE
            } else {
                holder.infoDetails.text = context.resources.getString(R.string.booking_private_geofence_warning)
                holder.seePlanButton.visibility = View.GONE
                holder.nearbyButton.visibility = View.VISIBLE
                holder.privateButton.visibility = View.VISIBLE
                holder.bookNowButton.visibility = View.GONE
            }

            // * Set Asset Background and Image
            holder.assetBackground.visibility = View.VISIBLE
            // Every bind shows the background container and hides the locker image.
            holder.lockerImage.visibility = View.GONE
            // A colour code that parseColor cannot read throws here. The local catch absorbs it,
            // so the image loading below still runs.
            try {
                val color = Color.parseColor(clusters[position].assetColorCode)
                // An isIcon value of "1" gives the default gradient pair background, and any other
                // value gives the transparent colour resource.
                if (clusters[position].isIcon == "1") {
                    val unwrappedDrawable = AppCompatResources.getDrawable(context, R.drawable.bg_circle_blue)
                    val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable!!)
                    DrawableCompat.setTint(wrappedDrawable, color)
                    holder.assetBackground.background = PartnerApi.instance.buildDefaultGradientPair(context)
                } else
                    holder.assetBackground.setBackgroundResource(R.color.transperent_buy)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            Log.e("dialog_image_", CommonUtils.identity(clusters[position].assetsImgUrl))
            // An empty URL shows the transparent colour directly. Otherwise Glide loads the URL
            // passed through CommonUtils.identity and uses the same colour as both placeholder and
            // error image.
            if (clusters[position].assetsImgUrl != "") {
                Glide.with(context).load(CommonUtils.identity(clusters[position].assetsImgUrl)).apply(RequestOptions.placeholderOf(R.color.transperent_buy).error(R.color.transperent_buy)).into(holder.assetImage)
            } else {
                holder.assetImage.setImageResource(R.color.transperent_buy)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = inflater.inflate(R.layout.inflator_multi_asset_on_same_location, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Looks up each row view once when the holder is created, so binding performs no view
     * searches.
     */
    inner class ViewHolder (itemView: View): RecyclerView.ViewHolder(itemView) {
        val assetName: TextView = itemView.findViewById(R.id.tvAssetName)
        val rideId: TextView = itemView.findViewById(R.id.tvRideID)
        val hourlyRate: TextView = itemView.findViewById(R.id.tvBikeHourlyRate)
        val initialRate: TextView = itemView.findViewById(R.id.tvBikeIntialRate)
        val initialRatePerMin: TextView = itemView.findViewById(R.id.tvBikeIntialRatePerMin)
        val bookNowButton: TextView = itemView.findViewById(R.id.tvBookNow)
        val seePlanButton: TextView = itemView.findViewById(R.id.tvSeePlan)

        val assetImage: ImageView = itemView.findViewById(R.id.imageAsset)
        val lockerImage: ImageView = itemView.findViewById(R.id.imageAssetLocker)
        val infoDetails: TextView = itemView.findViewById(R.id.tvInfoDetails)
        val nearbyButton: TextView = itemView.findViewById(R.id.btnNearKoloni)
        val privateButton: TextView = itemView.findViewById(R.id.btnPrivate)
        val assetBackground: LinearLayout = itemView.findViewById(R.id.llAssetBG)
    }
}
