package unnamed;

/** ViewUtils' implementation below API 29. */
public class ViewTransformerBase extends ViewTransformer {
}
