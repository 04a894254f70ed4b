/*
 * Holds the sort methods that SortUtil orders movie results by.
 */
package com.obdeza.lilin.coolmovieyingmi.home;

public class HomeFragment {

    public enum SORT_METHOD {
        POPULAR, VOTE
    }
}
