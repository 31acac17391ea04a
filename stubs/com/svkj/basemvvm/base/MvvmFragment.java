// Stand-in for the MVVM base library (com.svkj.basemvvm): a fragment that inflates the binding of
// getLayoutId(), creates its view model, hands it to the binding, then runs initView, initListener
// and initData.
package com.svkj.basemvvm.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public abstract class MvvmFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {

    public V mViewDataBinding;
    public VM viewModel;
    /** The host activity while the fragment is attached, else null. */
    public Activity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mViewDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = createViewModel();
        mViewDataBinding.setVariable(getBindingVariable(), viewModel);
        initView(view);
        initListener();
        initData();
    }

    public abstract int getLayoutId();

    public abstract VM createViewModel();

    public abstract void initView(View view);

    public abstract void initData();

    public void initListener() {
    }

    public int getBindingVariable() {
        return 0;
    }

    public int getPageType() {
        return 0;
    }

    public boolean isLazyLoad() {
        return false;
    }

    /** The view model of this fragment, created on first use and kept while the fragment lives. */
    public <T extends ViewModel> T provideViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(modelClass);
    }
}
