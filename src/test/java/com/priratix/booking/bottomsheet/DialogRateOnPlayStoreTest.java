/*
 * Drives the ride-end receipt's "Got it" button to reach the rating dialog, then checks where each
 * of the dialog's two actions leads. The before-method builds a host activity under Robolectric
 * and parses the finished rental's finish response with Gson. It then shows the receipt and keeps
 * the latest dialog as the rating prompt, so each test starts with that prompt on screen. Every
 * button press goes through tap, which idles the main looper after the click.
 */
package com.priratix.booking.bottomsheet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.buoywaterclub.R;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;
import com.priratix.booking.model.bookingfinish.ModelBookingFinishResponse;
import com.priratix.reportissue.activity.ReportAllIssueDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ac.RideReceiptCallbacks;
import testing.FinishedRental;

@RunWith(RobolectricTestRunner.class)
public class DialogRateOnPlayStoreTest {
    private AppCompatActivity host;
    private DialogRateOnPlayStore rate;

    /** Got it on the ride-end receipt brings up the rating prompt. */
    @Before
    public void finishRentalAndCloseReceipt() {
        FinishedRental rental = FinishedRental.create();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ModelBookingFinishResponse finish = new Gson().fromJson(rental.finishResponse, ModelBookingFinishResponse.class);
        DialogRideReceipt receipt = new DialogRideReceipt(host, finish, rental.bookingId, true, new RideReceiptCallbacks() {});
        receipt.show();
        tap(receipt.findViewById(R.id.btnGotit));
        // The cast assumes the receipt's button made the rating dialog the most recent dialog. If
        // any other dialog came after it, this throws ClassCastException before a test runs.
        rate = (DialogRateOnPlayStore) ShadowDialog.getLatestDialog();
    }

    /** Rate now opens the app's store page; a ticked "don't ask again" is remembered. */
    @Test
    public void rateNowOpensTheStorePage() {
        rate.findViewById(R.id.chkTermsCondition).performClick();
        tap(rate.findViewById(R.id.btnSubmit));

        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The expected URI is built from the host's own package name, so it follows whatever
        // application id the test build uses.
        assertEquals("market://details?id=" + host.getPackageName(), store.getDataString());
        // The stored "1" depends on the checkbox having been ticked before submit.
        assertEquals("1", Prefs.getString("play_store_again", ""));
    }

    /** Report an issue opens the issue report screen. */
    @Test
    public void reportAnIssueOpensTheReportScreen() {
        tap(rate.findViewById(R.id.redirectToReportIssue));

        Intent report = shadowOf(host).getNextStartedActivity();
        assertEquals(ReportAllIssueDialogActivity.class.getName(), report.getComponent().getClassName());
        // The "redirection" extra is read as a string, so the value "2" must be passed as text,
        // not as an int.
        assertEquals("2", report.getStringExtra("redirection"));
    }

    /** ButterKnife takes one tap per main-looper turn: let the turn pass, as a device does between taps. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
