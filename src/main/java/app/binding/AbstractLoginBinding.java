/*
 * Exposes a layout's buttons, edit field, panel and text views as final fields. A concrete
 * subclass fills them once through the protected constructor, after the base ViewDataBinding has
 * been set up with the binding component, root and observed-field count.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLoginBinding extends ViewDataBinding
{

    @NonNull
    public final android.widget.Button buttonGetMetadata;
    @NonNull
    public final android.widget.Button buttonLogin;
    @NonNull
    public final android.widget.Button buttonLogout;
    @NonNull
    public final android.widget.Button buttonPatchMetadata;
    @NonNull
    public final android.widget.EditText inputEditMetadata;
    @NonNull
    public final android.widget.LinearLayout metadataPanel;
    @NonNull
    public final android.widget.TextView textHeadingMetadata;
    @NonNull
    public final android.widget.TextView textInfoMetadata;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.TextView userProfile;

    /**
     * Views are matched to fields purely by argument position. The four Buttons and four TextViews
     * share types, so passing them in a different order would bind the wrong widget without
     * failing.
     */
    protected AbstractLoginBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button buttonGetMetadata, android.widget.Button buttonLogin, android.widget.Button buttonLogout, android.widget.Button buttonPatchMetadata, android.widget.EditText inputEditMetadata, android.widget.LinearLayout metadataPanel, android.widget.TextView textHeadingMetadata, android.widget.TextView textInfoMetadata, android.widget.TextView textView, android.widget.TextView userProfile)
    {
        // This runs before any field is stored, as Java requires, so the base binding exists while
        // views are assigned.
        super(bindingComponent, root, localFieldCount);
        this.buttonGetMetadata = buttonGetMetadata;
        this.buttonLogin = buttonLogin;
        this.buttonLogout = buttonLogout;
        this.buttonPatchMetadata = buttonPatchMetadata;
        this.inputEditMetadata = inputEditMetadata;
        this.metadataPanel = metadataPanel;
        this.textHeadingMetadata = textHeadingMetadata;
        this.textInfoMetadata = textInfoMetadata;
        this.textView = textView;
        this.userProfile = userProfile;
    }
}
