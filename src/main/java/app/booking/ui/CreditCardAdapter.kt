/*
 * Binds a running rental's other saved cards as rows showing the last four digits and a brand
 * icon. The selection is not kept in the adapter but in the shared CommonUtils.rideCardToken. A
 * row draws as selected when its token equals that value. Tapping a row writes its token there and
 * rebinds every row, so at most the matching rows stay selected.
 */
package app.booking.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.booking.ui2.BikeRentalFragment
import app.common.CommonUtils
import com.buoywaterclub.R
import com.priratix.booking.model.hub.ModelRunningrentalCardList

/**
 * The other saved cards under a running rental's card. Tapping one makes it the card the rental is
 * charged to when it ends: finish_booking sends CommonUtils.rideCardToken as new_card_token.
 */
class CreditCardAdapter(
    private val mContext: Activity,
    private val mList: ArrayList<ModelRunningrentalCardList>?,
    private val listener: BikeRentalFragment?,
    private val rentalId: String?
) : RecyclerView.Adapter<CreditCardAdapter.CardViewHolder>() {

    /**
     * Each row is inflated from the context passed in, without attaching it to the parent yet.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.inflator_payment_info, parent, false)
        return CardViewHolder(view)
    }

    /**
     * A null list counts as zero rows, so onBindViewHolder is never called and the !! on the list
     * is not reached.
     */
    override fun getItemCount(): Int = mList?.size ?: 0

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = mList!![position]
        var cardNumber = card.cardNumber
        // Only the last four characters are kept; for example, "123456789012" shows as "9012",
        // while a number of four characters or fewer shows whole.
        if (cardNumber.length > 4) {
            cardNumber = cardNumber.substring(cardNumber.length - 4)
        }
        holder.cardLastFour.text = cardNumber
        // The brand is matched against five names in this order, ignoring case; any other
        // spelling, such as "Amex", gets the generic card icon.
        when {
            card.cardType.equals("Visa", true) -> holder.cardTypeIcon.setImageResource(R.mipmap.ic_visa_card_small)
            card.cardType.equals("MasterCard", true) -> holder.cardTypeIcon.setImageResource(R.mipmap.ic_master_card_small)
            card.cardType.equals("American Express", true) -> holder.cardTypeIcon.setImageResource(R.mipmap.ic_american_small)
            card.cardType.equals("Maestro", true) -> holder.cardTypeIcon.setImageResource(R.mipmap.ic_maestro_small)
            card.cardType.equals("Discover", true) -> holder.cardTypeIcon.setImageResource(R.mipmap.ic_discovery_small)
            else -> holder.cardTypeIcon.setImageResource(R.mipmap.ic_other_card)
        }
        // The selected state is worked out again at each bind from the shared token, not stored
        // per holder.
        holder.container.isSelected = card.tokenId == CommonUtils.rideCardToken
        holder.container.setOnClickListener {
            CommonUtils.rideCardToken = card.tokenId
            // The whole list is rebound because the position of the row that was selected before
            // is not tracked.
            notifyDataSetChanged()
        }
    }

    class CardViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val cardLastFour: TextView = v.findViewById(R.id.tvCardLastFourNuber)
        val cardTypeIcon: ImageView = v.findViewById(R.id.imgCardType)
        val container: LinearLayout = v.findViewById(R.id.llMain)
    }
}
