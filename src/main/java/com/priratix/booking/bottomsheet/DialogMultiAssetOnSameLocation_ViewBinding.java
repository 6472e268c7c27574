/*
 * Binds a DialogMultiAssetOnSameLocation. rcvAssetList is stored as a plain field, while
 * tvPrevious, tvNext and imgCloseDialog are stored and get debounced listeners calling
 * onPrevioisToList, onNextToList and onCloseDialog. The binding keeps its own references to the
 * three clicked views so unbind can detach their listeners after nulling the four dialog fields.
 * unbind works once; later calls throw.
 */
package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.buoywaterclub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DialogMultiAssetOnSameLocation_ViewBinding implements Unbinder {
    private DialogMultiAssetOnSameLocation target;

    private View viewTvPrevious;
    private View viewTvNext;
    private View viewImgCloseDialog;

    public DialogMultiAssetOnSameLocation_ViewBinding(final DialogMultiAssetOnSameLocation target, View source) {
        this.target = target;

        View view;
        // The list gets no listener here; only the three views below react to clicks.
        target.rcvAssetList = Utils.findRequiredViewAsType(source, R.id.rcvAssetList, "field 'rcvAssetList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvPrevious, "method 'onPrevioisToList'");
        target.tvPrevious = Utils.castView(view, R.id.tvPrevious, "field 'tvPrevious'", TextView.class);
        viewTvPrevious = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrevioisToList();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNext, "method 'onNextToList'");
        target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
        viewTvNext = view;
        // Debouncing shares one enabled flag across listeners. If next and then previous are
        // tapped before the re-enable posted by the first tap runs, only onNextToList is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextToList();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgCloseDialog, "method 'onCloseDialog'");
        // imgCloseDialog must be an ImageView; castView turns a mismatch into an
        // IllegalStateException naming field 'imgCloseDialog'.
        target.imgCloseDialog = Utils.castView(view, R.id.imgCloseDialog, "field 'imgCloseDialog'", ImageView.class);
        viewImgCloseDialog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseDialog();
            }
        });
    }

    @Override
    public void unbind() {
        DialogMultiAssetOnSameLocation target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvAssetList = null;
        target.tvPrevious = null;
        target.tvNext = null;
        target.imgCloseDialog = null;

        // Listeners go last because the stored views, unlike the cleared dialog fields, still
        // point at the clicked views.
        viewTvPrevious.setOnClickListener(null);
        viewTvPrevious = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
        viewImgCloseDialog.setOnClickListener(null);
        viewImgCloseDialog = null;
    }
}
