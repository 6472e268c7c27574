/*
 * Turns the user's membership records into RecyclerView rows, one row layout per holder.
 * onBindViewHolder fills the six views of a holder from the record at that position and formats
 * the text through the activity's string resources. The adapter holds the caller's list by
 * reference, so it shows whatever that list contains at the moment a row is bound. The caller must
 * notify the adapter after changing the list before those changes are redrawn.
 */
package adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonUtils
import app.network.PartnerApi
import com.bumptech.glide.Glide
import com.buoywaterclub.R
import com.priratix.membership.model.MembershipPlanModel

/**
 * Lists the user's memberships: plan, amount paid, length, expiry date and the free rental hours
 * left of the plan's total.
 */
class MembershipAdapter(private val activity: Activity, private val memberships: ArrayList<MembershipPlanModel>) :
    RecyclerView.Adapter<MembershipAdapter.MembershipViewHolder>() {
    /**
     * The inflater is fetched once, when the adapter is built, and is reused for every row created
     * afterwards.
     */
    private val inflater: LayoutInflater =
        activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MembershipViewHolder {
        return MembershipViewHolder(inflater.inflate(R.layout.inflator_item_my_membership, parent, false))
    }

    override fun onBindViewHolder(holder: MembershipViewHolder, position: Int) {
        val membership = memberships[position]
        holder.planName.text = membership.planName
        // The currency sign comes from a resource and the amount is appended as it stands, with no
        // number formatting or rounding.
        holder.amount.text = activity.getString(R.string.str_dollar_sign) + membership.amount
        holder.duration.text = activity.getString(R.string.plan_duration_days, membership.totalPlanDay)
        holder.expireDate.text = activity.getString(R.string.membership_expires_on, membership.expireDate)
        // The format takes two values in this order: the free hours still available, then the
        // plan's total free hours.
        holder.freeHours.text = activity.getString(
            R.string.membership_free_hours_left,
            membership.availableFreeRentalHours,
            membership.freeRentalHours
        )
        // The accent colour is looked up again at every bind, not cached.
        holder.amount.setTextColor(PartnerApi.getAccentColor(activity))
        // Glide is only called when an image name is present; otherwise the ImageView keeps
        // whatever it showed at its last bind.
        if (!membership.image.isNullOrEmpty()) {
            Glide.with(activity).load(CommonUtils.getImageUrl(membership.image)).into(holder.image)
        }
    }

    /**
     * An empty list gives zero rows, so no holder is ever bound.
     */
    override fun getItemCount() = memberships.size

    /**
     * Each view is looked up once, when the holder is created, instead of at every bind.
     */
    class MembershipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.imgPlan)
        val planName: TextView = itemView.findViewById(R.id.tvPlanName)
        val amount: TextView = itemView.findViewById(R.id.tvPlanAmount)
        val duration: TextView = itemView.findViewById(R.id.tvPlanDuration)
        val expireDate: TextView = itemView.findViewById(R.id.tvExpireDate)
        val freeHours: TextView = itemView.findViewById(R.id.tvFreeHours)
    }
}
