/*
 * Robolectric tests of the movie detail screen against the local server. open starts the screen
 * with an id and a title extra, then returns once the loading view is hidden or a toast has
 * appeared, so a failed load does not run into the timeout. Tests cover every header section, the
 * comment pager, the comments screen opened from the test view, touch handoff to the scrolling
 * parent, finishing on a missing id, a 404 answer and the toolbar back button.
 */
package com.dratalor.movie.doubanmovie.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratalor.movie.doubanmovie.R;
import com.dratalor.movie.doubanmovie.StandInTest;
import com.dratalor.movie.doubanmovie.ui.view.RoundedImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoviceDetialActivityTest extends StandInTest {

    private MoviceDetialActivity open(String id) throws Exception {
        Intent intent = new Intent().putExtra("id", id).putExtra("title", "光月之雨");
        MoviceDetialActivity activity = Robolectric.buildActivity(MoviceDetialActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.viewLoading).getVisibility() == View.GONE || ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean loaded(View image) {
        return ((ImageView) image).getDrawable() != null;
    }

    @Test
    public void detailFillsEverySection() throws Exception {
        MoviceDetialActivity activity = open("26100028");
        View root = activity.findViewById(R.id.headInfo);
        assertEquals("科幻 惊悚", text(root, R.id.tvType));
        assertEquals("光月之雨", text(root, R.id.tvName));
        assertEquals("原名:Movie 5", text(root, R.id.tvPrimitName));
        assertEquals("上映时间2026-12-05(中国大陆)", text(root, R.id.tvTime));
        // For this movie the duration line is hidden rather than shown empty.
        assertEquals(View.GONE, activity.findViewById(R.id.tvDuration).getVisibility());
        assertEquals("9.8", text(root, R.id.tvScroeType));
        assertEquals("1492人", text(root, R.id.tvScoreCount));
        assertEquals("第5部影片的剧情简介。", text(root, R.id.tvSummary));

        ViewGroup people = activity.findViewById(R.id.llPeople);
        ViewGroup photos = activity.findViewById(R.id.llPhoto);
        // Three people are expected because the people row shows directors and then casts. The two
        // photo cells map one to one to the photo list.
        assertEquals(3, people.getChildCount());
        assertEquals(2, photos.getChildCount());
        // Child 0 is the director, since directors come first. Inside each item, child 0 is the
        // avatar and child 1 is the name, matching the order in which the people row adds them.
        ViewGroup director = (ViewGroup) people.getChildAt(0);
        assertEquals("陈丽", ((TextView) director.getChildAt(1)).getText().toString());
        // Picasso fills the images asynchronously, so the test waits until the poster, the
        // director's avatar and the second photo all have drawables.
        waitFor(() -> loaded(activity.findViewById(R.id.ivLogo)) && loaded(director.getChildAt(0))
                && loaded(photos.getChildAt(1)));

        ViewPager pager = activity.findViewById(R.id.vpComment);
        assertEquals(1, pager.getAdapter().getCount());
        waitFor(() -> pager.findViewById(R.id.rvComment) != null);
        RecyclerView comments = pager.findViewById(R.id.rvComment);
        waitFor(() -> comments.getChildCount() == 2);
        // The pager must be measured taller than a single comment row, so that it does not
        // collapse.
        assertTrue(pager.getHeight() > comments.getChildAt(0).getHeight());
        assertEquals("观众5", text(comments.getChildAt(0), R.id.tvName));
    }

    @Test
    public void testViewOpensCommentsScreen() throws Exception {
        MoviceDetialActivity activity = open("26100028");
        TextView test = activity.findViewById(R.id.test);
        assertTrue(test.getText().length() > 0);
        test.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), next.getComponent().getClassName());

        // The started intent is reused to build the comments screen, so any extras put on it carry
        // over.
        TestActivity comments = Robolectric.buildActivity(TestActivity.class, next).setup().get();
        waitFor(() -> comments.findViewById(R.id.rvComment) != null
                && ((RecyclerView) comments.findViewById(R.id.rvComment)).getChildCount() == 2);
        RecyclerView list = comments.findViewById(R.id.rvComment);
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("观众5", text(first, R.id.tvName));
        assertEquals("好看，推荐第5部。", text(first, R.id.tvContent));
        assertEquals("2026-12-05 20:00:00", text(first, R.id.tvTime));
        assertEquals("未知", text(second, R.id.tvName));
        // Comment avatars use RoundedImageView, so they are drawn clipped to a circle.
        assertTrue(first.findViewById(R.id.ivLogo) instanceof RoundedImageView);
        waitFor(() -> loaded(first.findViewById(R.id.ivLogo)));
    }

    @Test
    public void verticalDragOnHeaderLetsScrollViewTakeOver() throws Exception {
        View head = open("26100028").findViewById(R.id.headInfo);
        // A press at (300, 100), followed 10 ms later by a move to (300, 130): a 30 px vertical
        // drag with no horizontal movement.
        head.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
        head.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300, 130, 0));
        // Reads ViewGroup's private mGroupFlags by reflection from the header's parent.
        Field flags = ViewGroup.class.getDeclaredField("mGroupFlags");
        flags.setAccessible(true);
        // FLAG_DISALLOW_INTERCEPT is cleared on the scrolling parent's side.
        assertEquals(0, (int) flags.get(head.getParent()) & 0x80000);
    }

    @Test
    public void missingOrEmptyIdClosesAtOnce() {
        // Checks both a missing id and an empty id.
        for (Intent intent : new Intent[]{new Intent(), new Intent().putExtra("id", "")}) {
            ActivityController<MoviceDetialActivity> controller =
                    Robolectric.buildActivity(MoviceDetialActivity.class, intent).setup();
            assertTrue(controller.get().isFinishing());
            // The view lookup gives null because BaseActivity finishes before setContentView when
            // initParam returns false.
            assertNull(controller.get().findViewById(R.id.viewLoading));
            // Destroys each controller before the next one is built.
            controller.destroy();
        }
    }

    @Test
    public void unknownIdShowsErrorToast() throws Exception {
        // The server answers 404 for id 1, and the screen shows the error text in a toast and
        // hides the loading view.
        MoviceDetialActivity activity = open("1");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("HTTP 404"));
        assertEquals(View.GONE, activity.findViewById(R.id.viewLoading).getVisibility());
    }

    @Test
    public void toolbarBackClosesDetail() throws Exception {
        MoviceDetialActivity activity = open("26100028");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
