/*
 * Exposes one observable ExchangeProductBean value; the field and getItems return the same
 * instance.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.exchange.model.ExchangeProductBean;
import app.livedata.ObservableValue;

public final class ListViewModel extends ViewModel {

    public final ObservableValue<ExchangeProductBean> getItems() {
        return items;
    }

    public final ObservableValue<ExchangeProductBean> items = new ObservableValue<>();

}
