package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.buoywaterclub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolbarBindingTest {

    @Test
    public void bindsTheToolbarViewsOfTheInflatedLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.include_common_toolbar, null);

        ToolbarBindingImpl binding = new ToolbarBindingImpl(null, root);

        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.rlTopBar), binding.rlTopBar);
        assertSame(root.findViewById(R.id.txtBack), binding.txtBack);
        assertSame(root.findViewById(R.id.tvSkip), binding.tvSkip);
        assertEquals("Back", binding.txtBack.getText().toString());
    }
}
