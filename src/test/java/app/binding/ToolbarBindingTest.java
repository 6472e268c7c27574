package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.buoywaterclub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolbarBindingTest {

    @Test
    public void dataBindingUtilBindsTheToolbarViewsThroughTheAppMapper() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToolbarBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.include_common_toolbar, null, false);
        View root = binding.getRoot();

        assertSame(binding, DataBindingUtil.getBinding(root));
        assertSame(root.findViewById(R.id.rlTopBar), binding.rlTopBar);
        assertSame(root.findViewById(R.id.txtBack), binding.txtBack);
        assertSame(root.findViewById(R.id.tvSkip), binding.tvSkip);
        assertEquals("Back", binding.txtBack.getText().toString());
    }
}
