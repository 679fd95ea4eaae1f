/*
 * Holds five bindable boolean flags for loading, selection, expansion, check and enabled states,
 * which all start false, plus a message string as LiveData, which has no value until set.
 */
package app.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class CheckStateViewModel extends ViewModel {

    public final ObservableBoolean loading = new ObservableBoolean();

    public final ObservableBoolean selected = new ObservableBoolean();

    public final ObservableBoolean expanded = new ObservableBoolean();

    public final ObservableBoolean checked = new ObservableBoolean();

    public final ObservableBoolean enabled = new ObservableBoolean();

    public final MutableLiveData<String> message = new MutableLiveData<>();
}
