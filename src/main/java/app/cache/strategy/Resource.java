package app.cache.strategy;

/**
 * A wrapped value with a known class and size that can be recycled.
 */
public interface Resource<T> {

  /**
   * Returns the class of the wrapped value.
   */
  Class<T> getResourceClass();

  /**
   * Returns the wrapped value.
   */
  T get();

  /**
   * Returns the size of the wrapped value.
   */
  int getSize();

  /**
   * Releases the wrapped value.
   */
  void recycle();
}
