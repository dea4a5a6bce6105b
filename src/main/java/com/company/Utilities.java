/*
 * Helpers that set up the study: evenly spaced sample times per repeat count, every path of unit
 * up or down steps, and the enumeration of transition-time sets.
 */
package com.company;

import com.google.common.primitives.Ints;

import java.util.ArrayList;
import java.util.LinkedList;

import org.apache.commons.math3.util.Combinations;

public class Utilities {
    public static ArrayList<double[]> sample_times(int numExperiments,int[] repeats,int duration)
    {
        ArrayList<double[]> times = new ArrayList<double[]>();
        for (int repeat: repeats)
        {
            // A repeat count is used only if it divides numExperiments and leaves at least 3
            // distinct times. Skipped counts shift later schemes to lower indexes.
            if (numExperiments % repeat == 0 && numExperiments / repeat >= 3)
            {
                double[] samples = new double[numExperiments/repeat];
                // With 12 experiments, duration 40 and repeat 3, there are 4 times spaced 10
                // apart: 0, 10, 20, 30. A repeat of 5 is skipped.
                double diff = duration / ((double) numExperiments/repeat);
                for(int i = 0; i < numExperiments/repeat; i++)
                {
                    samples[i] = diff * i;
                }
                times.add(samples);
            }
        }
        return times;
    }

    /**
     * Each level extends every path by one step up and one step down, doubling the count, so n
     * transitions yield 2^n paths of length n+1.
     */
    private static LinkedList<LinkedList<Integer>> path_helper(LinkedList<LinkedList<Integer>> paths, int transitions)
    {
        if (transitions == 0)
        {
            return paths;
        }
        LinkedList<LinkedList<Integer>> new_paths = new LinkedList<LinkedList<Integer>>();
        for(LinkedList<Integer> path : paths)
        {
            // Cloning keeps the up and down branches from sharing one list.
            LinkedList<Integer> up = (LinkedList<Integer>) path.clone();
            LinkedList<Integer> down = (LinkedList<Integer>) path.clone();
            up.addLast(up.getLast() + 1);
            down.addLast(down.getLast() - 1);
            new_paths.add(up);
            new_paths.add(down);
        }
        return path_helper(new_paths, transitions - 1);
    }

    /**
     * For 2 transitions this returns, in order, [0,1,2], [0,1,0], [0,-1,0] and [0,-1,-2].
     */
    public static int[][] get_paths(int transitions_num)
    {
        LinkedList<LinkedList<Integer>> paths = new LinkedList<LinkedList<Integer>>();
        LinkedList<Integer> original = new LinkedList<Integer>();
        original.add(0);
        paths.add(original);
        LinkedList<LinkedList<Integer>> paths_done = path_helper(paths, transitions_num);
        int[][] all_paths = new int[paths_done.size()][];
        for (int i = 0; i < paths_done.size(); i++)
        {
            all_paths[i] = Ints.toArray(paths_done.get(i));
        }
        return all_paths;
    }

    public static Combinations possible_subsets(int transitions, int duration)
    {
        return new Combinations(duration,transitions);
    }

}
