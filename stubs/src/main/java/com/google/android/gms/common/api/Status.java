// Stand-in for Google Play services' Status: the outcome of a call, here only its message.
package com.google.android.gms.common.api;

public final class Status {

    private final String statusMessage;

    public Status(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
