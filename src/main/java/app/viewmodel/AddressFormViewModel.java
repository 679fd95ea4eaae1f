package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The fields of the address form (AddAddressFragment): what the user typed or picked, two-way bound to the form's
 * EditTexts by AddressFormBinding.
 */
public class AddressFormViewModel extends ViewModel {

    public final MutableLiveData<String> name = new MutableLiveData<>();

    public final MutableLiveData<String> phone = new MutableLiveData<>();

    public final MutableLiveData<String> area = new MutableLiveData<>();

    public final MutableLiveData<String> detail = new MutableLiveData<>();
}
