/*
 * Shows a reusable tip dialog with a title, message, close button and confirm button. The dialog
 * and its inflated binding are built on the first call and reused afterwards, with fresh text and
 * a fresh confirm action each time.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.qg.sjssgjcx.databinding.DialogTipBinding;

public class TipDialog {

    public interface ConfirmCallback {
        void onConfirm();
    }

    public final Context context;
    public DialogTipBinding tipBinding;
    public Dialog dialog = null;

    public TipDialog(Context context) {
        this.context = context;
    }

    public void showTip(String title,String content,@Nullable ConfirmCallback callback) {
        // The close listener never changes, so it is attached only once, during this first-time
        // setup.
        if (dialog == null) {
            tipBinding = DialogTipBinding.inflate(LayoutInflater.from(context));
            dialog = new Dialog(context);
            dialog.setContentView(tipBinding.getRoot());
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            tipBinding.close.setOnClickListener(v -> dialog.dismiss());
        }

        tipBinding.title.setText(title);
        tipBinding.content.setText(content);
        // The confirm listener is replaced on every call, so confirm runs the latest callback; a
        // null callback just dismisses.
        tipBinding.confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        });
        dialog.show();

        // This runs after show() on every call. Clearing the background removes the default window
        // background, and MATCH_PARENT stretches the dialog across the screen's width.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }
}
