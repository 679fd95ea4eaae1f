/*
 * Declares a ViewModel that holds no state and no behavior.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

public class SettingsViewModel extends ViewModel{

    

}
