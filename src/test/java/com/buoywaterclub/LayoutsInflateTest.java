/*
 * Inflates each layout in LAYOUTS once within a plain AppCompatActivity started by Robolectric,
 * and fails on the first layout that throws or gives null. The activity supplies an AppCompat
 * themed context. The FrameLayout only provides layout parameters to each root and never receives
 * a child. The failure message is the layout's resource entry name, so the failing layout can be
 * found without looking up ids.
 */
package com.buoywaterclub;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    /**
     * Ids are listed by hand, so a layout is covered only once it appears here. Order does not
     * matter, as no inflation depends on another, and Java allows the trailing comma.
     */
    private static final int[] LAYOUTS = {
        R.layout.activity_asset_scanner, R.layout.activity_booking_cardlist,
        R.layout.activity_buy_membership, R.layout.activity_camerax,
        R.layout.activity_covid_instructions, R.layout.activity_dropzone,
        R.layout.activity_edit_profile, R.layout.activity_email_verify_step_one,
        R.layout.activity_my_membership,
        R.layout.activity_payment_information, R.layout.activity_plan_list,
        R.layout.activity_ride_receipt, R.layout.activity_signin,
        R.layout.activity_signup_email_number, R.layout.activity_splash_screen,
        R.layout.activity_terms_and_conditions, R.layout.activity_verify_email_step_two,
        R.layout.activity_verify_phone_number, R.layout.activity_view_skeleton_profile,
        R.layout.bottom_sheet_select_payment_option, R.layout.bsheet_bike_wakeup_lock,
        R.layout.custom_failure_toast_message, R.layout.custom_notification_booking,
        R.layout.custom_progressbar_with_text, R.layout.demo_activity,
        R.layout.dialog_choose_photo, R.layout.dialog_confirm_delete_card,
        R.layout.dialog_email_alert, R.layout.dialog_email_verify,
        R.layout.dialog_end_rental_penalty_flow, R.layout.dialog_end_ride_receipt,
        R.layout.dialog_end_ride_receipt_for_lockers, R.layout.dialog_force_update,
        R.layout.dialog_help_step, R.layout.dialog_manually_end_retnal,
        R.layout.dialog_mem_pur_success, R.layout.dialog_membership_purchased,
        R.layout.dialog_multi_asset_on_same_location, R.layout.dialog_notification_end_rental_alert,
        R.layout.dialog_ocs_password, R.layout.dialog_referal_alert,
        R.layout.dialog_refere_n_reedem, R.layout.dialog_rental_charge,
        R.layout.dialog_rental_charge_membership, R.layout.dialog_rental_end_new,
        R.layout.dialog_ride_rate_playstore, R.layout.dialog_secondary_account_login,
        R.layout.dialog_select_primary_contact, R.layout.dialog_verify_profile,
        R.layout.fragment_buy_memership, R.layout.fragment_email_signup,
        R.layout.fragment_faq_help, R.layout.fragment_home_tab,
        R.layout.fragment_home_tab_listview, R.layout.fragment_profile,
        R.layout.fragment_setting, R.layout.fragment_user_rental,
        R.layout.include_common_toolbar, R.layout.inflator_bottom_sheet_home_ride,
        R.layout.inflator_cluster_item, R.layout.inflator_item_credit_card_list_new,
        R.layout.inflator_item_rantal_list, R.layout.inflator_item_report_list,
        R.layout.inflator_multi_asset_on_same_location, R.layout.inflator_payment_info,
        R.layout.inflator_running_ride_info_bt, R.layout.item_purchased_mem_list,
        R.layout.item_skeleton_hub_search_list, R.layout.item_skeleton_invite,
        R.layout.item_skeleton_news, R.layout.item_skeleton_payment_list,
        R.layout.item_skeleton_rental_list, R.layout.activity_home,
        R.layout.activity_location_asset_list, R.layout.activity_asset_scan_and_start_rental,
        R.layout.activity_capture_hub_image, R.layout.activity_capture_lock_image,
        R.layout.activity_verify_phone_number_one, R.layout.fragment_number_signup,
        R.layout.dialog_phonenumber, R.layout.activity_geofence,
        R.layout.dialog_confirm_deactivate_account, R.layout.inflator_item_hub_location,
        R.layout.inflator_item_my_membership, R.layout.inflator_item_plan_list,
        R.layout.activity_report_all_issue_dialog,
    };

    @Test
    public void everyLayoutInflates() {
        // setup takes the activity through create, start and resume, so its theme and resources
        // are in place before anything is inflated.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Passing a parent lets root attributes such as layout_width be read, and false keeps each
        // new view out of it, so the parent does not fill up across iterations.
        FrameLayout parent = new FrameLayout(activity);
        for (int layout : LAYOUTS) {
            // getResourceEntryName turns the id into the layout's file name for the message; a
            // broken layout mostly shows up as an exception from inflate rather than a null.
            assertNotNull(activity.getResources().getResourceEntryName(layout),
                    inflater.inflate(layout, parent, false));
        }
    }
}
