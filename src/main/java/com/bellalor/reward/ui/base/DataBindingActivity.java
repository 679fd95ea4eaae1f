/*
 * Inflates the content view through data binding, using a FragmentConfig from the subclass, binds
 * its ViewModel and any extra variables, and keeps the binding until onDestroy. initViewModels
 * always runs before getBindingConfig, so the config can reference ViewModels the subclass has
 * just created.
 */
package com.bellalor.reward.ui.base;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.base.FragmentConfig;

/**
 * 只用于绑定的Activity的实现, 通常来说大部分的Activity都是这种类型
 */
public abstract class DataBindingActivity extends AppCompatActivity {
    /**
     * Null until onCreate finishes and again after onDestroy.
     */
    public ViewDataBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化ViewModel对象
        initViewModels();

        // 配置基本信息
        FragmentConfig config = getBindingConfig();

        // 使用DataBindingUtil创建对象
        ViewDataBinding b = DataBindingUtil.setContentView(this, config.getLayoutId());
        // With a lifecycle owner, LiveData used in binding expressions updates the views only
        // while this activity is active.
        b.setLifecycleOwner(this);
        b.setVariable(config.getVariableId(), config.getViewModel());
        SparseArray<Object> param = config.getBindingParams();
        int length = param.size();
        // Each SparseArray key is a binding variable id and its value is the object bound to it,
        // applied after the main ViewModel.
        for(int i = 0; i < length; i++) {
            b.setVariable(param.keyAt(i), param.valueAt(i));
        }
        this.binding = b;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind releases the binding's listeners; clearing the field stops later use of a dead
        // binding.
        binding.unbind();
        this.binding = null;
    }

    /**
     * 初始化ViewModel对象
     */
    public abstract void initViewModels();
    /**
     * 子类实现要执行绑定的相关逻辑
     */
    public abstract FragmentConfig getBindingConfig();
}
