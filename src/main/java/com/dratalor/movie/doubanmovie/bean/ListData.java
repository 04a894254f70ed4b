/*
 * Generic class with type parameter T and no members.
 */
package com.dratalor.movie.doubanmovie.bean;

public class ListData<T> {
}
