/*
 * Checks that both factories, one taking an int array of transition times and one a list of
 * doubles, map a time to its path value over half-open intervals.
 */
package com.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class IntRangeTreeTest {

    @Test
    public void bothFactoriesLayOutHalfOpenIntervalsUpToDuration() {
        IntRangeTree[] trees = {
                IntRangeTree.createNewFromLists(new int[]{10, 20}, new int[]{0, 1, 2}, 40),
                IntRangeTree.createNewFromLists(Arrays.asList(10.0, 20.0), new int[]{0, 1, 2}, 40)
        };
        // With points 10 and 20, path 0, 1, 2 and duration 40, the intervals are [0,10) to 0,
        // [10,20) to 1 and [20,40) to 2, and 40 itself maps to null.
        for (IntRangeTree tree : trees) {
            assertEquals(Integer.valueOf(0), tree.get(9.99));
            assertEquals(Integer.valueOf(1), tree.get(10.0));
            assertEquals(Integer.valueOf(2), tree.get(20.0));
            assertEquals(Integer.valueOf(2), tree.get(39.99));
            assertNull(tree.get(40.0));
        }
    }
}
