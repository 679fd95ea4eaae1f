/*
 * Checks two-way binding of the address form. The view model's name, phone, area and detail values
 * appear in the four EditTexts once the bindings run, and text typed into the receiver and address
 * fields is written back to the view model.
 */
package app.binding;

import static org.junit.Assert.assertEquals;


import com.luckyeee.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.viewmodel.AddressFormViewModel;

// The binding needs no application class of its own; RewardApplication is not in the build yet.
@RunWith(RobolectricTestRunner.class)
public class AddressFormBindingTest {

    @Test
    public void showsTheAddressAndWritesEditsBackUnderTheNamesTheFragmentReads() {
        // Inflates fragment_add_address through LoginBindingTest's helper, with the data-binding
        // root tag the binding expects, so the binding can map its views.
        AddressFormBinding binding = new AddressFormBinding(null,
                LoginBindingTest.inflate(R.layout.fragment_add_address, "layout/fragment_add_address_0"));
        AddressFormViewModel form = new AddressFormViewModel();
        form.name.setValue("Li Lei");
        form.phone.setValue("13800000000");
        form.area.setValue("Guangdong Shenzhen Nanshan");
        form.detail.setValue("1 Keji Road");

        // Hands the form to the binding under variable id 1; executePendingBindings applies it at
        // once instead of waiting for the next frame.
        binding.setVariable(1, form);
        binding.executePendingBindings();

        assertEquals("Li Lei", binding.etReceiver.getText().toString());
        assertEquals("13800000000", binding.etPhone.getText().toString());
        assertEquals("Guangdong Shenzhen Nanshan", binding.etInput.getText().toString());
        assertEquals("1 Keji Road", binding.etAddress.getText().toString());

        // Only the receiver and address edits are checked for write-back; phone and area are
        // checked in one direction only.
        binding.etReceiver.setText("Han Meimei");
        binding.etAddress.setText("2 Keji Road");
        assertEquals("Han Meimei", form.name.getValue());
        assertEquals("2 Keji Road", form.detail.getValue());
    }
}
