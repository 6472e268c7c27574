/*
 * Binds hub search results of any element type T. The row function, given by each subclass, maps
 * one element to a HubRow on every bind, so the nearby and the other hubs share one binding path.
 * The button's label and its click both depend on isPurchased being exactly 1. The button's
 * gradient is built from the fragment's activity, so the fragment must be attached whenever rows
 * bind.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonUtils
import app.membership.hubsearch.HubSearchFragment
import app.network.PartnerApi
import com.bumptech.glide.Glide
import com.buoywaterclub.R
import com.priratix.membership.activity.PlanListActivity

/** What a hub list row shows of a hub of a hub search. */
class HubRow(val name: String?, val image: String?, val isPurchased: Int, val partnerId: String?)

/**
 * Lists hubs of a hub search (the nearby and the other ones). A hub whose plan the user already
 * bought shows the purchased dialog; any other opens the partner's plans with the hub name as title.
 */
open class LocationAdapter<T>(
    private val context: Context,
    private val locations: List<T>,
    private val fragment: HubSearchFragment,
    private val row: (T) -> HubRow
) : RecyclerView.Adapter<LocationAdapter.LocationViewHolder>() {
    /**
     * The inflater is fetched once from the context and reused for every row.
     */
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        return LocationViewHolder(inflater.inflate(R.layout.inflator_item_hub_location, parent, false))
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        // The mapping runs again at each bind; its HubRow is not cached between binds.
        val location = row(locations[position])
        holder.name.text = location.name
        if (!location.image.isNullOrEmpty()) {
            Glide.with(context).load(CommonUtils.getImageUrl(location.image)).into(holder.image)
        }
        // requireActivity throws IllegalStateException if the fragment is not attached at bind
        // time.
        holder.plansButton.background = PartnerApi.instance.buildAltGradientPair(fragment.requireActivity())
        // Only exactly 1 counts as purchased; 0, 2 or any other value shows the see-plans label.
        if (location.isPurchased == 1) {
            holder.plansButton.text = context.getString(R.string.membership_bought)
        } else {
            holder.plansButton.text = context.getString(R.string.see_plans)
        }
        holder.plansButton.setOnClickListener {
            // The click checks the same HubRow captured at bind, so the label and the action
            // always agree.
            if (location.isPurchased == 1) {
                fragment.showPurchasedDialog()
            } else {
                val intent = Intent(context, PlanListActivity::class.java)
                // The partner id and hub name are the two extras the plan screen receives; the
                // name serves as its title.
                intent.putExtra("partnerID", location.partnerId)
                intent.putExtra("location", location.name)
                context.startActivity(intent)
            }
        }
    }

    /**
     * The row count follows the list size; an empty list shows no rows.
     */
    override fun getItemCount() = locations.size

    /**
     * Views are found once per holder and reused across binds.
     */
    class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.imgHub)
        val name: TextView = itemView.findViewById(R.id.tvHubName)
        val plansButton: AppCompatButton = itemView.findViewById(R.id.btnSeePlans)
    }
}
