/*
 * Walks the membership flow across PlanListActivity, BuyNowSelectCardToBuyActivity and
 * MyMemberShipActivity. Each screen is built by Robolectric from the intent the previous screen
 * started. The first test buys partner "1"'s first plan with one saved card, follows the link in
 * the purchase dialog and expects the plan under the user's memberships. The other two open the
 * buy screen directly with no card: with no Drop-in result set nothing is added, and with one set
 * the card is listed and the buy button shows. Lists fill asynchronously, so assertions first wait
 * through Ui.until.
 */
package com.priratix.membership.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.DropInClient;
import com.buoywaterclub.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import adapter.MembershipAdapter;
import adapter.PlanListAdapter;
import testing.cards.TestUser;
import testing.cards.Ui;

/** Memberships: a partner's plans, buying one with a saved card, and the user's memberships. */
@RunWith(RobolectricTestRunner.class)
public class MembershipPurchaseTest {
    @Rule
    public final TestRule taps = Ui.taps();
    /**
     * Set before each test and used as the context for the intents the tests build directly.
     */
    private Application app;

    @Before
    public void application() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Waits until the list's adapter is the activity's CreditCardAdapter with exactly count items.
     * The instanceof test runs first, so a list with no adapter yet keeps waiting instead of
     * throwing, and a count of 0 only matches once the activity has set its adapter.
     */
    private static RecyclerView cardsShown(BuyNowSelectCardToBuyActivity buyNow, int count) {
        RecyclerView cards = buyNow.findViewById(R.id.rcvCardList);
        Ui.until(() -> cards.getAdapter() instanceof BuyNowSelectCardToBuyActivity.CreditCardAdapter
                && cards.getAdapter().getItemCount() == count);
        return cards;
    }

    @Test
    public void buysAPlanWithASavedCardAndSeesItUnderMyMemberships() {
        TestUser user = TestUser.signIn();
        user.addCard(TestUser.uniqueNonce("visa"));
        Intent partner = new Intent(app, PlanListActivity.class).putExtra("partnerID", "1").putExtra("location", "North Dock");
        PlanListActivity plans = Robolectric.buildActivity(PlanListActivity.class, partner).setup().get();
        RecyclerView planList = plans.findViewById(R.id.rcvPlanList);
        Ui.until(() -> planList.getAdapter() instanceof PlanListAdapter);
        List<View> planRows = Ui.rows(planList);
        // The partner's plan list must hold exactly two plans, with the plan to buy in the first
        // row.
        assertEquals(2, planRows.size());
        assertEquals("Monthly Rider", Ui.text(planRows.get(0), R.id.tvPlanName));

        planRows.get(0).findViewById(R.id.btnBuyPlan).performClick();
        Intent buy = Ui.nextStarted(plans);
        // planId "1" belongs to the first row, the one whose buy button was clicked.
        assertEquals("1", buy.getStringExtra("planId"));

        BuyNowSelectCardToBuyActivity buyNow = Robolectric.buildActivity(BuyNowSelectCardToBuyActivity.class, buy).setup().get();
        cardsShown(buyNow, 1);
        // With the single saved card listed, this button buys the plan. The dialog holding
        // tvPlanDetails appears only once the purchase answer arrives, hence the wait.
        buyNow.findViewById(R.id.btnStartRide).performClick();
        Ui.until(() -> Ui.dialogWith(R.id.tvPlanDetails) != null);
        Dialog bought = Ui.dialogWith(R.id.tvPlanDetails);
        assertEquals("Monthly Rider", Ui.text(bought, R.id.tvPlanTitle));

        // The details text carries clickable spans. Calling onClick on the first one does what a
        // tap on its link would, and that starts the memberships screen.
        TextView details = bought.findViewById(R.id.tvPlanDetails);
        ((Spanned) details.getText()).getSpans(0, details.length(), ClickableSpan.class)[0].onClick(details);
        // The started activity is read from buyNow, because the dialog's link starts it from that
        // screen.
        Intent mine = shadowOf(buyNow).getNextStartedActivity();
        MyMemberShipActivity memberships = Robolectric.buildActivity(MyMemberShipActivity.class, mine).setup().get();
        RecyclerView list = memberships.findViewById(R.id.rcvMyMembershipList);
        // Waits for exactly one membership, the one just bought, before reading its row.
        Ui.until(() -> list.getAdapter() instanceof MembershipAdapter && list.getAdapter().getItemCount() == 1);
        assertEquals("Monthly Rider", Ui.text(Ui.rows(list).get(0), R.id.tvPlanName));
    }

    @Test
    public void buyingWithNoSavedCardEndsAtTheAddCardStep() {
        TestUser user = TestUser.signIn();
        Intent buy = new Intent(app, BuyNowSelectCardToBuyActivity.class).putExtra("planId", "1")
                .putExtra("planName", "Monthly Rider").putExtra("partnerID", "1").putExtra("location", "North Dock");
        BuyNowSelectCardToBuyActivity buyNow = Robolectric.buildActivity(BuyNowSelectCardToBuyActivity.class, buy).setup().get();
        // Waits for an empty CreditCardAdapter, which is the state the no-card checks below
        // describe.
        cardsShown(buyNow, 0);

        assertEquals(View.GONE, buyNow.findViewById(R.id.btnStartRide).getVisibility());
        assertEquals(View.VISIBLE, buyNow.findViewById(R.id.rlPaymentNotAdd).getVisibility());
        // Loading an empty card list also raises the add-card toast.
        assertEquals(buyNow.getString(R.string.please_add_new_card), Ui.lastToast());

        buyNow.findViewById(R.id.tvAddCardIfNotAdd).performClick();
        // No Drop-in result is set, so the add-card step ends without a payment method. Ui.settle
        // lets pending work finish before the checks.
        Ui.settle();

        assertEquals(0, user.cards().size());
        assertEquals(View.VISIBLE, buyNow.findViewById(R.id.rlPaymentNotAdd).getVisibility());
        // The membership list is read from the backend to show that no purchase went through
        // either.
        assertEquals(0, user.get("my_membership_list").getAsJsonArray("MEMBERSHIP_LIST").size());
    }

    @Test
    public void addsACardOnTheBuyScreenWithAPaymentMethodTheTestSets() {
        TestUser user = TestUser.signIn();
        Intent buy = new Intent(app, BuyNowSelectCardToBuyActivity.class).putExtra("planId", "1")
                .putExtra("planName", "Monthly Rider").putExtra("partnerID", "1").putExtra("location", "North Dock");
        BuyNowSelectCardToBuyActivity buyNow = Robolectric.buildActivity(BuyNowSelectCardToBuyActivity.class, buy).setup().get();
        cardsShown(buyNow, 0);

        // Sets the result before the click, so the Drop-in launch the click triggers returns this
        // nonce and the card gets saved.
        DropInClient.setNextResult(TestUser.uniqueNonce("visa"), "device");
        buyNow.findViewById(R.id.tvAddCardIfNotAdd).performClick();

        // Waits for the list to reload with the new card before checking the backend and the
        // button states.
        cardsShown(buyNow, 1);
        assertEquals(1, user.cards().size());
        assertEquals(View.VISIBLE, buyNow.findViewById(R.id.btnStartRide).getVisibility());
        assertEquals(View.GONE, buyNow.findViewById(R.id.rlPaymentNotAdd).getVisibility());
    }
}
