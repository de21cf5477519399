/*
 * Carries the descriptive fields of a sellable item and converts them two ways. toJson builds a
 * JSONObject holding only the fields that are set, and the Parcelable methods move the full set of
 * fields between components. writeToParcel and the Parcel constructor form a pair whose write and
 * read order must match field for field. Enum-like fields travel as strings and are rebuilt
 * through their fromString or fromName lookups, and the nested Condition enum supplies one of
 * those lookups.
 */
package app.share.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.share.keys.JsonKey;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Product implements Parcelable {

    /**
     * Package-private, unlike the other fields, so only code in this package can set it.
     */
    ContentSchema contentSchema;
    public Double quantity;
    public Double price;
    public CurrencyType priceCurrency;
    public String sku;
    public String productName;
    public String productBrand;
    public ProductCategory productCategory;
    public Condition condition;
    public String productVariant;
    public Double rating;
    public Double ratingAverage;
    public Integer ratingCount;
    public Double ratingMax;
    public String addressStreet;
    public String addressCity;
    public String addressRegion;
    public String addressCountry;
    public String addressPostalCode;
    public Double latitude;
    public Double longitude;
    /**
     * Final and created empty, so toJson and writeToParcel never see null collections. The Parcel
     * constructor appends to them.
     */
    private final ArrayList<String> imageCaptions = new ArrayList<>();
    private final HashMap<String, String> additionalProperties = new HashMap<>();

    public Product setSku(String sku) {
        this.sku = sku;
        return this;
    }

    /**
     * Strings are skipped when null or empty via TextUtils.isEmpty; other fields are skipped only
     * when null. For example, sku "" and price 0.0 produce a price key but no sku key.
     */
    public JSONObject toJson() {
        final JSONObject obj = new JSONObject();
        try {
            if (contentSchema != null) {
                obj.put(JsonKey.ContentSchema.getKey(), contentSchema.name());
            }
            if (quantity != null) {
                obj.put(JsonKey.Quantity.getKey(), quantity);
            }
            if (price != null) {
                obj.put(JsonKey.Price.getKey(), price);
            }
            if (priceCurrency != null) {
                obj.put(JsonKey.PriceCurrency.getKey(), priceCurrency.toString());
            }
            if (!TextUtils.isEmpty(sku)) {
                obj.put(JsonKey.SKU.getKey(), sku);
            }
            if (!TextUtils.isEmpty(productName)) {
                obj.put(JsonKey.ProductName.getKey(), productName);
            }
            if (!TextUtils.isEmpty(productBrand)) {
                obj.put(JsonKey.ProductBrand.getKey(), productBrand);
            }
            if (productCategory != null) {
                obj.put(JsonKey.ProductCategory.getKey(), productCategory.getName());
            }
            if (condition != null) {
                obj.put(JsonKey.Condition.getKey(), condition.name());
            }
            if (!TextUtils.isEmpty(productVariant)) {
                obj.put(JsonKey.ProductVariant.getKey(), productVariant);
            }
            if (rating != null) {
                obj.put(JsonKey.Rating.getKey(), rating);
            }
            if (ratingAverage != null) {
                obj.put(JsonKey.RatingAverage.getKey(), ratingAverage);
            }
            if (ratingCount != null) {
                obj.put(JsonKey.RatingCount.getKey(), ratingCount);
            }
            if (ratingMax != null) {
                obj.put(JsonKey.RatingMax.getKey(), ratingMax);
            }
            if (!TextUtils.isEmpty(addressStreet)) {
                obj.put(JsonKey.AddressStreet.getKey(), addressStreet);
            }
            if (!TextUtils.isEmpty(addressCity)) {
                obj.put(JsonKey.AddressCity.getKey(), addressCity);
            }
            if (!TextUtils.isEmpty(addressRegion)) {
                obj.put(JsonKey.AddressRegion.getKey(), addressRegion);
            }
            if (!TextUtils.isEmpty(addressCountry)) {
                obj.put(JsonKey.AddressCountry.getKey(), addressCountry);
            }
            if (!TextUtils.isEmpty(addressPostalCode)) {
                obj.put(JsonKey.AddressPostalCode.getKey(), addressPostalCode);
            }
            if (latitude != null) {
                obj.put(JsonKey.Latitude.getKey(), latitude);
            }
            if (longitude != null) {
                obj.put(JsonKey.Longitude.getKey(), longitude);
            }
            // The array is attached before it is filled. Because the object holds the same
            // JSONArray reference, captions added afterwards still appear.
            if (imageCaptions.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                obj.put(JsonKey.ImageCaptions.getKey(), jsonArray);
                for (String caption : imageCaptions) {
                    jsonArray.put(caption);
                }
            }

            // Written last, so an additional property whose key equals one of the fixed JsonKey
            // names replaces that value.
            if (additionalProperties.size() > 0) {
                for (String key : additionalProperties.keySet()) {
                    obj.put(key, additionalProperties.get(key));
                }
            }
        } catch (JSONException e) {
            // A JSONException leaves the object with whatever keys were put before it and is only
            // printed, so callers always get a non-null object.
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null enum-like fields are written as empty strings. Readers map those back through the
        // matching lookup, which for Condition yields null.
        dest.writeString(contentSchema != null ? contentSchema.name() : "");
        // writeSerializable keeps null boxed numbers null, which a primitive write could not.
        dest.writeSerializable(quantity);
        dest.writeSerializable(price);
        dest.writeString(priceCurrency != null ? priceCurrency.name() : "");
        dest.writeString(sku);
        dest.writeString(productName);
        dest.writeString(productBrand);
        dest.writeString(productCategory != null ? productCategory.getName() : "");
        dest.writeString(condition != null ? condition.name() : "");
        dest.writeString(productVariant);
        dest.writeSerializable(rating);
        dest.writeSerializable(ratingAverage);
        dest.writeSerializable(ratingCount);
        dest.writeSerializable(ratingMax);
        dest.writeString(addressStreet);
        dest.writeString(addressCity);
        dest.writeString(addressRegion);
        dest.writeString(addressCountry);
        dest.writeString(addressPostalCode);
        dest.writeSerializable(latitude);
        dest.writeSerializable(longitude);
        // Both collections go through Java serialization as a whole, and the constructor casts
        // them back to ArrayList and HashMap.
        dest.writeSerializable(imageCaptions);
        dest.writeSerializable(additionalProperties);
    }

    /**
     * Required by Parcelable; it delegates to the private Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes. Adding or moving a field on one side
     * without the other shifts every later value.
     */
    private Product(Parcel in) {
        this();
        contentSchema = ContentSchema.fromString(in.readString());
        quantity = (Double) in.readSerializable();
        price = (Double) in.readSerializable();
        priceCurrency = CurrencyType.fromString(in.readString());
        sku = in.readString();
        productName = in.readString();
        productBrand = in.readString();
        // The category is written with getName, so it is restored with fromName rather than a
        // lookup by enum name.
        productCategory = ProductCategory.fromName(in.readString());
        condition = Condition.fromString(in.readString());
        productVariant = in.readString();
        rating = (Double) in.readSerializable();
        ratingAverage = (Double) in.readSerializable();
        ratingCount = (Integer) in.readSerializable();
        ratingMax = (Double) in.readSerializable();
        addressStreet = in.readString();
        addressCity = in.readString();
        addressRegion = in.readString();
        addressCountry = in.readString();
        addressPostalCode = in.readString();
        latitude = (Double) in.readSerializable();
        longitude = (Double) in.readSerializable();
        final ArrayList<String> imageCapList = (ArrayList<String>) in.readSerializable();
        // addAll copies into the final list created at field initialisation rather than replacing
        // it.
        imageCaptions.addAll(imageCapList);
        final HashMap<String,String> objectHashMap = (HashMap<String,String>) in.readSerializable();
        additionalProperties.putAll(objectHashMap);
    }

    public Product() {
    }

    public enum Condition {
        OTHER,
        NEW,
        GOOD,
        FAIR,
        POOR,
        USED,
        REFURBISHED,
        EXCELLENT;

        /**
         * Matches names case-insensitively; for example, "used" returns USED. Null, empty or
         * unmatched text returns null.
         */
        public static Condition fromString(String text) {
            if (!TextUtils.isEmpty(text)) {
                for (Condition b : Condition.values()) {
                    if (b.name().equalsIgnoreCase(text)) {
                        return b;
                    }
                }
            }
            return null;
        }
    }
}
