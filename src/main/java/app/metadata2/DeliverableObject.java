/*
 * Metadata object that also reports its delivery type, read from the deliveryType property.
 */
package app.metadata2;

import androidx.annotation.NonNull;

import com.brightcove.player.model.DeliveryType;

import java.util.Map;

public abstract class DeliverableObject extends MetadataObject2 {

    public DeliverableObject(@NonNull Map<String, Object> properties) {
        super(properties);
    }

    @NonNull
    public DeliveryType getDeliveryType() {
        Object deliveryType = properties.get("deliveryType");
        // A missing or non-DeliveryType value maps to UNKNOWN, so this never returns null.
        return deliveryType instanceof DeliveryType ? (DeliveryType) deliveryType : DeliveryType.UNKNOWN;
    }
}
