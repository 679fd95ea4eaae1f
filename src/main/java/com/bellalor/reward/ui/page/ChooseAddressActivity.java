/*
 * Hosts the address chooser. A ChooseAddressFragment built from intent extras fills the content
 * area, and the add button swaps in an AddAddressFragment on the back stack. Two view-model flags,
 * checked and enabled, drive the shared message text and loading flag through property callbacks.
 * Each back path clears both flags so the message can return to the confirm text. When the back
 * stack empties, the list fragment's visible hint is set again.
 */
package com.bellalor.reward.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.Observable;
import androidx.fragment.app.FragmentManager;

import com.bellalor.reward.ui.base.BaseActivity;
import com.luckyeee.android.R;

import app.address.AddAddressFragment;
import app.address.ChooseAddressFragment;
import app.ui.base.FragmentConfig;
import app.viewmodel.CheckStateViewModel;
import g.StringDecoder;

public class ChooseAddressActivity extends BaseActivity {

  public CheckStateViewModel viewModel;
  /**
   * A value of -1 marks the new-address flow, which sets the view model's selected flag and
   * switches the confirm text; with no intent it stays 0.
   */
  public int sourceType;
  public boolean isEditable;
  public boolean isNewAddress;
  public int tabIndex;
  public ChooseAddressFragment addressFragment;
  public String confirmText;
  public String addText;
  public String modifyText;

  @Override
  public void initViewModels() {
    viewModel = getActivityViewModel(CheckStateViewModel.class);
  }

  public final void initListeners() {
    viewModel.checked.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        // When checked is true, the add text is shown with loading false; when it is false, the
        // confirm text comes back with loading true.
        boolean isChecked = viewModel.checked.get();
        viewModel.message.setValue(isChecked ? addText : confirmText);
        viewModel.loading.set(!isChecked);

      }
    });
    viewModel.enabled.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        boolean isEnabled = viewModel.enabled.get();
        viewModel.message.setValue(isEnabled ? modifyText : confirmText);
        viewModel.loading.set(!isEnabled);
      }
    });
    findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The fragment goes on the back stack so that back() or the system back pops to the list
        // instead of closing the screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, AddAddressFragment.newInstance()).addToBackStack(AddAddressFragment.class.getName()).commit();
      }
    });

  }

  public void back(View view) {
    // popBackStackImmediate returns false when nothing is stacked, so only then does the activity
    // finish; otherwise the flags are cleared after the pop.
    if (!getSupportFragmentManager().popBackStackImmediate()) {
      finish();
    } else {
      hideKeyboard();
      // ObservableBoolean notifies only on an actual change, so these resets fire the callbacks
      // only if a flag was true.
      viewModel.enabled.set(false);
      viewModel.checked.set(false);
    }
  }

  @Override
  public void onBackPressed() {
    viewModel.enabled.set(false);
    viewModel.checked.set(false);
    hideKeyboard();
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    if (intent != null) {
      sourceType = intent.getIntExtra(StringDecoder.decode(new byte[]{}, ""), 0);
      isEditable = intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, ""), false);
      tabIndex = intent.getIntExtra(StringDecoder.decode(new byte[]{}, ""), 0);
      isNewAddress = sourceType == -1;
      if (isNewAddress) {
        viewModel.selected.set(true);
      }
    }
    // The listeners are registered before the texts are assigned. This works because the callbacks
    // read the text fields when they fire, not when they are registered.
    initListeners();
    confirmText = isNewAddress ? getString(R.string.get_product_address) : getString(R.string.confirm_address);
    addText = getString(R.string.add_package_address);
    modifyText = getString(R.string.modify_package_address);
    viewModel.message.setValue(confirmText);
    addressFragment = ChooseAddressFragment.newInstance(sourceType, isEditable, tabIndex);
    getSupportFragmentManager().beginTransaction().add(R.id.fl_content, addressFragment).commit();
    getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
      @Override
      public void onBackStackChanged() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && addressFragment != null) {
          // A count of zero means the list fragment is on top again, so its user-visible hint is
          // set back to true.
          addressFragment.setUserVisibleHint(true);
        }
      }
    });

  }

  @Override
  public FragmentConfig getBindingConfig() {
    return new FragmentConfig(R.layout.activity_choose_address, 9, viewModel);
  }

}
