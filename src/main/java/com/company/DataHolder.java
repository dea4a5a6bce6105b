/*
 * Simulates repeated noisy measurements of a known step-shaped path, finds for each simulated data
 * set the choice of transition times that best explains it, and turns the tally of those choices
 * into an expected error. Calls must run in order: the constructor, then generateNoisyData
 * followed by estimateBestPoints for each scheme index, repeated as many rounds as wanted, and
 * finally estimateError with the number of rounds. Scheme index i pairs sampleTimes.get(i),
 * repeats[i] and bestPointsMap[i]. experimentData is replaced every round, while bestPointsMap
 * keeps counting across all rounds.
 */
package com.company;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.math3.random.RandomDataGenerator;
import org.apache.commons.math3.util.Combinations;

public class DataHolder {

    /**
     * True path, queried for the noise-free level at a time.
     */
    private IntRangeTree tree;
    private int[] transPoints;
    /**
     * One tally per repeats entry, mapping a chosen list of transition times to how many rounds
     * chose it.
     */
    private HashMap<List<Double>, Integer> bestPointsMap[];
    private double noise;
    private ArrayList<double[]> sampleTimes;
    /**
     * Per scheme index, maps each sample time to the repeats[i] noisy measurements drawn at that
     * time.
     */
    private ArrayList<HashMap<Double,double[]>> experimentData;
    private int[] repeats;
    private RandomDataGenerator rand = new RandomDataGenerator();
    private Combinations[] combs;
    private int[] path;
    private int duration;

    public DataHolder(IntRangeTree tree, int[] transPoints, double noise, ArrayList<double[]> sampleTimes, int[] repeats, int[] path,int duration){
        this.tree = tree;
        this.transPoints = transPoints;
        this.noise = noise;
        this.sampleTimes = sampleTimes;
        this.repeats = repeats;
        this.bestPointsMap = new HashMap[repeats.length];
        for (int i = 0; i < this.bestPointsMap.length; i++){
            this.bestPointsMap[i] = new HashMap<List<Double>, Integer>();
        }
        this.path = path;
        this.duration = duration;
    }

    /**
     * Each measurement is Gaussian with mean equal to the true level at that time and standard
     * deviation noise, so the previous round's data is discarded.
     */
    public void generateNoisyData(){
        this.experimentData = new ArrayList<HashMap<Double,double[]>>();
        for(int i = 0; i < this.sampleTimes.size(); i++){
            this.experimentData.add(new HashMap<Double, double[]>());
            for(double time : this.sampleTimes.get(i)){
                double[] expVals = new double[repeats[i]];
                for(int j = 0; j < expVals.length; j++) {
                    expVals[j] = this.rand.nextGaussian(this.tree.get(time), this.noise);
                }
                this.experimentData.get(i).put(time, expVals);
            }
        }
    }

    public HashMap<Double,double[]> getRepVals(int index)
    {
        return this.experimentData.get(index);
    }


    /**
     * Increments the tally of a combination and returns its new count. Because List keys compare
     * by content, equal time lists from different rounds share one entry.
     */
    private Integer addBest(int index, List combination)
    {
        if(bestPointsMap[index].containsKey(combination)){
            bestPointsMap[index].put(combination, bestPointsMap[index].get(combination) + 1);
        }
        else{
            bestPointsMap[index].put(combination, 1);
        }
        return bestPointsMap[index].get(combination);
    }

    /**
     * Exhaustive search over every way to pick transPoints.length of the scheme's sample times as
     * transition times; with 4 sample times and 2 transitions that is 6 candidates.
     */
    public void estimateBestPoints(int index)
    {
        Combinations combs = new Combinations(this.sampleTimes.get(index).length, this.transPoints.length );
        Iterator it = combs.iterator();
        List bestComb = null;
        double maxLogLikelihood = Double.NEGATIVE_INFINITY;
        while(it.hasNext()){
            double logLikelihood = 0;
            int[] comb = (int[]) it.next();
            LinkedList<Double> lcomb = new LinkedList<Double>();
            for(int ctime: comb){
                lcomb.add(this.sampleTimes.get(index)[ctime]);
            }
            // The candidate path keeps the true levels and changes only where they switch, so only
            // the timing is being estimated.
            IntRangeTree fakeTree = IntRangeTree.createNewFromLists(
                    lcomb,
                    this.path,
                    this.duration
            );
            // Gaussian log-likelihood of the observations under this candidate set of transition points
            Iterator timeIt = this.experimentData.get(index).keySet().iterator();
            while(timeIt.hasNext()){
                double time = (Double)timeIt.next();
                for(double val : this.experimentData.get(index).get(time)){
                    double diff = fakeTree.get(time) - val;
                    logLikelihood += -0.5 * (diff * diff) / (this.noise * this.noise);
                }
            }
            // The comparison is strict, so among equal scores the first candidate in iteration
            // order is kept.
            if(logLikelihood > maxLogLikelihood){
                maxLogLikelihood = logLikelihood;
                bestComb = lcomb;
            }
        }
        this.addBest(index, bestComb);
    }

    /**
     * Returns the average of each chosen combination's error, weighted by how often it was chosen
     * divided by count. For example, a combination picked in 1500 of 3000 rounds contributes half
     * its error; the weights sum to 1 only when count equals the rounds run for this index.
     */
    public double estimateError(int index, int count)
    {
        double error = 0;
        Iterator combIt = this.bestPointsMap[index].keySet().iterator();
        while(combIt.hasNext()){
            List<Double> comb = (List)combIt.next();
            error += this.estimateSingleError(comb) * ((double)this.bestPointsMap[index].get(comb))/count;
        }
        return error;
    }

    /**
     * Estimates the path from the given transition points, taking the value at each time to be the path value
     * after the last transition point at or below it, and sums its absolute deviation from the true path.
     *
     * @param points Points at which the path changes.
     * @return Estimate of the system error for the given points
     */
    private double estimateSingleError(List<Double> points)
    {
        // current_index is the first point after i, so a point's own time already gets the level
        // after it, as in IntRangeTree. With points [10, 20] and path [0, 1, 2], i=9 uses path[0],
        // i=10 uses path[1], and from i=20 on the last level is used.
        int current_index = 0;
        double error = 0;
        for ( int i = 0; i < this.duration; i++){
            while(current_index < points.size() && i >= points.get(current_index)){
                current_index++;
            }
            if(current_index < points.size()){
                error += Math.abs(this.tree.get((double) i) - path[current_index]);
            }
            else{
                error += Math.abs(this.tree.get((double) i) - path[path.length - 1]);
            }
        }
        return error;
    }
}
