/*
 * Binds a web screen layout to WebViewBaseBinding. The layout has a RelativeLayout root, an inner
 * RelativeLayout that hosts the common toolbar include, a WebView and a ProgressBar. The included
 * toolbar binding sits in slot 2, is registered as a child, and receives each lifecycle call in
 * turn. As a result, this binding counts as pending while either its own flag or the toolbar's is
 * set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.buoywaterclub.R;

public class WebViewBindingImpl extends WebViewBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final RelativeLayout mboundView0;
    private final RelativeLayout mboundView1;

    static {
        // The size 5 matches the array length given to mapBindings. The include is declared on
        // slot 1, the inner RelativeLayout, rather than on the root, and its binding is stored in
        // slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"include_common_toolbar"}, new int[]{2}, new int[]{R.layout.include_common_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The web view and progress bar take slots 3 and 4, after the root, the include host and
        // the toolbar in slots 0 to 2.
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.prlBar, 4);
    }

    public WebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments come as toolbar, progress bar, web view, while their slots are 2, 4 and 3.
        super(bindingComponent, root, 1
                , (app.binding.ToolbarBinding) bindings[2], (ProgressBar) bindings[4]
                , (WebView) bindings[3]
        );
        // toolbar is the base-class field that the super call assigns, so this registration must
        // come after it.
        setContainedBinding(toolbar);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 is the layout that holds the include. In this class it is used only to clear
        // its tag.
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The toolbar's pass runs right after this flag is cleared, so one executeBindings on this
        // binding settles both.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty toolbar alone is enough to report work pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is nonzero and replaces any earlier bits. The toolbar is invalidated next, so
            // both report pending.
            mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
