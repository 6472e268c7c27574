/*
 * Binds a DialogAdvertisement. Five display views are written into the dialog: one ImageView, two
 * PhotoViews and two TextViews. Three separate views, imgCloseDialog, rlTopClick and
 * rlBootomClick, all route their clicks to onCloseDialog. Those click views are not stored in the
 * dialog, so this binding is the only holder and unbind is where their listeners are detached.
 * unbind clears the five dialog fields and then the three listeners.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.buoywaterclub.R;
import com.github.chrisbanes.photoview.PhotoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DialogAdvertisement_ViewBinding implements Unbinder {
    private DialogAdvertisement target;

    /**
     * The only references to the three close views; the dialog has no fields for them.
     */
    private View viewImgCloseDialog;
    private View viewRlTopClick;
    private View viewRlBootomClick;

    public DialogAdvertisement_ViewBinding(final DialogAdvertisement target, View source) {
        this.target = target;

        View view;
        target.imgLogoSquare = Utils.findRequiredViewAsType(source, R.id.imgLogoSquare, "field 'imgLogoSquare'", ImageView.class);
        // imgAdBanner and imgLogoRectangle must be PhotoView instances; a plain ImageView under
        // either id fails the cast with an IllegalStateException.
        target.imgAdBanner = Utils.findRequiredViewAsType(source, R.id.imgAdBanner, "field 'imgAdBanner'", PhotoView.class);
        target.imgLogoRectangle = Utils.findRequiredViewAsType(source, R.id.imgLogoRectangle, "field 'imgLogoRectangle'", PhotoView.class);
        target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tvAdTitle, "field 'tvAdTitle'", TextView.class);
        target.tvAdDescriptions = Utils.findRequiredViewAsType(source, R.id.tvAdDescriptions, "field 'tvAdDescriptions'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgCloseDialog, "method 'onCloseDialog'");
        viewImgCloseDialog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseDialog();
            }
        });
        // Three listeners share the same body: a tap on the close icon, the top area or the bottom
        // area runs onCloseDialog. Debouncing ignores a rapid second tap that arrives before the
        // re-enable posted by the first tap runs.
        view = Utils.findRequiredView(source, R.id.rlTopClick, "method 'onCloseDialog'");
        viewRlTopClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlBootomClick, "method 'onCloseDialog'");
        viewRlBootomClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseDialog();
            }
        });
    }

    @Override
    public void unbind() {
        DialogAdvertisement target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a repeated unbind throws instead of touching the already-nulled views
        // below.
        this.target = null;

        target.imgLogoSquare = null;
        target.imgAdBanner = null;
        target.imgLogoRectangle = null;
        target.tvAdTitle = null;
        target.tvAdDescriptions = null;

        viewImgCloseDialog.setOnClickListener(null);
        viewImgCloseDialog = null;
        viewRlTopClick.setOnClickListener(null);
        viewRlTopClick = null;
        viewRlBootomClick.setOnClickListener(null);
        viewRlBootomClick = null;
    }
}
