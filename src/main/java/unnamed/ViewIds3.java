package unnamed;

public final class ViewIds3 {
   public static final int view_tree_lifecycle_owner;

   static {
      // Assigned in a static block, so it is not a compile-time constant and callers read it at
      // run time.
      view_tree_lifecycle_owner = 2131297011;
   }

   private ViewIds3() {
   }
}
