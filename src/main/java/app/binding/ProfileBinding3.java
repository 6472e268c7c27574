/*
 * Holds final references to a profile-editing screen. It has a top bar, a round image, editable
 * fields for names, email, mobile number, user name and date of birth, three gender rows with
 * their icons and texts, and buttons to save, deactivate and delete. The root CoordinatorLayout is
 * itself one of the fields, so the subclass passes slot 0 in here rather than keeping it
 * privately. No variable is declared, and ProfileBindingImpl supplies every view through the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.priratix.custome.utils.CircleImageView;

public abstract class ProfileBinding3 extends ViewDataBinding {
    public final AppCompatButton btnDeactivateAccount;
    public final AppCompatButton btnDeleteAccount;
    public final AppCompatButton btnSaveChanges;
    /**
     * The root view is exposed as a public field. ProfileBindingImpl fills it from slot 0 and
     * clears its tag through it.
     */
    public final CoordinatorLayout rootLayout;
    public final EditText edtDob;
    public final EditText edtEmail;
    public final EditText edtFirstName;
    public final EditText edtLastName;
    public final EditText edtMobileNumber;
    public final EditText edtUserName;
    public final ImageView imgFemaleIcon;
    public final ImageView imgMaleIcon;
    /**
     * This field holds a RelativeLayout. If this view's type changes in the layout, the matching
     * cast in ProfileBindingImpl must change with it.
     */
    public final RelativeLayout llProfileInfo;
    public final RelativeLayout rlFemale;
    public final RelativeLayout rlMale;
    public final RelativeLayout rlOther;
    public final RelativeLayout rlTopBar;
    public final RelativeLayout toolbarProfile;
    public final CircleImageView vouchersImage;
    public final TextView tvBack;
    public final TextView tvCenterTitle;
    public final TextView tvEmailTitle;
    public final TextView tvFemale;
    public final TextView tvLogout;
    public final TextView tvMale;
    public final TextView tvOther;
    public final TextView tvPrimaryEmail;
    public final TextView tvPrimaryMobileNumber;
    public final TextView tvUsernameTitle;

    /**
     * There are 29 view parameters, grouped by type and alphabetical within each group. Many share
     * a type, so a swapped pair still compiles. Each parameter must line up with its slot cast in
     * ProfileBindingImpl.
     */
    protected ProfileBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                              AppCompatButton btnDeactivateAccount, AppCompatButton btnDeleteAccount,
                              AppCompatButton btnSaveChanges, CoordinatorLayout rootLayout, EditText edtDob,
                              EditText edtEmail, EditText edtFirstName, EditText edtLastName, EditText edtMobileNumber,
                              EditText edtUserName, ImageView imgFemaleIcon, ImageView imgMaleIcon,
                              RelativeLayout llProfileInfo, RelativeLayout rlFemale, RelativeLayout rlMale,
                              RelativeLayout rlOther, RelativeLayout rlTopBar, RelativeLayout toolbarProfile,
                              CircleImageView vouchersImage, TextView tvBack, TextView tvCenterTitle,
                              TextView tvEmailTitle, TextView tvFemale, TextView tvLogout, TextView tvMale,
                              TextView tvOther, TextView tvPrimaryEmail, TextView tvPrimaryMobileNumber, TextView
                                      tvUsernameTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDeactivateAccount = btnDeactivateAccount;
        this.btnDeleteAccount = btnDeleteAccount;
        this.btnSaveChanges = btnSaveChanges;
        this.rootLayout = rootLayout;
        this.edtDob = edtDob;
        this.edtEmail = edtEmail;
        this.edtFirstName = edtFirstName;
        this.edtLastName = edtLastName;
        this.edtMobileNumber = edtMobileNumber;
        this.edtUserName = edtUserName;
        this.imgFemaleIcon = imgFemaleIcon;
        this.imgMaleIcon = imgMaleIcon;
        this.llProfileInfo = llProfileInfo;
        this.rlFemale = rlFemale;
        this.rlMale = rlMale;
        this.rlOther = rlOther;
        this.rlTopBar = rlTopBar;
        this.toolbarProfile = toolbarProfile;
        this.vouchersImage = vouchersImage;
        this.tvBack = tvBack;
        this.tvCenterTitle = tvCenterTitle;
        this.tvEmailTitle = tvEmailTitle;
        this.tvFemale = tvFemale;
        this.tvLogout = tvLogout;
        this.tvMale = tvMale;
        this.tvOther = tvOther;
        this.tvPrimaryEmail = tvPrimaryEmail;
        this.tvPrimaryMobileNumber = tvPrimaryMobileNumber;
        this.tvUsernameTitle = tvUsernameTitle;
    }

}
