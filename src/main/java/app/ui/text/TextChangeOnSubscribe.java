package app.ui.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import ct.e_2;
import ct.k_2;

/**
 * Attaches a TextWatcher to the view for each call and detaches it through the registered
 * override.
 */
final class TextChangeOnSubscribe implements e_2.a_2<CharSequence> {
  final TextView textView;

  TextChangeOnSubscribe(TextView textView) {
    this.textView = textView;
  }

  @Override public void call(final k_2<? super CharSequence> subscriber) {
    dt.a_2.b();
    final TextWatcher watcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (!subscriber.c()) {
          subscriber.b(charSequence);
        }
      }

      @Override public void afterTextChanged(Editable editable) {
      }
    };
    subscriber.e(new dt.a_2() {
      // Removing the watcher here drops the view's reference to it and to subscriber.
      @Override protected void a() {
        textView.removeTextChangedListener(watcher);
      }
    });

    // The watcher is attached before the current text is read, so no edit between the two steps is
    // missed.
    textView.addTextChangedListener(watcher);

    // Emit initial value.
    subscriber.b(textView.getText());
  }
}
