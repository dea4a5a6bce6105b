/*
 * Stores a step function over time as half-open intervals mapped to integer levels, using Guava's
 * TreeRangeMap. Both factories lay out [0, t0) with vals[0], each [t(i-1), t(i)) with vals[i], and
 * [last point, duration) with the last entry of vals. For example, points {10, 20}, vals {0, 1, 2}
 * and duration 40 give [0,10)→0, [10,20)→1 and [20,40)→2.
 */
package com.company;

import com.google.common.collect.Range;
import com.google.common.collect.TreeRangeMap;

import java.util.List;

public class IntRangeTree {
    private TreeRangeMap<Double, Integer> tree;

    public IntRangeTree()
    {
        this.tree = TreeRangeMap.create();
    }

    public void add(double start,double stop,int val)
    {
        // The start is included and the stop excluded, so adjacent intervals meet without overlap;
        // a later put replaces any part of an earlier range it covers.
        Range<Double> range = Range.closedOpen(start, stop);
        this.tree.put(
                range,
                val);
    }

    /**
     * TreeRangeMap returns null for a key in no interval, such as a time at or beyond duration.
     */
    public Integer get(Double val)
    {
        return this.tree.get(val);
    }

    public static IntRangeTree createNewFromLists(int[] transPoints, int[] vals, int duration)
    {
        IntRangeTree out_tree = new IntRangeTree();
        out_tree.add( 0, transPoints[0], vals[0]);
        for(int i = 1; i < transPoints.length; i++) {
            out_tree.add(
                    transPoints[i - 1],
                    transPoints[i],
                    vals[i]
            );
        }
        out_tree.add(
                transPoints[transPoints.length - 1],
                duration,
                vals[vals.length - 1]
        );
        return out_tree;
    }

    /**
     * Same layout as the array version, taking the transition times as a list of doubles.
     */
    public static IntRangeTree createNewFromLists(List<Double> transPoints, int[] vals, int duration)
    {
        IntRangeTree out_tree = new IntRangeTree();
        out_tree.add( 0, transPoints.get(0), vals[0]);
        for(int i = 1; i < transPoints.size(); i++) {
            out_tree.add(
                    transPoints.get(i - 1),
                    transPoints.get(i),
                    vals[i]
            );
        }
        out_tree.add(
                transPoints.get(transPoints.size() - 1),
                duration,
                vals[vals.length - 1]
        );
        return out_tree;
    }
}
