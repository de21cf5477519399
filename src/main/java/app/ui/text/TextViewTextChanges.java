/*
 * Offers a factory for an Observable of a TextView's text that starts with its current value.
 */
package app.ui.text;

import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import rx.Observable;
import com.jakewharton.rxbinding.internal.Preconditions;

public final class TextViewTextChanges {
  @CheckResult @NonNull
  public static Observable<CharSequence> textChanges(@NonNull TextView view) {
    // Rejects a null view at call time instead of at subscription.
    Preconditions.checkNotNull(view, "view == null");
    return Observable.create(new TextChangeOnSubscribe(view));
  }
}
