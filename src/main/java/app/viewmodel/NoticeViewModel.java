/*
 * Declares a ViewModel with no state or behavior of its own.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

public class NoticeViewModel extends ViewModel{

}
