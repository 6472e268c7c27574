/*
 * Shows a partner's plans as rows with name, price, duration and per-ride cap. Each row's buy
 * button is styled with the partner gradient and reports the plan to the screen that owns the
 * list. The adapter needs the concrete PlanListActivity, not just any Activity, because the click
 * calls selectPlan on it directly.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.network.PartnerApi
import com.buoywaterclub.R
import com.priratix.membership.activity.PlanListActivity
import com.priratix.membership.model.PlanListModel

/**
 * Lists a partner's plans; buying one hands its id and name to PlanListActivity.selectPlan.
 */
class PlanListAdapter(private val activity: PlanListActivity, private val plans: ArrayList<PlanListModel>) :
    RecyclerView.Adapter<PlanListAdapter.PlanViewHolder>() {
    /**
     * The inflater is fetched once from the activity and reused for each row.
     */
    private val inflater: LayoutInflater =
        activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        return PlanViewHolder(inflater.inflate(R.layout.inflator_item_plan_list, parent, false))
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val plan = plans[position]
        holder.planName.text = plan.planName
        // The dollar-sign resource is joined to the price as it stands, with no number formatting.
        holder.price.text = activity.getString(R.string.str_dollar_sign) + plan.price
        holder.duration.text = activity.getString(R.string.plan_duration_days, plan.duration)
        holder.perRideCap.text = activity.getString(R.string.plan_per_ride_cap, plan.perRideCap)
        // A new gradient drawable is built at every bind, so rows never share one background
        // instance.
        holder.buyButton.background = PartnerApi.instance.buildAltGradientPair(activity)
        // The listener is replaced at each bind, so a recycled row reports the plan it currently
        // shows, not the one it was first made for.
        holder.buyButton.setOnClickListener {
            // Prefixing with "" turns both values into strings; for example, id 7 becomes "7", and
            // a null name becomes the text "null".
            activity.selectPlan("" + plan.id, "" + plan.planName)
        }
    }

    /**
     * The row count follows the list size directly.
     */
    override fun getItemCount() = plans.size

    class PlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val planName: TextView = itemView.findViewById(R.id.tvPlanName)
        val price: TextView = itemView.findViewById(R.id.tvPlanPrice)
        val duration: TextView = itemView.findViewById(R.id.tvPlanDuration)
        val perRideCap: TextView = itemView.findViewById(R.id.tvPerRideCap)
        val buyButton: AppCompatButton = itemView.findViewById(R.id.btnBuyPlan)
    }
}
