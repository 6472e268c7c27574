/*
 * Tests the saved-card screen against a freshly signed-in user's card list on the backend. Cards
 * are added through TestUser before the activity is built, the activity loads them into its
 * CardAdapter, and shownCards waits for that load before rows are read. Adding a card goes through
 * Drop-in. With no result set, the screen stays on the add-card prompt. With a result set, the new
 * card is listed and stored as the current card in Prefs. The last test covers the skip link for a
 * profile that is not yet complete.
 */
package com.priratix.profile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.DropInClient;
import com.buoywaterclub.R;
import com.google.gson.JsonArray;
import com.pixplicity.easyprefs.library.Prefs;
import com.priratix.authentication.home.view.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.common.AppUtils;
import testing.cards.TestUser;
import testing.cards.Ui;

/** Saved cards (profile): the list the backend holds, delete, and adding a card through Drop-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentInformationActivityTest {
    @Rule
    public final TestRule taps = Ui.taps();

    /**
     * Waits for the activity's CardAdapter with exactly count items. The instanceof test comes
     * first, so a count of 0 cannot match before the activity has set its adapter.
     */
    private static RecyclerView shownCards(PaymentInformationActivity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.rcvCardList);
        Ui.until(() -> list.getAdapter() instanceof PaymentInformationActivity.CardAdapter
                && list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void showsTheSavedCardsAndDeletesOne() {
        TestUser user = TestUser.signIn();
        user.addCard(TestUser.uniqueNonce("visa"));
        user.addCard(TestUser.uniqueNonce("mastercard"));
        PaymentInformationActivity activity = Robolectric.buildActivity(PaymentInformationActivity.class).setup().get();

        List<View> rows = Ui.rows(shownCards(activity, 2));
        // Rows follow the order the cards were added: Visa first, MasterCard second.
        assertEquals("Visa", Ui.text(rows.get(0), R.id.tvbookingCardType));
        assertEquals("MasterCard", Ui.text(rows.get(1), R.id.tvbookingCardType));

        rows.get(1).findViewById(R.id.delete_layout).performClick();
        // The delete confirmation is found by its confirm button, the view with the txt_logout id.
        Dialog confirm = Ui.dialogWith(R.id.txt_logout);
        confirm.findViewById(R.id.txt_logout).performClick();

        // Waits for the list to reload with one card after the backend delete.
        shownCards(activity, 1);
        assertEquals("Your card has been deleted.", Ui.lastToast());
        JsonArray left = user.cards();
        assertEquals(1, left.size());
        // The card left on the backend is the Visa, which shows the delete hit the clicked row.
        assertEquals("Visa", left.get(0).getAsJsonObject().get("cardType").getAsString());
    }

    @Test
    public void addingACardEndsUnpaidWithoutAPaymentMethod() {
        TestUser user = TestUser.signIn();
        PaymentInformationActivity activity = Robolectric.buildActivity(PaymentInformationActivity.class).setup().get();
        shownCards(activity, 0);
        String addCardMessage = activity.getString(R.string.please_add_new_card);
        // An empty list raises the add-card toast when it loads.
        assertEquals(addCardMessage, Ui.lastToast());

        activity.findViewById(R.id.tvAddCardIfNotAdd).performClick();
        Ui.settle();

        assertEquals(0, user.cards().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlPaymentNotAdd).getVisibility());
        // The toast is still the add-card message, so no other message followed the failed
        // attempt.
        assertEquals(addCardMessage, Ui.lastToast());
    }

    @Test
    public void addsACardWithAPaymentMethodTheTestSets() {
        TestUser user = TestUser.signIn();
        PaymentInformationActivity activity = Robolectric.buildActivity(PaymentInformationActivity.class).setup().get();
        shownCards(activity, 0);

        // Set before the click, so the Drop-in launch it triggers returns this nonce and the card
        // is saved.
        DropInClient.setNextResult(TestUser.uniqueNonce("visa"), "device");
        activity.findViewById(R.id.tvAddCardIfNotAdd).performClick();

        List<View> rows = Ui.rows(shownCards(activity, 1));
        String token = user.cards().get(0).getAsJsonObject().get("token_id").getAsString();
        assertEquals("Visa", Ui.text(rows.get(0), R.id.tvbookingCardType));
        assertEquals("Visa", Prefs.getString("cardType", ""));
        // The new card becomes the selected card: its type and its backend token_id go into Prefs.
        assertEquals(token, Prefs.getString("card_id", ""));
        assertEquals(View.GONE, activity.findViewById(R.id.rlPaymentNotAdd).getVisibility());
    }

    @Test
    public void aNewUserSkipsThePaymentStepToHome() {
        TestUser.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentInformationActivity.class)
                .putExtra("profile_completed", false);
        PaymentInformationActivity activity = Robolectric.buildActivity(PaymentInformationActivity.class, intent).setup().get();
        // Reset after setup, so the check below can only pass if the skip click sets the flag.
        AppUtils.refreshHomeOnResume = false;

        View skip = activity.findViewById(R.id.tvSkipPayment);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppUtils.refreshHomeOnResume);
        // Skipping also finishes the payment screen, on top of starting home.
        assertTrue(activity.isFinishing());
    }
}
