/*
 * Sorts movie results in place, highest first, by popularity or by vote average. sort picks a
 * comparator for the given method and passes it to Collections.sort; each comparator converts its
 * field to float before comparing.
 */
package com.obdeza.lilin.coolmovieyingmi.utils;

import com.obdeza.lilin.coolmovieyingmi.home.HomeFragment;
import com.obdeza.lilin.coolmovieyingmi.home.MovieModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortUtil {

    public static void sort(List<MovieModel.Result> models, HomeFragment.SORT_METHOD method){
        // Any other method value leaves the list in its current order.
        switch (method){
            case POPULAR:
                Collections.sort(models, new PopularSort());
                break;
            case VOTE:
                Collections.sort(models, new VoteSort());
                break;
        }
    }

    static class PopularSort implements Comparator<MovieModel.Result>{
        @Override
        public int compare(MovieModel.Result o1, MovieModel.Result o2) {
            float f1 = Float.valueOf(o1.getPopularity());
            float f2 = Float.valueOf(o2.getPopularity());
            // Returns -1 when the first value is larger: 8.5 against 3.2 gives -1, so 8.5 sorts
            // first. Ties return 0, and Collections.sort is stable, so tied items keep their
            // order.
            if(f1 > f2){
                return -1;
            }else if(f1 == f2){
                return 0;
            }
            else return 1;
        }
    }

    static class VoteSort implements Comparator<MovieModel.Result>{
        @Override
        public int compare(MovieModel.Result o1, MovieModel.Result o2) {
            float f1 = Float.valueOf(o1.getVote_average());
            float f2 = Float.valueOf(o2.getVote_average());
            if(f1 > f2){
                return -1;
            }else if(f1 == f2){
                return 0;
            }
            else return 1;
        }
    }

}
