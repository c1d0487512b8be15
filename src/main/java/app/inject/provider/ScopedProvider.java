package app.inject.provider;

import javax.inject.Provider;

/**
 * A {@link Provider} that calls its delegate once and caches the returned value.
 */
public final class ScopedProvider implements Provider {

  // Sentinel meaning that no value has been cached yet.
  private static final Object UNINITIALIZED = new Object();

  /**
   * The wrapped provider; released once the value has been cached.
   */
  private volatile Provider delegate;

  /**
   * The cached value, or {@link #UNINITIALIZED} before the first call to {@link #get()}.
   */
  private volatile Object cachedValue = UNINITIALIZED;

  /**
   * Private, so instances come only from of(), which never wraps a ScopedProvider a second time.
   */
  private ScopedProvider(Provider delegate) {
    this.delegate = delegate;
  }

  /**
   * Wraps the given provider, unless it already is a {@code ScopedProvider}.
   */
  public static Provider of(Provider delegate) {
    // A null delegate fails here, when wrapping, not on the first get().
    ProviderChecks.requireNotNull(delegate);
    return (delegate instanceof ScopedProvider)
        ? delegate
        : new ScopedProvider(delegate);
  }

  /**
   * Fails when a recursive call already cached a different value; returns {@code provided}.
   */
  public static Object reentrantCheck(Object old, Object provided) {
    // old is UNINITIALIZED unless delegate.get() called back into get() on the same thread, which
    // the reentrant lock allows, and cached its value first.
    if (old != UNINITIALIZED && old != provided) {
      throw new IllegalStateException("Scoped provider was invoked recursively returning"
          + " different results: " + old + " & " + provided + ". This is likely due to"
          + " a circular dependency.");
    }
    return provided;
  }

  @Override
  public Object get() {
    Object result = cachedValue;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = cachedValue;
        if (result == UNINITIALIZED) {
          // If this throws, nothing is cached and the delegate is kept, so the next get() calls it
          // again.
          result = delegate.get();
          cachedValue = reentrantCheck(cachedValue, result);
          delegate = null;  // Release our reference on the delegate provider.
        }
      }
    }
    return result;
  }

}
