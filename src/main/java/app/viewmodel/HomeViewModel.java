/*
 * Declares a ViewModel that holds no state and defines no behavior.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel{

    
}
