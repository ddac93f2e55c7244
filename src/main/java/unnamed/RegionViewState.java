/*
 * Moxy view state for RegionView. Each view method wraps its arguments in a ViewCommand, records
 * it in viewCommands, forwards the call to every attached view and then calls afterApply. The
 * recorded commands let Moxy replay calls to views that attach later. Region lists and progress
 * use AddToEndSingleStrategy, so only the latest command of each kind is kept; the chosen region
 * and error messages use OneExecutionStateStrategy, so each is delivered once.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.entity.common.Region;

public class RegionViewState
	extends MvpViewState<RegionView>
	implements RegionView
{
	@Override
	public void
	showRegions(List<Region> regions)
	{
		ShowRegionListCommand command;

		command = new ShowRegionListCommand(regions);
		// beforeApply runs before the no-view check, so the command is recorded even when no view
		// is attached and can be delivered on attach.
		viewCommands.beforeApply(command);

		// Returning here skips afterApply, so a one-execution command stays queued for the next
		// view that attaches.
		if (hasNotView()) return;

		for (RegionView view : views)
		{
			view.showRegions(regions);
		}

		viewCommands.afterApply(command);
	}

	public
	class ShowRegionListCommand extends ViewCommand<RegionView>
	{
		public final List<Region> regions;

		public ShowRegionListCommand(List<Region> regions)
		{
			// The tag given to ViewCommand is showRegionList, not the interface method name; the
			// other commands follow the same pattern.
			super("showRegionList", AddToEndSingleStrategy.class);
			this.regions = regions;
		}

		@Override
		public void
		apply(RegionView mvpView)
		{
			mvpView.showRegions(regions);
		}
	}

	@Override
	public void
	showProgress(boolean enabled)
	{
		ShowSaveRegionProgressCommand command =
							new ShowSaveRegionProgressCommand(enabled);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (RegionView view : views)
		{
			view.showProgress(enabled);
		}

		viewCommands.afterApply(command);
	}

	public
	class ShowSaveRegionProgressCommand
		extends ViewCommand<RegionView>
	{
		public final boolean inProgress;

		public ShowSaveRegionProgressCommand(boolean inProgress)
		{
			super("showSaveRegionProgress", AddToEndSingleStrategy.class);
			this.inProgress = inProgress;
		}

		@Override
		public void
		apply(RegionView mvpView)
		{
			mvpView.showProgress(inProgress);
		}
	}

	@Override
	public void
	showRegion(Region region)
	{
		SetResultCommand setResultCommand = new SetResultCommand(region);
		viewCommands.beforeApply(setResultCommand);

		if (hasNotView()) return;
		for (RegionView view : views)
		{
			view.showRegion(region);
		}
		viewCommands.afterApply(setResultCommand);
	}

	public
	class SetResultCommand
		extends ViewCommand<RegionView>
	{
		public final Region region;

		public SetResultCommand(Region region)
		{
			// One-execution: the command is kept until it reaches a view, and afterApply then
			// drops it.
			super("setResult", OneExecutionStateStrategy.class);
			this.region = region;
		}

		@Override
		public void
		apply(RegionView mvpView)
		{
			mvpView.showRegion(region);
		}
	}

	@Override
	public void
	showError(String message)
	{
		ShowMessageCommand showMessageCommand = new ShowMessageCommand(message);
		viewCommands.beforeApply(showMessageCommand);

		if (hasNotView()) return;

		for (RegionView view : views)
		{
			view.showError(message);
		}

		viewCommands.afterApply(showMessageCommand);
	}

	public
	class ShowMessageCommand
		extends ViewCommand<RegionView>
	{
		public final String message;

		public ShowMessageCommand(String message)
		{
			super("showMessage", OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public void
		apply(RegionView mvpView)
		{
			mvpView.showError(message);
		}
	}
}
