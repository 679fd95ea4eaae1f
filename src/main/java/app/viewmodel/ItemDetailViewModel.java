/*
 * Holds one UpgradeInfo item as LiveData, which stays empty until set.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.UpgradeInfo;

public class ItemDetailViewModel extends ViewModel {

    public final MutableLiveData<UpgradeInfo> item = new MutableLiveData<>();

}
