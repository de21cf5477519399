package ui.clicks;

import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import ct.e_2;
import gh.a_2;

/**
 * Each click is reported as a null value, since the element type is Void.
 */
public final class ViewClickObservable {

    @CheckResult
    @NonNull
    public static e_2<Void> clicks(@NonNull View view){
        a_2.a(view, "view == null");
        return e_2.c(new ViewClickSubscriber(view));
    }
}
