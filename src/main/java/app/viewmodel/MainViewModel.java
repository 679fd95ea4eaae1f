/*
 * Gathers the main screen's observable state in public fields for observers to read and set. It
 * covers the current user, flags for loading, refreshing, enablement, visibility, selection,
 * expansion, errors, readiness and closing, title and subtitle text, a count, prize and mission
 * values, a selected address and an oaid string. Most fields are ObservableValue; checked and
 * pageSize use data binding's primitive observables instead.
 */
package app.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

import app.livedata.ObservableValue;
import app.model.UserInfo;
import app.prize.model.PrizeList;
import app.ui.model.MissionStatus;

public class MainViewModel extends ViewModel {

    public final ObservableValue<UserInfo> current = new ObservableValue<>();

    public final ObservableValue<Boolean> loading = new ObservableValue<>();
    public final ObservableValue<Boolean> refreshing = new ObservableValue<>();

    public final ObservableValue<String> title = new ObservableValue<>();
    public final ObservableValue<String> subtitle = new ObservableValue<>();
    public final ObservableValue<Integer> count = new ObservableValue<>();
    public final ObservableValue<Boolean> enabled = new ObservableValue<>();
    public final ObservableValue<Boolean> visible = new ObservableValue<>();
    public final ObservableValue<Boolean> selected = new ObservableValue<>();

    public final ObservableValue<PrizeList.PrizeDetail> tabType = new ObservableValue<>();
    public final ObservableValue<Boolean> expanded = new ObservableValue<>();
    /**
     * As an ObservableBoolean, checked starts false until it is set.
     */
    public final ObservableBoolean checked = new ObservableBoolean();

    /**
     * primaryItems and secondaryItems each hold a single MissionStatus value, not a collection.
     */
    public final ObservableValue<MissionStatus> primaryItems = new ObservableValue<>();
    public final ObservableValue<MissionStatus> secondaryItems = new ObservableValue<>();
    public final ObservableValue<Boolean> hasError = new ObservableValue<>();
    /**
     * As an ObservableInt, pageSize starts at 0 until a size is set.
     */
    public final ObservableInt pageSize = new ObservableInt();

    public final ObservableValue<Boolean> ready = new ObservableValue<>();
    public final ObservableValue<UserInfo.Address2> selectedItem = new ObservableValue<>();

    public final ObservableValue<Boolean> closed = new ObservableValue<>();

    public final ObservableValue<String> oaidLiveData = new ObservableValue<>();
}
