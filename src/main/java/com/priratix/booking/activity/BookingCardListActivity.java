/*
 * Shows the signed-in user's saved payment cards before a booking, lets them add a card through
 * the Braintree Drop-in screen, delete one by swiping, choose one, and then opens the asset scan
 * screen once permissions are granted. On start, init either creates a payment customer or loads
 * the card list. Every server reply comes back through onItemAdded, keyed by the tag string given
 * to ApiClient.postRequest, and every failure comes back through onItemRemoved. The fields
 * bookingCardTokenId, cardType, cardNumber and cardStatus hold the chosen card. They are filled
 * from the first card when the list loads, replaced when a card is tapped, and reset after a
 * delete. The inner adapters write these activity fields directly.
 */
package com.priratix.booking.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.priratix.authentication.activity.BaseActivity;
import com.priratix.authentication.login.view.activity.SignInActivity;
import com.priratix.authentication.model.common.ModelCommonResponse;
import com.priratix.booking.model.creditcardlist.BtCardDetailsItem;
import com.priratix.booking.model.creditcardlist.ModelCreditCardListResponse;
import com.priratix.custome.swiperecycleview.SwipeRevealLayout;
import com.priratix.custome.swiperecycleview.ViewBinderHelper;
import com.priratix.profile.model.createcard.ModelCreateCardResponse;

import app.builders.BuilderFactory;
import app.common.AppUtils;
import app.common.CommonUtils;
import app.common.GradientBackgroundDrawable;
import app.common.OvalGradientDrawable;
import app.common.PillGradientDrawable;
import app.common.SessionManager;
import com.google.gson.Gson;
import app.network.ApiClient;
import app.network.Endpoints;
import app.network.PairChangeListener;
import app.network.PartnerApi;
import permission.PermissionCallback;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DropInListener delivers the result of the card entry screen. PairChangeListener delivers the
 * result of each ApiClient request, together with the tag that was passed when it was posted.
 */
public class BookingCardListActivity extends BaseActivity implements DropInListener, PairChangeListener {
    /**
     * Passed to requestPermissions for coarse location and matched again in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;
    private final int requestCode = 100;
    @BindView(R.id.btnStartRide)
    AppCompatButton btnStartRide;
    @BindView(R.id.txtBack)
    TextView txtBack;
    @BindView(R.id.tvCenterTitle)
    TextView tvCenterTitle;
    @BindView(R.id.tvAddCard)
    TextView tvAddCard;
    @BindView(R.id.tvNoCards)
    TextView tvNoCards;
    @BindView(R.id.rlTopBar)
    RelativeLayout rlTopBar;
    @BindView(R.id.rlPaymentNotAdd)
    RelativeLayout rlPaymentNotAdd;
    @BindView(R.id.tvRideLeft)
    TextView tvRideLeft;
    @BindView(R.id.llRideLeftBar)
    LinearLayout llRideLeftBar;
    /**
     * A new adapter is created on each successful card list load in setupCardRecycler, so it stays
     * null until the first list arrives.
     */
    CreditCardAdapter cardAdapter;
    @BindView(R.id.rcvCardList)
    RecyclerView rcvCardList;
    @BindView(R.id.llCards)
    LinearLayout llCards;
    @BindView(R.id.tvAddCardIfNotAdd)
    AppCompatButton tvAddCardIfNotAdd;
    @BindView(R.id.chkTakeFreeRide)
    MaterialCheckBox chkTakeFreeRide;
    /**
     * Configured once in init and reused by every launch of the card entry screen.
     */
    private DropInRequest dropInRequest;
    /**
     * Kept so onSaveInstanceState can store the last nonce returned by the card entry screen.
     */
    private PaymentMethodNonce nonce;
    /**
     * The tag strings let onItemAdded route each reply, so they must stay distinct from each
     * other, from tokenTag and from createCustomerTag.
     */
    private String createCardTag = "CREATE_CARD_TAG";
    private String deleteCardTag = "DELETE_CARD_TAG";
    private String listCardsTag = "CREDIT_CARD_ID";
    /**
     * Read from Prefs in init and sent as the owner of the card in deleteCard.
     */
    private String userId = "";
    private ArrayList<BtCardDetailsItem> cardList = new ArrayList<>();
    private String clientToken = "";
    private DropInClient dropInClient;
    /**
     * Token of the card a ride would be charged to. It is forwarded to the scan screen as
     * passBookingCardTokenId.
     */
    private String bookingCardTokenId = "";
    private String bookingObjectType = "";
    private SessionManager sessionManager;
    boolean addingCard = false;
    /**
     * Row index of the card whose delete control was tapped. handleDeleteCardResponse removes the
     * card at this index from cardList.
     */
    int selectedCardPosition = 0;
    String tokenTag = "TAG_TOKEN_BRAIN_TREE";
    /**
     * String form of the Drop-in nonce. createCard sends it under the key "nounce".
     */
    private String paymentNonce = "";
    private RadioButton selectedRadioButton = null;
    /**
     * Token of the card waiting for delete confirmation. It is cleared when the dialog is
     * cancelled.
     */
    private String selectedCardId = "";
    private String customerId = "";
    /**
     * "1" while the free ride box is ticked, otherwise "0". Both start paths forward it to the
     * scan screen.
     */
    private String takeFreeRide = "0";
    /**
     * Filled from the passAssetID extra and passed on unchanged to the scan screen.
     */
    private String assetId = "";

    /**
     * Registers the card just entered by sending its nonce with a fixed country. The reply returns
     * under createCardTag, where onItemAdded dismisses the progress dialog shown here.
     */
    private void createCard() {
        showDialog(this);
        HashMap<String, Object> mParams = new HashMap<String, Object>();
        mParams.put("nounce", "" + paymentNonce);
        mParams.put("countryName", "US");
        ApiClient.postRequest(this, Endpoints.createCardUrl, mParams,
                createCardTag, this);
    }

    /**
     * Used when no customer id is stored. On success, handleCustomerResponse saves the returned id
     * and then loads the cards.
     */
    private void createCustomer() {
        showDialog(this);
        HashMap<String, Object> mParams = new HashMap<String, Object>();
        mParams.put("user_id", "" + Prefs.getString("userId",""));
        ApiClient.postRequest(this, Endpoints.createCustomerUrl, mParams,
                createCustomerTag, this);
    }

    /**
     * Relies on selectedCardId having been set by the row's delete tap. It is only called after
     * the user confirms in showDeleteCardDialog.
     */
    private void deleteCard() {
        showDialog(this);
        HashMap<String, Object> mParams = new HashMap<String, Object>();
        mParams.put("user_id", "" + userId);
        mParams.put("card_token", "" + selectedCardId);
        ApiClient.postRequest(this, Endpoints.creditCardDeleteUrl, mParams,
                deleteCardTag, this);
    }

    /**
     * Returns false when the device has no Bluetooth adapter or the adapter is off. If the query
     * throws, it returns true, so the start-ride check carries on.
     */
    private boolean isBluetoothEnabled() {
        try {
            BluetoothAdapter bta = BluetoothAdapter.getDefaultAdapter();
            if (bta == null || !bta.isEnabled()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return true;
    }

    /**
     * Clears the session, then starts sign-in with flags that empty the task stack, so Back cannot
     * return to this screen.
     */
    private void redirectToSignIn() {
        sessionManager.logout();
        Intent intentSignIn = new Intent(this, SignInActivity.class);
        startActivity(intentSignIn.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    /**
     * Keeps the nonce object for saved state and its string for createCard. When offline, no
     * request is sent, but the nonce stays stored.
     */
    private void handlePaymentNonce(PaymentMethodNonce paymentMethodNonce, String str) {
        nonce = paymentMethodNonce;
        paymentNonce = paymentMethodNonce.getString();
        if (CommonUtils.isNetworkConnected(this)) {
            createCard();
        } else {
            AppUtils.showFailureToast(this, getString(R.string.please_check_internet));
        }
    }

    /**
     * Requests the permissions the scan screen needs, then opens it with the chosen card's type,
     * number and token. Example: API 33 or later asks for camera, READ_MEDIA_IMAGES and three
     * Bluetooth permissions; API 31 and 32 (above R, which is 30) ask for storage instead of media
     * images; API 30 and below ask only for camera and storage.
     */
    private void checkPermissionsAndScan() {
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // String concatenation turns a null cardType or cardNumber into the text "null"
                // instead of leaving the extra null.
                Intent intent = new Intent(BookingCardListActivity.this, AssetScanAndRentalActivity.class);
                intent.putExtra("cardType", "" + cardType);
                intent.putExtra("cardNumber", "" + cardNumber);
                intent.putExtra("passBookingCardTokenId", "" + bookingCardTokenId);
                intent.putExtra("takeFreeRide", takeFreeRide);
                intent.putExtra("passAssetID", assetId);
                startActivity(intent);
                // Finishing means Back from the scan screen does not come back to the card list.
                finish();
            }

            @Override
            public void onPermissionDenied(List<String> deniedList) {
                AppUtils.showFailureToast(BookingCardListActivity.this,
                        getString(R.string.permission_warning_message));
            }
        };

        // From API 33 on, READ_MEDIA_IMAGES replaces the storage pair used on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BuilderFactory.newBuilder()
                    .setPermissionListener(callback)
                    .setDeniedMessage(getString(R.string.permission_warning_message))
                    .setPermissions(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_ADVERTISE,
                            Manifest.permission.BLUETOOTH_CONNECT
                    )
                    .check();
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R)
            BuilderFactory.newBuilder()
                    .setPermissionListener(callback)
                    .setDeniedMessage(getString(R.string.permission_warning_message))
                    .setPermissions(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_ADVERTISE,
                            Manifest.permission.BLUETOOTH_CONNECT

                    )
                    .check();
        else
            BuilderFactory.newBuilder()
                    .setPermissionListener(callback)
                    .setDeniedMessage(getString(R.string.permission_warning_message))
                    .setPermissions(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    .check();
    }

    /**
     * Colours the screen from the partner theme. Each drawable runs from the accent colour to the
     * theme colour, and text placed on those drawables uses the partner background colour so it
     * stands out.
     */
    private void applyThemeColors() {
        GradientBackgroundDrawable topBarDrawable = new GradientBackgroundDrawable(
                PartnerApi.instance.getAccentColor(this),
                PartnerApi.instance.getThemeColor(this, false)
        );
        rlTopBar.setBackground(topBarDrawable);

        tvCenterTitle.setTextColor(PartnerApi.instance.getBackgroundColor(this));
        txtBack.setTextColor(PartnerApi.instance.getBackgroundColor(this));

        PillGradientDrawable pillDrawable = new PillGradientDrawable(
                PartnerApi.instance.getAccentColor(this),
                PartnerApi.instance.getThemeColor(this, false)
        );

        OvalGradientDrawable ovalDrawable = new OvalGradientDrawable(
                PartnerApi.instance.getAccentColor(this),
                PartnerApi.instance.getThemeColor(this, false)
        );
        // One pill drawable instance is set as the background of both full-width buttons.
        tvAddCardIfNotAdd.setBackground(pillDrawable);
        btnStartRide.setBackground(pillDrawable);
        tvAddCard.setBackground(ovalDrawable);

        tvAddCardIfNotAdd.setTextColor(PartnerApi.instance.getBackgroundColor(this));
        btnStartRide.setTextColor(PartnerApi.instance.getBackgroundColor(this));
        tvAddCard.setTextColor(PartnerApi.instance.getBackgroundColor(this));

    }

    /**
     * Checks force update first, then login, then success, and dismisses the dialog on each early
     * exit. On success it only stores the client token and leaves any dialog open.
     */
    private void handleTokenResponse(String response) {
        Gson jsonParser = new Gson();
        ModelCommonResponse tokenResponse = jsonParser.fromJson(response, ModelCommonResponse.class);
        int isForceUpdateEnabled =
                CommonUtils.forceUpdateIfFlagged(BookingCardListActivity.this, tokenResponse.getForceUpdate());
        if (isForceUpdateEnabled == 1) {
            dismissDialogFor(BookingCardListActivity.this);
            return;
        }
        if (!tokenResponse.isLoggedIn()) {
            dismissDialogFor(BookingCardListActivity.this);
            CommonUtils.showFailureToast(BookingCardListActivity.this,
                    tokenResponse.getMessage());
            redirectToSignIn();
            return;
        }
        if (tokenResponse.isSuccess()) {
            clientToken = tokenResponse.getToken();
        } else {
            dismissDialogFor(BookingCardListActivity.this);
            CommonUtils.showFailureToast(BookingCardListActivity.this,
                    tokenResponse.getMessage());
        }
    }


    /**
     * onItemAdded has already dismissed the dialog. On success, the returned card's details are
     * saved to Prefs and the list is fetched again so the new card appears in the list.
     */
    private void handleCreateCardResponse(String response) {
        Gson jsonParser = new Gson();
        ModelCreateCardResponse createCardResponse = jsonParser.fromJson(response, ModelCreateCardResponse.class);
        int isForceUpdateEnabled =
                CommonUtils.forceUpdateIfFlagged(BookingCardListActivity.this, createCardResponse.getForceUpdate());
        if (isForceUpdateEnabled == 1) {
            return;
        }
        if (!createCardResponse.isLoggedIn()) {
            CommonUtils.showFailureToast(BookingCardListActivity.this,
                    createCardResponse.getMessage());
            redirectToSignIn();
            return;
        }
        if (createCardResponse.isSuccess()) {
            AppUtils.testMode = true;
            Prefs.putString("card_number", createCardResponse.getCardData().getCardNumber());
            Prefs.putString("card_exipry", createCardResponse.getCardData().getCardExpiry());
            Prefs.putString("card_exipry_month", createCardResponse.getCardData().getCardExpiryMonth());
            Prefs.putString("card_exipry_year", createCardResponse.getCardData().getCardExpiryYear());
            Prefs.putString("card_id", createCardResponse.getCardData().getCardId());
            Prefs.putString("card_name", createCardResponse.getCardData().getCardName());
            Prefs.putString("cardType", createCardResponse.getCardData().getCardType());
            if (CommonUtils.isNetworkConnected(this)) {
                fetchCreditCards();
            } else {
                AppUtils.showFailureToast(this, getString(R.string.please_check_internet));
            }
        } else {
            CommonUtils.showFailureToast(BookingCardListActivity.this,
                    createCardResponse.getMessage());
        }
    }

    /**
     * On success, the id is saved with "" + so that a null id becomes the text "null", which init
     * treats as missing on the next start. Cards are then fetched without a connectivity check.
     */
    private void handleCustomerResponse(String response) {
        Gson jsonParser = new Gson();
        ModelCommonResponse customerResponse = jsonParser.fromJson(response, ModelCommonResponse.class);
        int isForceUpdateEnabled =
                CommonUtils.forceUpdateIfFlagged(BookingCardListActivity.this, customerResponse.getForceUpdate());
        if (isForceUpdateEnabled == 1) {
            return;
        }
        if (!customerResponse.isLoggedIn()) {
            CommonUtils.showFailureToast(BookingCardListActivity.this,
                    customerResponse.getMessage());
            redirectToSignIn();
        } else {
            if (customerResponse.isSuccess()) {
                Prefs.putString("customer_id", "" + customerResponse.getCustomerId());
                fetchCreditCards();
            } else {
                CommonUtils.showFailureToast(BookingCardListActivity.this,
                        customerResponse.getMessage());
            }
        }
    }

    /**
     * Clears the current list before parsing, so an early return leaves it empty. A payment type
     * of "1" or "2" skips card selection and goes straight to the start-ride permission check. Any
     * other type shows the list. Example: three cards select the card at index 0; zero cards show
     * the add-card panel, hide the start button and show a toast.
     */
    private void handleCardListResponse(String response) {
        cardList.clear();
        Gson jsonParser = new Gson();
        ModelCreditCardListResponse cardListResponse = jsonParser.fromJson(response, ModelCreditCardListResponse.class);
        int isForceUpdateEnabled =
                CommonUtils.forceUpdateIfFlagged(BookingCardListActivity.this, cardListResponse.getForceUpdate());
        if (isForceUpdateEnabled == 1) {
            return;
        }
        if (!cardListResponse.isLoggedIn()) {
            CommonUtils.showFailureToast(BookingCardListActivity.this,
                    cardListResponse.getMessage());
            redirectToSignIn();
            return;
        }
        if (cardListResponse.isSuccess()) {
            if (cardListResponse.getPaymentType().equalsIgnoreCase("1")) {
                checkPermissionsAndStartRide();
            } else if (cardListResponse.getPaymentType().equalsIgnoreCase("2")) {
                checkPermissionsAndStartRide();
            } else {
                // Replaces the list with the object from the response. setupCardRecycler then
                // hands this same object to the new adapter.
                cardList = cardListResponse.getCardList();
                if (cardList.size() > 0) {
                    rlPaymentNotAdd.setVisibility(View.GONE);
                    tvAddCard.setVisibility(View.VISIBLE);
                    btnStartRide.setVisibility(View.VISIBLE);

                    // Copies the first card into the selection fields, matching the adapter's
                    // default selected row of 0, so Start works without a tap.
                    bookingCardTokenId = cardList.get(0).getTokenId();
                    cardType = cardList.get(0).getCardType();
                    cardNumber = cardList.get(0).getCardNumber();
                    cardStatus = cardList.get(0).getCardIsActive();
                } else {
                    rlPaymentNotAdd.setVisibility(View.VISIBLE);
                    btnStartRide.setVisibility(View.GONE);
                    tvAddCard.setVisibility(View.GONE);
                    CommonUtils.showFailureToast(BookingCardListActivity.this,
                            getResources().getString(R.string.please_add_new_card));
                }
                if (cardListResponse.getAccount() != null) {
                    cardListResponse.getAccount();
                }
                setupCardRecycler();
            }
        } else {
            // Failure hides the skeleton that fetchCreditCards put over the list, along with any
            // dialog.
            dismissDialog();
            hideSkeleton();
            CommonUtils.showFailureToast(BookingCardListActivity.this,
                    cardListResponse.getMessage());
        }
    }

    /**
     * On success, the card at selectedCardPosition is dropped and the selection moves to the first
     * remaining card. If no cards remain, the add-card panel replaces the list controls.
     */
    private void handleDeleteCardResponse(String response) {
        Gson jsonParser = new Gson();
        ModelCreateCardResponse deleteCardResponse = jsonParser.fromJson(response, ModelCreateCardResponse.class);
        int isForceUpdateEnabled =
                CommonUtils.forceUpdateIfFlagged(BookingCardListActivity.this, deleteCardResponse.getForceUpdate());
        if (isForceUpdateEnabled == 1) {
            return;
        }
        if (!deleteCardResponse.isLoggedIn()) {
            CommonUtils.showFailureToast(BookingCardListActivity.this,
                    deleteCardResponse.getMessage());
            redirectToSignIn();
            return;
        }

        if (deleteCardResponse.isSuccess()) {

            CommonUtils.showFailureToast(BookingCardListActivity.this,
                    deleteCardResponse.getMessage());
            BtCardDetailsItem btCardDetailsItem = cardList.get(selectedCardPosition);
            // Resetting to 0 moves the checked radio to the first row.
            selectedIndex = 0;
            cardList.remove(selectedCardPosition);

            cardAdapter.removeItem(btCardDetailsItem);
            cardAdapter.notifyDataSetChanged();
            if (cardList.size() > 0) {
                rlPaymentNotAdd.setVisibility(View.GONE);
                tvAddCard.setVisibility(View.VISIBLE);
                btnStartRide.setVisibility(View.VISIBLE);
                // Keeps the selected-radio drawable on the same row as the selection fields set
                // below.
                cardAdapter.selectedPosition = 0;
                bookingCardTokenId = cardList.get(0).getTokenId();
                cardType = cardList.get(0).getCardType();
                cardNumber = cardList.get(0).getCardNumber();
                cardStatus = cardList.get(0).getCardIsActive();
            } else {
                rlPaymentNotAdd.setVisibility(View.VISIBLE);
                tvAddCard.setVisibility(View.GONE);
                btnStartRide.setVisibility(View.GONE);
            }
        } else {
            CommonUtils.showFailureToast(BookingCardListActivity.this,
                    deleteCardResponse.getMessage());
        }
    }

    /**
     * Uses the same permission sets by API level as checkPermissionsAndScan. It forwards empty
     * card extras because the account's payment type does not use a saved card.
     */
    private void checkPermissionsAndStartRide() {
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(BookingCardListActivity.this, AssetScanAndRentalActivity.class);
                intent.putExtra("cardType", "");
                intent.putExtra("cardNumber", "");
                intent.putExtra("passBookingCardTokenId", "");
                intent.putExtra("takeFreeRide", takeFreeRide);
                intent.putExtra("passAssetID", assetId);
                startActivity(intent);
                finish();
            }

            @Override
            public void onPermissionDenied(List<String> deniedList) {
                AppUtils.showFailureToast(BookingCardListActivity.this,
                        getString(R.string.permission_warning_message));
            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BuilderFactory.newBuilder()
                    .setPermissionListener(callback)
                    .setDeniedMessage(getString(R.string.permission_warning_message))
                    .setPermissions(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_ADVERTISE,
                            Manifest.permission.BLUETOOTH_CONNECT
                    )
                    .check();
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R)
            BuilderFactory.newBuilder()
                    .setPermissionListener(callback)
                    .setDeniedMessage(getString(R.string.permission_warning_message))
                    .setPermissions(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_ADVERTISE,
                            Manifest.permission.BLUETOOTH_CONNECT

                    )
                    .check();
        else
            BuilderFactory.newBuilder()
                    .setPermissionListener(callback)
                    .setDeniedMessage(getString(R.string.permission_warning_message))
                    .setPermissions(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    .check();
    }

    /**
     * Rebuilt in full on each list load with a vertical layout manager. The adapter stores the
     * cardList reference itself, as BaseCardAdapter assigns it straight to items. The list view is
     * hidden when the list is empty.
     */
    private void setupCardRecycler() {
        rcvCardList.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(BookingCardListActivity.this, RecyclerView.VERTICAL, false);
        rcvCardList.setLayoutManager(mLayoutManager);
        cardAdapter = new CreditCardAdapter(BookingCardListActivity.this, cardList);
        rcvCardList.setAdapter(cardAdapter);
        if (cardList.size() > 0) {
            rcvCardList.setVisibility(View.VISIBLE);
        } else {
            rcvCardList.setVisibility(View.GONE);
        }
    }

    private void setupEmptyView() {
    }

    /**
     * The confirm control has the id txt_logout inside dialog_confirm_delete_card. Cancel clears
     * the pending card token. Confirm closes this dialog before deleteCard shows its progress
     * dialog.
     */
    private void showDeleteCardDialog() {
        Log.e("click_event_", "onclick1");
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm_delete_card);
        TextView btnCancel = dialog.findViewById(R.id.txt_cancel);
        TextView btnConfirmDelete = dialog.findViewById(R.id.txt_logout);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedCardId = "";
                dialog.dismiss();
            }
        });

        btnConfirmDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                deleteCard();
            }
        });
        dialog.show();
    }

    /**
     * Sets up Drop-in inside a try, so a setup exception is printed and the rest of the screen
     * still loads. The Drop-in client is built with the payment token stored in Prefs under
     * LOGIN_USER_PAYMENT_TOKEN.
     */
    private void init() {
        try {
            dropInRequest = new DropInRequest();
            dropInRequest.setMaskCardNumber(true);
            dropInRequest.setMaskSecurityCode(true);
            dropInRequest.setCardholderNameStatus(2);
            dropInClient = new DropInClient(this, Prefs.getString("LOGIN_USER_PAYMENT_TOKEN", ""));
            dropInClient.setListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cardList = new ArrayList<>();
        cardList.clear();
        userId = Prefs.getString("userId", "");
        sessionManager = new SessionManager(this);

        // The button text is changed only when the obj_id extra is present, and the type is read
        // from a different extra. Example: "Bike" gives "Start your ride" because the match
        // ignores case.
        Intent intent = getIntent();
        if (intent.hasExtra("obj_id")) {
            bookingObjectType = "" + intent.getStringExtra("passBookingObjectType");
            if (bookingObjectType.equalsIgnoreCase("bike")) {
                btnStartRide.setText("Start your ride");
            } else {
                btnStartRide.setText("Start your booking");
            }
        }

        if (intent.hasExtra("passAssetID")) {
            this.assetId = intent.getStringExtra("passAssetID");
        }
        setupEmptyView();

        // A customer id that is null, the text "null" or empty leads to createCustomer. Any other
        // value loads the cards directly. When offline, only a toast is shown and no request is
        // sent.
        this.customerId = Prefs.getString("customer_id", "");
        if (CommonUtils.isNetworkConnected(this)) {
            if (this.customerId != null) {
                if (this.customerId.equals("null")) {
                    createCustomer();
                } else if (this.customerId.equals("")) {
                    createCustomer();
                } else {
                    fetchCreditCards();
                }
            } else {
                createCustomer();
            }

        } else {
            AppUtils.showFailureToast(this, getString(R.string.please_check_internet));
        }

        // Tracks the checkbox as the "1" or "0" string that the scan screen receives.
        chkTakeFreeRide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    takeFreeRide = "1";
                } else {
                    takeFreeRide = "0";
                }
            }
        });

        // Runs last in init; it relies on the views bound by ButterKnife in onCreate.
        applyThemeColors();
    }

    /**
     * Sends no parameters. A skeleton covers the list until onItemAdded or onItemRemoved handles
     * the reply tagged listCardsTag.
     */
    private void fetchCreditCards() {
        showSkeleton(BookingCardListActivity.this, rcvCardList, 1);
        HashMap<String, Object> mParams = new HashMap<>();
        ApiClient.postRequest(this, Endpoints.creditCardListUrl, mParams,
                listCardsTag, this);
    }

    /**
     * Dismisses any progress dialog, then opens the Drop-in card entry UI. The entered card
     * returns in onDropInSuccess.
     */
    public void startDropInRequest() {
        dismissDialog();
        dropInClient.launchDropIn(dropInRequest);
    }

    /**
     * From API 23 on, if coarse location is not granted, an explanation dialog is shown first. The
     * system request fires when that dialog is dismissed, by OK or any other way.
     */
    void requestLocationPermission() {
        // Check for Marshmallow+ Runtime Permission
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            if (!(this.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                try {
                    // We don't have permission so prompt the user
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Location Access Required");
                    builder.setMessage("We'll use your location to help you find your LINKA lock and bike.");
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @TargetApi(23)
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            requestPermissions(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                                    PERMISSION_REQUEST_COARSE_LOCATION);
                        }
                    });
                    builder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * Serves both add-card buttons. The animation always runs on tvAddCard, even when the other
     * button is tapped.
     */
    @OnClick({R.id.tvAddCard, R.id.tvAddCardIfNotAdd})
    public void addNewCreditCard() {
        animateText(this, tvAddCard);
        if (CommonUtils.isNetworkConnected(this)) {
            addingCard = true;
            startDropInRequest();
        } else {
            AppUtils.showFailureToast(this, getString(R.string.please_check_internet));
        }
    }

    /**
     * Checks run in order: the list has cards, a card type is set, the card status is "0", and
     * Bluetooth is on. The first check that fails shows its toast. Example: a selected card with
     * status "1" shows card_inactive. A null list does nothing.
     */
    @OnClick(R.id.btnStartRide)
    void btnRideStart() {
        if (cardList != null) {
            if (cardList.size() > 0) {
                if (cardType.length() > 0) {
                    if (cardStatus.equals("0")) {
                        if (isBluetoothEnabled()) {
                            this.addingCard = false;
                            checkPermissionsAndScan();
                        } else {
                            CommonUtils.showFailureToast(this, getResources().getString(R.string.turn_on_bluetooth));
                        }
                    } else {
                        CommonUtils.showFailureToast(this, getResources().getString(R.string.card_inactive));

                    }
                } else {
                    CommonUtils.showFailureToast(this, getResources().getString(R.string.select_card));

                }
            } else {
                CommonUtils.showFailureToast(this, getResources().getString(R.string.please_add_new_card));
            }
        }
    }

    @Override
    public void onDropInFailure(Exception error) {

    }

    /**
     * Routes each reply by its tag. Each handler runs in a try, so a parse error in one reply is
     * printed instead of crashing. Every branch except the token branch dismisses the progress
     * dialog before handling the reply.
     */
    @Override
    public void onItemAdded(String data, String tag) {
        if (tag.equals(listCardsTag)) {
            try {
                dismissDialogFor(BookingCardListActivity.this);
                handleCardListResponse(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals(createCardTag)) {
            try {
                dismissDialogFor(BookingCardListActivity.this);
                handleCreateCardResponse(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals(deleteCardTag)) {
            try {
                dismissDialogFor(BookingCardListActivity.this);
                handleDeleteCardResponse(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals(tokenTag)) {
            try {
                handleTokenResponse(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals(createCustomerTag)) {
            try {
                dismissDialogFor(BookingCardListActivity.this);
                handleCustomerResponse(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Failure path for every request, whatever its tag. It clears the skeleton and dialog and
     * shows the returned text as a toast.
     */
    @Override
    public void onItemRemoved(String responseData, String tag) {
        try {
            hideSkeleton();
            dismissDialogFor(BookingCardListActivity.this);
            CommonUtils.showFailureToast(BookingCardListActivity.this, responseData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.txtBack)
    void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * ButterKnife.bind must run before init, because init and applyThemeColors use the bound
     * views. The location prompt comes after the card loading has been started.
     */
    @Override
    protected void onCreate(Bundle mSavedInstanceState) {
        super.onCreate(mSavedInstanceState);
        setContentView(R.layout.activity_booking_cardlist);
        ButterKnife.bind(this);
        addingCard = true;
        init();
        requestLocationPermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * An empty grant array means the request was cancelled, so nothing is shown. A refusal shows a
     * dialog explaining that lock scanning will not work.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_COARSE_LOCATION: {
                if (grantResults.length == 0) return;
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("AppSplashActivity", "coarse location permission granted");
                } else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Functionality Limited");
                    builder.setMessage("Not granting location permission will render the app not able to scan for any lock.");
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
                    builder.show();
                }
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The nonce is written only after Drop-in has returned one.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (nonce != null) {
            outState.putParcelable("nonce", nonce);
        }
    }

    /**
     * Passes the nonce and device data from the Drop-in result to handlePaymentNonce.
     */
    @Override
    public void onDropInSuccess(DropInResult m_result) {
        handlePaymentNonce(m_result.getPaymentMethodNonce(), m_result.getDeviceData());
    }

    /**
     * An inner, non-static class, so rows can read and write the activity's selectedIndex and card
     * fields. The swipe helper allows only one row to be open at a time.
     */
    public abstract class BaseCardAdapter<T> extends RecyclerView.Adapter<BaseCardAdapter.CardViewHolder> {

        private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

        private Context context;
        public ArrayList<BtCardDetailsItem> items;

        public BaseCardAdapter(Context context, ArrayList<BtCardDetailsItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseCardAdapter.CardViewHolder holder, final int position) {
            // Swipe state is keyed by the card number string, so two rows with the same number
            // share one open/closed state.
            viewBinderHelper.bind(holder.swipeLayout, items.get(position).getCardNumber());
            viewBinderHelper.setOpenOnlyOne(true);
            // The checked state follows the activity's selectedIndex, not the subclass's
            // selectedPosition.
            holder.radioButton.setChecked(position == selectedIndex);

        }

        @NonNull
        @Override
        public BaseCardAdapter.CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflatedView = LayoutInflater.from(context).inflate(R.layout.inflator_item_credit_card_list_new, parent, false);
            return new CardViewHolder(inflatedView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * The row, the radio, the radio area and the card body all start with one shared listener.
         */
        class CardViewHolder extends RecyclerView.ViewHolder {
            public TextView cardTypeText;
            public TextView cardNumberText;
            private SwipeRevealLayout swipeLayout;
            private View frontLayout;
            private View deleteLayout;
            private LinearLayout deleteCardLayout;
            public TextView cardHolderName, cardExpiryDate, cardLastFour;
            public ImageView cardTypeImage;
            public RadioButton radioButton;
            public RelativeLayout mainLayout;
            public LinearLayout radioLayout;

            public CardViewHolder(View itemView) {
                super(itemView);
                swipeLayout = itemView.findViewById(R.id.swipe_layout);
                frontLayout = itemView.findViewById(R.id.front_layout);
                deleteLayout = itemView.findViewById(R.id.delete_layout);
                deleteCardLayout = itemView.findViewById(R.id.llDeleteCard);
                cardHolderName = itemView.findViewById(R.id.tvCardHolderName);
                cardExpiryDate = itemView.findViewById(R.id.tvCardExpiryDate);
                cardLastFour = itemView.findViewById(R.id.tvCardLastFourNuber);
                radioButton = itemView.findViewById(R.id.radioButton1);
                cardTypeText = itemView.findViewById(R.id.tvbookingCardType);
                cardNumberText = itemView.findViewById(R.id.tvbookingCardNumber);
                cardTypeImage = itemView.findViewById(R.id.imgCardType);
                mainLayout = itemView.findViewById(R.id.llMain);
                radioLayout = itemView.findViewById(R.id.llRadio);
                radioLayout.setVisibility(View.VISIBLE);
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition can be -1 while the list is changing; in that case no
                        // row matches and no radio is checked.
                        selectedIndex = getAdapterPosition();
                        // The card body's listener (set in onBindViewHolder) takes this card for the booking.
                        mainLayout.performClick();
                        // Rebinds every row so each radio's checked state is worked out again from
                        // selectedIndex.
                        notifyItemRangeChanged(0, items.size());
                    }
                };
                itemView.setOnClickListener(clickListener);
                radioButton.setOnClickListener(clickListener);
                radioLayout.setOnClickListener(clickListener);
                mainLayout.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * Declared after its first uses, but as an instance field it is set before any method of this
     * activity runs.
     */
    String createCustomerTag = "CREATE_CUSTOMER_ID_TAG";

    /**
     * Details of the chosen card. An empty cardType blocks the start button with the select_card
     * message.
     */
    String cardType = "", cardNumber = "";
    /**
     * "0" marks a card that can start a ride; the adapter also shows the delete control only for
     * "0".
     */
    String cardStatus = "0";

    /**
     * Row whose radio is checked. It is shared between the adapter's click handling and the delete
     * handler.
     */
    public int selectedIndex = 0;
    public class CreditCardAdapter extends BaseCardAdapter<BtCardDetailsItem> {
        Context context2;
        /**
         * Row that gets the selected radio drawable. It is set by card taps and reset to 0 after a
         * delete.
         */
        int selectedPosition = 0;

        public CreditCardAdapter(Context context, ArrayList<BtCardDetailsItem> mList) {
            super(context, mList);
            this.context2 = context;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseCardAdapter.CardViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);

            holder.cardNumberText.setText(items.get(position).getCardNumber());
            holder.cardTypeText.setText(items.get(position).getCardType());

            holder.cardHolderName.setText(items.get(position).getCardHolderName());
            holder.cardExpiryDate.setText(items.get(position).getCardExpiryDate());
            holder.cardLastFour.setText(items.get(position).getCardNumber());

            holder.cardTypeImage.setVisibility(View.VISIBLE);
            holder.radioButton.setVisibility(View.VISIBLE);

            // The background cycles by row, not by card type. Example: rows 0, 1, 2 and 3 get the
            // Visa, Mastercard, Amex and Visa chips.
            switch (position%3) {
                case 0:
                    holder.mainLayout.setBackgroundResource(R.mipmap.ic_visa_card_chip);
                    break;
                case 1:
                    holder.mainLayout.setBackgroundResource(R.mipmap.ic_master_card_chip);
                    break;
                case 2:
                    holder.mainLayout.setBackgroundResource(R.mipmap.ic_a_exp_chip);
                    break;
            }

            // Picks the brand icon ignoring case, with a generic icon for unknown types. An empty
            // type hides the icon, both delete controls and the radio.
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

                holder.radioButton.setVisibility(View.GONE);
            } else {
                holder.cardTypeImage.setImageResource(R.mipmap.ic_other_card);
            }

            // Status "0" shows the delete controls and "1" hides them; other values keep what was
            // set above. Example: an empty type with status "0" shows the delete controls again.
            if (items.get(position).getCardIsActive().equalsIgnoreCase("0")) {
                holder.deleteCardLayout.setVisibility(View.VISIBLE);
                holder.deleteLayout.setVisibility(View.VISIBLE);
            } else if (items.get(position).getCardIsActive().equalsIgnoreCase("1")) {
                holder.deleteLayout.setVisibility(View.GONE);
                holder.deleteCardLayout.setVisibility(View.GONE);
            }

            // Records the card's token and row before asking for confirmation; deleteCard and the
            // delete handler use both.
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedCardId = "" + items.get(position).getTokenId();
                    selectedCardPosition = position;
                    showDeleteCardDialog();
                }
            });

            // Two selections exist side by side. The radio drawable follows selectedPosition, set
            // by card-body taps, which radio taps make too. The checked state set in the base class follows
            // selectedIndex. selectedPosition starts at 0 and is only ever set to a row position,
            // so this check always passes.
            if (selectedPosition > -1) {
                if (selectedPosition == position) {
                    holder.radioButton.setButtonDrawable(R.mipmap.ic_radio_selected);
                } else {
                    holder.radioButton.setButtonDrawable(R.mipmap.ic_radio_unselect);
                }
            }

            // Replaces the holder's shared card-body listener. It copies this card into the
            // activity's selection fields and redraws all rows, so only this row shows the
            // selected drawable.
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bookingCardTokenId = items.get(position).getTokenId();

                    cardType = items.get(position).getCardType();
                    cardNumber = items.get(position).getCardNumber();
                    cardStatus = items.get(position).getCardIsActive();

                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Does nothing unless the item is still in the list. Otherwise it removes the item at its
         * current index and notifies both that removal and a full refresh.
         */
        void removeItem(BtCardDetailsItem item) {
            if (items.contains(item)) {
                int position = items.indexOf(item);
                items.remove(position);
                notifyItemRemoved(position);
                notifyDataSetChanged();

            }
        }
    }
}
