/*
 * Binds the navigation drawer and profile layout through 59 view slots and routes fourteen
 * clickable views to NavigationViewModel callbacks. The constructor casts each slot into the
 * AbstractNavigationBinding fields, clears the layout tags, and builds one ClickDispatcher per
 * clickable view with an id from 1 to 14, then calls invalidateAll. That call sets dirty bit 0x2,
 * so the next executeBindings attaches the dispatchers as click listeners. A click reaches
 * onClick, which switches on the dispatcher's id and forwards it to the view model read at that
 * moment; if no view model is set, the click does nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickDispatcher;
import com.buoywaterclub.R;
import navigation.NavigationViewModel;

/**
 * Implementing ClickDispatcher.ClickHandler lets a single onClick method serve all fourteen
 * dispatchers, which are told apart by the integer each one was built with.
 */
public class NavDrawerProfileBinding extends AbstractNavigationBinding implements ClickDispatcher.ClickHandler {

    /**
     * A null value means there are no nested layouts for mapBindings to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This table covers only slots 15 to 58. Slots 0 to 14 have no entry here, so mapBindings must
     * place those views by their layout tags, which the constructor later clears.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x2 means the click listeners must be attached, and bit 0x1 marks a view model change.
     * The initial value of -1 sets all bits until the first invalidateAll replaces it.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();

        // For example, the view with id imgDrawerBG goes to slot 15, and the constructor passes
        // bindings[15] as one of the ImageView arguments.
        sViewsWithIds.put(R.id.imgDrawerBG, 15);
        sViewsWithIds.put(R.id.imgDrawerCenterLogo, 16);
        sViewsWithIds.put(R.id.tvMileValue, 17);
        sViewsWithIds.put(R.id.tvRideValue, 18);
        sViewsWithIds.put(R.id.tvCalroiesValue, 19);
        sViewsWithIds.put(R.id.tvProfileImage, 20);
        sViewsWithIds.put(R.id.tvUSername, 21);
        sViewsWithIds.put(R.id.tvIconNext, 22);
        sViewsWithIds.put(R.id.tvTabIconHome, 23);
        sViewsWithIds.put(R.id.tvTabTitleHome, 24);
        sViewsWithIds.put(R.id.tvTabIconRides, 25);
        sViewsWithIds.put(R.id.tvTabTitleRides, 26);
        sViewsWithIds.put(R.id.tvTabIconMemberships, 27);
        sViewsWithIds.put(R.id.tvTabTitleMemberships, 28);
        sViewsWithIds.put(R.id.tvTabIconSettings, 29);
        sViewsWithIds.put(R.id.tvTabTitleSettings, 30);
        sViewsWithIds.put(R.id.tvTabIconRateUs, 31);
        sViewsWithIds.put(R.id.tvTabTitleRateUs, 32);
        sViewsWithIds.put(R.id.tvTabIconHelp, 33);
        sViewsWithIds.put(R.id.tvTabTitleHelp, 34);
        // The logout row is placed at slot 35 and reaches the base constructor as one of the
        // LinearLayout arguments.
        sViewsWithIds.put(R.id.llTabLogout, 35);
        sViewsWithIds.put(R.id.tvTabIconLogout, 36);
        sViewsWithIds.put(R.id.tvTabTitleLogout, 37);
        sViewsWithIds.put(R.id.rlCovidUpdate, 38);
        sViewsWithIds.put(R.id.toolbarProfile, 39);
        sViewsWithIds.put(R.id.rlTopBar, 40);
        sViewsWithIds.put(R.id.tvCenterTitle1, 41);
        sViewsWithIds.put(R.id.tvEditProfile, 42);
        sViewsWithIds.put(R.id.tvSkip, 43);
        sViewsWithIds.put(R.id.llProfileInfo, 44);
        sViewsWithIds.put(R.id.trVouchersImage, 45);
        sViewsWithIds.put(R.id.tvOwnerName, 46);
        sViewsWithIds.put(R.id.tvOwnerUsername, 47);
        sViewsWithIds.put(R.id.tvOwnerEmail, 48);
        sViewsWithIds.put(R.id.tvOwnerBirthDate, 49);
        sViewsWithIds.put(R.id.toolbar, 50);
        sViewsWithIds.put(R.id.rlMemberShipSearch, 51);
        sViewsWithIds.put(R.id.imageCloseSearch, 52);
        sViewsWithIds.put(R.id.imgCenterLogo, 53);
        sViewsWithIds.put(R.id.tvCenterTitle, 54);
        sViewsWithIds.put(R.id.rippleAnimation, 55);
        sViewsWithIds.put(R.id.tvGiftText, 56);
        sViewsWithIds.put(R.id.tvReferralCount, 57);
        // fragment_container holds slot 58, the highest index. This is why the array size given to
        // mapBindings is 59.
        sViewsWithIds.put(R.id.fragment_container, 58);
    }

    /**
     * Each field is final and built once in the constructor. Every binding pass reattaches the
     * same instances rather than creating new listeners.
     */
    private final View.OnClickListener onEditProfileClick;
    private final View.OnClickListener onSkipClick;
    private final View.OnClickListener onLogoutClick;
    private final View.OnClickListener onRidesClick;
    private final View.OnClickListener onHomeClick;
    private final View.OnClickListener onMembershipsClick;
    private final View.OnClickListener onHelpClick;
    private final View.OnClickListener onDrawerBackgroundClick;
    private final View.OnClickListener onRateUsClick;
    private final View.OnClickListener onNextClick;
    private final View.OnClickListener onSettingsClick;
    private final View.OnClickListener onCloseClick;
    private final View.OnClickListener onCovidClick;
    private final View.OnClickListener onReferralClick;

    /**
     * The count of 59 covers slots 0 to 58. A smaller count would leave the upper slots unmapped.
     */
    public NavDrawerProfileBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent,
                view, 59, sIncludes, sViewsWithIds));
    }
    /**
     * The field is written before the flag is set and the rebind is requested. Any click handled
     * after this line therefore sees the new model.
     */
    @Override
    public void setViewModel(@Nullable NavigationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The change is ORed into the existing bits so that a pending 0x2 request is kept
            // rather than overwritten.
            dirtyFlags |= 0x1L;
        }
        // 13 is the field id of the bound view model
        notifyPropertyChanged(13);
        // executeBindings tests only bit 0x2. A pass triggered by a model change alone attaches
        // nothing, but onClick reads the model at click time, so the listeners already in place
        // keep working with the new model.
        super.requestRebind();
    }

    /**
     * The viewId is the integer the matching ClickDispatcher was built with, not an Android view
     * id. For example, the dispatcher built with 9 is attached to tvEditProfile, so tapping it
     * takes case 9 and calls onEditProfileClick.
     */
    @Override
    public final void onClick(int viewId, View view) {
        switch (viewId) {
            case 1:
                // Each case copies the field into a local before the null check. A concurrent
                // setViewModel(null) therefore cannot clear it between the check and the call.
                NavigationViewModel viewModel = this.viewModel;
                boolean fragmentVariableNotNull = viewModel != null;
                // While no view model is set, every drawer click is silently ignored.
                if (fragmentVariableNotNull) {
                    viewModel.onLogoutClick();
                }
                break;
            // Id 2 belongs to the dispatcher attached to textTwo.
            case 2:
                NavigationViewModel viewModel1 = this.viewModel;
                boolean fragmentVariableNotNull1 = viewModel1 != null;
                if (fragmentVariableNotNull1) {
                    viewModel1.onCloseClick();
                }
                break;
            case 3:
                NavigationViewModel viewModel2 = this.viewModel;
                boolean fragmentVariableNotNull2 = viewModel2 != null;
                if (fragmentVariableNotNull2) {
                    viewModel2.onNextClick();
                }
                break;
            case 4:
                NavigationViewModel viewModel3 = this.viewModel;
                boolean fragmentVariableNotNull3 = viewModel3 != null;
                if (fragmentVariableNotNull3) {
                    viewModel3.onReferralClick();
                }
                break;
            // Id 5 belongs to the dispatcher attached to tvN.
            case 5:
                NavigationViewModel viewModel4 = this.viewModel;
                boolean fragmentVariableNotNull4 = viewModel4 != null;
                if (fragmentVariableNotNull4) {
                    viewModel4.onSkipClick();
                }
                break;
            case 6:
                NavigationViewModel viewModel5 = this.viewModel;
                boolean fragmentVariableNotNull5 = viewModel5 != null;
                if (fragmentVariableNotNull5) {
                    viewModel5.onMembershipsClick();
                }
                break;
            case 7:
                NavigationViewModel viewModel6 = this.viewModel;
                boolean fragmentVariableNotNull6 = viewModel6 != null;
                if (fragmentVariableNotNull6) {
                    viewModel6.onRateUsClick();
                }
                break;
            // Id 8 comes from the dispatcher attached to tvLinkText.
            case 8:
                NavigationViewModel viewModel7 = this.viewModel;
                boolean fragmentVariableNotNull7 = viewModel7 != null;
                if (fragmentVariableNotNull7) {
                    viewModel7.onCovidClick();
                }
                break;
            case 9:
                NavigationViewModel viewModel8 = this.viewModel;
                boolean fragmentVariableNotNull8 = viewModel8 != null;
                if (fragmentVariableNotNull8) {
                    viewModel8.onEditProfileClick();
                }
                break;
            case 10:
                NavigationViewModel viewModel9 = this.viewModel;
                boolean fragmentVariableNotNull9 = viewModel9 != null;
                if (fragmentVariableNotNull9) {
                    viewModel9.onHomeClick();
                }
                break;
            // Id 11 comes from the dispatcher attached to llEight.
            case 11:
                NavigationViewModel viewModel10 = this.viewModel;
                boolean fragmentVariableNotNull10 = viewModel10 != null;
                if (fragmentVariableNotNull10) {
                    viewModel10.onSettingsClick();
                }
                break;
            case 12:
                NavigationViewModel viewModel11 = this.viewModel;
                boolean fragmentVariableNotNull11 = viewModel11 != null;
                if (fragmentVariableNotNull11) {
                    viewModel11.onRidesClick();
                }
                break;
            // Id 13 comes from the dispatcher attached to mainLeftDrawerIcon.
            case 13:
                NavigationViewModel viewModel12 = this.viewModel;
                boolean fragmentVariableNotNull12 = viewModel12 != null;
                if (fragmentVariableNotNull12) {
                    viewModel12.onDrawerBackgroundClick();
                }
                break;
            // Id 14 is the highest id assigned. Any id outside 1 to 14 matches no case and the
            // click is dropped.
            case 14:
                NavigationViewModel viewModel13 = this.viewModel;
                boolean fragmentVariableNotNull13 = viewModel13 != null;
                if (fragmentVariableNotNull13) {
                    viewModel13.onHelpClick();
                }
                break;
        }
    }

    /**
     * The flags are snapshotted and cleared under the lock, then the views are touched outside it.
     * A request that arrives during the pass sets its bits again and leads to another pass instead
     * of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x2 attaches listeners. That bit is set by invalidateAll, including the call at
        // the end of construction.
        if ((dirtyFlags & 0x2L) != 0) {
            // Each pairing here has to match the id its dispatcher was built with. For example,
            // llFour receives onLogoutClick, which was built with id 1, so tapping it reaches case
            // 1 and calls onLogoutClick.
            this.mainLeftDrawerIcon.setOnClickListener(onDrawerBackgroundClick);
            this.tvEditProfile.setOnClickListener(onEditProfileClick);
            this.llSeven.setOnClickListener(onRidesClick);
            this.llThree.setOnClickListener(onHomeClick);
            this.llSix.setOnClickListener(onRateUsClick);
            this.textTwo.setOnClickListener(onCloseClick);
            this.tvGiftText.setOnClickListener(onReferralClick);
            this.llFive.setOnClickListener(onMembershipsClick);
            this.tvE.setOnClickListener(onNextClick);
            this.tvN.setOnClickListener(onSkipClick);
            this.llEight.setOnClickListener(onSettingsClick);
            this.llTwo.setOnClickListener(onHelpClick);
            // llFour is passed in from slot 4. It is not the llTabLogout view in slot 35, even
            // though both relate to logout by name.
            this.llFour.setOnClickListener(onLogoutClick);
            this.tvLinkText.setOnClickListener(onCovidClick);
        }
    }
    /**
     * The check runs under the same lock as the writers, so it never sees a flag word in the
     * middle of an update.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigning 0x2 replaces any 0x1 bit that was pending. This makes no difference here, because
     * only 0x2 is acted on.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * The cast order follows the AbstractNavigationBinding constructor's parameter list, not the
     * slot numbers. Slot 0 is the DuoDrawerLayout root.
     */
    private NavDrawerProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here is the count of observed fields, which is consistent with
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
              , (android.widget.AutoCompleteTextView) bindings[13]
              , (nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout) bindings[0]
              , (android.widget.FrameLayout) bindings[58]
              , (android.widget.ImageView) bindings[52]
              , (com.github.chrisbanes.photoview.PhotoView) bindings[53]
              , (android.widget.ImageView) bindings[9]
              , (android.widget.TextView) bindings[12]
              , (android.widget.ImageView) bindings[15]
              , (android.widget.ImageView) bindings[16]
              , (android.widget.TextView) bindings[10]
              , (android.widget.LinearLayout) bindings[44]
              , (android.widget.LinearLayout) bindings[7]
              , (android.widget.LinearLayout) bindings[2]
              , (android.widget.LinearLayout) bindings[35]
              , (android.widget.LinearLayout) bindings[4]
              , (android.widget.LinearLayout) bindings[6]
              , (android.widget.LinearLayout) bindings[3]
              , (android.widget.LinearLayout) bindings[5]
              , (com.skyfishjy.library.RippleBackground) bindings[55]
              , (android.widget.RelativeLayout) bindings[38]
              , (android.widget.RelativeLayout) bindings[11]
              , (android.widget.RelativeLayout) bindings[14]
              , (android.widget.RelativeLayout) bindings[51]
              , (android.widget.RelativeLayout) bindings[1]
              , (android.widget.RelativeLayout) bindings[40]
              , (androidx.appcompat.widget.Toolbar) bindings[50]
              , (android.widget.RelativeLayout) bindings[39]
              , (com.priratix.custome.utils.CircleImageView) bindings[45]
              , (android.widget.TextView) bindings[19]
              , (android.widget.TextView) bindings[54]
              , (android.widget.TextView) bindings[41]
              , (android.widget.TextView) bindings[8]
              , (android.widget.TextView) bindings[42]
              , (android.widget.TextView) bindings[56]
              , (android.widget.TextView) bindings[22]
              , (android.widget.TextView) bindings[17]
              , (android.widget.TextView) bindings[49]
              , (android.widget.TextView) bindings[48]
              , (android.widget.TextView) bindings[46]
              , (android.widget.TextView) bindings[47]
              , (com.priratix.custome.utils.CircleImageView) bindings[20]
              , (android.widget.TextView) bindings[57]
              , (android.widget.TextView) bindings[18]
              , (android.widget.TextView) bindings[43]
              , (android.widget.TextView) bindings[33]
              , (android.widget.TextView) bindings[23]
              , (android.widget.TextView) bindings[36]
              , (android.widget.TextView) bindings[27]
              , (android.widget.TextView) bindings[31]
              , (android.widget.TextView) bindings[25]
              , (android.widget.TextView) bindings[29]
              , (android.widget.TextView) bindings[34]
              , (android.widget.TextView) bindings[24]
              , (android.widget.TextView) bindings[37]
              , (android.widget.TextView) bindings[28]
              , (android.widget.TextView) bindings[32]
              , (android.widget.TextView) bindings[26]
              , (android.widget.TextView) bindings[30]
              , (android.widget.TextView) bindings[21]
        );
        // These views were found through their layout tags, so the tags are cleared once their
        // fields are set. The views located by id need no such step.
        this.mainLeftDrawerIcon.setTag(null);
        this.drawerLayout.setTag(null);
        this.tvEditProfile.setTag(null);
        this.llSeven.setTag(null);
        this.tvN.setTag(null);
        this.llThree.setTag(null);
        this.textTwo.setTag(null);
        this.tvGiftText.setTag(null);
        this.llFive.setTag(null);
        this.tvE.setTag(null);
        this.llEight.setTag(null);
        this.llSix.setTag(null);
        this.llTwo.setTag(null);
        this.llFour.setTag(null);
        this.tvLinkText.setTag(null);
        // This tags the root with the binding, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        onEditProfileClick = new ClickDispatcher(this, 9);
        // The ids match the switch cases in onClick. Reusing an id would send two views to the
        // same callback, and an id outside 1 to 14 would make a click do nothing.
        onSkipClick = new ClickDispatcher(this, 5);
        onLogoutClick = new ClickDispatcher(this, 1);
        onRidesClick = new ClickDispatcher(this, 12);
        onHomeClick = new ClickDispatcher(this, 10);
        onMembershipsClick = new ClickDispatcher(this, 6);
        onHelpClick = new ClickDispatcher(this, 14);
        onDrawerBackgroundClick = new ClickDispatcher(this, 13);
        onRateUsClick = new ClickDispatcher(this, 7);
        onNextClick = new ClickDispatcher(this, 3);
        onSettingsClick = new ClickDispatcher(this, 11);
        onCloseClick = new ClickDispatcher(this, 2);
        onCovidClick = new ClickDispatcher(this, 8);
        onReferralClick = new ClickDispatcher(this, 4);
        // This runs after every listener field is assigned, so the pass it schedules attaches real
        // listeners rather than nulls.
        invalidateAll();
    }

    /**
     * Every variable id is refused here, so setViewModel is the only shown way to supply the view
     * model.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * With no observed fields, a property change never dirties this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
