package app.credentials;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

/**
 * Loads credentials through the context's service client and returns the task of the
 * TaskCompletionSource that the callback fills.
 */
public final class CredentialsLoadStep implements Continuation {
    public final ConnectionContext context;
    public final CredentialsSourceImpl repository;

    public CredentialsLoadStep(CredentialsSourceImpl repository2, ConnectionContext context2) {
        this.repository = repository2;
        this.context = context2;
    }

    @Override
    public final Object then(Task task) {
        Task result;
        // If task.isFaulted() is true, the load is skipped and task.getError() is forwarded through
        // Task.forError.
        if (task.isFaulted()) {
            result = Task.forError(task.getError());
        } else {
            TaskCompletionSource completion = new TaskCompletionSource<>();
            this.context.service.load(this.context.serverId, this.context.attemptId, this.context.extras, new CredentialsCallbackAdapter(this.repository, this.context, completion));
            result = completion.getTask();
        }
        return result;
    }
}
