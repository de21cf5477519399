/*
 * Subscription logic behind ViewClickObservable: each subscribe installs a click listener that
 * emits null, and unsubscribing clears the view's listener.
 */
package ui.clicks;

import android.view.View;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

final class ViewClickSubscriber implements Observable.OnSubscribe<Void> {

    final View view;

    ViewClickSubscriber(View view) {
        this.view = view;
    }

    @Override
    public void call(final Subscriber<? super Void> subscriber) {
        // Throws when not on the main thread, because the view's listener is changed here.
        MainThreadSubscription.verifyMainThread();

        View.OnClickListener listener = new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Drops clicks that arrive after unsubscription but before the listener is
                // cleared.
                if (subscriber.isUnsubscribed()) return;
                subscriber.onNext(null);
            }
        };

        // detach the listener once the subscriber goes away
        subscriber.add(new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe(){
                view.setOnClickListener(null);
            }
        });

        // Replaces any existing click listener, so only the latest subscriber receives clicks.
        view.setOnClickListener(listener);
    }
}
