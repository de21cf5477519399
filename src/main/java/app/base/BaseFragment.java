package app.base;

import com.telvilia.mobile.video.commons.helpers.BottomNavigationActivity;
import android.os.Bundle;

import java.util.List;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.mediarouter.app.MediaRouteButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics6.PlaybackTelemetry;
import app.auth.CastRepository;
import app.config.ConnectionMonitor;
import app.config.ProfileSettings;
import app.content3.PageName;
import com.telvilia.mobile.video.commons.helpers.CastHelper;
import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker;
import com.telvilia.mobile.video.core.errors.ErrorInfo;

/**
 * Base of the app's screens that are fragments. The Hilt bases that extend it inject the public
 * fields through {@link ViewerFragmentInjector}. Fragment navigation goes to the host
 * {@link BaseActivity}; the screen name is reported to the {@link ScreenNameTracker} when resumed.
 */
public abstract class BaseFragment extends Fragment implements FragmentNavigator {

    private static final String KEY_TRACK_ID = "track_id";
    private static final String KEY_SOURCE_TYPE = "source_type";
    private static final String KEY_REFERRER = "referrer";

    public CastRepository castRepository;
    public PlaybackTelemetry playbackTelemetry;
    public ScreenNameTracker screenNameTracker;
    public ProfileSettings profileSettings;

    private ErrorSubscriber errorSubscriber;

    public BaseFragment() {
        super();
    }

    public BaseFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public PageName getScreenName() {
        return PageName.NO_NAME;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (screenNameTracker != null) {
            screenNameTracker.trackScreen(this, false);
        }
        // A screen in a tab host brings back the host's bottom navigation, which starts hidden.
        if (getActivity() instanceof BottomNavigationActivity) {
            ((BottomNavigationActivity) getActivity()).showBottomNavigation();
        }
    }

    /**
     * Subscribes this screen to the connection states {@link ConnectionMonitor} posts on the event
     * bus; they arrive in {@link #onConnectivityChanged} until the fragment detaches.
     */
    public void registerContextListener() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** A connection state, for screens registered through {@link #registerContextListener}. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectivityChanged(ConnectionMonitor.ConnectionState connectionState) {
    }

    @Override
    public void onDetach() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (errorSubscriber != null) {
            EventBus.getDefault().unregister(errorSubscriber);
            errorSubscriber = null;
        }
        super.onDetach();
    }

    /** The host activity when it is a {@link BaseActivity}, else null. */
    public BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    @Override
    public void replaceFragment(Fragment fragment, boolean animated, boolean addToBackStack) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.replaceFragment(fragment, animated, addToBackStack);
        }
    }

    @Override
    public void addFragment(Fragment fragment, boolean animated, boolean addToBackStack) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.addFragment(fragment, animated, addToBackStack);
        }
    }

    @Override
    public void removeFragment(Fragment fragment) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.removeFragment(fragment);
        }
    }

    @Override
    public void clearBackStack() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.clearBackStack();
        }
    }

    /** Opens {@code fragment} over this screen in the host activity; back returns here. */
    public void navigateTo(Fragment fragment) {
        navigateTo(fragment, true, true);
    }

    public void navigateTo(Fragment fragment, boolean animated, boolean addToBackStack) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.navigateTo(fragment, animated, addToBackStack);
        }
    }

    /** The fragment the host activity shows, or null. */
    public Fragment currentFragment() {
        BaseActivity activity = getBaseActivity();
        return activity != null ? activity.getCurrentFragment() : null;
    }

    /** Hooks a toolbar cast button up to the Cast framework. */
    public void setupCastButton(MediaRouteButton button) {
        CastHelper.setupCastButton(requireContext(), button);
    }

    /** True while the fragment is added and has its view. */
    public boolean isViewReady() {
        return isAdded() && getView() != null;
    }

    /** True while the fragment has its view, added or not. */
    public boolean isViewAttached() {
        return getView() != null;
    }

    /** True while the fragment is added to its host and neither removed nor detached. */
    public boolean isActive() {
        return isAdded() && !isRemoving() && !isDetached();
    }

    /** True while the host activity is there and neither finishing nor destroyed. */
    public boolean isUiReady() {
        FragmentActivity activity = getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** The visible fragment this one holds in its own child fragment manager, or null. */
    public Fragment getContainerFragment() {
        if (!isAdded()) {
            return null;
        }
        List<Fragment> children = getChildFragmentManager().getFragments();
        for (int i = children.size() - 1; i >= 0; i--) {
            Fragment child = children.get(i);
            if (child != null && child.isVisible()) {
                return child;
            }
        }
        return null;
    }

    /**
     * Called when the activity goes back from this screen; a screen that plays or tracks while
     * shown stops that here. The base has nothing to stop.
     */
    public void onPageHidden() {
    }

    /** True while the fragment is resumed and shown. */
    public boolean isScreenVisible() {
        return isResumed() && isVisible();
    }

    public String getTrackId() {
        return argument(KEY_TRACK_ID);
    }

    public String getSourceType() {
        return argument(KEY_SOURCE_TYPE);
    }

    public String getTrackSourceType() {
        return getSourceType();
    }

    public String getReferrer() {
        return argument(KEY_REFERRER);
    }

    public void showLoading() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showLoading(false);
        }
    }

    public void hideLoading() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.hideLoading();
        }
    }

    public void hideProgress() {
        hideLoading();
    }

    /** Tells the user about {@code errorInfo} through the host activity. */
    public void handleError(ErrorInfo errorInfo) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.handleError(errorInfo);
        }
    }

    /**
     * The screen's own content failed to load. The base tells the user through the host activity;
     * a screen that must close or retry then overrides this and calls super.
     */
    public void onLoadError(ErrorInfo errorInfo) {
        handleError(errorInfo);
    }

    /**
     * From now until the fragment detaches, the errors that view models report through
     * {@link BaseViewModel#postError} reach {@link #onLoadError}. Calling it again for another
     * view model keeps the one subscription.
     */
    public void observeErrors(BaseViewModel viewModel) {
        if (errorSubscriber == null) {
            errorSubscriber = new ErrorSubscriber();
            EventBus.getDefault().register(errorSubscriber);
        }
    }

    /** Receives the posted errors for {@link #observeErrors}, apart from this fragment's own subscriptions. */
    public final class ErrorSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onErrorPosted(ErrorInfo errorInfo) {
            if (isViewReady()) {
                onLoadError(errorInfo);
            }
        }
    }

    public void showError(ErrorInfo errorInfo) {
        handleError(errorInfo);
    }

    public void showErrorDialog(ErrorInfo errorInfo) {
        handleError(errorInfo);
    }

    private String argument(String key) {
        Bundle arguments = getArguments();
        String value = arguments != null ? arguments.getString(key) : null;
        return value != null ? value : "";
    }
}
