package callback;

import android.view.View;

/**
 * Click listener a data binding installs on a view: forwards each click to its Callback with the
 * source id it was created for.
 */
public final class ViewClickListener implements View.OnClickListener {
    final Callback mListener;
    final int mSourceId;

    public ViewClickListener(Callback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface Callback {
        void onClick(int sourceId, View callbackArg_0);
    }
}
