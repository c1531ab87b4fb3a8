/*
 * Holds one level's name, description, score and level number, all set once by the constructor and
 * never changed afterwards; only the first three have getters.
 */
package studios.pnut.com.beatmymath.model;

/**
 * One level as the progress list shows it.
 */
public class Achievement {

    private String name;
    private String description;
    private int score;
    private int level;

    public Achievement(String name, String description, int score, int level) {
        this.name = name;
        this.description = description;
        this.score = score;
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getScore() {
        return score;
    }
}
