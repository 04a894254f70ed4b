/*
 * Movie results with their popularity and vote average held as text.
 */
package com.obdeza.lilin.coolmovieyingmi.home;

public class MovieModel {

    public static class Result {
        private String popularity;
        private String vote_average;

        public String getPopularity() {
            return popularity;
        }

        public String getVote_average() {
            return vote_average;
        }
    }
}
