/*
 * Robolectric tests of the now-showing list screen against the local server. launch builds the
 * activity from the package's launcher intent, drives its lifecycle and finds the RecyclerView
 * inside the EasyRecyclerView. Tests then wait on the row count or on laid-out rows before
 * checking text. They cover the first page, pull to refresh, paging to the end, opening a detail,
 * a refused connection and the toolbar back button.
 */
package com.dratalor.movie.doubanmovie.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratalor.movie.doubanmovie.R;
import com.dratalor.movie.doubanmovie.StandInTest;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HotListActivityTest extends StandInTest {

    private HotListActivity activity;
    private RecyclerView list;
    /**
     * Read right after create and before start or resume, so the test can check that the loading
     * view shows before any data arrives.
     */
    private int loadingAtCreate;

    private void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dratalor.movie.doubanmovie");
        // Fails if the launcher entry of the package is not the list screen.
        assertEquals(HotListActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<HotListActivity> controller = Robolectric.buildActivity(HotListActivity.class, intent).create();
        activity = controller.get();
        loadingAtCreate = activity.findViewById(R.id.viewLoading).getVisibility();
        controller.start().postCreate(null).resume().visible();
        EasyRecyclerView easy = activity.findViewById(R.id.rvHotListView);
        // The EasyRecyclerView holds its RecyclerView as a direct child. If more than one child is
        // a RecyclerView, the last one is kept, and list stays null if none is.
        for (int i = 0; i < easy.getChildCount(); i++) {
            if (easy.getChildAt(i) instanceof RecyclerView) {
                list = (RecyclerView) easy.getChildAt(i);
            }
        }
    }

    private int count() {
        return activity.getMoviceCount();
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so tests
        // wait for the row before calling this.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void launchShowsFirstPageWithTitleAndLoading() throws Exception {
        launch();
        assertEquals(View.VISIBLE, loadingAtCreate);
        // The first page of the server data has 15 movies. The extra check waits until row 0 is
        // actually laid out.
        waitFor(() -> count() == 15 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.GONE, activity.findViewById(R.id.viewLoading).getVisibility());
        View first = row(0);
        assertEquals("山海之风", text(first, R.id.name));
        assertEquals("类型:剧情 爱情", text(first, R.id.tvCate));
        assertEquals("平均分:5.0", text(first, R.id.tvAverage));
        assertEquals("时长:90分钟", text(first, R.id.tvMoviceTime));
        assertEquals("上映时间:2026-12-01", text(first, R.id.tvShowTime));
        waitFor(() -> ((ImageView) first.findViewById(R.id.ivLogo)).getDrawable() != null);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("正在上映的电影-北京", toolbar.getTitle().toString());
    }

    @Test
    public void pullToRefreshReplacesRows() throws Exception {
        launch();
        waitFor(() -> count() == 15);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field by
        // reflection and called directly, the same way a pull gesture would. This relies on the
        // support library keeping that field name.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        EasyRecyclerView easy = activity.findViewById(R.id.rvHotListView);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(easy)).onRefresh();
        // Refreshing is true as soon as onRefresh returns, before the answer arrives. Afterwards
        // the count is 15 again rather than 30, which shows the refresh replaced the rows instead
        // of appending them.
        assertTrue(easy.isRefreshing());
        waitFor(() -> !easy.isRefreshing());
        assertEquals(15, count());
    }

    @Test
    public void loadMoreAppendsNextPageThenShowsNoMore() throws Exception {
        launch();
        waitFor(() -> count() == 15);
        // Scrolling to the end of the first page triggers loading the next page. The count goes
        // from 15 to 20, so the second page holds five movies.
        list.scrollToPosition(15);
        waitFor(() -> count() == 20 && list.findViewHolderForAdapterPosition(15) != null);
        assertEquals("路城之河", text(row(15), R.id.name));
        // Position 20 comes after the last movie. The no-more footer is laid out there, and its
        // first child holds the text.
        list.scrollToPosition(20);
        waitFor(() -> list.findViewHolderForAdapterPosition(20) != null);
        assertEquals("没有更多了", ((TextView) ((android.view.ViewGroup) row(20)).getChildAt(0)).getText().toString());
    }

    @Test
    public void tapOpensDetailWithIdAndTitle() throws Exception {
        launch();
        waitFor(() -> count() == 15 && list.findViewHolderForAdapterPosition(1) != null);
        row(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoviceDetialActivity.class.getName(), next.getComponent().getClassName());
        // The row at position 1 carries this movie id, and its shown name must arrive unchanged as
        // the title extra.
        assertEquals("26100007", next.getStringExtra("id"));
        assertEquals(text(row(1), R.id.name), next.getStringExtra("title"));
    }

    @Test
    public void serverDownShowsErrorToast() throws Exception {
        int port;
        // Opening and then closing a ServerSocket on port 0 gets a free port with nothing
        // listening on it, so the app's connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        pointAt(port);
        try {
            launch();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.net.ConnectException"));
            assertEquals(View.GONE, activity.findViewById(R.id.viewLoading).getVisibility());
        } finally {
            // Restores the server address even if an assertion fails, so later tests in the class
            // still reach the server.
            pointAt(server.getPort());
        }
    }

    @Test
    public void toolbarBackClosesList() throws Exception {
        launch();
        waitFor(() -> count() == 15);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's navigation button is its ImageButton child. Clicking it must finish the
        // list screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
