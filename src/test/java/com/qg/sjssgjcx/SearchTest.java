/*
 * Robolectric tests of the SearchFragment inside SearchActivity, run against the bus data server
 * started in setUp. open() builds the activity and takes the fragment's binding, and search()
 * types a keyword and clicks the search image. Tests that need location grant it and set the
 * device position before open(). Results arrive asynchronously, so the tests poll with waitFor
 * before reading views.
 */
package com.qg.sjssgjcx;

import static com.qg.sjssgjcx.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qg.sjssgjcx.bean.BusLineInfo;
import com.qg.sjssgjcx.databinding.FragmentSearchBinding;
import com.qg.sjssgjcx.ui.bus.LineDetailsActivity;
import com.qg.sjssgjcx.ui.search.SearchActivity;
import com.qg.sjssgjcx.ui.search.SearchFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private SearchActivity activity;
    private SearchFragment fragment;
    private FragmentSearchBinding binding;

    @Before
    public void setUp() throws Exception {
        forgetLocation();
        startServer();
    }

    /**
     * Tests call this only after any permission, position or server setup, since that state must
     * be in place when the fragment starts.
     */
    private void open() {
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        fragment = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.search_container);
        binding = fragment.mViewDataBinding;
    }

    private void search(String keyword) {
        // The keyword is set before the click, because the fragment reads the box when the search
        // image is clicked.
        binding.etSearch.setText(keyword);
        binding.imgSearch.performClick();
    }

    @Test
    public void keywordListsMatchingLinesAndARowOpensItsDetails() {
        grantLocation();
        deviceAt(30.2741, 120.1636);
        open();
        search("1");
        RecyclerView list = binding.rvSearch;
        // Polls until rows arrive, because the result is delivered asynchronously after the click.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Forces a layout pass in a 1080x1920 frame so the adapter's rows exist as children before
        // getChildAt(0) is read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The server's matchingLines adds one row for each direction of every line whose name
        // contains "1", so this count follows from the data file.
        assertEquals(4, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("1路", ((TextView) row.findViewById(R.id.tv_lines_title)).getText().toString());
        // The tips text joins the first and last stops of that direction with an arrow.
        assertEquals("人民广场→南门", ((TextView) row.findViewById(R.id.tv_lines_tips)).getText().toString());
        assertEquals(View.VISIBLE, binding.resultView.getVisibility());
        assertEquals(View.GONE, binding.emptyView.getVisibility());

        row.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(LineDetailsActivity.class.getName(), details.getComponent().getClassName());
        // "101" is the direction id that the server sends as bus_linestrid, and the row passes it
        // on inside the serialized BusLineInfo extra.
        assertEquals("101", ((BusLineInfo) details.getSerializableExtra("busLineInfo")).getBus_linestrid());
    }

    @Test
    public void noMatchShowsTheEmptyViewAndAnEmptyBoxSearchesNothing() {
        grantLocation();
        deviceAt(30.2741, 120.1636);
        open();
        search("");
        // An empty box must not start a search, which the test observes as getLatch() still being
        // null.
        assertNull(fragment.getLatch());
        search("99");
        // No line name in the data contains "99", so the server returns an empty list and the
        // fragment swaps to the empty view.
        waitFor(() -> binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, binding.resultView.getVisibility());
        assertEquals(0, binding.rvSearch.getAdapter().getItemCount());
    }

    @Test
    public void withoutLocationPermissionASearchAsksForLocation() {
        // Location is never granted here, so the search stops at the toast and no latch is
        // created.
        open();
        search("1");
        assertEquals("未获取定位，请先获取定位", ShadowToast.getTextOfLatestToast());
        assertNull(fragment.getLatch());
    }

    @Test
    public void aServerThatIsDownGivesTheNoDataToast() {
        grantLocation();
        // The server is taken down before the screen opens, so the search fails, the toast appears
        // and the list stays empty.
        serverDown();
        open();
        search("1");
        waitFor(() -> "未搜索到数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, binding.rvSearch.getAdapter().getItemCount());
    }

    @Test
    public void clearEmptiesTheBoxAndBackClosesTheScreen() {
        open();
        binding.etSearch.setText("1路");
        binding.imgClear.performClick();
        assertEquals("", binding.etSearch.getText().toString());
        binding.imgBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
