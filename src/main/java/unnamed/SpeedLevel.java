/*
 * Three speed levels, each carrying a fixed multiplier: LOW 0.5, NORMAL 1.0, HIGH 1.5.
 */
package unnamed;

public enum SpeedLevel {
    LOW(0.5f),
    NORMAL(1.0f),
    HIGH(1.5f);

    private final float multiplier;

    SpeedLevel(float multiplier) {
        this.multiplier = multiplier;
    }

    public float getMultiplier() {
        return multiplier;
    }
}
