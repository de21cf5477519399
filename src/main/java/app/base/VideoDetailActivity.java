package app.base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

/**
 * Base of the full-screen detail activities (ticket detail, ticket viewer, payment confirmation):
 * a {@link BaseActivity} whose content view is the layout named by {@link #getLayoutResId()},
 * set when the activity is created.
 */
public abstract class VideoDetailActivity extends BaseActivity {

    @LayoutRes
    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
    }
}
