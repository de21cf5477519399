// Stand-in for the Zendesk Support SDK (zendesk.support): files tickets. There is no help desk server
// here: a ticket is kept in memory and given the next id, and it fails when no identity is set, as the
// help desk refuses anonymous callers without one.
package zendesk.support;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zendesk.core.Identity;
import zendesk.core.Zendesk;

public class RequestProvider {
    private final Zendesk zendesk;
    private final List<Request> requests = new ArrayList<>();
    private final List<Identity> requesters = new ArrayList<>();

    RequestProvider(Zendesk zendesk) {
        this.zendesk = zendesk;
    }

    public void createRequest(CreateRequest request, ZendeskCallback<Request> callback) {
        if (zendesk.getIdentity() == null) {
            if (callback != null) {
                ErrorResponse error = () -> "No identity is set";
                callback.onError(error);
            }
            return;
        }
        Request created;
        synchronized (requests) {
            Identity requester = zendesk.getIdentity();
            if (!requesters.contains(requester)) {
                requesters.add(requester);
            }
            created = new Request(String.valueOf(requests.size() + 1), (long) (requesters.indexOf(requester) + 1), request);
            requests.add(created);
        }
        if (callback != null) {
            callback.onSuccess(created);
        }
    }

    public List<Request> getRequests() {
        synchronized (requests) {
            return Collections.unmodifiableList(new ArrayList<>(requests));
        }
    }
}
