package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.luckyeee.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.viewmodel.FormViewModel;

// The binding needs no application class of its own; RewardApplication is not in the build yet.
@RunWith(RobolectricTestRunner.class)
public class LoginBindingTest {

    /**
     * Inflates activity_login and binds it. The mapper that DataBindingUtil would call is not in the build yet, and
     * the root tag that it compares with is a hidden string; the root gets the data-binding compiler's own tag so
     * that the binding maps its views.
     */
    static View inflate(int layout, String rootTag) {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(layout, null);
        root.setTag(rootTag);
        return root;
    }

    @Test
    public void writesTheFormIntoTheViewsAndTheTypedPhoneBack() {
        LoginBinding binding = new LoginBinding(null, inflate(R.layout.activity_login, "layout/activity_login_0"));
        FormViewModel form = new FormViewModel();
        form.name.setValue("13800000000");
        form.phone.setValue("Resend in 59 s");
        form.email.setValue("Wrong code");
        form.checked.set(true);
        form.visible.set(false);
        form.enabled.set(true);

        binding.setViewModel(form);
        binding.executePendingBindings();

        assertEquals("13800000000", binding.etPhone.getText().toString());
        assertEquals("Resend in 59 s", binding.tvSendCode.getText().toString());
        assertFalse(binding.tvSendCode.isEnabled());
        assertEquals(binding.getRoot().getResources().getColor(R.color.color_ccc), binding.tvSendCode.getCurrentTextColor());
        assertEquals("Wrong code", binding.tvAgreementLeft.getText().toString());
        assertEquals("Wrong code", binding.tvAgreementRight.getText().toString());

        binding.etPhone.setText("13900000000");
        assertEquals("13900000000", form.name.getValue());
    }

    @Test
    public void aSendableCodeButtonIsOrangeAndEnabled() {
        LoginBinding binding = new LoginBinding(null, inflate(R.layout.activity_login, "layout/activity_login_0"));
        FormViewModel form = new FormViewModel();
        form.checked.set(false);
        form.visible.set(true);

        binding.setViewModel(form);
        binding.executePendingBindings();

        assertTrue(binding.tvSendCode.isEnabled());
        assertEquals(binding.getRoot().getResources().getColor(R.color.color_ff8739), binding.tvSendCode.getCurrentTextColor());
    }
}
