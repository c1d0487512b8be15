package app.inject.provider;

/** Null checks used by the providers. */
public abstract class ProviderChecks {

  /**
   * Throws an {@link IllegalStateException} if the value is null, naming the given class in the
   * message.
   */
  public static void requireSet(Object value, Class type) {
    if (value == null) {
      throw new IllegalStateException(type.getCanonicalName() + " must be set");
    }
  }

  /**
   * Throws a {@link NullPointerException} if the value is null; returns it otherwise.
   */
  public static Object requireNotNull(Object value) {
    // getClass() throws NullPointerException for null; its result is unused.
    value.getClass();
    return value;
  }

  /**
   * Like requireNotNull, but a null value throws with the given message.
   */
  public static Object checkNotNull(Object value, String message) {
    if (value == null) {
      throw new NullPointerException(message);
    }
    return value;
  }

}
