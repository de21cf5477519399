// Stand-in for the Zendesk Support SDK (zendesk.support): entry point; provider() is null until init().
package zendesk.support;

import java.util.Locale;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private ProviderStore providerStore;
    private Locale helpCenterLocaleOverride;

    public void init(Zendesk zendesk) {
        providerStore = new ProviderStore(new RequestProvider(zendesk));
    }

    public ProviderStore provider() {
        return providerStore;
    }

    public void setHelpCenterLocaleOverride(Locale locale) {
        helpCenterLocaleOverride = locale;
    }

    public Locale getHelpCenterLocaleOverride() {
        return helpCenterLocaleOverride;
    }
}
