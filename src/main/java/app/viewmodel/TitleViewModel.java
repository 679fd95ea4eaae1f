/*
 * Holds one title string as LiveData, with no value until set.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class TitleViewModel extends ViewModel {

    public final MutableLiveData<String> title = new MutableLiveData<>();

}
