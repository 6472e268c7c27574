/*
 * Looks up imgRate1 in source and checks that it is an ImageView, naming giveStarOne in the error
 * if the id is absent; the view is not stored, and unbind always throws IllegalStateException.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.buoywaterclub.R;

public final class DialogRidefeedback_ViewBinding implements Unbinder {
    public DialogRidefeedback_ViewBinding(DialogRidefeedback target, View source) {
        View view = Utils.findRequiredView(source, R.id.imgRate1, "method 'giveStarOne'");
        Utils.castView(view, R.id.imgRate1, "field 'imgRate1'", ImageView.class);
        // Always ends with a NullPointerException once the view has been looked up.
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
