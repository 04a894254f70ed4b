/*
 * One page of a list answer of the Douban API: its position, the server's total, the title and the
 * subjects of the page.
 */
package com.dratalor.movie.doubanmovie.bean;

public class Result<T> {

    private int count;
    private int start;
    private int total;
    private String title;
    private T subjects;

    public int getTotal() {
        return total;
    }

    public String getTitle() {
        return title;
    }

    public T getSubjects() {
        return subjects;
    }
}
