package ui.clicks;

import android.view.View;

import ct.e_2;
import ct.k_2;

final class ViewClickSubscriber implements e_2.a_2<Void> {

    final View view;

    ViewClickSubscriber(View view) {
        this.view = view;
    }

    @Override
    public void call(final k_2<? super Void> subscriber) {
        dt.a_2.b();

        View.OnClickListener listener = new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if (subscriber.c()) return;
                subscriber.b(null);
            }
        };

        // detach the listener once the subscriber goes away
        subscriber.e(new dt.a_2() {
            @Override
            protected void a(){
                // Clears the view's listener outright, whichever one is set at that time.
                view.setOnClickListener(null);
            }
        });

        // A View holds one click listener, so this replaces any already set.
        view.setOnClickListener(listener);
    }
}
