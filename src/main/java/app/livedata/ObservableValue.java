package app.livedata;

import androidx.lifecycle.MutableLiveData;

/** The value holder of the view models that the bindings observe: one LiveData class for all of them. */
public class ObservableValue<T> extends MutableLiveData<T> {
}
