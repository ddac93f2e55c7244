/*
 * Moxy view state with a single command, loadUrl, passed to attached views and queued for later
 * ones.
 */
package unnamed;

import androidx.annotation.NonNull;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Records the page to load so a view attached later loads it too.
 */
public class PaymentViewState extends MvpViewState<PaymentView> implements PaymentView {
    @Override
    public void loadUrl(String url) {
        LoadUrlCommand loadUrlCommand = new LoadUrlCommand(url);
        // Queued before the view check, so a url set while no view is attached loads when one
        // attaches.
        viewCommands.beforeApply(loadUrlCommand);
        if (hasNotView()) {
            return;
        }
        for (PaymentView view : views) {
            view.loadUrl(url);
        }
        viewCommands.afterApply(loadUrlCommand);
    }

    public class LoadUrlCommand extends ViewCommand<PaymentView> {
        public final String url;

        public LoadUrlCommand(String url) {
            // The single strategy drops any earlier loadUrl, so only the latest url is replayed.
            super("loadUrl", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(@NonNull PaymentView mvpView) {
            mvpView.loadUrl(url);
        }
    }
}
