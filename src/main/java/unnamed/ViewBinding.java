package unnamed;

/** The view bindings of this package are androidx view bindings. */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
