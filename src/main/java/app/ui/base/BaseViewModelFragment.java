/*
 * Extends the binding fragment with ViewModel lookup at three scopes: this fragment, the host
 * activity and the application. Each scope uses a provider created on first use and reused after
 * that. It also holds a CompositeDisposable for Rx subscriptions and offers keyboard hiding and
 * toasts. The activity and application lookups read the activity field that onAttach sets, so they
 * must run after attach.
 */
package app.ui.base;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bellalor.reward.app.RewardApplication;

import app.StringDecoder;
import com.hjq.toast.ToastUtils;
import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseViewModelFragment extends BaseBindingFragment{

    public ViewModelProvider fragmentProvider;
    public ViewModelProvider activityProvider;
    public ViewModelProvider appProvider;

    public final void checkFragmentAttached(Fragment fragment){
        // Throws IllegalStateException while the fragment has no activity.
        if(fragment.getActivity() == null){
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public final Application requireApplication(Activity activity){
        Application application = activity.getApplication();
        if(application == null){
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""));
        }
        return application;
    }

    /**
     * Checks that this fragment is attached. It then returns the AndroidViewModelFactory singleton
     * for the activity's Application, so AndroidViewModel subclasses receive that Application.
     */
    public final ViewModelProvider.Factory getViewModelFactory(Activity activity){
        checkFragmentAttached(this);
        return ViewModelProvider.AndroidViewModelFactory.getInstance(requireApplication(activity));
    }

    /**
     *
     * @return 返回Fragment需要的ViewModel
     */
    public <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass){
        // Scoped to this fragment: repeated calls with the same class return the same instance
        // while the fragment's store lives.
        if(fragmentProvider == null) {
            fragmentProvider = new ViewModelProvider(BaseViewModelFragment.this);
        }
        return fragmentProvider.get(modelClass);
    }

    /**
     *
     * @return 获取宿主Activity作用域的ViewModel
     */
    public <T extends ViewModel> T getFragmentViewModel(@NonNull Class<T> modelClass){
        // Scoped to the host activity, so every fragment of that activity asking for the same
        // class shares one instance.
        if(activityProvider == null){
            activityProvider = new ViewModelProvider(activity);
        }
        return activityProvider.get(modelClass);
    }

    /**
     *
     * @return 获取同一个Application作用域的ViewModel
     */
    public <T extends ViewModel> T getAppViewModel(@NonNull Class<T> modelClass){
        if(appProvider == null) {
            // The application context is cast to RewardApplication and passed as the store owner,
            // so these models are shared across activities of the process.
            appProvider = new ViewModelProvider((RewardApplication)activity.getApplicationContext(), getViewModelFactory(activity));
        }
        return appProvider.get(modelClass);
    }

    /**
     * Created once per fragment instance, not per view.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(StringDecoder.decode(new byte[]{}, ""));
        // Hides only when the manager reports it is active; flag 0 asks for no special hide
        // behaviour.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }



    public void showToast(String msg) {
        ToastUtils.show(msg);
    }
}
