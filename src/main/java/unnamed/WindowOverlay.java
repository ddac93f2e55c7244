package unnamed;

/** Identifies the window a view is attached to, as ViewUtils.getWindowOverlay gives it (androidx.transition's WindowIdImpl). */
public interface WindowOverlay {
}
