/*
 * Shows each current rental in a list as a card with lock pause/resume controls, a live timer, the
 * price, payment card details and a finish-trip button. The constructor reads the first partner
 * row from the local database once and keeps its images, labels and colours in fields.
 * onBindViewHolder reads those fields for every row, picks the paused or resumed look from the
 * rental's lockStatus and restarts that holder's countdown runnable on the shared main-thread
 * handler. Taps on the card are passed to the BikeRentalFragment listener with the row's position
 * and rental item, except the dropzone link, which also starts DropzoneActivity itself.
 */
package app.booking.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.common.OvalGradientDrawable
import app.booking.ui2.BikeRentalFragment
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.buoywaterclub.R
import com.priratix.authentication.application.KoloniApplication
import com.priratix.booking.activity.DropzoneActivity
import com.priratix.booking.model.hub.CURRENTRENTALItem
import com.priratix.database.base.AppDatabase
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * mList is used as given, not copied, and the position/size counters read its size at bind time.
 */
class RunningRideAdapter(
    private val mContext: Activity,
    private val mList: ArrayList<CURRENTRENTALItem>,
    private val listener: BikeRentalFragment?
) : RecyclerView.Adapter<RunningRideAdapter.RideViewHolder>() {

    /**
     * The inflater comes from the Activity passed in, so inflated rows use that Activity's theme.
     */
    private val inflater = mContext.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE
    ) as LayoutInflater

    /**
     * Bound to the main looper, so every countdown runnable posted here runs on the UI thread,
     * where it may touch the timer TextView.
     */
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())

    /**
     * The imageUrl, text and colour fields start empty or 0 and are filled only from the first
     * partner row in init.
     */
    private var imageUrlA = ""
    private var imageUrlB = ""
    private var imageUrlC = ""
    private var textA = ""
    private var textB = ""
    private var textC = ""
    private var cardColorA = 0
    private var cardColorB = 0
    private var pauseColor = 0
    private var endColor = 0
    private var resumeColor = 0

    /**
     * All three drawables are assigned at the end of init, so they are set before any bind can use
     * them.
     */
    lateinit var grDrawablePause: OvalGradientDrawable
    lateinit var grDrawableResume: OvalGradientDrawable
    lateinit var grDrawableEnd: OvalGradientDrawable

    /**
     * KoloniApplication.database is a shared static slot, and it is built here only if nothing has
     * set it yet.
     */
    init {
        if (KoloniApplication.database == null) {
            KoloniApplication.database = AppDatabase.buildDatabase(mContext)
        }
        // The partner list is read on whichever thread builds the adapter.
        val dbPartner = KoloniApplication.database!!.faqDao.partners
        // Only the first partner row is used. With no rows, the texts and URLs stay empty, the
        // colours stay 0 and the three drawables are built from those 0 colours.
        if (dbPartner.size > 0) {
            val entity = dbPartner.get(0)
            imageUrlA = entity.imageUrlA
            imageUrlB = entity.imageUrlB
            imageUrlC = entity.imageUrlC
            textA = entity.textA
            textB = entity.textB
            textC = entity.textC
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, and
            // nothing here catches it, so the constructor fails.
            cardColorA = Color.parseColor(entity.cardColorA)
            cardColorB = Color.parseColor(entity.cardColorB)
            pauseColor = Color.parseColor(entity.pauseColor)

            endColor = Color.parseColor(entity.endColor)
            resumeColor = Color.parseColor(entity.resumeColor)
        }
        // Each drawable gets the same colour for both arguments, from the pause, resume and end
        // colours.
        grDrawablePause = OvalGradientDrawable(pauseColor, pauseColor)
        grDrawableResume = OvalGradientDrawable(resumeColor, resumeColor)
        grDrawableEnd = OvalGradientDrawable(endColor, endColor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RideViewHolder {
        val view = inflater.inflate(R.layout.inflator_running_ride_info_bt, parent, false)
        return RideViewHolder(view)
    }

    override fun getItemCount(): Int = mList.size

    /**
     * The outer try means any exception, such as one from a !! on a null creditCardList, is logged
     * and the rest of the binding for this row is skipped.
     */
    override fun onBindViewHolder(holder: RideViewHolder, position: Int) {

        try {
            // Bind pause/play button state
            if (mList[position].lockStatus == "0") {
                bindResumedState(holder.lockBike, holder.pausePlay, holder.lockBikeAxa, holder.pausePlayAxa, mList[position].objectType,mList[position])
            } else {
                bindPausedState(holder.lockBike, holder.pausePlay, holder.lockBikeAxa, holder.pausePlayAxa, mList[position].objectType,mList[position])
            }

            // Bind basic info
            holder.bikeNoValue.text = "" + mList[position].objUniqueId

            // For position 0 in a list of 3 this shows "1/3", and totalRideValue below repeats the
            // same value.
            holder.countRideButton.text = (position + 1).toString() + "/" + mList.size

            // The message is read as HTML, so markup in outofDropzoneMessage is styled and not
            // shown as text.
            if (mList[position].isOutofDropzone == "1") {
                holder.outerDropzoneMessage.visibility = View.VISIBLE
                holder.outerDropzoneMessage.text =
                    Html.fromHtml(mList[position].outofDropzoneMessage)
            } else {
                holder.outerDropzoneMessage.visibility = View.GONE
            }

            holder.cardBar.visibility = View.VISIBLE
            // This block runs after the dropzone block, so for userType "1" or "2" the free-user
            // string replaces any out-of-dropzone message and the view is forced visible.
            if (mList[position].userType == "1" || mList[position].userType == "2") {
                holder.cardBar.visibility = View.GONE
                holder.outerDropzoneMessage.visibility = View.VISIBLE
                holder.outerDropzoneMessage.text =
                    mContext.getResources().getString(R.string.koloni_free_user_message);
            }

            // The first "$" is literal and the second starts the template, so a totalPrice of 12.5
            // shows as "$12.5".
            holder.totalAmountValue.text = "$${mList[position].totalPrice}"
            holder.totalRideValue.text = "${position + 1}/${mList.size}"

            // Live Timer Setup
            try {
                // The runnable belongs to the holder, so removing it first stops the countdown of
                // whatever rental this recycled holder showed before.
                val countdownRunnable = holder.countdownRunnable
                handler.removeCallbacks(countdownRunnable)
                // Both times must match AppUtils.dateFormat with US locale. If either fails to
                // parse, the catch leaves the runnable removed and the timer is not restarted.
                val format = SimpleDateFormat(AppUtils.dateFormat, Locale.US)
                val startDate = format.parse("" + mList[position].startTime)
                val endDate = format.parse("" + mList[position].endTime)
                // Example: a start of 10:00:00 and an end of 10:30:00 give 1,800,000 ms, which is
                // handed to the runnable as arg.
                val diffMs = endDate.time - startDate.time

                    handler.removeCallbacks(countdownRunnable)
                countdownRunnable.display = holder.timerValue
                countdownRunnable.arg = diffMs
                // The view and duration are set on the runnable before it is posted, with a 100 ms
                // delay for the first run.
                handler.postDelayed(countdownRunnable, 100)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            // Card info
            if ((mList[position].userType == "0") && (mList[position].creditCardList!!.size > 0)) {
                var cardNumber = mList[position].creditCardList!![0].cardNumber!!
                // Only the last four characters are kept. "4111111111111111" becomes "1111", and a
                // number of four characters or fewer is shown whole.
                if (cardNumber.length > 4) {
                    cardNumber = cardNumber.substring(cardNumber.length - 4)
                }
                holder.bookingCardNumber.text = cardNumber

                val cardType = mList[position].creditCardList!![0].cardType
                holder.selectedCardLogo.visibility = View.VISIBLE
                // Matching ignores case, so "visa" also selects the Visa icon. A null cardType
                // matches no branch and gets the generic icon, while an empty one hides the logo.
                when {
                    cardType.equals("Visa", true) -> holder.selectedCardLogo.setImageResource(
                        R.mipmap.ic_visa_card_small
                    )

                    cardType.equals("MasterCard", true) -> holder.selectedCardLogo.setImageResource(
                        R.mipmap.ic_master_card_small
                    )

                    cardType.equals("American Express", true) -> holder.selectedCardLogo.setImageResource(
                        R.mipmap.ic_american_small
                    )

                    cardType.equals("Maestro", true) -> holder.selectedCardLogo.setImageResource(
                        R.mipmap.ic_maestro_small
                    )

                    cardType.equals("Discover", true) -> holder.selectedCardLogo.setImageResource(
                        R.mipmap.ic_discovery_small
                    )

                    cardType.equals("", true) -> holder.selectedCardLogo.visibility =
                        View.GONE

                    else -> holder.selectedCardLogo.setImageResource(R.mipmap.ic_other_card)
                }
            } else if (mList[position].userType == "1") {
                // Demo and admin users get a fixed label in place of a card number, and the logo
                // is left as it was.
                holder.bookingCardNumber.text =
                    mContext.getResources().getString(R.string.str_demo_user)

            } else if (mList[position].userType == "2") {
                holder.bookingCardNumber.text =
                    mContext.getResources().getString(R.string.str_admin_user)
            }

            // The toggle appears only when there is more than one card to expand.
            if (mList[position].creditCardList!!.size > 1) {
                holder.showAllCard.visibility = View.VISIBLE
            } else {
                holder.showAllCard.visibility = View.GONE

            }

            // lockId "6" swaps in the separate lock layout. Every other value shows the full
            // pause/play view, so only one of the two is visible at a time.
            if (mList[position].lockId == "6") {
                holder.pausePlayFullView.visibility = View.GONE
                holder.pausePlayAxaLock.visibility = View.VISIBLE
            } else {
                holder.pausePlayFullView.visibility = View.VISIBLE
                holder.pausePlayAxaLock.visibility = View.GONE

            }

            // Click listeners
            holder.nearestDropzone.setOnClickListener {
                listener!!.zoomOutText(mContext, holder.nearestDropzone)
                val intent = Intent(mContext, DropzoneActivity::class.java)
                intent.putExtra("partnerID", mList[position].partnerId)
                mContext.startActivity(intent)
            }

            holder.instructionsImage.setOnClickListener {
                // The "2" argument is passed through to the fragment unchanged.
                listener?.openReportIssue("2")
            }

            holder.showAllCard.setOnClickListener {
                // expandedFlag lives in the holder and is not reset on bind, so a reused holder
                // keeps its expanded or collapsed state. Expanding shows the lists only when the
                // card list is non-empty, and collapsing always hides both.
                if (!holder.expandedFlag.get()) {
                    holder.expandedFlag.set(true)
                    if (mList[position].creditCardList!!.size > 0) {
                        holder.creditCardList.visibility = View.VISIBLE
                        holder.otherCardList.visibility = View.VISIBLE
                    }
                } else {
                    holder.expandedFlag.set(false)
                    holder.creditCardList.visibility = View.GONE
                    holder.otherCardList.visibility = View.GONE
                }
            }

            // Both lock buttons call zoomOutImage on their own icon, then hand the fragment this
            // position and rental item.
            holder.pausePlayFullView.setOnClickListener {
                listener?.zoomOutImage(mContext, holder.lockBike)
                listener?.handleRentalStatus(position, mList[position])
            }
            holder.pausePlayAxaLock.setOnClickListener {
                listener?.zoomOutImage(mContext, holder.lockBikeAxa)
                listener?.onAxaLockToggle(position, mList[position])
            }

            holder.finishTripIcon.setOnClickListener {
                // The !! here throws if no listener was given, which the outer try does not cover
                // because it runs later on a tap.
                listener!!.zoomOutImage(mContext, holder.finishTripIcon)
                listener?.startRentalItem(mList[position], position)


            }

            // Credit Card List
            holder.creditCardList.layoutManager =
                LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            // A new CreditCardAdapter is built on every bind, given this rental's card list, the
            // listener and the rental id.
            val adapter = CreditCardAdapter(
                mContext, mList[position].creditCardList, listener, mList[position].id
            )
            holder.creditCardList.adapter = adapter

           try {
               // White is used as both placeholder and error image, so a missing or empty
               // imageUrlC leaves a plain white icon.
               Glide.with(mContext).load(imageUrlC).apply(
                   RequestOptions.placeholderOf(R.color.color_white).error(
                       R.color.color_white
                   )
               ).into(holder.finishTripIcon)
           } catch (e:Exception){
               e.printStackTrace()
           }
            // The icon takes the end-colour drawable and the label takes textC, the same for every
            // row.
            holder.finishTripIcon.setBackground(grDrawableEnd)
            holder.finishTripText.text = textC

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Paused look: the pause drawable goes on both icons. imageUrlA is always loaded into the
     * second icon, and the second label always gets textA.
     */
    private fun bindPausedState(
        lockBike: ImageView,
        pausePlayText: TextView,
        lockBikeAxa: ImageView,
        pausePlayAxaText: TextView,
        objectType: String?,
        currentRentalItem: CURRENTRENTALItem,
    ) {
        try {
            Glide.with(mContext).load(imageUrlA).apply(
                RequestOptions.placeholderOf(R.color.color_white).error(
                    R.color.color_white
                )
            ).into(lockBikeAxa)
        } catch (e:Exception){
            e.printStackTrace()
        }
        lockBike.setBackground(grDrawablePause)
        lockBikeAxa.setBackground(grDrawablePause)
        // lockId "9" uses a fixed label and unlock icon on the main lock only, and imageUrlA is
        // loaded there for any other lockId.
        if (currentRentalItem.lockId == "9") {
            pausePlayText.text = mContext.getString(R.string.oni_open_lock)
            lockBike.setImageResource(R.mipmap.ic_unlock_oni)

        } else {
            try {
                Glide.with(mContext).load(imageUrlA).apply(
                    RequestOptions.placeholderOf(R.color.color_white).error(
                        R.color.color_white
                    )
                ).into(lockBike)
            } catch (e: Exception){
                e.printStackTrace()
            }
            pausePlayText.text = textA
        }
        pausePlayAxaText.text = textA
    }

    /**
     * Resumed look: the resume drawable goes on both icons, and the second label always gets
     * textB.
     */
    private fun bindResumedState(
        lockBike: ImageView,
        pausePlayText: TextView,
        lockBikeAxa: ImageView,
        pausePlayAxaText: TextView,
        objectType: String?,
        currentRentalItem: CURRENTRENTALItem,
    ) {

        lockBike.setBackground(grDrawableResume)
        lockBikeAxa.setBackground(grDrawableResume)
        // For lockId "9" both icons get the fixed unlock image, but only the main label gets the
        // fixed string, since textB is written to the second label below.
        if (currentRentalItem.lockId == "9") {
            pausePlayText.text = mContext.getString(R.string.oni_open_lock)
            lockBike.setImageResource(R.mipmap.ic_unlock_oni)
            lockBikeAxa.setImageResource(R.mipmap.ic_unlock_oni)

        } else {
            // For any other lockId, textB and imageUrlB go on the main lock and imageUrlB on the
            // second icon too.
            pausePlayText.text = textB
            try {
                Glide.with(mContext).load(imageUrlB).apply(
                    RequestOptions.placeholderOf(R.color.color_white).error(
                        R.color.color_white
                    )
                ).into(lockBike)
            } catch (e: Exception){
                e.printStackTrace()
            }
            try {
                Glide.with(mContext).load(imageUrlB).apply(
                    RequestOptions.placeholderOf(R.color.color_white).error(
                        R.color.color_white
                    )
                ).into(lockBikeAxa)
            } catch (e: Exception){
                e.printStackTrace()
            }

        }
        pausePlayAxaText.text = textB
    }
        /**
         * Views are looked up once per holder and reused on every bind. The holder's own
         * countdownRunnable shares the adapter handler and starts with timerValue and 1000L, and
         * onBindViewHolder overwrites its display and arg.
         */
        inner class RideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardBar: RelativeLayout = itemView.findViewById(R.id.rlCardBar)

        val expandedFlag = AtomicBoolean(false)
        val lockBike: ImageView = itemView.findViewById(R.id.tvLockBike)
        val lockBikeAxa: ImageView = itemView.findViewById(R.id.tvLockBikeAxa)
        val timerValue: TextView = itemView.findViewById(R.id.tvTimerValueSlider)
        val countdownRunnable = CountdownRunnable(handler, timerValue, 1000L)

        val showAllCard: TextView = itemView.findViewById(R.id.imgShowAllCard)
        val bookingCardNumber: TextView = itemView.findViewById(R.id.tvbookingCardNumber)
        val selectedCardLogo: ImageView = itemView.findViewById(R.id.imgSelectedCardLogo)

        val totalAmountValue: TextView = itemView.findViewById(R.id.tvTotalRideAmountValue)
        val totalRideValue: TextView = itemView.findViewById(R.id.tvTotalRideValue)

        val instructionsImage: ImageView = itemView.findViewById(R.id.imgInstructions)
        val countRideButton: TextView = itemView.findViewById(R.id.btnCountRide)

        val pausePlay: TextView = itemView.findViewById(R.id.tvPausePlay)
        val pausePlayFullView: LinearLayout = itemView.findViewById(R.id.llPausePlayFullView)

        val pausePlayAxa: TextView = itemView.findViewById(R.id.tvPausePlayAXa)
        val pausePlayAxaLock: LinearLayout = itemView.findViewById(R.id.llPausePlayAxaLock)


        val bikeNoValue: TextView = itemView.findViewById(R.id.tvBikeNoValue)
        val nearestDropzone: TextView = itemView.findViewById(R.id.tvNearestDropzone)

        val creditCardList: RecyclerView = itemView.findViewById(R.id.rcvCreditCardList)
        val otherCardList: LinearLayout = itemView.findViewById(R.id.llOtherCardList)

        val finishTripIcon: ImageView = itemView.findViewById(R.id.tvFinishTrip)
        val finishTripText: TextView = itemView.findViewById(R.id.tvFinishTripText)
        val bookAnotherRide: TextView = itemView.findViewById(R.id.tvBookAnotherRide)

        val outerDropzoneMessage: TextView = itemView.findViewById(R.id.tvOuterDropZoneMessage)

    }
}
