/*
 * Runnable that holds an owner and an animate flag from creation and, when run, passes them to
 * ItemAnimationController.startAnimation, so that call can happen later.
 */
package unnamed;

public final class AnimationStartTask implements Runnable {

    public final ItemAnimationController owner;
    public final boolean animate;

    public AnimationStartTask(ItemAnimationController owner, boolean animate) {
        this.owner = owner;
        this.animate = animate;
    }

    public static Runnable create(ItemAnimationController owner, boolean animate) {
        return new AnimationStartTask(owner, animate);
    }

    @Override public void run() {
        ItemAnimationController.startAnimation(owner, animate);
    }
}
