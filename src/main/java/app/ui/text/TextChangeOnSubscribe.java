/*
 * Turns edits of a TextView into a stream. On subscribe, it registers a TextWatcher that forwards
 * each changed text, removes the watcher on unsubscribe, and immediately emits the current text.
 */
package app.ui.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

final class TextChangeOnSubscribe implements Observable.OnSubscribe<CharSequence> {
  final TextView textView;

  TextChangeOnSubscribe(TextView textView) {
    this.textView = textView;
  }

  @Override public void call(final Subscriber<? super CharSequence> subscriber) {
    // Throws if subscribed off the main thread, since the view must be touched there.
    MainThreadSubscription.verifyMainThread();
    final TextWatcher watcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (!subscriber.isUnsubscribed()) {
          subscriber.onNext(charSequence);
        }
      }

      @Override public void afterTextChanged(Editable editable) {
      }
    };
    // Cleanup is registered before the watcher is added, and MainThreadSubscription runs the
    // removal on the main thread.
    subscriber.add(new MainThreadSubscription() {
      @Override protected void onUnsubscribe() {
        textView.removeTextChangedListener(watcher);
      }
    });

    textView.addTextChangedListener(watcher);

    // Emit initial value.
    subscriber.onNext(textView.getText());
  }
}
