/*
 * Shows the rental charges for a scanned object in a full-screen dialog that cannot be cancelled,
 * and reports the user's choices back through BookingCallbacks. onCreate inflates the layout,
 * binds the views and fills them from objectDetails. objectDetails also decides whether the promo
 * bar, the membership button and the water-terms bar appear. Two flags, promoApplied and
 * waterTermsAccepted, hold the checkbox states, and onConfirmBookingEvent reads both before it
 * dismisses and reports a confirmed booking. Promo validation happens outside this class:
 * onPromocodeApply asks the callbacks to apply a code, and the result shows only once
 * showPromoApplied or showPromoNotApplied is called on this dialog.
 */
package com.priratix.booking.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import callbacks.BookingCallbacks
import com.buoywaterclub.R
import com.priratix.authentication.activity.TermsAndConditionActivity
import com.priratix.booking.model.qr.OBJECTDETAILSItem
import app.common.AppUtils
import app.network.PartnerApi

class DialogRentalCharge(
    private val activity: Activity,
    private var objectDetails: OBJECTDETAILSItem, private val callBacks: BookingCallbacks
) : Dialog(
    activity, R.style.MyDialogTheme
) {
   @BindView(R.id.btnSubmit)
   @JvmField
    var btnSubmit: TextView? = null

    @BindView(R.id.llKayakaBar)
    @JvmField
    var llKayakaBar: LinearLayout?=null

   @BindView(R.id.llPromoBar)
   @JvmField
    var llPromoBar: LinearLayout? = null

    @BindView(R.id.tvKayakaBar)
    @JvmField
    var tvKayakaBar: TextView?=null

  @BindView(R.id.imgKayakaBar)
  @JvmField
    var imgKayakaBar: ImageView? = null

    @BindView(R.id.imgPrmocode)
    @JvmField
    var imgPrmocode: ImageView? = null

    @BindView(R.id.llPromotionText)
    @JvmField
    var llPromotionText: LinearLayout? = null

    @BindView(R.id.llPromotionTextMin)
    @JvmField
    var llPromotionTextMin: LinearLayout? = null

    @BindView(R.id.rlPromoCode)
    @JvmField
    var rlPromoCode: RelativeLayout? = null

    @BindView(R.id.tvBuyMembership)
    @JvmField
    var tvBuyMembership: TextView? = null

    @BindView(R.id.tvPlanTitle)
    @JvmField
    var tvPlanTitle: TextView? = null

  @BindView(R.id.tvDurationForRentalFeeValue)
  @JvmField
    var tvDurationForRentalFeeValue: TextView? = null

   @BindView(R.id.tvPricePerHourValue)
   @JvmField
    var tvPricePerHourValue: TextView? = null

   @BindView(R.id.tvPromotionalValue)
   @JvmField
    var tvPromotionalValue: TextView? = null

  @BindView(R.id.tvPromotionalHoursValue)
  @JvmField
    var tvPromotionalHoursValue: TextView? = null

 @BindView(R.id.tvRetnalFeeValue)
 @JvmField
    var tvRetnalFeeValue: TextView? = null

  @BindView(R.id.tvOfferText)
  @JvmField
    var tvOfferText: TextView? = null

  @BindView(R.id.tvRideLeftPromo)
  @JvmField
    var tvRideLeftPromo: TextView? = null

   /**
    * Only showPromoApplied sets this to true. showPromoNotApplied, removing the promo, or
    * bindViewData hiding the promo module set it back to false. onConfirmBookingEvent requires it
    * to be true when promoForcePopup is "1".
    */
   private var promoApplied: Boolean = false
   /**
    * Toggled by onAcceptWaterTerms, and it matters only while the water-terms bar is visible.
    */
   private var waterTermsAccepted: Boolean = false


    /**
     * Runs at construction, before onCreate. The window is stretched to fill the screen with a
     * transparent background so the layout draws its own card. The title feature is requested here
     * because Android accepts window features only before content is set.
     */
    init {
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.CENTER
        window!!.attributes = lp
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With cancel turned off, the back key and outside taps do nothing, so only the handlers
        // below close the dialog.
        setCancelable(false)
    }

    /**
     * Needs the views bound by ButterKnife, so it must run after bind in onCreate, or every !!
     * here throws. Example: rentalFee 5 and durationForRentalFee 30 give the text "$5/30 Mins".
     */
    private fun bindViewData() {

       tvRetnalFeeValue!!.setText("$"+objectDetails.rentalFee+"/"+ (objectDetails.durationForRentalFee)+" Mins")

       tvPricePerHourValue!!.setText("$"+objectDetails.pricePerHour)

        tvPromotionalValue!!.setText(objectDetails.promotional)
        tvPromotionalHoursValue!!.setText(objectDetails.promotionalHours+ " Mins")

        // Only the exact string "1" shows the membership button, and any other value hides it.
        if(objectDetails.showMemberButton=="1"){
            tvBuyMembership!!.visibility = View.VISIBLE
        }else{
            tvBuyMembership!!.visibility = View.GONE
        }


      // Only an empty header hides the promotion panels; any other text shows them.
      if(objectDetails.promotionalHeader == ""){
            llPromotionTextMin!!.visibility = View.GONE
            llPromotionText!!.visibility = View.GONE
            llPromotionText!!.visibility = View.GONE
        }else{
            llPromotionTextMin!!.visibility = View.VISIBLE
            llPromotionText!!.visibility = View.VISIBLE
        }
        // Hiding the promo bar also clears promoApplied. When promoForcePopup is "1", confirmation
        // then stays blocked unless showPromoApplied is called later.
        if (objectDetails.showPromoModule=="1"){
            llPromoBar!!.visibility = View.VISIBLE
        }else{
            promoApplied=false
            llPromoBar!!.visibility = View.GONE
        }

        val helper= PartnerApi
        tvPlanTitle!!.setTextColor(helper.getMainColorWithFlag(activity, true))
        btnSubmit!!.setBackground(helper.buildAltGradientPair(activity))


        // Only "0" hides the water-terms bar and drops any earlier acceptance; every other value
        // shows the bar. The visibility set here is what onConfirmBookingEvent checks later.
        if(objectDetails.isWaterProduct=="0"){
            llKayakaBar?.visibility = View.GONE
            waterTermsAccepted=false
        }else{
            llKayakaBar?.visibility = View.VISIBLE
        }

        // Tapping the terms text opens the terms screen with the water product's terms URL in the
        // "waterterms" extra. It does not change the checkbox.
        tvKayakaBar?.setOnClickListener {
            val aboutUsIntent=Intent(activity, TermsAndConditionActivity::class.java)
            aboutUsIntent.putExtra("waterterms",objectDetails.waterProductTcUrl)
            activity.startActivity(aboutUsIntent)
        }
    }


    /**
     * Dismisses first, then notifies the callbacks, so the dialog is already closed when the host
     * hears of it.
     */
    @OnClick
    fun closeFeedback() {
        dismiss()
        callBacks.onFeedbackClosed()
    }

    /**
     * Returns the promo row to its unchecked label and shows the given message in red.
     * promoApplied goes false, so a forced promo still blocks confirmation.
     */
    fun showPromoNotApplied(message: String) {
        promoApplied=false
        // That should be promo apply
        imgPrmocode!!.setImageResource(R.mipmap.ic_checkbox_up)

        tvRideLeftPromo!!.setText(activity.resources.getString(R.string.i_have_a_promo_code))
        tvOfferText!!.setText(message)
        tvOfferText!!.visibility = View.VISIBLE
        tvOfferText!!.setTextColor(
            ContextCompat.getColor(
                activity,
                R.color.color_koloni_red
            )
        )
    }

     /**
      * Marks the promo as applied, checks the box, swaps the row label and shows the message in
      * green. This is the only place promoApplied becomes true.
      */
     fun showPromoApplied(message: String) {
        promoApplied=true
        //Promo should be removed
        imgPrmocode!!.setImageResource(R.mipmap.ic_checkbox_selected)
        tvRideLeftPromo!!.setText(activity.resources.getString(R.string.i_have_a_promo_code_apply))
        tvOfferText!!.setText(message)
        tvOfferText!!.visibility = View.VISIBLE
        tvOfferText!!.setTextColor(
            ContextCompat.getColor(
                activity,
                R.color.color_koloni_green
            )
        )
    }

    /**
     * Flips the acceptance flag and keeps the checkbox image in step with it.
     */
    @OnClick
    fun onAcceptWaterTerms(){
        if(waterTermsAccepted){
            waterTermsAccepted = false
            imgKayakaBar!!.setImageResource(R.mipmap.ic_checkbox_up)
        }else {
            waterTermsAccepted = true
            imgKayakaBar!!.setImageResource(R.mipmap.ic_checkbox_selected)
        }
    }

    /**
     * Closes the dialog before handing over to the membership flow through the callbacks.
     */
    @OnClick
    fun onBuyMembershipEvent() {
        dismiss()
        callBacks.onBuyMembershipClicked()
    }

    /**
     * Checks run in order. When the water-terms bar is visible, the terms must be accepted first;
     * then, if promoForcePopup is "1", a promo must be applied. Any failed check shows a failure
     * toast and leaves the dialog open. Example: a water product with terms accepted,
     * promoForcePopup "1" and no promo gets the promo validation toast; with promoForcePopup "0"
     * it dismisses and calls onBookingConfirmed.
     */
    @OnClick
    fun onConfirmBookingEvent() {
        if(llKayakaBar!!.visibility==View.VISIBLE){
            if(waterTermsAccepted){
                // Check for promo code
                if (objectDetails.promoForcePopup=="1"){
                    if (promoApplied){
                        dismiss()

                        callBacks.onBookingConfirmed()
                    }else{
                        AppUtils.showFailureToast(
                            activity,
                            activity.getString(R.string.promocode_validation)
                        )
                    }
                }else{
                    dismiss()
                    callBacks.onBookingConfirmed()


                }


            }else{
                AppUtils.showFailureToast(
                    activity,
                    activity.getString(R.string.validation_kayka_terms)
                )
            }
        }else{
            // The same promo check as above, used when no water terms apply.
            if (objectDetails.promoForcePopup=="1"){
                if (promoApplied){
                    dismiss();

                    callBacks.onBookingConfirmed()
                }else{
                    AppUtils.showFailureToast(
                        activity,
                        activity.getString(R.string.promocode_validation)
                    )
                }
            }else{
                dismiss()
                callBacks.onBookingConfirmed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rental_charge)
        ButterKnife.bind(this)
        bindViewData()
    }

    /**
     * If a promo is applied, a tap removes it here and tells the callbacks it was cleared.
     * Otherwise it hides any old message and asks for a promo to be applied for this object's
     * partnerId. That request leaves promoApplied false until showPromoApplied is called.
     */
    @OnClick
    fun onPromocodeApply() {
        if (promoApplied){
            // Should remove promo
            tvOfferText!!.setText("")
            tvOfferText!!.visibility = View.GONE
            promoApplied=false
            imgPrmocode!!.setImageResource(R.mipmap.ic_checkbox_up)
            tvRideLeftPromo!!.setText(activity.resources.getString(R.string.i_have_a_promo_code))
            callBacks.onPromoCleared()
        }else {
            tvOfferText!!.setText("")
            tvOfferText!!.visibility = View.GONE
            callBacks.onPromoApplyRequested(objectDetails.partnerId.toString())

        }
    }
}
