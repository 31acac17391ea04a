/*
 * Robolectric tests for the scenery tab of MainActivity. Setup starts the activity, clicks the tab
 * and drains the main looper, then keeps the visible SceneryFragment for both tests. One test
 * clicks each of the nine cards in turn. It checks that one Dialog instance is reused and shows
 * the card's text, the matching sceneryDescriptions entry and drawable ic_scenery_d_<k>, and that
 * its close button hides it. The other test feeds out-of-range modes to the view model and checks
 * that no dialog is ever created.
 */
package com.qg.sjssgjcx;

import static com.qg.sjssgjcx.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qg.sjssgjcx.databinding.FragmentSceneryBinding;
import com.qg.sjssgjcx.ui.MainActivity;
import com.qg.sjssgjcx.ui.scenery.SceneryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SceneryTest {

    private SceneryFragment fragment;

    @Before
    public void openSceneryTab() {
        forgetLocation();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_scenery).performClick();
        // Runs the work posted by the tab click, so the fragment is shown before its visibility is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
        fragment = main.sceneryFragment;
        assertTrue(fragment.isVisible());
    }

    @Test
    public void eachCardOpensTheReusedDialogWithItsNameTextAndImageAndCloseDismissesIt() {
        FragmentSceneryBinding binding = fragment.mViewDataBinding;
        Resources res = context().getResources();
        // The status bar height is read from the framework's own dimen; the check that it is above
        // zero keeps the margin comparison from passing with both values zero.
        int statusBar = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue(statusBar > 0);
        assertEquals(statusBar, ((FrameLayout.LayoutParams) binding.topLayout.getLayoutParams()).topMargin);
        // The ActionTracker class under stubs fills the container with one TextView holding the
        // feed name, so this checks the name the fragment passes to load.
        assertEquals("首页页面信息流", ((TextView) binding.feedContainer.getChildAt(0)).getText().toString());

        // The first dialog is kept so that each later card must show the very same instance, which
        // is what assertSame checks.
        Dialog first = null;
        for (int k = 1; k <= 9; k++) {
            // k runs from 1 to 9 to match the drawable suffix, while sceneryItems is zero-based:
            // card 3 is sceneryItems[2] and expects ic_scenery_d_3.
            TextView card = (TextView) binding.sceneryItems[k - 1];
            card.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue("card " + k, dialog.isShowing());
            if (first == null) first = dialog;
            assertSame(first, dialog);
            assertEquals(card.getText().toString(), ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
            assertEquals(fragment.getSceneryDialog().sceneryDescriptions[k - 1],
                    ((TextView) dialog.findViewById(R.id.content_text)).getText().toString());
            int image = res.getIdentifier("ic_scenery_d_" + k, "drawable", context().getPackageName());
            assertEquals(image, shadowOf(((ImageView) dialog.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
            // Closing before the next card makes each click show the dialog again, so the
            // isShowing check is meaningful for every card.
            dialog.findViewById(R.id.close_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse("card " + k, dialog.isShowing());
        }
    }

    @Test
    public void modesOutsideOneToNineShowNothing() {
        // 0 and 10 lie just outside the range 1 to 9. The helper's dialog field staying null shows
        // that no dialog was even built.
        fragment.viewModel.getMode().setValue(0);
        fragment.viewModel.getMode().setValue(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(fragment.getSceneryDialog().dialog);
    }
}
