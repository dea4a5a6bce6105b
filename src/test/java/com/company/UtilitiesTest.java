/*
 * Checks that Utilities builds evenly spaced sample times and enumerates up/down paths in a fixed
 * order.
 */
package com.company;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

public class UtilitiesTest {

    @Test
    public void sampleTimesAreEvenlySpacedAndSkipRepeatsThatDoNotFit() {
        // 5 does not divide 12, and 6 leaves only 2 times.
        ArrayList<double[]> times = Utilities.sample_times(12, new int[]{3, 5, 6, 4}, 40);
        assertEquals(2, times.size());
        // Repeats 3 gives 12 / 3 = 4 times spaced 40 / 4 = 10 apart from 0; repeats 4 gives 3
        // times spaced 40 / 3.
        assertArrayEquals(new double[]{0, 10, 20, 30}, times.get(0), 1e-9);
        assertArrayEquals(new double[]{0, 40 / 3.0, 80 / 3.0}, times.get(1), 1e-9);
    }

    @Test
    public void getPathsListsEveryUpDownPathInOrder() {
        // Each path starts at 0 and steps by plus or minus 1, with up steps listed before down
        // steps.
        assertArrayEquals(new int[][]{{0, 1, 2}, {0, 1, 0}, {0, -1, 0}, {0, -1, -2}},
                Utilities.get_paths(2));
    }
}
