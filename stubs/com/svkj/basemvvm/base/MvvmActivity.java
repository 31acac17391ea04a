// Stand-in for the MVVM base library (com.svkj.basemvvm): an activity that inflates the binding of
// getLayoutId(), creates its view model, hands it to the binding, then runs initView and initData.
package com.svkj.basemvvm.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public abstract class MvvmActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    public V binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setVariable(getBindingVariable(), createViewModel());
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract VM createViewModel();

    public abstract void initView();

    public abstract void initData();

    public int getBindingVariable() {
        return 0;
    }

    public int getPageType() {
        return 0;
    }

    public boolean isLazyLoad() {
        return false;
    }

    /** The view model of this activity, created on first use and kept while the activity lives. */
    public <T extends ViewModel> T provideViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(modelClass);
    }

    /** Reached only by the ad service's click event; no ad is shown here, so it does nothing. */
    public void f() {
    }
}
