package app.data;

import androidx.annotation.NonNull;
import java.util.Collections;
import java.util.List;

/**
 * Room's side of {@link ConverterSource}: it declares no queries, so it needs no provided type
 * converters.
 */
public final class ConverterSourceImpl implements ConverterSource {
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
