/*
 * Declares a Moxy view state over plain MvpView that adds no members of its own.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class EmptyProductViewState extends MvpViewState<MvpView> implements MvpView {
}
