package app.ui.text;

import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import ct.e_2;

public final class TextViewTextChanges {
  @CheckResult @NonNull
  public static e_2<CharSequence> textChanges(@NonNull TextView view) {
    gh.a_2.a(view, "view == null");
    // Wraps the view in a TextChangeOnSubscribe, which adds the text watcher.
    return e_2.c(new TextChangeOnSubscribe(view));
  }
}
