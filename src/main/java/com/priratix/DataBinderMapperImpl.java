/*
 * Maps layout resource ids and root view tags to binding objects for the androidx data binding
 * runtime. A static SparseIntArray, filled once when the class is initialized, turns each of 36
 * R.layout ids into a local index from 1 to 36. getDataBinder looks up that index, checks that the
 * root view's tag is exactly "layout/<name>_0" for the same layout, and builds the binding class
 * paired with it in the switch. getLayoutId goes the other way: it reads the R.layout field named
 * in a tag by reflection, and keeps the result only if the lookup knows that id. The lookup is the
 * only shared state, and after the static block nothing writes to it.
 */
package com.priratix;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.AffiliateBookNowBinding;
import app.binding.AssetDetailBindingImpl;
import app.binding.AssetScanBindingImpl;
import app.binding.AuthTabsBinding;
import app.binding.CameraBinding;
import app.binding.CameraScanBinding;
import app.binding.CameraScreenBinding;
import app.binding.EmailEntryBindingImpl;
import app.binding.ForgotPasswordBinding;
import app.binding.LoginBinding;
import app.binding.LoginMetadataBinding;
import app.binding.MembershipListBindingImpl;
import app.binding.MembershipSearchBinding2;
import app.binding.MembershipSearchBindingImpl;
import app.binding.NavDrawerProfileBinding;
import app.binding.NotificationSettingsBinding;
import app.binding.OtpVerificationBinding;
import app.binding.OtpVerifyBindingImpl;
import app.binding.PaymentCardsBinding;
import app.binding.PhoneNumberBinding;
import app.binding.PhoneNumberBindingImpl;
import app.binding.ProfileBinding2;
import app.binding.ProfileBindingImpl;
import app.binding.ReferralBinding;
import app.binding.RentalBinding;
import app.binding.RentalListBinding2;
import app.binding.RentalListBinding3;
import app.binding.RentalListBindingImpl;
import app.binding.RideBookingBinding;
import app.binding.RideHomeBindingImpl;
import app.binding.SplashBinding;
import app.binding.StartRideBindingImpl;
import app.binding.TermsBinding;
import app.binding.ToolbarBindingImpl;
import app.binding.TripSummaryBindingImpl;
import app.binding.WebViewBindingImpl;

/**
 * The class has no instance fields, so every method reads only the static lookup and its own
 * arguments, and any instance behaves the same as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indexes run from 1 to 36 with no gaps. They must stay above zero, because
     * SparseIntArray.get returns 0 for a missing key, and getDataBinder, the array variant and
     * getLayoutId all treat 0 as an unknown layout. Each value is also a case label in the switch,
     * so two equal values would not compile.
     */
    private static final int LAYOUT_ACTIVITYASSETSCANANDSTARTRENTAL = 1;

    private static final int LAYOUT_ACTIVITYASSETSCANNER = 2;

    private static final int LAYOUT_ACTIVITYBOOKINGCARDLIST = 3;

    private static final int LAYOUT_ACTIVITYBUYMEMBERSHIP = 4;

    private static final int LAYOUT_ACTIVITYCAMERAX = 5;

    private static final int LAYOUT_ACTIVITYCAPTUREHUBIMAGE = 6;

    private static final int LAYOUT_ACTIVITYCAPTURELOCKIMAGE = 7;

    private static final int LAYOUT_ACTIVITYCOVIDINSTRUCTIONS = 8;

    private static final int LAYOUT_ACTIVITYEDITPROFILE = 9;

    private static final int LAYOUT_ACTIVITYEMAILVERIFYSTEPONE = 10;

    private static final int LAYOUT_ACTIVITYGEOFENCE = 11;

    private static final int LAYOUT_ACTIVITYHOME = 12;

    private static final int LAYOUT_ACTIVITYLOCATIONASSETLIST = 13;

    private static final int LAYOUT_ACTIVITYMYMEMBERSHIP = 14;

    private static final int LAYOUT_ACTIVITYPLANLIST = 15;

    private static final int LAYOUT_ACTIVITYRIDERECEIPT = 16;

    private static final int LAYOUT_ACTIVITYSIGNIN = 17;

    private static final int LAYOUT_ACTIVITYSIGNUPEMAILNUMBER = 18;

    private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 19;

    private static final int LAYOUT_ACTIVITYTERMSANDCONDITIONS = 20;

    private static final int LAYOUT_ACTIVITYVERIFYEMAILSTEPTWO = 21;

    private static final int LAYOUT_ACTIVITYVERIFYPHONENUMBER = 22;

    private static final int LAYOUT_ACTIVITYVERIFYPHONENUMBERONE = 23;

    private static final int LAYOUT_DEMOACTIVITY = 24;

    private static final int LAYOUT_DIALOGREFEREREDEEM = 25;

    private static final int LAYOUT_FRAGMENTBUYMEMERSHIP = 26;

    private static final int LAYOUT_FRAGMENTEMAILSIGNUP = 27;

    private static final int LAYOUT_FRAGMENTFAQHELP = 28;

    private static final int LAYOUT_FRAGMENTHOMETAB = 29;

    private static final int LAYOUT_FRAGMENTHOMETABLISTVIEW = 30;

    private static final int LAYOUT_FRAGMENTNUMBERSIGNUP = 31;

    private static final int LAYOUT_FRAGMENTPROFILE = 32;

    private static final int LAYOUT_FRAGMENTSETTING = 33;

    private static final int LAYOUT_FRAGMENTUSERRENTAL = 34;

    /**
     * The shared toolbar layout gets its own index like any screen, so an included root tagged
     * layout/include_common_toolbar_0 resolves on its own.
     */
    private static final int LAYOUT_INCLUDECOMMONTOOLBAR = 35;

    private static final int LAYOUT_INFLATORBOTTOMSHEETHOMERIDE = 36;

    /**
     * The key is the R.layout id and the value is the local index. The initial capacity of 36
     * equals the number of puts below. Adding a layout means a new constant, a new put, a new
     * switch case and its tag string, and the capacity only decides whether the array resizes.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

    static {
        // R.layout keys are resource ints, not small constants, so these puts fold them into the
        // dense range 1..36 that the switch cases use. This block runs before any method can read
        // the lookup.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_asset_scan_and_start_rental, LAYOUT_ACTIVITYASSETSCANANDSTARTRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_asset_scanner, LAYOUT_ACTIVITYASSETSCANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_booking_cardlist, LAYOUT_ACTIVITYBOOKINGCARDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_membership, LAYOUT_ACTIVITYBUYMEMBERSHIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camerax, LAYOUT_ACTIVITYCAMERAX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_capture_hub_image, LAYOUT_ACTIVITYCAPTUREHUBIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_capture_lock_image, LAYOUT_ACTIVITYCAPTURELOCKIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_covid_instructions, LAYOUT_ACTIVITYCOVIDINSTRUCTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_verify_step_one, LAYOUT_ACTIVITYEMAILVERIFYSTEPONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_geofence, LAYOUT_ACTIVITYGEOFENCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_asset_list, LAYOUT_ACTIVITYLOCATIONASSETLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_membership, LAYOUT_ACTIVITYMYMEMBERSHIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_list, LAYOUT_ACTIVITYPLANLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ride_receipt, LAYOUT_ACTIVITYRIDERECEIPT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signin, LAYOUT_ACTIVITYSIGNIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signup_email_number, LAYOUT_ACTIVITYSIGNUPEMAILNUMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms_and_conditions, LAYOUT_ACTIVITYTERMSANDCONDITIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_email_step_two, LAYOUT_ACTIVITYVERIFYEMAILSTEPTWO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_phone_number, LAYOUT_ACTIVITYVERIFYPHONENUMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_phone_number_one, LAYOUT_ACTIVITYVERIFYPHONENUMBERONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.demo_activity, LAYOUT_DEMOACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_refere_n_reedem, LAYOUT_DIALOGREFEREREDEEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy_memership, LAYOUT_FRAGMENTBUYMEMERSHIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_signup, LAYOUT_FRAGMENTEMAILSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq_help, LAYOUT_FRAGMENTFAQHELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_tab, LAYOUT_FRAGMENTHOMETAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_tab_listview, LAYOUT_FRAGMENTHOMETABLISTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_number_signup, LAYOUT_FRAGMENTNUMBERSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_rental, LAYOUT_FRAGMENTUSERRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_toolbar, LAYOUT_INCLUDECOMMONTOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflator_bottom_sheet_home_ride, LAYOUT_INFLATORBOTTOMSHEETHOMERIDE);
    }

    /**
     * Builds a new one-element list on each call. It names the base adapters mapper from the
     * androidx data binding library, so the runtime can consult that mapper next to this one for
     * ids this class answers with null or 0.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds a binding for a layout with a single root view. An id missing from the lookup returns
     * null without reading the view. For a known id, the tag must match that layout's name. For
     * example, R.layout.activity_home maps to 12, and a view tagged "layout/activity_home_0"
     * yields a NavDrawerProfileBinding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A missing key reads as 0, a value that no constant uses.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The view is read only for a known layout. A null view passed with such an id fails
            // here with a NullPointerException from getTag.
            final Object tag = view.getTag();
            // An untagged root throws a RuntimeException rather than returning null, so a known
            // layout never quietly ends up without a binding.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a binding or throws IllegalArgumentException, so the null
            // at the end is reached only for ids absent from the lookup. The class built for each
            // layout is decided by the pairing in these cases, not by name likeness. For example,
            // activity_asset_scanner builds an AssetDetailBindingImpl.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYASSETSCANANDSTARTRENTAL: {
                    // equals is called on the string literal, so a tag of any type is compared
                    // without a cast. A non-String tag, or another layout's name, falls through to
                    // the throw.
                    if ("layout/activity_asset_scan_and_start_rental_0".equals(tag)) {
                        return new AssetScanBindingImpl(component, view);
                    }
                    // String concatenation calls the tag's toString for the message. For example,
                    // a view tagged "layout/activity_home_0" that arrives with this case's layout
                    // id ends here.
                    throw new IllegalArgumentException("The tag for activity_asset_scan_and_start_rental is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYASSETSCANNER: {
                    if ("layout/activity_asset_scanner_0".equals(tag)) {
                        return new AssetDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_asset_scanner is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYBOOKINGCARDLIST: {
                    if ("layout/activity_booking_cardlist_0".equals(tag)) {
                        return new StartRideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_booking_cardlist is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYBUYMEMBERSHIP: {
                    if ("layout/activity_buy_membership_0".equals(tag)) {
                        return new PaymentCardsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_buy_membership is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCAMERAX: {
                    if ("layout/activity_camerax_0".equals(tag)) {
                        return new CameraScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_camerax is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCAPTUREHUBIMAGE: {
                    if ("layout/activity_capture_hub_image_0".equals(tag)) {
                        return new CameraBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_capture_hub_image is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCAPTURELOCKIMAGE: {
                    if ("layout/activity_capture_lock_image_0".equals(tag)) {
                        return new CameraScanBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_capture_lock_image is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCOVIDINSTRUCTIONS: {
                    if ("layout/activity_covid_instructions_0".equals(tag)) {
                        return new WebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_covid_instructions is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYEDITPROFILE: {
                    if ("layout/activity_edit_profile_0".equals(tag)) {
                        return new ProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYEMAILVERIFYSTEPONE: {
                    if ("layout/activity_email_verify_step_one_0".equals(tag)) {
                        return new ForgotPasswordBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_email_verify_step_one is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYGEOFENCE: {
                    if ("layout/activity_geofence_0".equals(tag)) {
                        return new AffiliateBookNowBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_geofence is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHOME: {
                    if ("layout/activity_home_0".equals(tag)) {
                        return new NavDrawerProfileBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOCATIONASSETLIST: {
                    if ("layout/activity_location_asset_list_0".equals(tag)) {
                        return new RentalListBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_location_asset_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMYMEMBERSHIP: {
                    if ("layout/activity_my_membership_0".equals(tag)) {
                        return new MembershipListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_membership is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPLANLIST: {
                    if ("layout/activity_plan_list_0".equals(tag)) {
                        return new RentalListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_plan_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYRIDERECEIPT: {
                    if ("layout/activity_ride_receipt_0".equals(tag)) {
                        return new TripSummaryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ride_receipt is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSIGNIN: {
                    if ("layout/activity_signin_0".equals(tag)) {
                        return new LoginBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_signin is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSIGNUPEMAILNUMBER: {
                    if ("layout/activity_signup_email_number_0".equals(tag)) {
                        return new AuthTabsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_signup_email_number is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSPLASHSCREEN: {
                    if ("layout/activity_splash_screen_0".equals(tag)) {
                        return new SplashBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTERMSANDCONDITIONS: {
                    if ("layout/activity_terms_and_conditions_0".equals(tag)) {
                        return new TermsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_terms_and_conditions is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVERIFYEMAILSTEPTWO: {
                    if ("layout/activity_verify_email_step_two_0".equals(tag)) {
                        return new OtpVerificationBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_verify_email_step_two is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVERIFYPHONENUMBER: {
                    if ("layout/activity_verify_phone_number_0".equals(tag)) {
                        return new OtpVerifyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_verify_phone_number is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVERIFYPHONENUMBERONE: {
                    if ("layout/activity_verify_phone_number_one_0".equals(tag)) {
                        return new PhoneNumberBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_verify_phone_number_one is invalid. Received: " + tag);
                }
                case  LAYOUT_DEMOACTIVITY: {
                    if ("layout/demo_activity_0".equals(tag)) {
                        return new LoginMetadataBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for demo_activity is invalid. Received: " + tag);
                }
                // The tag text must match the resource name letter for letter, spelling included.
                // Renaming dialog_refere_n_reedem therefore means changing the lookup key, this
                // literal and the message together.
                case  LAYOUT_DIALOGREFEREREDEEM: {
                    if ("layout/dialog_refere_n_reedem_0".equals(tag)) {
                        return new ReferralBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_refere_n_reedem is invalid. Received: " + tag);
                }
                // As with every case, the _0 suffix and the exact resource name
                // fragment_buy_memership both have to match the tag set on the inflated root.
                case  LAYOUT_FRAGMENTBUYMEMERSHIP: {
                    if ("layout/fragment_buy_memership_0".equals(tag)) {
                        return new MembershipSearchBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_buy_memership is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEMAILSIGNUP: {
                    if ("layout/fragment_email_signup_0".equals(tag)) {
                        return new EmailEntryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_email_signup is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFAQHELP: {
                    if ("layout/fragment_faq_help_0".equals(tag)) {
                        return new MembershipSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_faq_help is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOMETAB: {
                    if ("layout/fragment_home_tab_0".equals(tag)) {
                        return new RideHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_tab is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOMETABLISTVIEW: {
                    if ("layout/fragment_home_tab_listview_0".equals(tag)) {
                        return new RentalBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_tab_listview is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNUMBERSIGNUP: {
                    if ("layout/fragment_number_signup_0".equals(tag)) {
                        return new PhoneNumberBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_number_signup is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPROFILE: {
                    if ("layout/fragment_profile_0".equals(tag)) {
                        return new ProfileBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSETTING: {
                    if ("layout/fragment_setting_0".equals(tag)) {
                        return new NotificationSettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTUSERRENTAL: {
                    if ("layout/fragment_user_rental_0".equals(tag)) {
                        return new RentalListBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_rental is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDECOMMONTOOLBAR: {
                    if ("layout/include_common_toolbar_0".equals(tag)) {
                        return new ToolbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_common_toolbar is invalid. Received: " + tag);
                }
                case  LAYOUT_INFLATORBOTTOMSHEETHOMERIDE: {
                    if ("layout/inflator_bottom_sheet_home_ride_0".equals(tag)) {
                        return new RideBookingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for inflator_bottom_sheet_home_ride is invalid. Received: " + tag);
                }
            }
        }
        // Returning null here tells the caller that this mapper has no entry for the layout.
        return null;
    }

    /**
     * Handles a layout whose content is several root views, reading the tag only from views[0].
     * Every path returns null. The one other outcome is a RuntimeException when a known layout's
     * first view has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This check comes first, so an empty array never reaches views[0], and a null array never
        // throws on its length.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same lookup as the single-view variant: 0 means an unknown layout, and the tag
        // is then not read at all.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root view's tag is examined. The other views in the array are not
            // read here.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Layout id for a root tag "layout/<name>_0" of a layout in the lookup, else 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag, or one without the seven-character prefix "layout/", yields 0 before any
        // reflection runs.
        if (tag == null || !tag.startsWith("layout/")) {
            return 0;
        }
        try {
            // Takes the text between the prefix and the last underscore, then reads the static int
            // field of that name on R.layout. getInt(null) works because the field is static. For
            // example, "layout/fragment_home_tab_0" gives "fragment_home_tab". Only the last '_'
            // is cut, so underscores inside the name are kept.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
            // R.layout can hold fields for layouts this mapper does not bind. The lookup filter
            // turns those into 0, so only the 36 mapped layouts ever produce a non-zero id.
            return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException | IndexOutOfBoundsException e) {
            return 0;
        }
    }

    /** The layouts bind no variables by BR id. */
    @Override
    public String convertBrIdToString(int localId) {
        // Every localId gives null, including negative or unknown ones, so no id is ever turned
        // back into a name by this mapper.
        return null;
    }
}
