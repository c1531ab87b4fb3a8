/*
 * Holds a rank, a weight, an active flag and a level, and orders instances by rank so that sorting
 * puts the lowest rank first.
 */
package studios.pnut.com.beatmymath.model;

public class Ranking implements Comparable{

    private int rank;
    /**
     * Not set by the constructor, so it stays 0.0 until setWeight is called.
     */
    private double weight;
    private boolean active;
    private int level;

    public Ranking(int rank, boolean active, int level) {
        this.rank = rank;
        this.active = active;
        this.level = level;
    }

    public int getRank() {
        return rank;
    }

    /**
     * A negative result means this rank is lower. For example, ranks 2 and 5 give -3.
     */
    public int compareByRank(Ranking r){
        return this.rank - r.getRank();
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public int compareTo(Object o) {
        // The cast is unchecked, so comparing with anything other than a Ranking throws
        // ClassCastException.
        return compareByRank((Ranking) o);
    }

    public double getWeight(){
        return weight;
    }
}
