/*
 * Outcome listener: success carries no value; failure carries the exception.
 */
package network;

public interface Callback {
    void onSuccess();

    void onError(Exception e);
}
