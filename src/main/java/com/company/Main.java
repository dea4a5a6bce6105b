/*
 * Runs the simulation study from the command line and prints, for each repeats entry, the mean and
 * standard deviation of the expected error over every true path and every set of transition times.
 * Options are parsed in order into locals, so a missing or bad value throws and is caught, and the
 * values parsed before it are kept while the rest stay at their defaults. Each case builds the
 * true tree and a DataHolder, runs COUNT rounds of simulated data and estimation, and records one
 * weighted error per repeats entry that sample_times uses.
 */
package com.company;

import com.google.common.primitives.Doubles;

import java.util.ArrayList;
import java.util.LinkedList;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.Options;
import org.apache.commons.math3.stat.StatUtils;
import org.apache.commons.math3.util.Combinations;

public class Main {


    public static void main(String[] args) {
        Options opt = new Options();
        opt.addOption("n", true, "Noise");
        opt.addOption("d", true, "Duration");
        opt.addOption("t", true, "Transitions");
        opt.addOption("r", true, "Repeats");
        opt.addOption("s", true, "Samples");
        CommandLineParser parser = new DefaultParser();
        double noise = .1;
        int duration = 40;
        int transitions = 2;
        int experiments = 12;
        int[] repeats = {1,2,3};
        // Rounds per case, also passed as the divisor in estimateError so each case's weights sum
        // to 1.
        final int COUNT = 3000;
        try {
            CommandLine cmd = parser.parse(opt, args);
            duration = Integer.parseInt(cmd.getOptionValue("d"));
            transitions = Integer.parseInt(cmd.getOptionValue("t"));
            experiments = Integer.parseInt(cmd.getOptionValue("s"));
            noise = Double.parseDouble(cmd.getOptionValue("n"));
            String[] reps = cmd.getOptionValue("r").split(",");
            repeats = new int[reps.length];
            for (int x = 0; x < reps.length; x++) {
                repeats[x] = Integer.parseInt(reps[x]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<double[]> sample_times = Utilities.sample_times(experiments,repeats,duration);
        // sample_times skips repeats that don't fit, so keep only those it used, each being
        // experiments over its number of times, and index j pairs a list with its own count.
        repeats = new int[sample_times.size()];
        for (int j = 0; j < repeats.length; j++) {
            repeats[j] = experiments / sample_times.get(j).length;
        }
        int[][] paths = Utilities.get_paths(transitions);
        // Every increasing set of transitions distinct integers in [0, duration); duration 40 with
        // 2 transitions gives 780 sets, times 4 paths gives 3120 cases.
        Combinations transPoints = Utilities.possible_subsets(transitions,duration);
        LinkedList<Double>[] error_vals = new LinkedList[repeats.length];
        for (int j = 0; j < error_vals.length; j++)
        {
            error_vals[j] = new LinkedList<Double>();
        }

        for (int[] path : paths){
            for (int[] pointComb : transPoints)
            {
                IntRangeTree rtree = IntRangeTree.createNewFromLists(pointComb, path,duration);
                DataHolder dat = new DataHolder(rtree,pointComb,noise, sample_times, repeats, path, duration);
                for(int i = 0; i < COUNT; i++) {
                    dat.generateNoisyData();
                    // j indexes both repeats and the sample-time lists built from them.
                    for (int j = 0; j < error_vals.length; j++) {
                        dat.estimateBestPoints(j);
                    }
                }
                for(int j = 0; j < error_vals.length; j++)
                {
                    error_vals[j].add(dat.estimateError(j, COUNT));
                }
             }
        }
        for(int j = 0; j < error_vals.length; j ++)
        {
            double[] arr = Doubles.toArray(error_vals[j]);
            double average = StatUtils.mean(arr);
            // StatUtils.variance is the n−1 sample variance.
            double std = Math.sqrt(StatUtils.variance(arr));
            System.out.println("Sample points per time:" + repeats[j]);
            System.out.println("Mean:" + average);
            System.out.println("Standard Deviation:" + std);
        }
    }
}
