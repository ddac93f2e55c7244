/*
 * Single-method interface whose isEnabled reports a boolean on or off state.
 */
package unnamed;

public interface FeatureSwitch {
    boolean isEnabled();
}
