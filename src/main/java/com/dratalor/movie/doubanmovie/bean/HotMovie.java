/*
 * One now-showing movie of the in_theaters list, in the API's own field names.
 */
package com.dratalor.movie.doubanmovie.bean;

import java.util.List;

/**
 * Gson fills each field by reflection from the JSON key of the same name, so renaming a field
 * unmaps it. A key missing from the answer leaves its field null, or 0.0 for average.
 */
public class HotMovie {

    private String id;
    private String title;
    private RatingBean rating;
    private List<String> genres;
    private List<String> durations;
    private String mainland_pubdate;
    private ImagesBean images;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public RatingBean getRating() {
        return rating;
    }

    public List<String> getGenres() {
        return genres;
    }

    public List<String> getDurations() {
        return durations;
    }

    public String getMainland_pubdate() {
        return mainland_pubdate;
    }

    public ImagesBean getImages() {
        return images;
    }

    /**
     * Only average is read from the rating object, and any other keys in it are skipped.
     */
    public static class RatingBean {
        private double average;

        public double getAverage() {
            return average;
        }
    }

    public static class ImagesBean {
        private String small;

        public String getSmall() {
            return small;
        }
    }
}
