// Stand-in for Google Play services' tasks (not available here): just the members this app calls.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
