/*
 * Turns clicks on a View into an RxJava Observable that emits null for each click; the null check
 * runs when clicks() is called, before any subscription.
 */
package ui.clicks;

import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import rx.Observable;
import com.jakewharton.rxbinding.internal.Preconditions;

public final class ViewClickObservable {

    @CheckResult
    @NonNull
    public static Observable<Void> clicks(@NonNull View view){
        Preconditions.checkNotNull(view, "view == null");
        return Observable.create(new ViewClickSubscriber(view));
    }
}
