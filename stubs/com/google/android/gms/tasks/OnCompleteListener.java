// Stand-in for Play services' OnCompleteListener (com.google.android.gms.tasks), written from this
// app's calls, not taken from the real library.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
