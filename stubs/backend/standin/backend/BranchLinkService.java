package standin.backend;

import android.content.Context;

import io.branch.referral.Branch;
import io.branch.referral.network.BranchRemoteInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * STAND-IN for the Branch link service's API (the served Branch SDK's server), which this machine
 * cannot reach and this build has no key for. Not the real service: the SDK's network layer
 * ({@link Branch#setBranchRemoteInterface}) answered in process. A session open or install answers as
 * the service does for an app opened by a link that is not a Branch link: no Branch click, and the
 * opening URI handed back as {@code +non_branch_link}. A link the app asks for (a share) is a short link made from
 * the link's data, the same data always getting the same link. Every other call answers an empty success.
 */
public final class BranchLinkService extends BranchRemoteInterface {
    private static Context installedFor;

    /**
     * Sets Branch up again for the running application and points it at this stand-in. The SDK keeps its
     * instance in statics, which outlive the application of an earlier test in the same run; its own
     * shutDown clears them first. Called again for the same application, it changes nothing.
     */
    public static synchronized void install(Context application) {
        if (installedFor == application) {
            return;
        }
        installedFor = application;
        try {
            Method shutDown = Branch.class.getDeclaredMethod("shutDown");
            shutDown.setAccessible(true);
            shutDown.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Branch.getAutoInstance(application).setBranchRemoteInterface(new BranchLinkService());
    }

    @Override
    public BranchResponse doRestfulGet(String url) {
        return new BranchResponse("{}", 200);
    }

    @Override
    public BranchResponse doRestfulPost(String url, JSONObject payload) {
        if (url.endsWith("v1/url")) {
            String code = Integer.toHexString(String.valueOf(payload.opt("data")).hashCode());
            return new BranchResponse("{\"url\":\"https://standin.app.link/" + code + "\"}", 200);
        }
        if (!url.endsWith("v1/open") && !url.endsWith("v1/install")) {
            return new BranchResponse("{}", 200);
        }
        try {
            JSONObject data = new JSONObject()
                    .put("+clicked_branch_link", false)
                    .put("+is_first_session", url.endsWith("v1/install"));
            String uri = payload.optString("external_intent_uri");
            if (!uri.isEmpty()) {
                data.put("+non_branch_link", uri);
            }
            JSONObject reply = new JSONObject()
                    .put("session_id", "standin-session")
                    .put("link", "")
                    .put("randomized_bundle_token", "standin-bundle")
                    .put("randomized_device_token", "standin-device")
                    .put("data", data.toString());
            return new BranchResponse(reply.toString(), 200);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
