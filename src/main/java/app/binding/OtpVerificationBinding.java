/*
 * Binds the OTP verification layout and routes two clicks to the SignInPresenter. The constructor
 * maps views and the included toolbar into an array, passes them to OtpVerificationBaseBinding,
 * registers the toolbar as a child binding and creates two click listeners. invalidateAll sets
 * flag 0x4, and the next executeBindings sees it and attaches both listeners. Each pass also runs
 * the toolbar's bindings. A click arrives in onClick with event id 1 or 2 and calls the current
 * presenter if one is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;

import callback.ClickDispatcher;
import app.login.presenter.SignInPresenter;

public class OtpVerificationBinding extends OtpVerificationBaseBinding implements ClickDispatcher.ClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized for 27 binding slots, matching the count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(27);
    // Declares one include inside the view at slot 1 (contentLayout): the include_common_toolbar
    // layout. Its binding is stored at slot 4, which is why bindings[4] is cast to ToolbarBinding.
    sIncludes.setIncludes(1
        , new String[] {"include_common_toolbar"}
        , new int[] {4}
        , new int[] {R.layout.include_common_toolbar});
    // The ids fill slots 5 to 26. Slots 0 to 3 (the root, contentLayout, submitButton and
    // titleText) have no id entry here; mapBindings finds them by their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llMainView, 5);
    sViewsWithIds.put(R.id.tvPleaseEnter, 6);
    sViewsWithIds.put(R.id.tvPleaseEnterText, 7);
    sViewsWithIds.put(R.id.edtEmailToken, 8);
    sViewsWithIds.put(R.id.et1, 9);
    sViewsWithIds.put(R.id.et2, 10);
    sViewsWithIds.put(R.id.et3, 11);
    sViewsWithIds.put(R.id.et4, 12);
    sViewsWithIds.put(R.id.llKeyboard, 13);
    sViewsWithIds.put(R.id.tvKeyOne, 14);
    sViewsWithIds.put(R.id.tvKeyTwo, 15);
    sViewsWithIds.put(R.id.tvKeyThree, 16);
    sViewsWithIds.put(R.id.tvKeyFour, 17);
    sViewsWithIds.put(R.id.tvKeyFive, 18);
    sViewsWithIds.put(R.id.tvKeySix, 19);
    sViewsWithIds.put(R.id.tvKeySeven, 20);
    sViewsWithIds.put(R.id.tvKeyEight, 21);
    sViewsWithIds.put(R.id.tvKeyNine, 22);
    sViewsWithIds.put(R.id.tvHideKeyboard, 23);
    sViewsWithIds.put(R.id.tvKeyZero, 24);
    sViewsWithIds.put(R.id.llKeyboardBack, 25);
    sViewsWithIds.put(R.id.tvKeyboardBack, 26);
  }
  // listeners
  @NonNull
  private final android.view.View.OnClickListener mSubmitClickListener;
  @NonNull
  private final android.view.View.OnClickListener mTitleClickListener;

  public OtpVerificationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // One mapBindings walk fills all 27 slots. For example, R.id.tvKeyEight maps to slot 21, which
    // is passed as key8Text.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds))
;  }

  private OtpVerificationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 is passed to the base class. The slot order follows the base
    // constructor: slot 2 is the submit button, slot 0 the CoordinatorLayout root, slots 9 to 12
    // the four digit inputs.
    super(bindingComponent, root, 1
        , (AppCompatButton) bindings[2]
        , (CoordinatorLayout) bindings[0]
        , (EditText) bindings[8]
        , (EditText) bindings[9]
        , (EditText) bindings[10]
        , (EditText) bindings[11]
        , (EditText) bindings[12]
        , (ToolbarBinding) bindings[4]
        , (LinearLayout) bindings[13]
        , (LinearLayout) bindings[25]
        , (LinearLayout) bindings[5]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[23]
        , (TextView) bindings[21]
        , (TextView) bindings[18]
        , (TextView) bindings[17]
        , (TextView) bindings[22]
        , (TextView) bindings[14]
        , (TextView) bindings[20]
        , (TextView) bindings[19]
        , (TextView) bindings[16]
        , (TextView) bindings[15]
        , (TextView) bindings[24]
        , (TextView) bindings[26]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        );
    // Only the tag-located views have their binding tags cleared here. Views found by id carry no
    // such tag.
    this.submitButton.setTag(null);
    this.coordinatorLayout.setTag(null);
    // Registers the toolbar as a child binding so it shares this binding's lifecycle.
    setContainedBinding(toolbar);
    this.contentLayout.setTag(null);
    this.titleText.setTag(null);
    // Stores this binding on the root view so the binding can be retrieved from the root later.
    setRootTag(root);
    // listeners
    mSubmitClickListener = new ClickDispatcher(this, 1);
    mTitleClickListener = new ClickDispatcher(this, 2);
    // rebind dirty flags
    invalidateAll();
  }
  /**
   * The constructor's invalidateAll overwrites this initial value with 4.
   */
  private long mDirtyFlags = -1L;
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock. Any bit set after this point therefore
      // schedules another pass and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Listeners are attached only on a pass that follows invalidateAll. A pass caused by
    // setViewModel alone has flags 0x2, and 0x2 & 0x4 is 0, so it skips this block. The listeners
    // still reach the new presenter, because onClick reads the field when the click happens.
    if ((dirtyFlags & 0x4L) != 0) {
    
      
      this.submitButton.setOnClickListener(mSubmitClickListener);
      this.titleText.setOnClickListener(mTitleClickListener);
    }
        // Runs the included toolbar's bindings in the same pass.
        ViewDataBinding.executeBindingsOn(toolbar);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
      // Pending work in the included toolbar counts as pending work for this binding.
      if (toolbar.hasPendingBindings()) {
          return true;
      }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting bit 0x4 alone makes the next pass reattach both click listeners.
        mDirtyFlags = 4;
    }
      // The toolbar is invalidated too, so it rebinds along with the parent.
      toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public void setViewModel(@Nullable SignInPresenter ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      // OR-ing in 0x2 keeps any 0x4 bit already waiting. For example, 4 becomes 6, and the next
      // pass still attaches the listeners.
      mDirtyFlags |= 0x2L;
    }
    // Observers on this binding are notified under property id 7 before the rebind is requested.
    notifyPropertyChanged(7);
    // This requests a pass even though only bit 0x2 changed.
    super.requestRebind();
  }

  // Listener Stub Implementations
  @Override
  public final void onClick(int eventId, android.view.View callbackArg_0) {
    switch(eventId) {
    case 1: {
      // localize variables for thread safety
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel != null
      SignInPresenter viewModel = this.viewModel;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      // If no presenter has been set, the submit click is ignored.
      if (viewModelJavaLangObjectNull) {




        // Event id 1 comes from the submit button's listener.
        viewModel.showVerifyScreen();
      }
      break;
    }
    case 2: {
      // localize variables for thread safety
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel != null
      SignInPresenter viewModel = this.viewModel;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      // A click on the title does nothing while the presenter is null.
      if (viewModelJavaLangObjectNull) {




        // Event id 2 comes from the title text's listener.
        viewModel.showForgotScreen();
      }
      break;
    }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The presenter is set only through setViewModel, so variables set by id are always refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The one local field slot is never observed, so a field change never triggers a rebind.
    return false;
  }
}
