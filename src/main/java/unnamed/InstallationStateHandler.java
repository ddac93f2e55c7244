/*
 * Completes a pending string task with the entry's fid once a registration state is unregistered,
 * registered or register-error.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public class InstallationStateHandler implements ResultHandler {

    public final TaskCompletionSource<String> taskCompletionSource;

    public InstallationStateHandler(TaskCompletionSource<String> taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public boolean handleResult(RegistrationState persistedInstallationEntry) {
        // Returning true marks the state as handled; any other state returns false and leaves the
        // task open. trySetResult does nothing if the task is already complete.
        if (persistedInstallationEntry.isUnregistered()
            || persistedInstallationEntry.isRegistered()
            || persistedInstallationEntry.isRegisterError()) {
            taskCompletionSource.trySetResult(persistedInstallationEntry.getFid());
            return true;
        }
        return false;
    }

    @Override
    public boolean handleError(Exception exception) {
        return false;
    }
}
