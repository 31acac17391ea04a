/*
 * Click listener that dismisses the dialog held by its SceneryDialog whenever its view is clicked,
 * whichever view that is.
 */
package ui.dialog;

import android.view.View;

/**
 * 风景弹窗 -> 关闭
 */
public class DialogDismissListener implements View.OnClickListener {

    public final SceneryDialog sceneryDialog;

    public DialogDismissListener(SceneryDialog sceneryDialog) {
        this.sceneryDialog = sceneryDialog;
    }

    @Override
    public void onClick(View v) {
        sceneryDialog.dialog.dismiss();
    }
}
