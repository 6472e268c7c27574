package com.priratix.booking.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.buoywaterclub.R;

import e2.b_2;
import e2.c_2;

/**
 * Binds the asset list, previous and next labels and the close image; each of the last three calls
 * back into the target.
 */
public final class DialogMultiAssetOnSameLocation_ViewBinding implements Unbinder {
    private DialogMultiAssetOnSameLocation target;

    private View viewTvPrevious;
    private View viewTvNext;
    private View viewImgCloseDialog;

    public DialogMultiAssetOnSameLocation_ViewBinding(final DialogMultiAssetOnSameLocation target, View source) {
        this.target = target;

        View view;
        target.rcvAssetList = c_2.b(source, R.id.rcvAssetList, "field 'rcvAssetList'", RecyclerView.class);
        view = c_2.c(source, R.id.tvPrevious, "method 'onPrevioisToList'");
        target.tvPrevious = c_2.a(view, R.id.tvPrevious, "field 'tvPrevious'", TextView.class);
        // Each clickable view is also kept in a view field, since unbind nulls the target fields
        // before detaching listeners.
        viewTvPrevious = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onPrevioisToList();
            }
        });
        view = c_2.c(source, R.id.tvNext, "method 'onNextToList'");
        target.tvNext = c_2.a(view, R.id.tvNext, "field 'tvNext'", TextView.class);
        viewTvNext = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onNextToList();
            }
        });
        view = c_2.c(source, R.id.imgCloseDialog, "method 'onCloseDialog'");
        target.imgCloseDialog = c_2.a(view, R.id.imgCloseDialog, "field 'imgCloseDialog'", ImageView.class);
        viewImgCloseDialog = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onCloseDialog();
            }
        });
    }

    /**
     * Callable once; this.target is nulled first, so a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        DialogMultiAssetOnSameLocation target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvAssetList = null;
        target.tvPrevious = null;
        target.tvNext = null;
        target.imgCloseDialog = null;

        // The listeners capture the final target; detaching them releases it from the views.
        viewTvPrevious.setOnClickListener(null);
        viewTvPrevious = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
        viewImgCloseDialog.setOnClickListener(null);
        viewImgCloseDialog = null;
    }
}
