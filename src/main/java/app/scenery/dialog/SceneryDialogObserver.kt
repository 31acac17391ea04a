/*
 * Reacts to each new mode value by filling in and showing the fragment's scenery dialog for that
 * mode. The value is cast to Int? and checked against 1 to 9. It is then used to pick a name, a
 * description and an image. The Dialog and its binding are created on the first valid value and
 * stored on sceneryDialog, so later values only refresh the text, the image and the close
 * listener. If sceneryDialog is null, nothing happens.
 */
package app.scenery.dialog

import android.app.Dialog
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.Observer
import com.qg.sjssgjcx.`R$drawable`
import com.qg.sjssgjcx.databinding.DialogSceneryBinding
import com.qg.sjssgjcx.ui.scenery.SceneryFragment
import ui.dialog.DialogDismissListener
import util.ToastUtil

/**
 * Shows the fragment's scenery dialog, built once and reused, for modes 1 to 9; other values are
 * ignored.
 */
class SceneryDialogObserver(private val sceneryFragment: SceneryFragment) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        sceneryFragment.apply {
            val mode = o as Int?
            // Only modes 1 to 9 have a scenery entry
            if (mode == null || mode < 1 || mode > 9) {
                return
            }
            // Copied to a local val so the smart cast to non-null holds for the whole block.
            val sceneryDialog = sceneryDialog
            if (sceneryDialog != null) {
                // Build the dialog lazily on first use
                if (sceneryDialog.dialog == null) {
                    val inflater = LayoutInflater.from(sceneryDialog.context)
                    val binding = DialogSceneryBinding.inflate(inflater)
                    sceneryDialog.binding = binding
                    val dialog = Dialog(sceneryDialog.context)
                    sceneryDialog.dialog = dialog
                    dialog.setContentView(binding.root)
                    // Tapping outside the dialog or pressing back also closes it, besides the
                    // close button.
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.setCancelable(true)
                }
                // Non-null because the first-use block sets binding together with dialog.
                val binding = sceneryDialog.binding!!
                val titleView: TextView = binding.titleText
                // Mode 1 maps to index 0, so sceneryNames and sceneryDescriptions each need at least nine entries.
                val index = mode - 1
                titleView.text = sceneryDialog.sceneryNames[index]
                binding.contentText.text = sceneryDialog.sceneryDescriptions[index]
                // For example, mode 3 shows ic_scenery_d_3 with the name and description at index
                // 2.
                when (mode) {
                    1 -> binding.image.setImageResource(`R$drawable`.ic_scenery_d_1)
                    2 -> binding.image.setImageResource(`R$drawable`.ic_scenery_d_2)
                    3 -> binding.image.setImageResource(`R$drawable`.ic_scenery_d_3)
                    4 -> binding.image.setImageResource(`R$drawable`.ic_scenery_d_4)
                    5 -> binding.image.setImageResource(`R$drawable`.ic_scenery_d_5)
                    6 -> binding.image.setImageResource(`R$drawable`.ic_scenery_d_6)
                    7 -> binding.image.setImageResource(`R$drawable`.ic_scenery_d_7)
                    8 -> binding.image.setImageResource(`R$drawable`.ic_scenery_d_8)
                    9 -> binding.image.setImageResource(`R$drawable`.ic_scenery_d_9)
                }
                // Set again on each show; setOnClickListener replaces any earlier listener.
                binding.closeButton.setOnClickListener(DialogDismissListener(sceneryDialog))
                val dialog = sceneryDialog.dialog!!
                dialog.show()
                val window = dialog.window
                if (window != null) {
                    // Clearing the background removes the window's default backdrop, so only the
                    // bound layout is drawn.
                    window.setBackgroundDrawable(null)
                    val attributes = window.attributes
                    // Screen width minus 30dp of margin
                    attributes.width = sceneryDialog.context.resources.displayMetrics.widthPixels - ToastUtil.dp2px(sceneryDialog.context, 30.0f)
                    window.attributes = attributes
                }
            }
        }
    }
}
