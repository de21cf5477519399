// Stand-in for the Zendesk Core SDK (zendesk.core): the identity the help desk files requests under.
package zendesk.core;

public interface Identity {
}
