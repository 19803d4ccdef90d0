// Stand-in for the adorsys secure storage library (not served): the exception its store throws
// when the device's key store fails, which this app catches.
package de.adorsys.android.securestoragelibrary;

public class SecureStorageException extends Exception {

    public SecureStorageException(String message) {
        super(message);
    }
}
