/*
 * Deliverable metadata object exposing its url property and a summary string.
 */
package app.metadata2;

import java.util.Map;

public class Source2 extends DeliverableObject {

    public Source2(Map<String, Object> properties) {
        super(properties);
    }

    public String getUrl() {
        Object url = properties.get("url");
        // Absent url gives null, which toString prints as N/A.
        return  url !=null ? (String) url:null;
    }

    @Override
    public String toString() {
        return "Source{" +
                "deliveryType: " + getDeliveryType().toString() +
                ", url: " + (getUrl() == null ? "N/A" : getUrl()) +
                '}';
    }
}
