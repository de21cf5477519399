// Stand-in for the Brightcove Player SDK (com.brightcove.player.edge): the result of an offline catalog call.
package com.brightcove.player.edge;

public interface OfflineCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable throwable);
}
