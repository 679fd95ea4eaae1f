/*
 * Base fragment that builds its view through data binding from a FragmentConfig supplied by the
 * subclass. The lifecycle fixes the order. onAttach keeps the host activity and onCreate calls
 * initData. onCreateView then asks for the config, inflates its layout, sets the view model and
 * any extra params as binding variables, and keeps the binding until onDestroyView unbinds and
 * clears it.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class BaseBindingFragment extends Fragment {

    public AppCompatActivity activity;
    public ViewDataBinding binding;

    public abstract FragmentConfig getFragmentConfig();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before onCreateView, so a subclass can prepare here the view model that
        // getFragmentConfig later returns.
        initData();
    }

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentConfig fragmentConfig = getFragmentConfig();
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, fragmentConfig.getLayoutId(),container,false);
        // With the fragment as lifecycle owner, LiveData used in the layout updates the views
        // while the fragment is active.
        dataBinding.setLifecycleOwner(this);
        dataBinding.setVariable(fragmentConfig.getVariableId(), fragmentConfig.getViewModel());
        SparseArray bindingParams = fragmentConfig.getBindingParams();
        // Each SparseArray entry maps a binding variable id to its value. An empty array sets
        // nothing beyond the main view model.
        for(int i = 0, size = bindingParams.size(); i < size; i++){
            dataBinding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i));
        }
        binding = dataBinding;
        return dataBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
        // Cleared so the views are not held after destruction; binding is non-null again only
        // after the next onCreateView.
        binding = null;
    }


}
