/*
 * View state for a plain MvpView that declares no commands of its own.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class EmptyViewState extends MvpViewState<MvpView> implements MvpView {

}
