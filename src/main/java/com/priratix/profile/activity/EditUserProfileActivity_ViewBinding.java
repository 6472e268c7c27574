/*
 * Wires an EditUserProfileActivity to the views of its profile layout using ButterKnife. The
 * constructor resolves every view as required and stores 22 of them in activity fields. It also
 * attaches debounced click handlers to twelve views, whose taps call back into the named activity
 * methods. unbind undoes both steps, first nulling the fields and then removing the listeners, and
 * it may be called only once.
 */
package com.priratix.profile.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.buoywaterclub.R;
import com.priratix.custome.utils.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class EditUserProfileActivity_ViewBinding implements Unbinder {
  private EditUserProfileActivity target;

  /**
   * These twelve fields keep each view that has a listener so unbind can remove it. viewTvBack is
   * the only reference to the back view, since the activity gets no field for it.
   */
  private View viewEdtEmail;

  private View viewEdtMobileNumber;

  private View viewBtnSaveChanges;

  private View viewBtnDeActivateAccount;

  private View viewBtnDeleteAccount;

  private View viewEdtDob;

  private View viewTrVouchersImage;

  private View viewRlOther;

  private View viewRlMale;

  private View viewRlFemale;

  private View viewTvLogout;

  private View viewTvBack;

  /**
   * Every lookup here is required, so a missing id or a mismatched class throws
   * IllegalStateException partway through. Fields assigned before the failing lookup stay set on
   * the activity.
   */
  public EditUserProfileActivity_ViewBinding(final EditUserProfileActivity target, View source) {
    this.target = target;

    View view;
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'edtFirstName'", EditText.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'edtLastName'", EditText.class);
    // The email EditText also gets a click handler, so a tap on it calls resendVerifiedEmailLink.
    view = Utils.findRequiredView(source, R.id.edtEmail, "method 'resendVerifiedEmailLink'");
    target.edtEmail = Utils.castView(view, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    viewEdtEmail = view;
    // The debounced listener drops further clicks on any debounced view until the main thread runs
    // the reset it posts after the first click, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resendVerifiedEmailLink();
      }
    });
    target.tvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tvEmailTitle, "field 'tvEmailTitle'", TextView.class);
    // The mobile number EditText is also wired as a tap target, and its taps go to onPhoneClick.
    view = Utils.findRequiredView(source, R.id.edtMobileNumber, "method 'onPhoneClick'");
    target.edtMobileNumber = Utils.castView(view, R.id.edtMobileNumber, "field 'edtMobileNumber'", EditText.class);
    viewEdtMobileNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoneClick();
      }
    });
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", EditText.class);
    target.tvUsernameTitle = Utils.findRequiredViewAsType(source, R.id.tvUsernameTitle, "field 'tvUsernameTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSaveChanges, "method 'saveAllProfileChange'");
    target.btnSaveChanges = Utils.castView(view, R.id.btnSaveChanges, "field 'btnSaveChanges'", AppCompatButton.class);
    viewBtnSaveChanges = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveAllProfileChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeActivateAccount, "method 'onDeactivateUserAccount'");
    target.btnDeActivateAccount = Utils.castView(view, R.id.btnDeActivateAccount, "field 'btnDeActivateAccount'", AppCompatButton.class);
    viewBtnDeActivateAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeactivateUserAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeleteAccount, "method 'onDeleteUserAccount'");
    target.btnDeleteAccount = Utils.castView(view, R.id.btnDeleteAccount, "field 'btnDeleteAccount'", AppCompatButton.class);
    viewBtnDeleteAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteUserAccount();
      }
    });
    // edtDob is an EditText whose tap calls setDOB.
    view = Utils.findRequiredView(source, R.id.edtDob, "method 'setDOB'");
    target.edtDob = Utils.castView(view, R.id.edtDob, "field 'edtDob'", EditText.class);
    viewEdtDob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDOB();
      }
    });
    view = Utils.findRequiredView(source, R.id.trVouchersImage, "method 'changeProfileImage'");
    // The trVouchersImage id is cast to CircleImageView, so the layout view must be that class or
    // castView throws.
    target.trVouchersImage = Utils.castView(view, R.id.trVouchersImage, "field 'trVouchersImage'", CircleImageView.class);
    viewTrVouchersImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeProfileImage();
      }
    });
    // The three gender labels are bound only as fields; taps are handled by the rlOther, rlMale
    // and rlFemale views bound below.
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tvMale, "field 'tvMale'", TextView.class);
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tvFemale, "field 'tvFemale'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tvOther, "field 'tvOther'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlOther, "method 'selectGenderOther'");
    target.rlOther = Utils.castView(view, R.id.rlOther, "field 'rlOther'", RelativeLayout.class);
    viewRlOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectGenderOther();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMale, "method 'selectGenderMale'");
    target.rlMale = Utils.castView(view, R.id.rlMale, "field 'rlMale'", RelativeLayout.class);
    viewRlMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectGenderMale();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFemale, "method 'selectGenderFeMale'");
    target.rlFemale = Utils.castView(view, R.id.rlFemale, "field 'rlFemale'", RelativeLayout.class);
    viewRlFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectGenderFeMale();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogout, "method 'showLogoutDialog'");
    target.tvLogout = Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    viewTvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLogoutDialog();
      }
    });
    target.tvPrimaryEmail = Utils.findRequiredViewAsType(source, R.id.tvPrimaryEmail, "field 'tvPrimaryEmail'", TextView.class);
    target.tvPrimaryMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvPrimaryMobileNumber, "field 'tvPrimaryMobileNumber'", TextView.class);
    target.toolbarProfile = Utils.findRequiredViewAsType(source, R.id.toolbarProfile, "field 'toolbarProfile'", RelativeLayout.class);
    // tvBack is looked up only for its click handler. No activity field receives it, so unbind
    // clears nothing on target for it.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onBackScreen'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackScreen();
      }
    });
  }

  @Override
  public void unbind() {
    EditUserProfileActivity target = this.target;
    // Copying this.target to a local and clearing it before any other work makes a second unbind
    // throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 22 activity fields are nulled so the activity stops holding views after unbinding; any
    // later code that reads them gets null.
    target.edtFirstName = null;
    target.edtLastName = null;
    target.edtEmail = null;
    target.tvEmailTitle = null;
    target.edtMobileNumber = null;
    target.edtUserName = null;
    target.tvUsernameTitle = null;
    target.btnSaveChanges = null;
    target.btnDeActivateAccount = null;
    target.btnDeleteAccount = null;
    target.edtDob = null;
    target.trVouchersImage = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.tvOther = null;
    target.rlOther = null;
    target.rlMale = null;
    target.rlFemale = null;
    target.tvLogout = null;
    target.tvPrimaryEmail = null;
    target.tvPrimaryMobileNumber = null;
    target.toolbarProfile = null;

    // Each listener captured the constructor's target, so removing it is what stops these views
    // from keeping the activity reachable. The stored views are then dropped too.
    viewEdtEmail.setOnClickListener(null);
    viewEdtEmail = null;
    viewEdtMobileNumber.setOnClickListener(null);
    viewEdtMobileNumber = null;
    viewBtnSaveChanges.setOnClickListener(null);
    viewBtnSaveChanges = null;
    viewBtnDeActivateAccount.setOnClickListener(null);
    viewBtnDeActivateAccount = null;
    viewBtnDeleteAccount.setOnClickListener(null);
    viewBtnDeleteAccount = null;
    viewEdtDob.setOnClickListener(null);
    viewEdtDob = null;
    viewTrVouchersImage.setOnClickListener(null);
    viewTrVouchersImage = null;
    viewRlOther.setOnClickListener(null);
    viewRlOther = null;
    viewRlMale.setOnClickListener(null);
    viewRlMale = null;
    viewRlFemale.setOnClickListener(null);
    viewRlFemale = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
