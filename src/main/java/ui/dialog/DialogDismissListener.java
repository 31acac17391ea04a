package ui.dialog;

import android.view.View;

/**
 * 风景弹窗 -> 关闭
 */
public class DialogDismissListener implements View.OnClickListener {

    public final SceneryDialog helper;

    public DialogDismissListener(SceneryDialog helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.dialog.dismiss();
    }
}
