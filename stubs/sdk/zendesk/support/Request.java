// Stand-in for the Zendesk Support SDK (zendesk.support): a ticket as filed, with the id it was given
// and the id of the identity that filed it.
package zendesk.support;

import java.util.ArrayList;
import java.util.List;

public class Request {
    private final String id;
    private final Long requesterId;
    private final String subject;
    private final String description;
    private final Long ticketFormId;
    private final List<String> tags;
    private final List<CustomField> customFields;

    Request(String id, Long requesterId, CreateRequest from) {
        this.id = id;
        this.requesterId = requesterId;
        subject = from.getSubject();
        description = from.getDescription();
        ticketFormId = from.getTicketFormId();
        tags = from.getTags() == null ? new ArrayList<>() : new ArrayList<>(from.getTags());
        customFields = from.getCustomFields() == null ? new ArrayList<>() : new ArrayList<>(from.getCustomFields());
    }

    public String getId() { return id; }
    public Long getRequesterId() { return requesterId; }
    public String getSubject() { return subject; }
    public String getDescription() { return description; }
    public Long getTicketFormId() { return ticketFormId; }
    public List<String> getTags() { return tags; }
    public List<CustomField> getCustomFields() { return customFields; }
}
