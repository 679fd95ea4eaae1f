/*
 * Declares an empty ViewModel with no fields or methods.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

public class TaskViewModel extends ViewModel {
}
