package app.base;

import android.app.Dialog;
import android.content.Intent;
import app.activity.ActivityStackRecorder;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics6.AnalyticsTracker;
import app.analytics6.PlaybackTelemetry;
import app.auth.CastRepository;
import app.config.ProfileSettings;
import app.content3.PageName;
import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker;
import com.telvilia.mobile.video.core.errors.ErrorInfo;

/**
 * Base of the app's activities. The Hilt bases that extend it inject the public fields through
 * {@link PlayerFragmentInjector}. It hosts the screen's fragments in {@code R.id.fragmentContainerView},
 * reports the screen name to the {@link ScreenNameTracker} when resumed, and shows a loading dialog.
 */
public abstract class BaseActivity extends AppCompatActivity implements FragmentNavigator {

    /** The screen every activity opens after the launch screen. */
    private static final String LOADING_ACTIVITY = "com.telvilia.mobile.video.features.loading.LoadingActivity";

    public CastRepository castRepository;
    public PlaybackTelemetry playbackTelemetry;
    public ScreenNameTracker screenNameTracker;
    public ProfileSettings profileSettings;
    public AnalyticsTracker analyticsTracker;

    private Dialog loadingDialog;

    /** Routes from the launch screen on, with the routing data in {@code bundle}. */
    public static void navigate(BaseActivity activity, Bundle bundle) {
        activity.goToLoading(bundle, false);
    }

    /** Opens the loading screen with {@code bundle} as its extras, and closes this one. */
    protected void goToLoading(Bundle bundle, boolean showPreVideo) {
        Intent intent = new Intent().setClassName(this, LOADING_ACTIVITY);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (showPreVideo) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        finish();
    }

    @Override
    public PageName getScreenName() {
        return PageName.NO_NAME;
    }

    /** The "track_id" extra of the launch intent, or "". */
    public String getTrackId() {
        return intentExtra("track_id");
    }

    /** The "source_type" extra of the launch intent, or "". */
    public String getSourceType() {
        return intentExtra("source_type");
    }

    private String intentExtra(String key) {
        Intent intent = getIntent();
        String value = intent != null ? intent.getStringExtra(key) : null;
        return value != null ? value : "";
    }

    /** Each screen is on the app's activity stack record (ActivityStackRecorder) from its creation to its end. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackRecorder.INSTANCE.addActivity(getClass());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (screenNameTracker != null) {
            screenNameTracker.trackScreen(this, false);
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        ActivityStackRecorder.INSTANCE.removeActivity(getClass());
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        handleTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /** Sees every touch event before the views do. */
    protected void handleTouchEvent(MotionEvent motionEvent) {
    }

    /** The view the screen's fragments are placed in. */
    protected int getFragmentContainerId() {
        return R.id.fragmentContainerView;
    }

    /** The fragment shown in the container, or null. */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(getFragmentContainerId());
    }

    @Override
    public void replaceFragment(Fragment fragment, boolean animated, boolean addToBackStack) {
        FragmentTransaction transaction = transaction(animated);
        transaction.replace(getFragmentContainerId(), fragment, tagOf(fragment));
        commit(transaction, fragment, addToBackStack);
    }

    @Override
    public void addFragment(Fragment fragment, boolean animated, boolean addToBackStack) {
        FragmentTransaction transaction = transaction(animated);
        transaction.add(getFragmentContainerId(), fragment, tagOf(fragment));
        commit(transaction, fragment, addToBackStack);
    }

    @Override
    public void removeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    @Override
    public void clearBackStack() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /** Opens {@code fragment} over the current one; back returns to it. */
    public void navigateTo(Fragment fragment) {
        navigateTo(fragment, true, true);
    }

    public void navigateTo(Fragment fragment, boolean animated, boolean addToBackStack) {
        addFragment(fragment, animated, addToBackStack);
    }

    /** Goes back one fragment, or closes the screen when none is left. */
    public void popBackStack() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    /** Shows a loading indicator over the screen; {@code cancelable} lets back dismiss it. */
    public void showLoading(boolean cancelable) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(new ProgressBar(this));
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            loadingDialog = dialog;
        }
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showLoading() {
        showLoading(false);
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Shows {@code message} to the user briefly. */
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Tells the user the PIN check failed; {@code retryTime} is the number the server sent. */
    public void showError(int retryTime) {
        showMessage(getString(R.string.profile_pin_attempts_message, retryTime));
    }

    /** Tells the user about {@code errorInfo} in a dialog. */
    public void handleError(ErrorInfo errorInfo) {
        hideLoading();
        if (isFinishing() || isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(errorInfo.getDisplayMessage(this))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private FragmentTransaction transaction(boolean animated) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animated) {
            transaction.setCustomAnimations(
                    android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
        }
        return transaction;
    }

    private void commit(FragmentTransaction transaction, Fragment fragment, boolean addToBackStack) {
        if (addToBackStack) {
            transaction.addToBackStack(tagOf(fragment));
        }
        transaction.commitAllowingStateLoss();
    }

    private static String tagOf(Fragment fragment) {
        return fragment.getClass().getSimpleName();
    }
}
