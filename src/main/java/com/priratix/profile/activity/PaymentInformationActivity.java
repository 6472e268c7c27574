/*
 * Lets a signed-in user keep payment cards on the server: it makes sure a payment customer exists,
 * fetches and lists the cards, adds one through the Braintree drop-in, and deletes non-default
 * ones after a confirmation dialog. Each server call goes through ApiClient.postRequest with a
 * tag, and the reply returns to onItemAdded on success or onItemRemoved on error, which routes it
 * by tag to a parse method that updates Prefs, the list and the views. The adapters write the
 * focused and to-be-deleted card into shared activity fields that later calls read.
 */
package com.priratix.profile.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braintreepayments.api.DropInClient;
import com.braintreepayments.api.DropInListener;
import com.braintreepayments.api.DropInRequest;
import com.braintreepayments.api.DropInResult;
import com.braintreepayments.api.PaymentMethodNonce;
import com.buoywaterclub.R;
import com.priratix.authentication.activity.BaseActivity;
import com.priratix.authentication.home.view.HomeActivity;
import com.priratix.authentication.login.view.activity.SignInActivity;
import com.priratix.authentication.model.common.ModelCommonResponse;
import com.priratix.booking.model.creditcardlist.BtCardDetailsItem;
import com.priratix.booking.model.creditcardlist.ModelCreditCardListResponse;
import com.priratix.custome.swiperecycleview.SwipeRevealLayout;
import com.priratix.custome.swiperecycleview.ViewBinderHelper;
import com.priratix.profile.model.createcard.ModelCreateCardResponse;

import app.common.AppUtils;
import app.common.CommonUtils;
import app.common.GradientBackgroundDrawable;
import app.common.OvalGradientDrawable;
import app.common.PillGradientDrawable;
import app.common.SessionManager;

import app.network.ApiClient;
import app.network.Endpoints;
import app.network.PairChangeListener;

import com.pixplicity.easyprefs.library.Prefs;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import static app.network.PartnerApi.instance;

/**
 * Serves as both the network callback, routed by tag, and the drop-in callback, so every result of
 * this screen comes back through methods of this class.
 */
public class PaymentInformationActivity extends BaseActivity implements PairChangeListener, DropInListener {

    @BindView(R.id.rcvCardList)
    RecyclerView rcvCardList;

    @BindView(R.id.txtBack)
    TextView txtBack;
    @BindView(R.id.btnStartRide)
    AppCompatButton btnStartRide;
    @BindView(R.id.tvAddCard)
    TextView tvAddCard;

    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.rlPaymentNotAdd)
    RelativeLayout rlPaymentNotAdd;
    @BindView(R.id.rlTopBar)
    RelativeLayout rlTopBar;
    @BindView(R.id.tvAddCardIfNotAdd)
    AppCompatButton tvAddCardIfNotAdd;
    @BindView(R.id.tvSkipPayment)
    TextView tvSkip;

    private final int requestCode = 100;
    /**
     * Stays true unless the launch intent carries profile_completed=false; false shows the
     * add-card prompt with a skip link, makes back go to HomeActivity, and closes the screen right
     * after a card is added.
     */
    private boolean fromProfile = true;
    private SessionManager logoutHelper;


    /**
     * Request tags: onItemAdded compares the reply's tag with these four strings to choose a
     * parser, so they must stay distinct.
     */
    private String creditCardIdTag = "CREDIT_CARD_ID";
    private String deleteCardTag = "DELETE_CARD_TAG";
    private String createCardTag = "CREATE_CARD_TAG";
    private String createCustomerTag = "CREATE_CUSTOMER_ID_TAG";
    /**
     * Read from Prefs in init and sent with the create-customer and delete requests.
     */
    private String userId = "";

    /**
     * Replaced by the server's list on each successful load; setupCardList hands this same list
     * instance to the adapter, so both see the same removals.
     */
    private ArrayList<BtCardDetailsItem> cardList = new ArrayList<>();


    /**
     * Text form of the drop-in nonce, sent as the "nounce" parameter by createCard.
     */
    private String paymentNonce = "";
    /**
     * Kept so onSaveInstanceState can store it and onCreate can restore it after the activity is
     * recreated.
     */
    private PaymentMethodNonce nonce;
    private DropInClient braintreeClient;
    private String tempValue = "";
    private String brainTreeTokenTag = "TAG_TOKEN_BRAIN_TREE";
    private String customerId = "";

    private DropInRequest dropInRequest;
    private String cardType = "";
    private String cardName = "";
    /**
     * Token of the focused row, copied in by the adapter during binding; btnRideStart hands it on,
     * and a successful delete clears it.
     */
    private String cardToken = "";
    /**
     * Token of the card picked for deletion; the cancel button clears it, and deleteCard sends it.
     */
    private String selectedCardToken = "";
    /**
     * Index into cardList of the card picked for deletion, set by the row's delete button and read
     * when the delete reply arrives.
     */
    private int selectedPosition = 0;
    /**
     * Row whose token, type and masked number are copied into the fields above whenever it is
     * bound; starts at 0 and goes back to 0 after a delete.
     */
    private int focusedPosition = 0;
    private PaymentInformationActivity.CardAdapter cardAdapter;


    /**
     * Sends an empty parameter map; the reply reaches parseCardListResponse under creditCardIdTag,
     * or onItemRemoved, which also hides the skeleton.
     */
    private void loadCreditCards() {
        // Only the profile path shows the loading skeleton.
        if (fromProfile)
            showSkeleton(this, rcvCardList, 1);
        HashMap<String, Object> params = new HashMap<>();
        ApiClient.postRequest(this, Endpoints.creditCardListUrl, params, creditCardIdTag, this);
    }

    private void loadCardsIfOnline() {
        if (CommonUtils.isNetworkConnected(this)) {
            loadCreditCards();
        } else {
            AppUtils.showFailureToast(this, getString(R.string.please_check_internet));
        }
    }

    /**
     * The progress dialog shown here is dismissed by whichever callback receives the reply; the
     * country is always sent as "US".
     */
    private void createCard() {
        showDialog(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("nounce", "" + paymentNonce);
        params.put("countryName", "US");
        ApiClient.postRequest(this, Endpoints.createCardUrl, params, createCardTag, this);
    }

    private void createCustomer() {
        showDialog(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", "" + userId);
        ApiClient.postRequest(this, Endpoints.createCustomerUrl, params, createCustomerTag, this);
    }


    /**
     * Deletes the card whose token showDeleteConfirmDialog left in selectedCardToken.
     */
    private void deleteCard() {
        showDialog(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", "" + userId);
        params.put("card_token", "" + selectedCardToken);
        ApiClient.postRequest(this, Endpoints.creditCardDeleteUrl, params, deleteCardTag, this);
    }

    /**
     * Clears the session, then starts sign-in with clear-task flags so back cannot return here;
     * every parser calls this when a reply marks the account inactive.
     */
    private void logoutToSignIn() {
        logoutHelper.logout();
        startActivity(new Intent(PaymentInformationActivity.this, SignInActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }


    /**
     * Stores the nonce before creating the card so it survives a configuration change; the device
     * data is not used.
     */
    private void handleNonce(PaymentMethodNonce nonce, String deviceData) {
        this.nonce = nonce;
        this.paymentNonce = nonce.getString();
        if (CommonUtils.isNetworkConnected(this)) {
            createCard();
        } else {
            AppUtils.showFailureToast(this, getString(R.string.please_check_internet));
        }
    }


    // Creates the payment customer first when none is stored, otherwise loads the saved cards.
    private void checkCustomerExists() {
        customerId = Prefs.getString("customer_id", "");
        if (CommonUtils.isNetworkConnected(this)) {
            // A missing id may be Java null, empty, or the text "null": parseCustomerResponse
            // writes "" + getBtCustomerId(), and a null id there becomes the four letters "null".
            // All three cases create a customer.
            if (customerId != null) {
                if (customerId.equals("null")) {
                    createCustomer();
                } else if (customerId.equals("")) {
                    createCustomer();
                } else {
                    loadCardsIfOnline();
                }
            } else {
                createCustomer();
            }
        } else {
            AppUtils.showFailureToast(this, getString(R.string.please_check_internet));
        }
    }

    /**
     * Profile path: the empty-state panel and skip link are hidden and the back link is shown.
     */
    private void showBackButtonState() {
        rlPaymentNotAdd.setVisibility(View.GONE);
        txtBack.setVisibility(View.VISIBLE);
        tvSkip.setVisibility(View.GONE);
    }

    /**
     * Onboarding path: the empty-state panel and skip link are shown, while the back link and the
     * corner add button stay hidden.
     */
    private void showAddCardPrompt() {
        rlPaymentNotAdd.setVisibility(View.VISIBLE);
        tvAddCard.setVisibility(View.GONE);
        txtBack.setVisibility(View.GONE);
        tvSkip.setVisibility(View.VISIBLE);
    }

    /**
     * Each drawable is built from the partner accent and theme colors; one pill drawable instance
     * is shared by two buttons.
     */
    private void applyThemeColors() {
        GradientBackgroundDrawable backgroundDrawable = new GradientBackgroundDrawable(instance.getAccentColor(this), instance.getThemeColor(this, false));
        PillGradientDrawable pillBackgroundDrawable = new PillGradientDrawable(instance.getAccentColor(this), instance.getThemeColor(this, false));
        OvalGradientDrawable ovalGradientDrawable = new OvalGradientDrawable(instance.getAccentColor(this), instance.getThemeColor(this, false));
        rlTopBar.setBackground(backgroundDrawable);
        tvCenterTitle.setTextColor(instance.getBackgroundColor(this));
        txtBack.setTextColor(instance.getBackgroundColor(this));
        tvAddCardIfNotAdd.setBackground(pillBackgroundDrawable);
        btnStartRide.setBackground(pillBackgroundDrawable);
        tvAddCard.setBackground(ovalGradientDrawable);
        tvAddCardIfNotAdd.setTextColor(instance.getBackgroundColor(this));
        btnStartRide.setTextColor(instance.getBackgroundColor(this));
        tvAddCard.setTextColor(instance.getBackgroundColor(this));
    }


    /**
     * The order of checks is force update (stop), inactive account (toast and log out), flag false
     * (toast the message), then success.
     */
    private void parseCreateCardResponse(String response) {

        ModelCreateCardResponse modelCreateCardResponse = new Gson().fromJson(response, ModelCreateCardResponse.class);
        // A result of 1 means forceUpdateIfFlagged handled a required app update, so nothing else
        // in the reply is used.
        if (CommonUtils.forceUpdateIfFlagged(this, modelCreateCardResponse.getForceToUpdate()) == 1)
            return;
        if (modelCreateCardResponse.getActive()) {
            if (modelCreateCardResponse.getFlag()) {

                // Caches the new card's details in Prefs under these exact keys, spellings
                // included, so other code can read them later.
                Prefs.putString("card_number", modelCreateCardResponse.getBtCardDetails().getCardNumber());
                Prefs.putString("card_exipry", modelCreateCardResponse.getBtCardDetails().getExpiry());
                Prefs.putString("card_exipry_month", modelCreateCardResponse.getBtCardDetails().getExpiryMonth());
                Prefs.putString("card_exipry_year", modelCreateCardResponse.getBtCardDetails().getExpiryYear());
                Prefs.putString("card_id", modelCreateCardResponse.getBtCardDetails().getCardId());
                Prefs.putString("card_name", modelCreateCardResponse.getBtCardDetails().getCardName());
                Prefs.putString("cardType", modelCreateCardResponse.getBtCardDetails().getCardType());
                // On the onboarding path a new card ends the screen through onBackPressed, which
                // opens HomeActivity; on the profile path the list is reloaded to show the new
                // card.
                if (!fromProfile) {
                    onBackPressed();
                } else {
                    if (CommonUtils.isNetworkConnected(this)) {
                        loadCreditCards();
                    } else {
                        AppUtils.showFailureToast(this, getString(R.string.please_check_internet));
                    }
                }
            } else {
                CommonUtils.showFailureToast(this, modelCreateCardResponse.getMessage());
            }
        } else {
            CommonUtils.showFailureToast(this, modelCreateCardResponse.getMessage());
            logoutToSignIn();
        }
    }

    /**
     * Same check order as parseCreateCardResponse; on success the new customer id is stored before
     * the cards are loaded.
     */
    private void parseCustomerResponse(String response) {

        ModelCommonResponse modelCreateUserResponse = new Gson().fromJson(response, ModelCommonResponse.class);
        if (CommonUtils.forceUpdateIfFlagged(this, modelCreateUserResponse.getForceToUpdate()) == 1)
            return;
        if (modelCreateUserResponse.isActive()) {
            if (modelCreateUserResponse.isFlag()) {
                // A null id is stored as "null", which checkCustomerExists treats as no customer.
                Prefs.putString("customer_id", "" + modelCreateUserResponse.getBtCustomerId());
                loadCardsIfOnline();
            } else {
                CommonUtils.showFailureToast(this, modelCreateUserResponse.getMessage());
            }
        } else {
            CommonUtils.showFailureToast(this, modelCreateUserResponse.getMessage());
            logoutToSignIn();
        }
    }

    /**
     * Clears cardList at the start; the adapter shares that instance, so the rows it shows are
     * emptied as well.
     */
    private void parseCardListResponse(String response) {
        cardList.clear();
        ModelCreditCardListResponse modelTransactionListResponse = new Gson().fromJson(response, ModelCreditCardListResponse.class);
        if (CommonUtils.forceUpdateIfFlagged(this, modelTransactionListResponse.getForceToUpdate()) == 1)
            return;
        // An inactive account logs the user out, whatever the flag says.
        if (modelTransactionListResponse.isActive()) {
            if (modelTransactionListResponse.isFlag()) {
                // This replaces the field with a new list, so setupCardList has to build a new
                // adapter around it.
                cardList = modelTransactionListResponse.getBtCardDetails();
                if (cardList.size() > 0) {
                    rlPaymentNotAdd.setVisibility(View.GONE);
                    tvAddCard.setVisibility(View.VISIBLE);
                } else {
                    rlPaymentNotAdd.setVisibility(View.VISIBLE);
                    tvAddCard.setVisibility(View.GONE);
                    // Only the profile path toasts for an empty list; the onboarding path already
                    // shows the add-card panel.
                    if (fromProfile)
                        CommonUtils.showFailureToast(this, getResources().getString(R.string.please_add_new_card));
                }
                setupCardList();
            } else {
                dismissDialog();
                hideSkeleton();
                CommonUtils.showFailureToast(this, modelTransactionListResponse.getMessage());
                // The list was cleared at the top, so on this failure path the size is 0 and the
                // empty-state panel is shown.
                if (cardList.size() > 0) {
                    rlPaymentNotAdd.setVisibility(View.GONE);
                    tvAddCard.setVisibility(View.VISIBLE);
                } else {
                    rlPaymentNotAdd.setVisibility(View.VISIBLE);
                    tvAddCard.setVisibility(View.GONE);
                }
                setupCardList();
            }
        } else {
            CommonUtils.showFailureToast(this, modelTransactionListResponse.getMessage());
            logoutToSignIn();
        }

    }

    /**
     * Relies on selectedPosition, which the row's delete button set before the dialog; the
     * server's message is toasted on success too.
     */
    private void parseDeleteCardResponse(String response) {

        ModelCreateCardResponse modelCreateUserResponse = new Gson().fromJson(response, ModelCreateCardResponse.class);
        if (CommonUtils.forceUpdateIfFlagged(this, modelCreateUserResponse.getForceToUpdate()) == 1)
            return;
        if (modelCreateUserResponse.getActive()) {
            if (modelCreateUserResponse.getFlag()) {
                CommonUtils.showFailureToast(this, modelCreateUserResponse.getMessage());

                // Taken before the removal so the adapter can be told which item went.
                BtCardDetailsItem data = cardList.get(selectedPosition);
                // Focus returns to row 0, so the next bind copies the first remaining card into
                // cardToken; the token is cleared now in case no card remains.
                focusedPosition = 0;
                cardToken = "";
                cardList.remove(selectedPosition);

                cardAdapter.removeItem(data);
                cardAdapter.notifyDataSetChanged();


                if (cardList.size() > 0) {
                    rlPaymentNotAdd.setVisibility(View.GONE);
                    tvAddCard.setVisibility(View.VISIBLE);
                } else {
                    rlPaymentNotAdd.setVisibility(View.VISIBLE);
                    tvAddCard.setVisibility(View.GONE);
                    if (fromProfile)
                        CommonUtils.showFailureToast(this, getResources().getString(R.string.please_add_new_card));
                }
            } else {
                CommonUtils.showFailureToast(this, modelCreateUserResponse.getMessage());
            }
        } else {
            CommonUtils.showFailureToast(this, modelCreateUserResponse.getMessage());
            logoutToSignIn();
        }


    }

    /**
     * Builds a new adapter on each call instead of updating the old one, so every card load
     * rebinds all rows.
     */
    private void setupCardList() {
        rcvCardList.setHasFixedSize(false);
        rcvCardList.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new PaymentInformationActivity.CardAdapter(PaymentInformationActivity.this, cardList);
        rcvCardList.setAdapter(cardAdapter);
    }

    /**
     * The id txt_logout holds the delete button in this layout. Cancel clears the chosen token;
     * delete closes the dialog and sends the request at once.
     */
    private void showDeleteConfirmDialog() {
        Log.e("click_event_", "onclick1");
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm_delete_card);
        TextView txt_cancel, txt_delete;
        txt_cancel = dialog.findViewById(R.id.txt_cancel);
        txt_delete = dialog.findViewById(R.id.txt_logout);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedCardToken = "";
                dialog.dismiss();
            }
        });
        txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                deleteCard();
            }
        });
        dialog.show();


    }

    /**
     * The drop-in is set to mask the card number and security code and to use the payment token
     * stored in Prefs; any exception in this setup is printed, and the rest of init still runs.
     */
    private void init() {
        try {
            dropInRequest = new DropInRequest();
            dropInRequest.setMaskCardNumber(true);
            dropInRequest.setMaskSecurityCode(true);
            dropInRequest.setCardholderNameStatus(2);
            braintreeClient = new DropInClient(this, Prefs.getString("LOGIN_USER_PAYMENT_TOKEN", ""));
            braintreeClient.setListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


        userId = Prefs.getString("userId", "");
        logoutHelper = new SessionManager(this);
        tvCenterTitle.setText(getResources().getString(R.string.add_payment_title));
        Intent intent = getIntent();
        // The start-ride button appears only when payment_issue equals "2", ignoring case.
        if (intent.hasExtra("payment_issue")) {
            String paymentIssue = intent.getStringExtra("payment_issue");
            if (paymentIssue.equalsIgnoreCase("2")) {
                btnStartRide.setVisibility(View.VISIBLE);
            } else {
                btnStartRide.setVisibility(View.GONE);
            }
        } else {
            btnStartRide.setVisibility(View.GONE);
        }
        // Shows either the onboarding or the profile views; onboarding also sets a flag so the
        // home screen refreshes when shown again.
        if (intent.hasExtra("profile_completed")) {
            fromProfile = intent.getBooleanExtra("profile_completed", true);
            if (!fromProfile) {
                AppUtils.refreshHomeOnResume = true;
                showAddCardPrompt();
            } else {
                showBackButtonState();
            }
        } else {
            showBackButtonState();
        }
        // The customer check runs before the theme is applied; its network reply arrives later
        // through the callbacks.
        checkCustomerExists();
        applyThemeColors();
    }


    /**
     * The drop-in result comes back through onDropInSuccess, then handleNonce, then createCard.
     */
    public void launchDropIn() {
        dismissDialog();
        braintreeClient.launchDropIn(dropInRequest);
    }

    @OnClick(R.id.tvAddCard)
    public void addNewCreditCard() {
        animateText(this, tvAddCard);
        if (CommonUtils.isNetworkConnected(this)) {
            launchDropIn();
        } else {
            AppUtils.showFailureToast(this, getString(R.string.please_check_internet));
        }
    }

    @OnClick(R.id.tvAddCardIfNotAdd)
    public void addNewCreditCardIfNotAdd() {
        animateText(this, tvAddCardIfNotAdd);
        if (CommonUtils.isNetworkConnected(this)) {
            launchDropIn();
        } else {
            AppUtils.showFailureToast(this, getString(R.string.please_check_internet));
        }
    }

    /**
     * Passes the focused card's token through the static CommonUtils.rideCardToken and closes this
     * screen.
     */
    @OnClick(R.id.btnStartRide)
    void btnRideStart() {
        CommonUtils.rideCardToken = "" + cardToken;
        finish();
    }

    @Override
    public void onDropInFailure(Exception e) {

    }

    /**
     * Each branch dismisses the dialog before parsing; a parser exception such as bad JSON is
     * printed and dropped, so the views stay as they were. An unknown tag is ignored.
     */
    @Override
    public void onItemAdded(String response, String tag) {
        if (tag.equals(creditCardIdTag)) {
            dismissDialogFor(this);
            try {
                parseCardListResponse(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals(createCardTag)) {
            dismissDialogFor(this);
            try {
                parseCreateCardResponse(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals(deleteCardTag)) {
            dismissDialogFor(this);
            try {
                parseDeleteCardResponse(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals(createCustomerTag)) {
            dismissDialogFor(this);
            try {
                parseCustomerResponse(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Error path for any tag: clears the skeleton and dialog and shows the response text as a
     * toast.
     */
    @Override
    public void onItemRemoved(String response, String tag) {
        try {
            hideSkeleton();
            dismissDialogFor(this);
            CommonUtils.showFailureToast(this, response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.txtBack)
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * On the onboarding path back opens HomeActivity and finishes, instead of returning to the
     * screen that launched this one.
     */
    @Override
    public void onBackPressed() {
        if (!fromProfile) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_information);
        ButterKnife.bind(this);
        // Restores the nonce saved in onSaveInstanceState before init runs.
        if (savedInstanceState != null && savedInstanceState.containsKey("nonce")) {
            nonce = savedInstanceState.getParcelable("nonce");
        }
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (nonce != null) {
            outState.putParcelable("nonce", nonce);
        }
    }

    /**
     * Sets the home-refresh flag, then leaves by the same route as back.
     */
    @OnClick(R.id.tvSkipPayment)
    public void onSkipPayment() {
        AppUtils.refreshHomeOnResume = true;
        onBackPressed();
    }

    @Override
    public void onDropInSuccess(DropInResult result) {
        handleNonce(result.getPaymentMethodNonce(), result.getDeviceData());
    }


    /**
     * Holds the rows and the swipe state; binding the focused row also writes the activity's
     * cardToken, cardType and cardName fields.
     */
    public abstract class BaseCardAdapter<T> extends RecyclerView.Adapter<PaymentInformationActivity.BaseCardAdapter.CardViewHolder> {

        /**
         * Keeps each row's swipe open or closed state across rebinds, keyed by the card's masked
         * number.
         */
        private final ViewBinderHelper swipeHelper = new ViewBinderHelper();
        public ArrayList<BtCardDetailsItem> items;
        private Context context;

        public BaseCardAdapter(Context context, ArrayList<BtCardDetailsItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public PaymentInformationActivity.BaseCardAdapter.CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.inflator_item_credit_card_list_new, parent, false);
            return new PaymentInformationActivity.BaseCardAdapter.CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PaymentInformationActivity.BaseCardAdapter.CardViewHolder holder, int id) {
            swipeHelper.bind(holder.swipeLayout, items.get(id).getMaskedNumber());
            // At most one row may be swiped open at a time.
            swipeHelper.setOpenOnlyOne(true);
            // Binding the focused row has a side effect: it copies that card into the activity
            // fields that btnRideStart reads.
            if (id == focusedPosition) {
                cardToken = items.get(id).getToken();
                cardType = items.get(id).getCardType();
                cardName = items.get(id).getMaskedNumber();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        class CardViewHolder extends RecyclerView.ViewHolder {

            /**
             * These initializers run after super(itemView) has set itemView, so the lookups
             * succeed.
             */
            private SwipeRevealLayout swipeLayout = itemView.findViewById(R.id.swipe_layout);
            private View frontLayout = itemView.findViewById(R.id.front_layout);
            private View deleteLayout = itemView.findViewById(R.id.delete_layout);
            private LinearLayout deleteCardLayout = itemView.findViewById(R.id.llDeleteCard);
            private LinearLayout radioLayout = itemView.findViewById(R.id.llRadio);
            public TextView cardHolderNameText;
            public TextView expiryDateText;
            public TextView lastFourText;
            public TextView cardTypeText;
            public TextView cardNumberText;
            public ImageView cardTypeImage;
            public RelativeLayout mainLayout;


            public CardViewHolder(View itemView) {
                super(itemView);

                // The radio indicator is hidden on every row here.
                radioLayout.setVisibility(View.GONE);

                cardHolderNameText = itemView.findViewById(R.id.tvCardHolderName);
                expiryDateText = itemView.findViewById(R.id.tvCardExpiryDate);
                lastFourText = itemView.findViewById(R.id.tvCardLastFourNuber);
                cardTypeText = itemView.findViewById(R.id.tvbookingCardType);
                cardNumberText = itemView.findViewById(R.id.tvbookingCardNumber);
                cardTypeImage = itemView.findViewById(R.id.imgCardType);
                mainLayout = itemView.findViewById(R.id.llMain);

                // Tapping a card makes it the focused one and rebinds all rows.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the tapped row as the focus, then rebinds every row so
                        // onBindViewHolder copies the new row's token into cardToken.
                        getBaseAdapter().getActivity().focusedPosition = getAdapterPosition();
                        notifyItemRangeChanged(0, items.size());
                    }
                };
                itemView.setOnClickListener(onClickListener);


            }

            /**
             * Exposes the enclosing adapter so the click listener can get to the activity.
             */
            final BaseCardAdapter getBaseAdapter() {
                return BaseCardAdapter.this;
            }

        }

        /**
         * Exposes the enclosing activity to the row click listener.
         */
        final PaymentInformationActivity getActivity() {
            return PaymentInformationActivity.this;
        }


    }


    /**
     * Fills each row with card text, a background, a card-type icon and the delete control.
     */
    public class CardAdapter extends PaymentInformationActivity.BaseCardAdapter<BtCardDetailsItem> {
        Context context5;

        public CardAdapter(Context context, ArrayList<BtCardDetailsItem> items) {
            super(context, items);
            this.context5 = context;
        }

        @Override
        public void onBindViewHolder(final PaymentInformationActivity.BaseCardAdapter.CardViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            holder.cardNumberText.setText(items.get(position).getMaskedNumber());
            holder.cardTypeText.setText(items.get(position).getCardType());
            holder.cardHolderNameText.setText(items.get(position).getCardholderName());
            holder.expiryDateText.setText(items.get(position).getExpirationDate());
            holder.lastFourText.setText(items.get(position).getMaskedNumber());

            holder.cardTypeImage.setVisibility(View.VISIBLE);
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.deleteCardLayout.setVisibility(View.VISIBLE);

            // The background depends only on position, cycling through three images: rows 0, 3, 6
            // get the first, 1, 4 the second, 2, 5 the third.
            int number = position % 3;
            if (number == 0) {
                holder.mainLayout.setBackgroundResource(R.mipmap.ic_visa_card_chip);
            } else if (number == 1) {
                holder.mainLayout.setBackgroundResource(R.mipmap.ic_master_card_chip);
            } else if (number == 2) {
                holder.mainLayout.setBackgroundResource(R.mipmap.ic_a_exp_chip);
            }

            // The icon is chosen by the card type text, ignoring case; an empty type hides the
            // icon and the delete controls, and any other unknown type gets the generic icon.
            if (items.get(position).getCardType().equalsIgnoreCase("Visa")) {
                holder.cardTypeImage.setImageResource(R.mipmap.ic_visa);
            } else if (items.get(position).getCardType().equalsIgnoreCase("MasterCard")) {
                holder.cardTypeImage.setImageResource(R.mipmap.ic_master_card_small);
            } else if (items.get(position).getCardType().equalsIgnoreCase("American Express")) {
                holder.cardTypeImage.setImageResource(R.mipmap.ic_american_express);
            } else if (items.get(position).getCardType().equalsIgnoreCase("Maestro")) {
                holder.cardTypeImage.setImageResource(R.mipmap.ic_maestro);
            } else if (items.get(position).getCardType().equalsIgnoreCase("Discover")) {
                holder.cardTypeImage.setImageResource(R.mipmap.ic_discover);
            } else if (items.get(position).getCardType().equalsIgnoreCase("")) {
                holder.cardTypeImage.setVisibility(View.GONE);
                holder.deleteLayout.setVisibility(View.GONE);
                holder.deleteCardLayout.setVisibility(View.GONE);
            } else {
                holder.cardTypeImage.setImageResource(R.mipmap.ic_other_card);
            }


            // "1" marks a card that may not be deleted.
            if (items.get(position).getIsDefault().equalsIgnoreCase("0")) {
                // This runs after the type check, so "0" shows the delete controls even when an
                // empty type hid them above; any value other than "0" or "1" leaves the earlier
                // setting.
                holder.deleteLayout.setVisibility(View.VISIBLE);
                holder.deleteCardLayout.setVisibility(View.VISIBLE);
            } else if (items.get(position).getIsDefault().equalsIgnoreCase("1")) {
                holder.deleteLayout.setVisibility(View.GONE);
                holder.deleteCardLayout.setVisibility(View.GONE);
            }

            // The listener keeps the position from bind time; the token and position it stores are
            // read by the dialog and by the delete reply.
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedCardToken = "" + items.get(position).getToken();
                    selectedPosition = position;
                    showDeleteConfirmDialog();
                }
            });

            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }

        /**
         * Finds the item by equals, removes its first match and notifies the view; it does nothing
         * when the item is not in the list.
         */
        void removeItem(BtCardDetailsItem item) {
            if (items.contains(item)) {
                final int currPosition = items.indexOf(item);
                items.remove(currPosition);
                notifyItemRemoved(currPosition);
                notifyDataSetChanged();
            }
        }

    }


}
