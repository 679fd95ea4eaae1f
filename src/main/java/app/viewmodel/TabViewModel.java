/*
 * Exposes two observables, an ExchangeProductBean items value and a UserInfo.Address2 detail
 * value. Each can be read through its field or its getter, and both return the same instance.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.exchange.model.ExchangeProductBean;
import app.livedata.ObservableValue;
import app.model.UserInfo;

public final class TabViewModel extends ViewModel {

    public final ObservableValue<ExchangeProductBean> getItems() {
        return items;
    }

    public final ObservableValue<ExchangeProductBean> items = new ObservableValue<>();

    public final ObservableValue<UserInfo.Address2> getDetail() {
        return detail;
    }

    public final ObservableValue<UserInfo.Address2> detail = new ObservableValue<>();
}
