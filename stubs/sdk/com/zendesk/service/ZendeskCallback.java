// Stand-in for the Zendesk Core SDK (com.zendesk.service): result callback of a help desk call.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
