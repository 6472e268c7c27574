/*
 * Bottom sheet that lets a rider pick a stored card and start a rental. onCreate sets the layout,
 * binds views and calls setupViews, which wires the two checkboxes, runs loadCards and tints the
 * dividers and Next button with the theme colors. For booking user types "1" and "2", loadCards
 * hands off straight to the listener; otherwise it fills the card list and preselects the first
 * card. Tapping a row updates the shared cardToken, cardType and cardNumber fields. Next checks
 * that a card is chosen and Bluetooth is on, then dismisses and passes the card and free-ride flag
 * to listener.startCardPayment.
 */
package com.priratix.booking.bottomsheet;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.buoywaterclub.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.priratix.booking.activity.BookingCardListActivity;
import com.priratix.booking.model.creditcardlist.BtCardDetailsItem;
import com.priratix.booking.model.creditcardlist.ModelCreditCardListResponse;

import app.booking.ui2.BikeRentalFragment;
import app.common.AppUtils;
import app.common.CommonUtils;
import app.common.PillGradientDrawable;

import java.util.ArrayList;

public class PaymentOptionsBottomListDialog extends BottomSheetDialog {
    @BindView(R.id.llSelectPaymentOption) LinearLayout llSelectPaymentOption;

    @BindView(R.id.chkTakeFreeRidePromo)  MaterialCheckBox chkTakeFreeRidePromo;
    @BindView(R.id.chkTakeFreeRide)  MaterialCheckBox chkTakeFreeRide;
    @BindView(R.id.llRideLeftBar) LinearLayout llRideLeftBar;
    @BindView(R.id.llPromoBar) LinearLayout llPromoBar;
    @BindView(R.id.tvRideLeft) TextView tvRideLeft;

    @BindView(R.id.llChooseOther) LinearLayout llChooseOther;
    @BindView(R.id.rcvCreditCardList) RecyclerView rcvCardList;
    private Activity activity ;

    private ModelCreditCardListResponse responseModel;

    @BindView(R.id.imgDivider1)ImageView imgDivider1;
    @BindView(R.id.imgDivider2)ImageView imgDivider2;
    @BindView(R.id.tvChooseOther)TextView tvChooseOther;
    @BindView(R.id.btnNext)AppCompatButton btnNext;


    /**
     * These hold the selected card. They stay empty until loadCards preselects the first card or a
     * row is tapped, and an empty cardType blocks nextToStartRide.
     */
    private String cardToken = "";
    private String cardType = "";
    private String cardNumber = "";
    private String freeRideCount = "0";
    /**
     * Sent as the fourth argument of startCardPayment: "1" while chkTakeFreeRide is checked, "0"
     * otherwise.
     */
    private String freeRideFlag = "0";
    private BikeRentalFragment listener ;

    /**
     * After loadCards reaches the card branch, this is the same list the adapter holds;
     * validateAndStartRide reads its size.
     */
    private ArrayList<BtCardDetailsItem> cardList = new ArrayList<>();

    public PaymentOptionsBottomListDialog(Activity activity, ModelCreditCardListResponse responseModel, BikeRentalFragment listener
    ,int themeColor, int secondaryColor, int mode) {
        super(activity,R.style.BottomSheetDialogTheme);
        this.activity = activity;
        this.responseModel = responseModel;
        this.cardToken = "";
        this.cardType = "";
        this.cardNumber = "";
        this.listener = listener;
        this.themeColor = themeColor;
        this.secondaryColor = secondaryColor;
        this.pageMode = mode;
    }
    private int themeColor;
    private int secondaryColor ;

    private int pageMode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because the binding looks views up in
        // the dialog's content. A missing required view makes bind throw.
        setContentView(R.layout.bottom_sheet_select_payment_option);
        ButterKnife.bind(this);
        setupViews();
    }


    /**
     * Only records the flag; nothing is sent until dismissAndStartRide.
     */
    private  void onFreeRideCheckedChanged(CompoundButton v,boolean isChecked){
        if(isChecked){
            this.freeRideFlag = "1";
        }
        else{
            this.freeRideFlag = "0";
        }

    }

    /**
     * Checking sends an empty message to the listener and switches to the apply label; unchecking
     * restores the plain promo label.
     */
    private  void onPromoCheckedChanged(CompoundButton v, boolean isChecked){
        if(isChecked){
            listener.onLinkaMessage("");
            chkTakeFreeRidePromo.setText(activity.getString(R.string.i_have_a_promo_code_apply));
        }
        else {
            chkTakeFreeRidePromo.setText("");
            chkTakeFreeRidePromo.setText(activity.getString(R.string.i_have_a_promo_code));

        }
    }

    private void setupViews() {

        llSelectPaymentOption.setVisibility(View.VISIBLE);
        chkTakeFreeRide.setOnCheckedChangeListener((buttonView, isChecked) ->
                onFreeRideCheckedChanged(buttonView, isChecked)
        );
        chkTakeFreeRidePromo.setOnCheckedChangeListener((buttonView, isChecked) ->
                onPromoCheckedChanged(buttonView, isChecked)
        );

        // Any exception from loadCards, for example a null booking user type or card list in the
        // response, is printed and swallowed so the colors below are still applied.
        try
        {
            loadCards();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        imgDivider1.setColorFilter(themeColor);
        imgDivider2.setColorFilter(themeColor);
        tvChooseOther.setTextColor(themeColor);
        PillGradientDrawable d = new PillGradientDrawable(themeColor, secondaryColor);
        btnNext.setBackground(d);
    }

    @OnClick(R.id.llPromoBar)
    public void onPromoCodeClick () {
        listener.onLinkaMessage("");
    }

    @OnClick(R.id.llChooseOther)
    public void chooseAnotherCard () {
        // The sheet is dismissed before the card list screen opens, and the intent carries no
        // extras.
        dismiss();
        Intent i = new Intent(activity, BookingCardListActivity.class);
        activity.startActivity(i);

    }

    public   void loadCards() {
        // Checks run in order. An inactive response, then a false flag, each show the server
        // message and return with the list left empty. Then user types "1" and "2", compared
        // ignoring case, skip card selection entirely.
        if (!responseModel.isActive()) {

            CommonUtils.showFailureToast(activity, responseModel.getMessage());

            return;
        }
        if (!responseModel.isFlag()) {
            CommonUtils.showFailureToast(activity, responseModel.getMessage());

            return ;
        }
        if (responseModel.getBookingUserType().equalsIgnoreCase("1")){
            dismissWithDefaultPayment();

            return ;
        }
        if (responseModel.getBookingUserType().equalsIgnoreCase("2")){
            dismissWithDefaultPayment();

            return ;

        }
        ArrayList<BtCardDetailsItem> cards = responseModel.getBtCardDetails();
        // With cards present, the first one becomes the selection, matching the adapter's initial
        // highlight at position 0. With none, a toast asks for a new card, but the empty list is
        // still attached below.
        if (cards.size() > 0) {
            cardToken = cards.get(0).getTokenId();
            cardType = cards.get(0).getCardType();
            cardNumber = cards.get(0).getCardNumber();

        }
        else {
            AppUtils.showFailureToast(activity, activity.getResources().getString(R.string.please_add_new_card));

        }
        String referralCount = "0";
        // A null referral count is read as "0". For example, "3" shows the bar with "Free Rental
        // (3 Ride left)", while "0" hides it.
        if (!(responseModel.getReferralCount() == null)) {
            referralCount = responseModel.getReferralCount();
        }
        cardList = cards;
        if (referralCount.equals("0")) {
            llRideLeftBar.setVisibility(View.GONE);
        } else {
            llRideLeftBar.setVisibility(View.VISIBLE);
            tvRideLeft.setText("Free Rental ("+ referralCount +  " Ride left)");
        }

        rcvCardList.setHasFixedSize(false);
        rcvCardList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // A new adapter is built on each call, so the highlight resets to the first row.
        CardListAdapter adapter = new CardListAdapter(activity, cards);
        rcvCardList.setAdapter(adapter);
    }

    private void dismissWithDefaultPayment(){
            dismiss();
            // Passes four empty strings in the places that dismissAndStartRide fills with type,
            // number, token and flag.
            listener.startCardPayment("","","","");
    }

    @OnClick(R.id.btnNext)
    public void nextToStartRide () {
        // Only the selected card type is checked here; validateAndStartRide repeats that check
        // along with the list and Bluetooth checks.
        if (cardType.length() > 0 ) {

            validateAndStartRide();
        }
        else {
            AppUtils.showFailureToast(activity, activity.getResources().getString(R.string.select_card));

        }

    }

    private void validateAndStartRide() {
        // When cardList is null, no message is shown and the sheet stays open.
        if (cardList != null)
        {
            if (cardList.size() > 0) {
                if (cardType.length() > 0) {

                    if(isBluetoothEnabled()){
                        dismissAndStartRide();
                    }
                    else {
                        AppUtils.showFailureToast(activity, activity.getResources().getString(R.string.turn_on_bluetooth));
                    }


                } else {
                    AppUtils.showFailureToast(activity, activity.getResources().getString(R.string.select_card));

                }

            } else {
                AppUtils.showFailureToast(activity, activity.getResources().getString(R.string.please_add_new_card));
            }
        }
    }

    private boolean isBluetoothEnabled(){
        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Returns false when the device has no adapter or the adapter is off.
            if (mBluetoothAdapter == null) {
                return false;
            }
            if (!mBluetoothAdapter.isEnabled()) {
                return false;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            // A failing adapter query is treated as enabled
            return true;
        }

        return true;
    }

    private void dismissAndStartRide(){
            // Dismissal comes first. The listener then receives type, number, token and flag, for
            // example ("Visa", the stored number, its token, "1") when the free-ride box is
            // checked.
            dismiss();
            listener.startCardPayment(cardType,cardNumber,cardToken,freeRideFlag);
    }

    /**
     * Binds each row from the inherited cardList, which is the same list loadCards stores, and
     * tracks which row is highlighted.
     */
    public class CardListAdapter extends BaseCardListAdapter<BtCardDetailsItem> {



        /**
         * Starts at 0 so the first row is highlighted, matching the card that loadCards
         * preselects; a negative value would highlight no row.
         */
        int selectedPosition = 0;
        Context context;
        public CardListAdapter(Context activity, ArrayList<BtCardDetailsItem> transactionsList) {
            super(activity,transactionsList);
            this.context=activity;

        }

        @Override
        public void onBindViewHolder(BaseCardListAdapter.CardViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);

            holder.cardLastFour.setText(cardList.get(position).getCardNumber());
            // Holders are recycled, so the icon is made visible again before the type check. An
            // empty card type hides it, and any unlisted type gets the generic card icon.
            holder.cardTypeIcon.setVisibility(View.VISIBLE);
            if(cardList.get(position).getCardType().equalsIgnoreCase("Visa")){
                holder.cardTypeIcon.setImageResource(R.mipmap.ic_visa);

            }
            else if(cardList.get(position).getCardType().equalsIgnoreCase("MasterCard")){
                holder.cardTypeIcon.setImageResource(R.mipmap.ic_master_card_small);

            }
            else if(cardList.get(position).getCardType().equalsIgnoreCase("American Express")){
                holder.cardTypeIcon.setImageResource(R.mipmap.ic_american_express);

            }
            else if(cardList.get(position).getCardType().equalsIgnoreCase(("Maestro"))){
                holder.cardTypeIcon.setImageResource(R.mipmap.ic_maestro);

            }
            else if(cardList.get(position).getCardType().equalsIgnoreCase(("Discover"))){
                holder.cardTypeIcon.setImageResource(R.mipmap.ic_discover);

            }
            else if(cardList.get(position).getCardType().equalsIgnoreCase(("")))
            {
                holder.cardTypeIcon.setVisibility(View.GONE);
            }
            else{
                holder.cardTypeIcon.setImageResource(R.mipmap.ic_other_card);

            }

            // The selected row gets a themeColor background and white text; every other row is
            // white with the payment text color. For example, after tapping row 2, row 2 turns
            // theme-colored and row 0 goes back to white.
            if(selectedPosition > -1){
                if (selectedPosition == position) {

                    holder.container.setBackgroundColor(themeColor);
                    holder.firstLabel.setTextColor(activity.getResources().getColor(R.color.color_white));
                    holder.secondLabel.setTextColor(activity.getResources().getColor(R.color.color_white));
                    holder.thirdLabel.setTextColor(activity.getResources().getColor(R.color.color_white));
                    holder.cardLastFour.setTextColor(activity.getResources().getColor(R.color.color_white));
                } else {

                    holder.container.setBackgroundResource(R.color.color_white);
                    holder.firstLabel.setTextColor(activity.getResources().getColor(R.color.color_select_payment_text));
                    holder.secondLabel.setTextColor(activity.getResources().getColor(R.color.color_select_payment_text));
                    holder.thirdLabel.setTextColor(activity.getResources().getColor(R.color.color_select_payment_text));
                    holder.cardLastFour.setTextColor(activity.getResources().getColor(R.color.color_select_payment_text));

                }
            }
            else {
                holder.container.setBackgroundResource(R.color.color_white);
                holder.firstLabel.setTextColor(activity.getResources().getColor(R.color.color_select_payment_text));
                holder.secondLabel.setTextColor(activity.getResources().getColor(R.color.color_select_payment_text));
                holder.thirdLabel.setTextColor(activity.getResources().getColor(R.color.color_select_payment_text));
                holder.cardLastFour.setTextColor(activity.getResources().getColor(R.color.color_select_payment_text));
            }

            /* Container click event */

            holder.container.setOnClickListener((v) -> {

                // This replaces the listener the CardViewHolder constructor set on the container,
                // so taps on the container go to selectCard.
                selectCard(position,v);
            });

        }

        /**
         * Copies the tapped card's token, type and number into the dialog fields that
         * nextToStartRide reads, then redraws every row so the old highlight clears.
         */
        private void selectCard(int position, View v) {
            selectedPosition = position;
            cardToken = cardList.get(position).getTokenId();
            cardType = cardList.get(position).getCardType();
            cardNumber = cardList.get(position).getCardNumber();
            notifyDataSetChanged();
        }
    }
    /**
     * Holds the card list and inflates rows from inflator_payment_info; its onBindViewHolder is
     * empty, so CardListAdapter supplies all row content.
     */
    public abstract class BaseCardListAdapter<T>
            extends RecyclerView.Adapter<BaseCardListAdapter.CardViewHolder> {
        private Context context;
        public ArrayList<BtCardDetailsItem> cardList;


        public BaseCardListAdapter(Context context, ArrayList<BtCardDetailsItem> cardList) {
            this.context = context;
            this.cardList = cardList;

        }


        @Override
        public BaseCardListAdapter.CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.inflator_payment_info, parent, false);
            return new CardViewHolder(v);
        }

        @Override
        public void onBindViewHolder(BaseCardListAdapter.CardViewHolder holder, final int position) {

        }

        @Override
        public int getItemCount() {
            // One row per card in the list.
            return cardList.size();
        }


        class CardViewHolder extends RecyclerView.ViewHolder {

            public TextView firstLabel ,
                    cardLastFour,secondLabel,thirdLabel;
            public ImageView cardTypeIcon;
            public LinearLayout container;
            public CardViewHolder(View v) {
                super(v);
                // Each label is looked up once per holder and reused on every bind.
                firstLabel = v.findViewById(R.id.tvx1);
                secondLabel = v.findViewById(R.id.tvx2);
                thirdLabel = v.findViewById(R.id.tvx3);
                cardLastFour = v.findViewById(R.id.tvCardLastFourNuber);
                cardTypeIcon = v.findViewById(R.id.imgCardType);
                container = v.findViewById(R.id.llMain);
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rebinds rows 0 through the list size, redrawing each row's highlight.
                        BaseCardListAdapter.this.notifyItemRangeChanged(0,BaseCardListAdapter.this.cardList.size());
                    }
                };
                v.setOnClickListener(onClickListener);
                container.setOnClickListener(onClickListener);

            }
        }

    }



}
