/*
 * Holds form state: name, email and phone as LiveData strings with no initial value, and enabled,
 * checked and visible as bindable booleans that start false.
 */
package app.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FormViewModel extends ViewModel {

    public final MutableLiveData<String> name = new MutableLiveData<>();

    public final ObservableBoolean enabled = new ObservableBoolean();

    public final MutableLiveData<String> email = new MutableLiveData<>();

    public final MutableLiveData<String> phone = new MutableLiveData<>();

    public final ObservableBoolean checked = new ObservableBoolean();

    public final ObservableBoolean visible = new ObservableBoolean();

}
