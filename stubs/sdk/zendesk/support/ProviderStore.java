// Stand-in for the Zendesk Support SDK (zendesk.support): the providers of an initialised Support.
package zendesk.support;

public class ProviderStore {
    private final RequestProvider requestProvider;

    ProviderStore(RequestProvider requestProvider) {
        this.requestProvider = requestProvider;
    }

    public RequestProvider requestProvider() {
        return requestProvider;
    }
}
