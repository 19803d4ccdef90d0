// Stand-in for Google Play services' SMS Retriever API (no Play services here): just the members
// this app calls.
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;

public class SmsRetrieverClient {

    /** Starts listening for one SMS (from the sender, or any when null) for which the user gives consent. */
    public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        return Task.forResult(null);
    }
}
