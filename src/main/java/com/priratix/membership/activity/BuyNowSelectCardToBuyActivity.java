/*
 * Shows the user's stored payment cards, lets them add or delete one, and buys a membership plan
 * with the chosen card. On start, init reads the plan extras and checks for a stored customer id:
 * it creates one through the API when the id is empty or "null", and otherwise loads the card
 * list. A new card comes from the Braintree Drop-in form, whose nonce is posted to create a card,
 * after which the list is loaded again. Every request goes through ApiClient.postRequest with a
 * string tag, and the reply comes back to onItemAdded, which picks the handler by that tag. Each
 * handler checks the force-update result, then the active flag (logging out when false), then the
 * success flag (a toast when false). The inner adapters draw the cards and share selection state
 * with the activity's fields, and purchasePlan sends the selected card token.
 */
package com.priratix.membership.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braintreepayments.api.DropInRequest;
import com.braintreepayments.api.DropInResult;
import com.braintreepayments.api.PaymentMethodNonce;
import com.braintreepayments.api.DropInClient;
import com.braintreepayments.api.DropInListener;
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
import app.network.PartnerApi;

import com.pixplicity.easyprefs.library.Prefs;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @package com.priratix.membership.activity
 * @category <h1>
 *           BuyNowSelectCardToBuyActivity
 *           </h1>
 *           <p>
 *           The type Buy now select card to buy activity.
 *           </p>
 */

public class BuyNowSelectCardToBuyActivity extends BaseActivity implements PairChangeListener, DropInListener {
    private final int cardLimit = 1;
    /**
     * Request tags used to route API responses.
     */
    private String purchasePlanTag = "TAG_PURCHASE_PLAN", createCardTag = "CREATE_CARD_TAG",
            deleteCardTag = "DELETE_CARD_TAG", creditCardIdTag = "CREDIT_CARD_ID",
            userId = "";
    /**
     * ButterKnife fills these view fields only when ButterKnife.bind runs in onCreate, so every
     * method that touches them, starting with init and applyThemeColors, must run after that call.
     */
    @BindView(R.id.rcvCardList)
    RecyclerView rcvCardList;
    @BindView(R.id.tvAddCard)
    TextView tvAddCard;
    @BindView(R.id.rlPaymentNotAdd)
    RelativeLayout rlPaymentNotAdd;
    @BindView(R.id.tvAddCardIfNotAdd)
    AppCompatButton tvAddCardIfNotAdd;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.txtBack)
    TextView txtBack;
    @BindView(R.id.rlTopBar)
    RelativeLayout rlTopBar;
    @BindView(R.id.btnStartRide)
    AppCompatButton btnStartRide;
    @BindView(R.id.llCards)
    LinearLayout llCards;
    @BindView(R.id.tvNoCards)
    TextView tvNoCards;
    /**
     * Built in init with the payment token stored in Prefs, with this activity as its listener, so
     * Drop-in results come back through onDropInSuccess and onDropInFailure.
     */
    private com.braintreepayments.api.DropInClient brainTreeClient;
    private com.braintreepayments.api.DropInRequest dropInRequest;
    /**
     * The last nonce the Drop-in form returned; onSaveInstanceState writes it into the bundle only
     * when it is not null.
     */
    private PaymentMethodNonce paymentMethodNonce;
    private SessionManager sessionManager;
    /**
     * Replaced by the server's list in handleCreditCardList and passed by reference to the adapter
     * in setupCardList, so the activity and the adapter share one list object until this field is
     * reassigned.
     */
    private ArrayList<BtCardDetailsItem> cards = new ArrayList<>();
    /**
     * planId is sent with the purchase and planName becomes the success dialog title; all of these
     * start empty and are only overwritten when the launching intent carries the matching extra.
     */
    private String clientToken = "", planName = "", location = "",planId="",partnerId="";
    /**
     * Index of the row whose delete button was tapped; handleDeleteCardResponse removes that
     * index. It is a different field from CreditCardAdapter's own selectedPosition, which only
     * drives the radio drawable.
     */
    private int selectedPosition = 0;
    /**
     * Public so the base adapter's row listener can write it; the row at this index gets its radio
     * button checked. It is reset to 0 after a delete.
     */
    public int selectedCardIndex = 0;
    private String brainTreeTokenTag = "TAG_TOKEN_BRAIN_TREE", customerId = "";

    /**
     * cardToken holds the card waiting to be deleted and is cleared when the delete dialog is
     * cancelled; selectedCardToken, selectedCardType and selectedCardName describe the card used
     * for the purchase. They are set from the first card on load and from a tapped row later.
     */
    private String nonce = "", cardToken = "", createCustomerTag = "CREATE_CUSTOMER_ID_TAG", selectedCardToken = "",selectedCardType = "",selectedCardName="";

    /**
     * Posts the Drop-in nonce under createCardTag with a fixed country of "US"; the reply reaches
     * handleCreateCardResponse through onItemAdded, which also dismisses the progress dialog shown
     * here.
     */
    private void sendPaymentNonce() {
        showDialog(this);
        HashMap<String, Object> postDataForLogin = new HashMap<>();
        postDataForLogin.put("nounce", "" + nonce);
        postDataForLogin.put("countryName", "US");
        ApiClient.postRequest(this, Endpoints.createCardUrl, postDataForLogin, createCardTag, this);
    }

    /**
     * Asks the server to create a payment customer for the stored user id;
     * handleCreateCustomerResponse then stores the returned id and loads the cards.
     */
    private void createCustomer() {
        showDialog(this);
        HashMap<String, Object> postDataForLogin = new HashMap<>();
        postDataForLogin.put("user_id", "" + userId);
        ApiClient.postRequest(this, Endpoints.createCustomerUrl, postDataForLogin, createCustomerTag, this);
    }

    /**
     * Deletes the card whose token the row's delete button put in cardToken; it is called only
     * from the confirm button of showDeleteConfirmDialog.
     */
    private void deleteCard() {
        showDialog(this);
        HashMap<String, Object> postDataForLogin = new HashMap<>();
        postDataForLogin.put("user_id", "" + userId);
        postDataForLogin.put("card_token", "" + cardToken);
        ApiClient.postRequest(this, Endpoints.creditCardDeleteUrl, postDataForLogin, deleteCardTag, this);
    }

    /**
     * Drop-in success callback; it passes the nonce and device data to onPaymentNonceReceived.
     */
    @Override
    public void onDropInSuccess(DropInResult dropInResult) {
        onPaymentNonceReceived(dropInResult.getPaymentMethodNonce(), dropInResult.getDeviceData());
    }

    /**
     * Checks connectivity before purchasePlan runs; when offline it shows a toast and sends no
     * request.
     */
    private void startPurchase(String planId) {
        if (CommonUtils.isNetworkConnected(this)) {
            purchasePlan(planId);
        } else {
            AppUtils.showFailureToast(this, getResources().getString(R.string.please_check_internet));
        }
    }

    /**
     * Clears the session and opens sign-in. CLEAR_TASK together with NEW_TASK empties the task's
     * back stack, so Back cannot return here. Every handler calls it when the server reports the
     * account as not active.
     */
    private void logoutAndGoToSignIn() {
        sessionManager.logout();
        startActivity(new Intent(this, SignInActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    /**
     * Keeps the nonce both as an object, which can be saved to instance state, and as its string,
     * which sendPaymentNonce puts in the request body.
     */
    private void onPaymentNonceReceived(PaymentMethodNonce nonce, String deviceData) {
        paymentMethodNonce = nonce;
        this.nonce = paymentMethodNonce.getString();
        if (CommonUtils.isNetworkConnected(this)) {
            sendPaymentNonce();
        } else {
            AppUtils.showFailureToast(this, getString(R.string.please_check_internet));
        }
    }

    /**
     * Dismisses the success dialog before leaving so its window does not outlive the finished
     * activity; CLEAR_TOP brings an existing HomeActivity forward and drops the activities above
     * it.
     */
    private void goToHome(Dialog showCustomDialog, View view) {
        showCustomDialog.dismiss();
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Paints the bar and buttons with a gradient from the partner's accent and theme colours, and
     * their text in the partner's background colour; one PillGradientDrawable instance is set on
     * both pill buttons.
     */
    private void applyThemeColors() {
        GradientBackgroundDrawable mLinearGradientForActionBar = new GradientBackgroundDrawable(PartnerApi.Companion.getAccentColor(this), PartnerApi.Companion.getThemeColor(this, false));
        rlTopBar.setBackground(mLinearGradientForActionBar);
        tvCenterTitle.setTextColor(PartnerApi.Companion.getBackgroundColor(this));
        txtBack.setTextColor(PartnerApi.Companion.getBackgroundColor(this));

        PillGradientDrawable mPillGradientDrawable = new PillGradientDrawable(PartnerApi.Companion.getAccentColor(this), PartnerApi.Companion.getThemeColor(this, false));
        OvalGradientDrawable mOvalGradientDrawable = new OvalGradientDrawable(PartnerApi.Companion.getAccentColor(this), PartnerApi.Companion.getThemeColor(this, false));
        tvAddCardIfNotAdd.setBackground(mPillGradientDrawable);
        btnStartRide.setBackground(mPillGradientDrawable);
        tvAddCard.setBackground(mOvalGradientDrawable);

        tvAddCardIfNotAdd.setTextColor(PartnerApi.Companion.getBackgroundColor(this));
        btnStartRide.setTextColor(PartnerApi.Companion.getBackgroundColor(this));
        tvAddCard.setTextColor(PartnerApi.Companion.getBackgroundColor(this));
    }

    /**
     * Handles replies tagged brainTreeTokenTag. onItemAdded does not dismiss the progress dialog
     * for this tag, so only the failure branches here dismiss it, and a successful reply just
     * stores the client token.
     */
    private void handleTokenResponse(String response) {
        ModelCommonResponse signInDetails = new Gson().fromJson(response, ModelCommonResponse.class);
        // The force-update check comes first; when it returns 1 nothing else in the reply is acted
        // on.
        if (CommonUtils.forceUpdateIfFlagged(this, signInDetails.getForceToUpdate()) == 1) {
            dismissDialogFor(this);
        } else {
            if (signInDetails.isActive()) {
                if (signInDetails.isFlag()) {
                    clientToken = signInDetails.getClientToken();
                } else {
                    dismissDialogFor(this);
                    AppUtils.showFailureToast(this, signInDetails.getMessage());
                }
            } else {
                dismissDialogFor(this);
                AppUtils.showFailureToast(this, signInDetails.getMessage());
                logoutAndGoToSignIn();
            }
        }
    }

    /**
     * On success it copies the new card's details into Prefs under the keys below, then loads the
     * card list again so the new card appears and the selection defaults are reset.
     */
    private void handleCreateCardResponse(String response) {
        ModelCreateCardResponse modelCreateCardResponse = new Gson().fromJson(response, ModelCreateCardResponse.class);
        if (CommonUtils.forceUpdateIfFlagged(this, modelCreateCardResponse.getForceToUpdate()) == 1) {
            return;
        }
        // An inactive account ends the session; a false flag only shows the server message and
        // keeps the user on this screen.
        if (!modelCreateCardResponse.getActive()) {
            AppUtils.showFailureToast(this, modelCreateCardResponse.getMessage());
            logoutAndGoToSignIn();
            return;
        }
        if (!modelCreateCardResponse.getFlag()) {
            AppUtils.showFailureToast(this, modelCreateCardResponse.getMessage());
            return;
        }
        Prefs.putString("card_number", modelCreateCardResponse.getBtCardDetails().getCardNumber());
        Prefs.putString("card_exipry", modelCreateCardResponse.getBtCardDetails().getExpiry());
        Prefs.putString("card_exipry_month", modelCreateCardResponse.getBtCardDetails().getExpiryMonth());
        Prefs.putString("card_exipry_year", modelCreateCardResponse.getBtCardDetails().getExpiryYear());
        Prefs.putString("card_id", modelCreateCardResponse.getBtCardDetails().getCardId());
        Prefs.putString("card_name", modelCreateCardResponse.getBtCardDetails().getCardName());
        Prefs.putString("cardType", modelCreateCardResponse.getBtCardDetails().getCardType());

        if (CommonUtils.isNetworkConnected(this)) {
            fetchCreditCards();
        } else {
            AppUtils.showFailureToast(this, getResources().getString(R.string.please_check_internet));
        }
    }

    /**
     * Runs after createCustomer. On success it stores the customer id and goes straight on to load
     * the cards.
     */
    private void handleCreateCustomerResponse(String response) {
        ModelCommonResponse modelCreateCardResponse = new Gson().fromJson(response, ModelCommonResponse.class);
        if (CommonUtils.forceUpdateIfFlagged(this, modelCreateCardResponse.getForceToUpdate()) == 1) {
            return;
        }
        if (!modelCreateCardResponse.isActive()) {
            AppUtils.showFailureToast(this, modelCreateCardResponse.getMessage());
            logoutAndGoToSignIn();
            return;
        }
        if (!modelCreateCardResponse.isFlag()) {
            AppUtils.showFailureToast(this, modelCreateCardResponse.getMessage());
            return;
        }
        // The "" + prefix turns a null id into the text "null", which is why init treats a stored
        // "null" the same as an empty id and creates the customer again.
        Prefs.putString("customer_id", "" + modelCreateCardResponse.getBtCustomerId());
        fetchCreditCards();
    }

    /**
     * The list is cleared before parsing. After a forced update, an inactive account or a false
     * flag, the activity's list is left empty and the adapter is not rebuilt; only the success
     * path calls setupCardList.
     */
    private void handleCreditCardList(String response) {
        cards.clear();
        ModelCreditCardListResponse modelCreateCardResponse = new Gson().fromJson(response, ModelCreditCardListResponse.class);
        if (CommonUtils.forceUpdateIfFlagged(this, modelCreateCardResponse.getForceToUpdate()) == 1) {
            return;
        }
        if (!modelCreateCardResponse.isActive()) {
            AppUtils.showFailureToast(this, modelCreateCardResponse.getMessage());
            logoutAndGoToSignIn();
            return;
        }
        if (!modelCreateCardResponse.isFlag()) {
            AppUtils.showFailureToast(this, modelCreateCardResponse.getMessage());
            return;
        }
        cards = modelCreateCardResponse.getBtCardDetails();

        // Picks the first card by default so Buy works without a tap. For example, with two cards
        // the token, type and number of index 0 become the selection. With no cards the user is
        // told to add one, and setupCardList then shows the empty layout.
        if (cards.size() > 0) {
            selectedCardToken = cards.get(0).getTokenId();
            selectedCardType = cards.get(0).getCardType();
            selectedCardName=cards.get(0).getCardNumber();
        } else {
            AppUtils.showFailureToast(this, getResources().getString(R.string.please_add_new_card));
        }

        setupCardList();
    }

    /**
     * Handles the server's reply to deleteCard, using the row index the delete button stored in
     * the activity's selectedPosition.
     */
    private void handleDeleteCardResponse(String response) {
        ModelCreateCardResponse modelCreateCardResponse = new Gson().fromJson(response, ModelCreateCardResponse.class);
        if (CommonUtils.forceUpdateIfFlagged(this, modelCreateCardResponse.getForceToUpdate()) == 1) {
            return;
        }
        if (!modelCreateCardResponse.getActive()) {
            AppUtils.showFailureToast(this, modelCreateCardResponse.getMessage());
            logoutAndGoToSignIn();
            return;
        }
        if (!modelCreateCardResponse.getFlag()) {
            AppUtils.showFailureToast(this, modelCreateCardResponse.getMessage());
            return;
        }
        AppUtils.showSuccessToast(this, modelCreateCardResponse.getMessage());
        // The item is read before it is removed so the adapter can be asked to drop the same
        // object; removeItem acts only if it still finds that object in the adapter's list.
        BtCardDetailsItem mBtCardDetailsItem = cards.get(selectedPosition);
        selectedCardIndex = 0;
        cards.remove(selectedPosition);
        cardAdapter.removeItem(mBtCardDetailsItem);
        cardAdapter.notifyDataSetChanged();

        // Toggles the same views as setupCardList: with cards left, the list controls and Buy
        // button stay visible; with none, the "no payment" layout replaces them.
        if (cards.size() > 0) {
            rlPaymentNotAdd.setVisibility(View.GONE);
            tvAddCard.setVisibility(View.VISIBLE);
            btnStartRide.setVisibility(View.VISIBLE);
        } else {
            rlPaymentNotAdd.setVisibility(View.VISIBLE);
            tvAddCard.setVisibility(View.GONE);
            btnStartRide.setVisibility(View.GONE);
        }
    }

    /**
     * On a successful purchase it shows the success dialog titled with planName; an inactive
     * account logs out, and a forced update stops here with nothing else done.
     */
    private void handlePurchaseResponse(String response) {
        ModelCommonResponse signInDetails = new Gson().fromJson(response, ModelCommonResponse.class);
        if (CommonUtils.forceUpdateIfFlagged(this, signInDetails.getForceToUpdate()) == 1) {
        } else {
            if (signInDetails.isActive()) {
                if (!signInDetails.isFlag()) {
                    AppUtils.showFailureToast(this, signInDetails.getMessage());
                } else {
                    showPurchaseSuccessDialog(planName);
                }
            } else {
                AppUtils.showFailureToast(this, signInDetails.getMessage());
                logoutAndGoToSignIn();
            }
        }
    }

    /**
     * The user id is read from Prefs again here instead of the userId field, and the card token
     * comes from the current selection. Any exception while building or sending the request is
     * printed and not rethrown.
     */
    private void purchasePlan(String planId) {
        showDialog(this);
        try {
            HashMap<String, Object> postDataClass = new HashMap<>();
            postDataClass.put("user_id", "" + Prefs.getString("userId", ""));
            postDataClass.put("plan_id", "" + planId);
            postDataClass.put("card_token", "" +  selectedCardToken);
            if (getApplicationContext() != null) {
                ApiClient.postRequest(this, Endpoints.purchasePlanUrl, postDataClass, purchasePlanTag, this);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Builds a new layout manager and adapter on every call and hands the adapter the current
     * cards list. With 0 cards the list, add button and Buy button are hidden and the "no payment"
     * layout is shown; with 1 or more it is the other way round.
     */
    private void setupCardList() {
        rcvCardList.setHasFixedSize(false);
        rcvCardList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cardAdapter = new CreditCardAdapter(BuyNowSelectCardToBuyActivity.this, cards);
        rcvCardList.setAdapter(cardAdapter);
        if (cards.size() > 0) {
            rcvCardList.setVisibility(View.VISIBLE);
            rlPaymentNotAdd.setVisibility(View.GONE);
            tvAddCard.setVisibility(View.VISIBLE);
            btnStartRide.setVisibility(View.VISIBLE);
        } else {
            rcvCardList.setVisibility(View.GONE);
            rlPaymentNotAdd.setVisibility(View.VISIBLE);
            tvAddCard.setVisibility(View.GONE);
            btnStartRide.setVisibility(View.GONE);
        }
    }

    /**
     * Cancel clears cardToken so no later delete can use it; confirm dismisses the dialog and then
     * calls deleteCard with the token and row index the row's delete button stored.
     */
    private void showDeleteConfirmDialog() {
        Log.e("click_event_", "onclick1");
        final Dialog showCustomDialog = new Dialog(this);
        showCustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showCustomDialog.setContentView(R.layout.dialog_confirm_delete_card);
        TextView txtIgnore = showCustomDialog.findViewById(R.id.txt_cancel);
        TextView txtLogout = showCustomDialog.findViewById(R.id.txt_logout);
        txtIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardToken = "";
                showCustomDialog.dismiss();
            }
        });
        txtLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomDialog.dismiss();
                deleteCard();
            }
        });
        showCustomDialog.show();
    }

    /**
     * Shows the purchase confirmation with the plan name as its title. A link in the details text
     * opens the membership screen, and the submit button goes home.
     */
    private void showPurchaseSuccessDialog(final String accountName) {
        final Dialog showCustomDialog = new Dialog(this);
        showCustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showCustomDialog.setContentView(R.layout.dialog_mem_pur_success);
        showCustomDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvPlanTitle = showCustomDialog.findViewById(R.id.tvPlanTitle);
        AppCompatButton btnSubmit = showCustomDialog.findViewById(R.id.btnSubmit);
        TextView tvPlanDetails = showCustomDialog.findViewById(R.id.tvPlanDetails);
        tvPlanTitle.setText(accountName);

        String inputString = getResources().getString(R.string.plan_details_text);
        SpannableString str = new SpannableString(inputString);
        // Tapping the link opens MyMemberShipActivity with the extra fromPlanPurchase set to "1",
        // then finishes this screen.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showCustomDialog.dismiss();
                Intent mIntent = new Intent(BuyNowSelectCardToBuyActivity.this,MyMemberShipActivity.class);
                mIntent.putExtra("fromPlanPurchase","1");
                startActivity(mIntent);
                finish();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);  // set to false to remove underline
            }
        };

        try{

            // The spans use fixed character offsets into the string resource: one colour on 0–26,
            // and the link, second colour and underline on 27–31. A resource shorter than 31
            // characters makes setSpan throw; the catch then skips setText and the view keeps its
            // layout text.
            str.setSpan(clickableSpan, 27, 31, 0);
            str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_login_creditional)), 0, 26, 0);
            str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_app_gredient_color_two)), 27, 31, 0);
            str.setSpan(new UnderlineSpan(), 27, 31, 0);
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod, so
            // this has to be set for the link to work.
            tvPlanDetails.setMovementMethod(LinkMovementMethod.getInstance());
            tvPlanDetails.setText(str, TextView.BufferType.SPANNABLE);
            tvPlanDetails.setSelected(true);
        }catch (Exception mE){
            mE.printStackTrace();
        }

        // The submit button dismisses the dialog and goes home through goToHome.
        btnSubmit.setOnClickListener(view -> goToHome(showCustomDialog, view));
        showCustomDialog.show();
    }

    /**
     * Order matters: the Drop-in client and request are set up first, then the intent extras and
     * Prefs values are read, then the customer or card request starts, and the theme is applied
     * last.
     */
    private void init() {
        try {
            dropInRequest = new com.braintreepayments.api.DropInRequest();
            dropInRequest.setMaskCardNumber(true);
            dropInRequest.setMaskSecurityCode(true);
            dropInRequest.setCardholderNameStatus(2);
            // If building the client throws, the exception is printed and init still goes on to
            // read the extras and load the cards.
            brainTreeClient = new com.braintreepayments.api.DropInClient(BuyNowSelectCardToBuyActivity.this, Prefs.getString("LOGIN_USER_PAYMENT_TOKEN", ""));
            brainTreeClient.setListener(BuyNowSelectCardToBuyActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = getIntent();
        if (intent.hasExtra("planId")) {
            planId = intent.getStringExtra("planId");
        }
        if (intent.hasExtra("planName")) {
            planName = intent.getStringExtra("planName");
        }
        if (intent.hasExtra("location")) {
            location = intent.getStringExtra("location");
        }
        if (intent.hasExtra("partnerID")) {
            partnerId = intent.getStringExtra("partnerID");
        }
        cards = new ArrayList<>();
        cards.clear();
        userId = Prefs.getString("userId", "");
        sessionManager = new SessionManager(BuyNowSelectCardToBuyActivity.this);
        // Decides the first request. A null, "null" or empty stored customer id triggers
        // createCustomer, and any other value fetches the cards. For example, "null" saved by
        // handleCreateCustomerResponse leads to createCustomer again.
        if (CommonUtils.isNetworkConnected(this)) {
            customerId = Prefs.getString("customer_id", "");
            if (customerId != null) {
                if (customerId.equals("null")) {
                    createCustomer();
                } else {
                    if (customerId.equals("")) {
                        createCustomer();
                    } else {
                        fetchCreditCards();
                    }
                }
            } else {
                createCustomer();
            }
        } else {
            AppUtils.showFailureToast(BuyNowSelectCardToBuyActivity.this, getResources().getString(R.string.please_check_internet));
        }
        applyThemeColors();
    }

    /**
     * Sends an empty body under creditCardIdTag and shows a one-item skeleton over the list;
     * onItemRemoved hides the skeleton when the request fails.
     */
    private void fetchCreditCards() {
        showSkeleton(this, rcvCardList, 1);
        HashMap<String, Object> postDataClass = new HashMap<String, Object>();
        ApiClient.postRequest(this, Endpoints.creditCardListUrl, postDataClass, creditCardIdTag, this);
    }

    /*Enter Credit Card Details Form*/
    public void showDropIn() {
        // Any progress dialog is dismissed first so it does not sit over the Drop-in card form.
        dismissDialog();
        brainTreeClient.launchDropIn(dropInRequest);
    }

    /**
     * Both add-card buttons behave the same: they animate, check connectivity, and open the
     * Drop-in form, or show a toast when offline.
     */
    @OnClick(R.id.tvAddCard)
    public void addNewCreditCard() {
        animateText(BuyNowSelectCardToBuyActivity.this, tvAddCard);
        if (CommonUtils.isNetworkConnected(BuyNowSelectCardToBuyActivity.this)) {
            showDropIn();
        } else {
            AppUtils.showFailureToast(BuyNowSelectCardToBuyActivity.this, getResources().getString(R.string.please_check_internet));
        }
    }

    @OnClick(R.id.tvAddCardIfNotAdd)
    public void addNewCreditCardIfNotAdd() {
        animateText(BuyNowSelectCardToBuyActivity.this, tvAddCardIfNotAdd);
        if (CommonUtils.isNetworkConnected(BuyNowSelectCardToBuyActivity.this)) {
            showDropIn();
        } else {
            AppUtils.showFailureToast(BuyNowSelectCardToBuyActivity.this, getResources().getString(R.string.please_check_internet));
        }
    }

    /**
     * Buy passes three checks in turn: the list exists, it has at least one card, and a card type
     * is selected. For example, if the first card has an empty type, the default selection fails
     * the last check and the empty-card toast is shown.
     */
    @OnClick(R.id.btnStartRide)
    void btnRideStart() {
        if (cards != null) {
            if (cards.size() > 0) {
                if (selectedCardType.length() > 0) {
                    startPurchase(planId);
                } else {
                    AppUtils.showFailureToast(BuyNowSelectCardToBuyActivity.this, getResources().getString(R.string.buy_empty_card_validation));
                }
            } else {
                AppUtils.showFailureToast(BuyNowSelectCardToBuyActivity.this, getResources().getString(R.string.please_add_new_card));
            }
        }
    }

    @Override
    public void onDropInFailure(Exception e) {

    }

    /**
     * Success path for every request: it picks the handler by tag, dismisses the progress dialog
     * first except for brainTreeTokenTag, and prints any parsing or handler exception instead of
     * letting it crash. Unknown tags are ignored.
     */
    @Override
    public void onItemAdded(String item, String tagName) {
        if (tagName.equals(creditCardIdTag)) {
            try {
                dismissDialogFor(BuyNowSelectCardToBuyActivity.this);
                handleCreditCardList(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tagName.equals(createCardTag)) {
            try {
                dismissDialogFor(BuyNowSelectCardToBuyActivity.this);
                handleCreateCardResponse(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tagName.equals(deleteCardTag)) {
            try {
                dismissDialogFor(BuyNowSelectCardToBuyActivity.this);
                handleDeleteCardResponse(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tagName.equals(brainTreeTokenTag)) {
            try {
                handleTokenResponse(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tagName.equals(purchasePlanTag)) {
            try {
                dismissDialogFor(BuyNowSelectCardToBuyActivity.this);
                handlePurchaseResponse(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tagName.equals(createCustomerTag)) {
            try {
                dismissDialogFor(BuyNowSelectCardToBuyActivity.this);
                handleCreateCustomerResponse(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Failure path for every tag: it hides the skeleton and the progress dialog, then shows the
     * message as a failure toast.
     */
    @Override
    public void onItemRemoved(String message, String tagName) {
        try {
            hideSkeleton();
            dismissDialogFor(BuyNowSelectCardToBuyActivity.this);
            AppUtils.showFailureToast(BuyNowSelectCardToBuyActivity.this, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.txtBack)
    void onBackClick() {
        onBackPressed();
    }

    /**
     * Calls super, then finish, so this activity always closes on Back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Sets the layout, binds views, then runs init; init needs the bound views, so this order must
     * stay.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_membership);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Puts the last nonce into the bundle under the key "nonce", and only when one has been
     * received.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (paymentMethodNonce != null) {
            outState.putParcelable("nonce", paymentMethodNonce);
        }
    }

    /**
     * Inner, non-static adapter base, so its holders can read and write the activity's
     * selectedCardIndex. It keeps swipe rows tied to card numbers, allows only one open at a time,
     * and checks the radio of the selected row.
     */
    public abstract class BaseCardAdapter<T> extends RecyclerView.Adapter<BaseCardAdapter<T>.CardViewHolder> {
        public ArrayList<BtCardDetailsItem> cards;
        private Context context;
        private final ViewBinderHelper swipeBinder = new ViewBinderHelper();

        public BaseCardAdapter(Context context, ArrayList<BtCardDetailsItem> mPaymentSettingsData) {
            this.context = context;
            this.cards = mPaymentSettingsData;
        }

        @Override
        public void onBindViewHolder(CardViewHolder holder, int position) {
            // The swipe state is keyed by the card number string of each row.
            swipeBinder.bind(holder.swipeLayout, cards.get(position).getCardNumber());
            swipeBinder.setOpenOnlyOne(true);
            // The checked state follows the activity's selectedCardIndex, not CreditCardAdapter's
            // selectedPosition.
            holder.radioButton.setChecked(position == selectedCardIndex);
        }

        @Override
        public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.inflator_item_credit_card_list_new, parent, false);
            return new CardViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }

        /**
         * Finds the row views once and forces the radio area visible; the same listener on the
         * whole row, the radio and its layout moves the checked selection.
         */
        class CardViewHolder extends RecyclerView.ViewHolder {
            public RadioButton radioButton;
            public TextView cardTypeView, cardNumberView, cardHolderNameView, expiryDateView, lastFourView;
            public ImageView cardTypeImage;
            public RelativeLayout mainLayout;
            public LinearLayout radioLayout;
            private SwipeRevealLayout swipeLayout;
            private View frontLayout, deleteLayout;
            private LinearLayout deleteCardLayout;

            public CardViewHolder(View itemView) {
                super(itemView);
                radioButton = itemView.findViewById(R.id.radioButton1);
                cardTypeView = itemView.findViewById(R.id.tvbookingCardType);
                cardNumberView = itemView.findViewById(R.id.tvbookingCardNumber);
                cardTypeImage = itemView.findViewById(R.id.imgCardType);
                mainLayout = itemView.findViewById(R.id.llMain);
                radioLayout = itemView.findViewById(R.id.llRadio);
                radioLayout.setVisibility(View.VISIBLE);
                swipeLayout = itemView.findViewById(R.id.swipe_layout);
                frontLayout = itemView.findViewById(R.id.front_layout);
                deleteLayout = itemView.findViewById(R.id.delete_layout);
                deleteCardLayout = itemView.findViewById(R.id.llDeleteCard);
                cardHolderNameView = itemView.findViewById(R.id.tvCardHolderName);
                expiryDateView = itemView.findViewById(R.id.tvCardExpiryDate);
                lastFourView = itemView.findViewById(R.id.tvCardLastFourNuber);


                View.OnClickListener mListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stores the tapped row and rebinds every row so the old radio unchecks.
                        // getAdapterPosition returns -1 while a layout is pending, and then no row
                        // matches and none is checked.
                        getActivity().selectedCardIndex = getAdapterPosition();
                        notifyItemRangeChanged(0, cards.size());
                    }
                };
                itemView.setOnClickListener(mListener);
                radioButton.setOnClickListener(mListener);
                radioLayout.setOnClickListener(mListener);
            }
        }

        /**
         * Lets holder code reach the enclosing activity instance.
         */
        final BuyNowSelectCardToBuyActivity getActivity() {
            return BuyNowSelectCardToBuyActivity.this;
        }
    }


    /**
     * Fills each row's text, card art, type icon and delete controls, and keeps its own
     * selectedPosition for the radio drawable, separate from the checked state the base class
     * sets.
     */
    public class CreditCardAdapter extends BaseCardAdapter<BtCardDetailsItem> {
        int selectedPosition = 0;
        Context context4;
        public CreditCardAdapter(Context context, ArrayList<BtCardDetailsItem> mPaymentSettingsData) {
            super(context, mPaymentSettingsData);
            context4=context;
        }

        @Override
        public void onBindViewHolder(CardViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            holder.cardNumberView.setText(cards.get(position).getCardNumber());
            holder.cardTypeView.setText(cards.get(position).getCardType());
            holder.cardHolderNameView.setText(cards.get(position).getName());
            holder.expiryDateView.setText(cards.get(position).getExipry());
            holder.lastFourView.setText(cards.get(position).getCardNumber());
            holder.cardTypeImage.setVisibility(View.VISIBLE);
            holder.radioButton.setVisibility(View.VISIBLE);
            // The background cycles by position and not by card type: position 4 gives 4 % 3 = 1,
            // so that row gets the second chip image.
            int positionBg = position%3;
            if(positionBg==0)
                holder.mainLayout.setBackgroundResource(R.mipmap.ic_visa_card_chip);
            else if(positionBg==1)
                holder.mainLayout.setBackgroundResource(R.mipmap.ic_master_card_chip);
            else if(positionBg==2)
                holder.mainLayout.setBackgroundResource(R.mipmap.ic_a_exp_chip);
            // The icon is chosen by case-insensitive card type. An empty type hides the icon, the
            // delete controls and the radio, and any other unmatched type gets the generic icon.
            if (cards.get(position).getCardType().equalsIgnoreCase("Visa")) {
                holder.cardTypeImage.setImageResource(R.mipmap.ic_visa);
            } else if (cards.get(position).getCardType().equalsIgnoreCase("MasterCard")) {
                holder.cardTypeImage.setImageResource(R.mipmap.ic_master_card_small);
            } else if (cards.get(position).getCardType().equalsIgnoreCase("American Express")) {
                holder.cardTypeImage.setImageResource(R.mipmap.ic_american_express);
            } else if (cards.get(position).getCardType().equalsIgnoreCase("Maestro")) {
                holder.cardTypeImage.setImageResource(R.mipmap.ic_maestro);
            } else if (cards.get(position).getCardType().equalsIgnoreCase("Discover")) {
                holder.cardTypeImage.setImageResource(R.mipmap.ic_discover);
            } else if (cards.get(position).getCardType().equalsIgnoreCase("")) {
                holder.cardTypeImage.setVisibility(View.GONE);
                holder.deleteLayout.setVisibility(View.GONE);
                holder.deleteCardLayout.setVisibility(View.GONE);
                holder.radioButton.setVisibility(View.GONE);
            } else {
                holder.cardTypeImage.setImageResource(R.mipmap.ic_other_card);
            }

            // Rows matching the adapter's selectedPosition, which a mainLayout tap updates, get
            // the selected drawable, and all other rows get the unselected one.
            if (selectedPosition > -1) {
                if (selectedPosition == position) {
                    holder.radioButton.setButtonDrawable(R.mipmap.ic_radio_selected);
                } else {
                    holder.radioButton.setButtonDrawable(R.mipmap.ic_radio_unselect);
                }
            }

            // An active value of "0" shows the delete controls and "1" hides them; any other value
            // leaves whatever visibility the recycled view already had.
            if (cards.get(position).getCardIsActive().equalsIgnoreCase("0")) {
                holder.deleteLayout.setVisibility(View.VISIBLE);
                holder.deleteCardLayout.setVisibility(View.VISIBLE);
            } else if (cards.get(position).getCardIsActive().equalsIgnoreCase("1")){
                holder.deleteLayout.setVisibility(View.GONE);
                holder.deleteCardLayout.setVisibility(View.GONE);
            }

            // The listener uses the position from bind time; it stores the card's token and the
            // activity's selectedPosition before opening the confirm dialog.
            holder.deleteCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cardToken = "" + cards.get(position).getTokenId();
                    BuyNowSelectCardToBuyActivity.this.selectedPosition = position;
                    showDeleteConfirmDialog();
                }
            });

            // Tapping the card body writes the purchase selection into the activity's fields and
            // moves this adapter's drawable selection, then rebinds every row; it does not change
            // selectedCardIndex.
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getOuterActivity().selectedCardToken = cards.get(position).getTokenId();
                    getOuterActivity().selectedCardType = cards.get(position).getCardType();
                    getOuterActivity().selectedCardName = cards.get(position).getCardNumber();
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Finds the item by equality and does nothing if it is absent. Otherwise it removes it,
         * sends the removal notice and then a full refresh.
         */
        void removeItem(BtCardDetailsItem droModel) {
            if (cards.contains(droModel)) {
                int index = cards.indexOf(droModel);
                cards.remove(index);
                notifyItemRemoved(index);
                notifyDataSetChanged();
            }
        }

        final BuyNowSelectCardToBuyActivity getOuterActivity() {
            return BuyNowSelectCardToBuyActivity.this;
        }
    }

    /**
     * Created in setupCardList and replaced on each list load; it stays null until the first
     * successful load, and handleDeleteCardResponse calls it.
     */
    private CreditCardAdapter cardAdapter;
}
