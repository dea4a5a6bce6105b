/*
 * Checks that with nearly noiseless data the estimator recovers the true transition times 2 and 4
 * exactly, so the error measured over all rounds is zero.
 */
package com.company;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

public class DataHolderTest {

    @Test
    public void choosingExactlyTheTruePointsScoresZeroError() {
        int[] points = {2, 4};
        int[] path = {0, 1, 2};
        int[] repeats = {1};
        ArrayList<double[]> times = Utilities.sample_times(6, repeats, 6);
        IntRangeTree tree = IntRangeTree.createNewFromLists(points, path, 6);
        // Noise this small makes every round pick the true points among the whole sample times.
        DataHolder dat = new DataHolder(tree, points, 0.01, times, repeats, path, 6);
        // Ten rounds, matching the 10 passed to estimateError below; each round draws new noisy
        // data before estimateBestPoints is called with index 0.
        for (int i = 0; i < 10; i++) {
            dat.generateNoisyData();
            dat.estimateBestPoints(0);
        }
        assertEquals(0.0, dat.estimateError(0, 10), 1e-12);
    }
}
