// Stand-in for Android-PickerView's wheel item type (com.contrarywind), which no registry serves.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
