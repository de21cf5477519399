/*
 * Builds a fixed-shape analytics impression event for the tracking layer. Callers set four strings
 * through the nested Builder and call build(). The resulting object answers the EventData getters:
 * getMandatory merges those strings with constant keys such as domain, logCategory and eventName.
 * getVersion and getId return constant strings.
 */
package analytics3;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class QrCodeImpressionLog implements EventData {

  /**
   * Reused across getMandatory calls: each call rewrites the same eight keys, so callers receive
   * this same map instance every time.
   */
  private final Map<String, Object> mandatory = new HashMap<>();
  private final Map<String, Object> extra = new HashMap<>();

  @NonNull
  private String profileId;

  @NonNull
  private String profileType;

  @NonNull
  private String accountId;

  @NonNull
  private String pageName;

  /**
   * Copies the builder's current values, so later setter calls on the same Builder leave an
   * already built event unchanged; extra entries go into this object's own map.
   */
  private QrCodeImpressionLog(Builder builder) {
    profileId = builder.profileId;
    profileType = builder.profileType;
    accountId = builder.accountId;
    pageName = builder.pageName;
    this.extra.putAll(builder.extra);
  }

  @Override
  public String getVersion() {
    return "1";
  }

  @Override
  public Map<String, Object> getMandatory() {
    mandatory.put("domain", "user");
    mandatory.put("logCategory", "impression");
    mandatory.put("logType", "impression");
    mandatory.put("profileId", profileId);
    mandatory.put("profileType", profileType);
    mandatory.put("accountId", accountId);
    mandatory.put("eventName", "qrcode_impression_log");
    // Unlike the other string values, the page name here comes from the caller.
    mandatory.put("pageName", pageName);
    return mandatory;
  }


  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Map<String, Object> getExtra() {
    return extra;
  }

  @Override
  public String getId() {
    return "5261";
  }

  /**
   * Fluent builder: each setter stores its argument and returns this, e.g.
   * builder().setProfileId(p).setPageName(n).build().
   */
  public static final class Builder {
    private String profileId;
    private String profileType;
    private String accountId;
    private String pageName;
    private Map<String, Object> extra = new HashMap<>();

    public Builder() {

    }

    public Builder setProfileId(@NonNull String profileId) {
      this.profileId = profileId;
      return this;
    }

    public Builder setProfileType(@NonNull String profileType) {
      this.profileType = profileType;
      return this;
    }

    public Builder setAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder setPageName(@NonNull String pageName) {
      this.pageName = pageName;
      return this;
    }

    /**
     * Can be called repeatedly; each call makes a new event from the builder's values at that
     * moment.
     */
    public QrCodeImpressionLog build() {
      return new QrCodeImpressionLog(this);
    }
  }
}
