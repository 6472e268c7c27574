package testing.cards;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.buoywaterclub.R;
import com.gun0912.tedpermission.TedPermissionProvider;
import com.squareup.picasso.PicassoProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Waiting for the backend's answers on the main looper, and reading what the screens show. */
public final class Ui {
    private Ui() {
    }

    /** Runs the main looper until the condition holds (requests answer on a background thread). */
    public static void until(BooleanSupplier condition) {
        waitFor("the condition", condition);
    }

    /** As until, naming what it waits for when it times out. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the screen starts, once it has started one. */
    public static Intent nextStarted(Activity activity) {
        waitFor("a screen started by " + activity.getClass().getSimpleName(),
                () -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** A tap, then the main looper runs what it posted (ButterKnife re-enables clicks there). */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets any request already sent come back before checking that nothing changed. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * ButterKnife's click listeners let one tap through per turn of the main looper: a tap shuts
     * out the next until a runnable it posts has run. Robolectric drops that runnable when a test
     * ends, so a test that ended right after a tap would shut out every tap of the later tests in
     * the sandbox. As a rule of a test class, this opens the taps again before and after each test,
     * as the looper's turn would.
     */
    public static TestRule taps() {
        return new ExternalResource() {
            @Override
            protected void before() {
                openTaps();
            }

            @Override
            protected void after() {
                openTaps();
            }
        };
    }

    /** Opens ButterKnife's taps again, as the main looper's turn after a tap would. */
    public static void openTaps() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Creates the libraries' content providers of the manifest, as Android does with the app
     * (Robolectric leaves that to its host); the FileProviders are left to their first use, which
     * keeps their roots in the sandbox's files of the test at hand.
     */
    public static void providers() {
        Robolectric.setupContentProvider(TedPermissionProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** The rows a list shows once laid out on a tall screen. */
    public static List<View> rows(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20_000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Dialog parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the last toast, plain or the app's own failure toast. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        TextView custom = toast.getView() == null ? null : toast.getView().findViewById(R.id.txtMessage);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The last dialog shown that has the given view. */
    public static Dialog dialogWith(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.findViewById(id) != null ? dialog : null;
    }
}
