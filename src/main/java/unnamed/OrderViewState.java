/*
 * Stands between a presenter and the order-details views: each call wraps its arguments in a
 * command, lets the command queue record it, replays it on every attached view, and then tells the
 * queue it was applied. Commands recorded while no view is attached stay queued by Moxy and are
 * applied to views that attach later, following the strategy each command declares. Each command
 * class only stores its arguments and forwards them to the view method of the same name in apply.
 */
package unnamed;

import android.view.View;

import java.util.List;

import androidx.annotation.NonNull;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.entity.account.Contract;
import ru.quasalor.market.entity.common.Region;
import ru.quasalor.market.entity.order.Order;
import ru.quasalor.market.entity.order.OrderFile;

public class OrderViewState extends MvpViewState<RequestDetailsView> implements RequestDetailsView {

    @Override
    public void showMessage(String message) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
        // Must run ahead of the early return; recording the command after it would lose the call
        // whenever no view is attached.
        viewCommands.beforeApply(showMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (RequestDetailsView view : views) {
            view.showMessage(message);
        }
        // Reached only when views were present; under this command's one-execution strategy the
        // queue then drops it, so a view attaching later does not see the message again.
        viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void showOrder(Order order) {
        ShowOrderCommand showOrderCommand = new ShowOrderCommand(order);
        viewCommands.beforeApply(showOrderCommand);
        if (hasNotView()) {
            return;
        }
        for (RequestDetailsView view : views) {
            view.showOrder(order);
        }
        viewCommands.afterApply(showOrderCommand);
    }

    @Override
    public void showRegionSpecifications(Region region) {
        ShowRegionSpecificationsCommand showRegionSpecificationsCommand = new ShowRegionSpecificationsCommand(region);
        viewCommands.beforeApply(showRegionSpecificationsCommand);
        if (hasNotView()) {
            return;
        }
        for (RequestDetailsView view : views) {
            view.showRegionSpecifications(region);
        }
        viewCommands.afterApply(showRegionSpecificationsCommand);
    }

    @Override
    public void showContractSpecifications(Contract contract) {
        ShowContractSpecificationsCommand showContractSpecificationsCommand = new ShowContractSpecificationsCommand(contract);
        viewCommands.beforeApply(showContractSpecificationsCommand);
        if (hasNotView()) {
            return;
        }
        for (RequestDetailsView view : views) {
            view.showContractSpecifications(contract);
        }
        viewCommands.afterApply(showContractSpecificationsCommand);
    }

    @Override
    public void showProgress(boolean progress) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(progress);
        viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (RequestDetailsView view : views) {
            view.showProgress(progress);
        }
        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showFiles(List<OrderFile> files) {
        ShowFilesCommand showFilesCommand = new ShowFilesCommand(files);
        viewCommands.beforeApply(showFilesCommand);
        if (hasNotView()) {
            return;
        }
        for (RequestDetailsView view : views) {
            view.showFiles(files);
        }
        viewCommands.afterApply(showFilesCommand);
    }

    @Override
    public void showDownloadProgress(View view) {
        ShowDownloadProgressCommand showDownloadProgressCommand = new ShowDownloadProgressCommand(view);
        viewCommands.beforeApply(showDownloadProgressCommand);
        if (hasNotView()) {
            return;
        }
        // The loop variable is named viewFile because the parameter view is the Android View to
        // update and must stay visible inside the loop.
        for (RequestDetailsView viewFile : views) {
            viewFile.showDownloadProgress(view);
        }
        viewCommands.afterApply(showDownloadProgressCommand);
    }

    @Override
    public void hideDownloadProgress(View view) {
        HideDownloadProgressCommand hideDownloadProgressCommand = new HideDownloadProgressCommand(view);
        viewCommands.beforeApply(hideDownloadProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (RequestDetailsView viewFile : views) {
            viewFile.hideDownloadProgress(view);
        }
        viewCommands.afterApply(hideDownloadProgressCommand);
    }

    /**
     * Inner, non-static classes, so each command holds a reference to this view state as well as
     * its arguments.
     */
    public class ShowMessageCommand extends ViewCommand<RequestDetailsView> {
        public final String message;

        public ShowMessageCommand(String message) {
            // OneExecutionStateStrategy keeps the message only until it has been shown once.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(@NonNull RequestDetailsView mvpView) {
            // Forwards the stored message unchanged; Moxy calls apply when replaying the queue to
            // a view.
            mvpView.showMessage(message);
        }
    }

    public class ShowOrderCommand extends ViewCommand<RequestDetailsView> {
        public final Order order;

        public ShowOrderCommand(Order order) {
            // AddToEndSingleStrategy removes an earlier command of the same kind before adding
            // this one, so after showOrder(a) then showOrder(b) a newly attached view receives b
            // only.
            super("showOrder", AddToEndSingleStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(@NonNull RequestDetailsView mvpView) {
            mvpView.showOrder(order);
        }
    }

    public class ShowRegionSpecificationsCommand extends ViewCommand<RequestDetailsView> {
        public final Region region;

        public ShowRegionSpecificationsCommand(Region region) {
            super("showRegionSpecifications", AddToEndSingleStrategy.class);
            this.region = region;
        }

        @Override
        public void apply(@NonNull RequestDetailsView mvpView) {
            mvpView.showRegionSpecifications(region);
        }
    }

    public class ShowContractSpecificationsCommand extends ViewCommand<RequestDetailsView> {
        public final Contract contract;

        public ShowContractSpecificationsCommand(Contract contract) {
            super("showContractSpecifications", AddToEndSingleStrategy.class);
            this.contract = contract;
        }

        @Override
        public void apply(@NonNull RequestDetailsView mvpView) {
            mvpView.showContractSpecifications(contract);
        }
    }

    public class ShowProgressCommand extends ViewCommand<RequestDetailsView> {
        public final boolean progress;

        public ShowProgressCommand(boolean progress) {
            // Under the same strategy a later showProgress(false) replaces an earlier
            // showProgress(true), so a returning view is not left with a spinner.
            super("showProgress", AddToEndSingleStrategy.class);
            this.progress = progress;
        }

        @Override
        public void apply(@NonNull RequestDetailsView mvpView) {
            mvpView.showProgress(progress);
        }
    }

    public class ShowFilesCommand extends ViewCommand<RequestDetailsView> {
        public final List<OrderFile> files;

        public ShowFilesCommand(List<OrderFile> files) {
            super("showFiles", AddToEndSingleStrategy.class);
            // The list is kept by reference as given and replayed to views that attach later.
            this.files = files;
        }

        @Override
        public void apply(@NonNull RequestDetailsView mvpView) {
            mvpView.showFiles(files);
        }
    }

    public class ShowDownloadProgressCommand extends ViewCommand<RequestDetailsView> {
        public final View view;

        public ShowDownloadProgressCommand(View view) {
            // Show and hide are separate command kinds, so each replaces only its own earlier
            // command; after showDownloadProgress for two different views only the second stays
            // queued, while a hide keeps its place in queue order.
            super("showDownloadProgress", AddToEndSingleStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(@NonNull RequestDetailsView viewFile) {
            viewFile.showDownloadProgress(view);
        }
    }

    public class HideDownloadProgressCommand extends ViewCommand<RequestDetailsView> {
        public final View view;

        public HideDownloadProgressCommand(View view) {
            super("hideDownloadProgress", AddToEndSingleStrategy.class);
            this.view = view;
        }

        @Override
        public void apply(@NonNull RequestDetailsView viewFile) {
            viewFile.hideDownloadProgress(view);
        }
    }
}
