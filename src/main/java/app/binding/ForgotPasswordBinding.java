/*
 * Binds a coordinator-rooted screen to a SignInPresenter through four click listeners and no data
 * expressions. The constructor hands views cast from an 11-slot array to DrawerBinding, then
 * builds one ClickDispatcher per number with this binding as handler, and _internalCallbackOnClick
 * switches on that number. executeBindings attaches the listeners when the full-invalidation bit
 * is set. The click handler reads the current view model at click time, so setViewModel needs no
 * re-attachment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;

public class ForgotPasswordBinding extends app.binding.DrawerBinding implements callback.ClickDispatcher.ClickHandler
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * These listeners are built once in the constructor; every rebind reattaches the same
     * instances.
     */
    private final View.OnClickListener clickListenerTwo;
    private final View.OnClickListener clickListenerThree;
    private final View.OnClickListener clickListenerOne;
    private final View.OnClickListener clickListenerFour;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation. The initial -1 sets all bits
     * until the constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;

    static
    {
        sViewsWithIds.put(R.id.rlTitle, 5);
        sViewsWithIds.put(R.id.tvForgotPasswordTitle, 6);
        sViewsWithIds.put(R.id.imgFlagLogo, 7);
        sViewsWithIds.put(R.id.tvOneTextCircle, 8);
        sViewsWithIds.put(R.id.tvEmailText, 9);
        sViewsWithIds.put(R.id.tvTwoTextCircle, 10);
    }

    public ForgotPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ForgotPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The casts must match the parameter order of DrawerBinding's constructor. A slot cast to
        // the wrong widget type throws ClassCastException when the binding is created.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatButton) bindings[2], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0], (com.priratix.custome.utils.CircleImageView) bindings[7], (android.widget.RelativeLayout) bindings[5], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[1]);
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.labelThree.setTag(null);
        this.labelFive.setTag(null);
        setRootTag(root);
        // listeners
        clickListenerTwo = new callback.ClickDispatcher(this, 2);
        // The number given to each listener selects a case in _internalCallbackOnClick: 1 login, 2
        // register, 3 verify, 4 resend (showForgotScreen).
        clickListenerThree = new callback.ClickDispatcher(this, 3);
        // invalidateAll is called only after all four listeners exist, so the rebind it schedules
        // never attaches a null listener.
        clickListenerOne = new callback.ClickDispatcher(this, 1);
        clickListenerFour = new callback.ClickDispatcher(this, 4);
        invalidateAll();
    }



    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            // Flags are copied and cleared under the lock, then acted on outside it, so a
            // setViewModel during this pass marks a fresh pending rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the 0x2 bit attaches listeners. Example: after construction the flags are 0x2, so
        // all four are set; a later setViewModel leaves 0x1, which skips this block because the
        // handler reads mViewModel itself.
        if ((dirtyFlags & 0x2L) != 0)
        {
            // Wiring: actionButton uses dispatcher 2 (register), subtitleText uses 3 (verify),
            // labelThree uses 4 (showForgotScreen), and labelFive uses 1 (login).
            this.actionButton.setOnClickListener(this.clickListenerTwo);
            this.subtitleText.setOnClickListener(this.clickListenerThree);
            this.labelThree.setOnClickListener(this.clickListenerFour);
            this.labelFive.setOnClickListener(this.clickListenerOne);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int maskLower, android.view.View view) {
        // Numbers with no case fall through the switch and do nothing.
        switch(maskLower) {

            // Each case reads mViewModel into a local once, so the null check and the call use the
            // same reference; with no view model set, the click is ignored.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.login.presenter.SignInPresenter viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel.showLoginScreen();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.login.presenter.SignInPresenter viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel.showRegisterScreen();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.login.presenter.SignInPresenter viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel.showVerifyScreen();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.login.presenter.SignInPresenter viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel.showForgotScreen();
                }
                break;
            }
        }
    }
    @Override
    public void setViewModel(@Nullable app.login.presenter.SignInPresenter ViewModel) {
        // The field is assigned before the flag and the rebind, so a click arriving after this
        // returns already sees the new presenter.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the presenter can only be supplied through setViewModel,
        // not the generic variable path.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
