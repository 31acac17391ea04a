/*
 * Gives the mine fragment its five menu item views as fields, each found once by id under root
 * when the binding is built.
 */
package com.qg.sjssgjcx.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.qg.sjssgjcx.R;

/**
 * Binding of layout fragment_mine.
 */
public class FragmentMineBinding extends ViewDataBinding {

    public final View privacyPolicyItem;
    public final View userAgreementItem;
    public final View secretSettingItem;
    public final View suggestionItem;
    public final View checkUpdateItem;

    /**
     * All are plain View, so only View calls such as click listeners apply; a missing id leaves
     * its field null.
     */
    public FragmentMineBinding(View root) {
        super(root);
        privacyPolicyItem = root.findViewById(R.id.privacy_policy_item);
        userAgreementItem = root.findViewById(R.id.user_agreement_item);
        secretSettingItem = root.findViewById(R.id.secret_setting_item);
        suggestionItem = root.findViewById(R.id.suggestion_item);
        checkUpdateItem = root.findViewById(R.id.check_update_item);
    }
}
