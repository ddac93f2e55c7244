package unnamed;

/** View ID resource class */
public final class ViewIds2 {
    /* This class is not instantiated */
    private ViewIds2() {}

    /**
     * Compile-time constant, so readers inline it; changing it requires recompiling them.
     */
    public static final int view_tree_saved_state_registry_owner = 2131297012;

}
