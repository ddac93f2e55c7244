package unnamed;

/** ViewUtils' implementation from API 29, with the transition alpha of ViewTransitionAlphaHelper. */
public class ViewTransformerApi29 extends ViewTransitionAlphaHelper {
}
