/*
 * Shows rental records as cards in a RecyclerView and opens a different screen on tap, depending
 * on whether the rental is paid. onCreateViewHolder inflates each card with the inflater taken
 * from the activity, and RentalViewHolder looks up its child views once. onBindViewHolder fills
 * those views from the DetailsItem at the same position, colors the card from PartnerApi, and
 * wires the tap to clickedItem. The adapter only reads itemList and never changes it.
 */
package app.booking.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.buoywaterclub.R
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.booking.activity.RideReceiptActivity
import com.priratix.booking.model.myrental.DetailsItem
import app.common.GradientBackgroundDrawable
import app.network.PartnerApi
import com.google.gson.Gson

class RentalListAdapter(private val activity: Activity, private val itemList: ArrayList<DetailsItem>) :
    RecyclerView.Adapter<RentalListAdapter.RentalViewHolder>() {
    private var layoutInflater: LayoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater;

    /**
     * An isPaymentDone of "0" opens HomeActivity and "1" opens the receipt; any other value, null
     * included, does nothing.
     */
    private fun clickedItem(position: Int, view: View?) {
        if (itemList.size > 0) {
            if (itemList[position].isPaymentDone.equals("0")) {


                val intent = Intent(activity, HomeActivity::class.java)
                // set the new task and clear flags
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)

            } else if (itemList.get(position).isPaymentDone.equals("1")) {

                val intent: Intent = Intent(activity, RideReceiptActivity::class.java)
                // The whole item goes to the receipt screen as one Gson JSON string, and every
                // extra is passed as a string.
                intent.putExtra("myresponse", Gson().toJson(itemList.get(position)))
                intent.putExtra("goto_home", "false")
                intent.putExtra("navigateType", "2")
                activity.startActivity(intent)


            }
        }
    }


    override fun onBindViewHolder(holder: RentalViewHolder, position: Int) {
        try {
            // An empty objectName falls back to the bike label. A null name is not equal to "", so
            // it is assigned and the title shows blank.
            if (!itemList.get(position).objectName.equals("")) {
                holder.objectTitle.text = itemList.get(position).objectName
            } else {
                holder.objectTitle.text = activity.resources.getString(R.string.str_bike)
            }
            holder.orderValue.text = itemList.get(position).orderId
            holder.dateValue.text = itemList.get(position).endDate
            holder.startTimeValue.text = itemList.get(position).startTime
            holder.endTimeValue.text = itemList.get(position).endTime
            // For example, a totalAmount of "12.50" shows as "$12.50".
            holder.amountValue.text = "$" + itemList.get(position).totalAmount
            holder.totalTimeValue.text = itemList.get(position).totalTime
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The lambda keeps the position it was bound with.
        holder.mainLayout.setOnClickListener { clickedItem(position, it) }
        // Builds a new drawable on each bind, from the accent and theme colors.
        val bgShape = GradientBackgroundDrawable(
            PartnerApi.getAccentColor(activity!!),
            PartnerApi.getThemeColor(activity, false)
        )
        holder.topBar.background= bgShape

        holder.amountValue.setTextColor(PartnerApi.getAccentColor(activity))


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RentalViewHolder {
        val view =
            layoutInflater.inflate(R.layout.inflator_item_rantal_list, parent, false)
        return RentalViewHolder(view)
    }

    override fun getItemCount() = itemList.size

    inner class RentalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mainLayout: RelativeLayout = itemView.findViewById(R.id.rlMain)
        val orderValue: TextView = itemView.findViewById(R.id.tvOrderValue)
        val endTimeValue: TextView = itemView.findViewById(R.id.tvEndTimeValue)
        val dateValue: TextView = itemView.findViewById(R.id.tvDateValue)
        val amountValue: TextView = itemView.findViewById(R.id.tvAmountValue)
        val startTimeValue: TextView = itemView.findViewById(R.id.tvStartTimeValue)
        val totalTimeValue: TextView = itemView.findViewById(R.id.tvTotalTimeValue)
        val objectTitle: TextView = itemView.findViewById(R.id.tvObjectTitle)
        val topBar: RelativeLayout = itemView.findViewById(R.id.rlTopBar)
    }
}
