/*
 * Declares a ViewModel that holds no fields and defines no methods.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

public class ProfileViewModel extends ViewModel{

    

}
