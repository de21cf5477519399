package ticket;

import ticket.ui.MyTicketsFragment;

/**
 * Injects the members of a MyTicketsFragment. The fragment component implements this; the fragment's Hilt base
 * casts the component to it and injects the fragment once, when it is attached.
 */
public interface TicketFragmentInjector {
    void injectMyTicketsFragment(MyTicketsFragment fragment);
}
