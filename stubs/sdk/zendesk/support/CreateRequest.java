// Stand-in for the Zendesk Support SDK (zendesk.support): the ticket the app fills in before sending it.
package zendesk.support;

import java.util.List;

/**
 * Unlike Zendesk's class, this stub has no setter for attachments.
 */
public class CreateRequest {
    private String subject;
    private String description;
    private Long ticketFormId;
    private List<String> tags;
    private List<CustomField> customFields;

    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public Long getTicketFormId() { return ticketFormId; }
    public void setTicketFormId(Long ticketFormId) { this.ticketFormId = ticketFormId; }
    public List<String> getTags() { return tags; }
    public void setTags(List<String> tags) { this.tags = tags; }
    public List<CustomField> getCustomFields() { return customFields; }
    public void setCustomFields(List<CustomField> customFields) { this.customFields = customFields; }
}
