/*
 * Robolectric tests of SortUtil's ordering of movie results and of ToastUtil's reuse of a single
 * toast.
 */
package com.obdeza.lilin.coolmovieyingmi.utils;

import android.widget.Toast;

import com.dratalor.movie.doubanmovie.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdeza.lilin.coolmovieyingmi.home.HomeFragment;
import com.obdeza.lilin.coolmovieyingmi.home.MovieModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Keys are unquoted and strings use single quotes. Gson's fromJson reads leniently and accepts
     * this. Popularity and vote average are held as text.
     */
    private static final String RESULTS = "[{popularity:'3.2',vote_average:'7.5'},{popularity:'10',vote_average:'6'},"
            + "{popularity:'3.2',vote_average:'9.1'},{popularity:'8.5',vote_average:'7.5'}]";

    private static List<String> sorted(HomeFragment.SORT_METHOD method) {
        // A fresh list is parsed on each call, so one sort never starts from another's result.
        List<MovieModel.Result> results = new Gson().fromJson(RESULTS, new TypeToken<List<MovieModel.Result>>() {}.getType());
        SortUtil.sort(results, method);
        List<String> order = new ArrayList<>();
        for (MovieModel.Result result : results) {
            order.add(result.getPopularity() + "/" + result.getVote_average());
        }
        return order;
    }

    @Test
    public void sortPutsHighestFirstAndKeepsTies() {
        // Sorting is descending by numeric value: "10" comes before "8.5", which a plain text
        // comparison would not give. Ties keep their input order: the two 3.2 entries under
        // POPULAR, and the two 7.5 entries under VOTE.
        assertEquals("[10/6, 8.5/7.5, 3.2/7.5, 3.2/9.1]", sorted(HomeFragment.SORT_METHOD.POPULAR).toString());
        assertEquals("[3.2/9.1, 3.2/7.5, 8.5/7.5, 10/6]", sorted(HomeFragment.SORT_METHOD.VOTE).toString());
    }

    @Test
    public void toastShowsStringAndReusesToast() {
        // The first call creates the toast. The second call must reuse the same Toast object, only
        // changing its text.
        ToastUtil.show(RuntimeEnvironment.getApplication(), R.string.app_name);
        Toast first = ShadowToast.getLatestToast();
        assertEquals("豆瓣电影", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, first.getDuration());
        ToastUtil.show(RuntimeEnvironment.getApplication(), android.R.string.ok);
        assertSame(first, ShadowToast.getLatestToast());
        assertEquals("OK", ShadowToast.getTextOfLatestToast());
    }
}
