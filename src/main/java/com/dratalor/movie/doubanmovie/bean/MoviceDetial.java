/*
 * One movie subject of the Douban API, in its own field names. Popular comments are Parcelable so
 * that they can travel in a Bundle to the comment screens.
 */
package com.dratalor.movie.doubanmovie.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MoviceDetial {

    /**
     * Every field is filled by Gson from the JSON key of the same name. A missing key leaves a
     * list or string null and ratings_count at 0, so readers must check the lists before looping.
     */
    private String title;
    private String original_title;
    private RatingBean rating;
    private int ratings_count;
    private List<String> genres;
    private List<String> durations;
    private String pubdate;
    private List<String> pubdates;
    private String summary;
    private ImagesBean images;
    private List<CastsBean> directors;
    private List<CastsBean> casts;
    private List<PhotosBean> photos;
    /**
     * This is the only list whose elements can be written to a Parcel. The other beans here cannot
     * go into a Bundle.
     */
    private List<PopularCommentsBean> popular_comments;

    public String getTitle() {
        return title;
    }

    public String getOriginal_title() {
        return original_title;
    }

    public RatingBean getRating() {
        return rating;
    }

    public int getRatings_count() {
        return ratings_count;
    }

    public List<String> getGenres() {
        return genres;
    }

    public List<String> getDurations() {
        return durations;
    }

    public String getPubdate() {
        return pubdate;
    }

    public List<String> getPubdates() {
        return pubdates;
    }

    public String getSummary() {
        return summary;
    }

    public ImagesBean getImages() {
        return images;
    }

    public List<CastsBean> getDirectors() {
        return directors;
    }

    public List<CastsBean> getCasts() {
        return casts;
    }

    public List<PhotosBean> getPhotos() {
        return photos;
    }

    public List<PopularCommentsBean> getPopular_comments() {
        return popular_comments;
    }

    public static class RatingBean {
        private double average;

        public double getAverage() {
            return average;
        }
    }

    public static class ImagesBean {
        private String small;
        private String large;

        public String getSmall() {
            return small;
        }

        public String getLarge() {
            return large;
        }
    }

    //导演和演员
    public static class CastsBean {
        private String name;
        /**
         * Avatars reuse ImagesBean because the avatar object carries the same small and large
         * keys. The people row reads only small.
         */
        private ImagesBean avatars;

        public String getName() {
            return name;
        }

        public ImagesBean getAvatars() {
            return avatars;
        }
    }

    public static class PhotosBean {
        private String image;

        public String getImage() {
            return image;
        }
    }

    /**
     * A comment goes into a Parcel as four strings: content, creation time, author name and author
     * avatar.
     */
    public static class PopularCommentsBean implements Parcelable {
        private String content;
        private String created_at;
        private AuthorBean author;

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public AuthorBean getAuthor() {
            return author;
        }

        public static class AuthorBean {
            private String name;
            private String avatar;

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so there are no special contents to flag.
            return 0;
        }

        // A missing author is written as empty fields and read back as an AuthorBean without them.
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order of these writes must match the reads in createFromParcel. Moving or adding
            // one on only one side shifts every later value into the wrong field.
            dest.writeString(content);
            dest.writeString(created_at);
            dest.writeString(author == null ? null : author.name);
            dest.writeString(author == null ? null : author.avatar);
        }

        /**
         * Android finds the Creator by reflection through a public static final field named
         * CREATOR, so this field's name and modifiers must stay as they are.
         */
        public static final Creator<PopularCommentsBean> CREATOR = new Creator<PopularCommentsBean>() {
            @Override
            public PopularCommentsBean createFromParcel(Parcel source) {
                // The Creator can set the private fields directly because it is nested inside the
                // class.
                PopularCommentsBean bean = new PopularCommentsBean();
                bean.content = source.readString();
                bean.created_at = source.readString();
                // After a round trip the author is never null, even if it was null before writing.
                // Its name or avatar can still be null.
                bean.author = new AuthorBean();
                bean.author.name = source.readString();
                bean.author.avatar = source.readString();
                return bean;
            }

            @Override
            public PopularCommentsBean[] newArray(int size) {
                // Returns an empty array of the requested length for Parcel to fill.
                return new PopularCommentsBean[size];
            }
        };
    }
}
