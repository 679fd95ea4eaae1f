/*
 * Exposes one observable integer count, through the field or through getCount.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.livedata.ObservableValue;

public final class CountViewModel extends ViewModel {

    public final ObservableValue<Integer> getCount() {
        return count;
    }

    public final ObservableValue<Integer> count = new ObservableValue<>();

}
