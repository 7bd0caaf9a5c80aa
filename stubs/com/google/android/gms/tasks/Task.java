// Stand-in for Play services' Task (com.google.android.gms.tasks.Task), written from this app's
// calls, not taken from the real library: a result that is already complete, made by Tasks.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    /** The result of a successful task. */
    public abstract TResult getResult();

    /** Why the task failed, or null when it succeeded. */
    public abstract Exception getException();

    /** The listener runs later on the main thread, even though the task is already complete. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
