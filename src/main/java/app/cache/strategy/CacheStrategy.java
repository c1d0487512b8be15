package app.cache.strategy;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

/**
 * Decides which source data and which transformed resources are written to the disk cache.
 */
public abstract class CacheStrategy {

  public abstract boolean isDataCacheable();

  public abstract boolean isResourceCacheable();

  public abstract boolean shouldCacheSource(DataSource dataSource);

  /**
   * ALL and AUTOMATIC name the first parameter isFromAlternateCacheKey.
   */
  public abstract boolean shouldCacheTransformed(
      boolean containerObject, DataSource dataSource, EncodeStrategy encodeStrategy);

  /**
   * Caches nothing.
   */
  public static final CacheStrategy NONE = new CacheStrategy() {
    @Override
    public boolean isDataCacheable() {
      return false;
    }

    @Override
    public boolean isResourceCacheable() {
      return false;
    }

    @Override
    public boolean shouldCacheSource(DataSource dataSource) {
      return false;
    }

    @Override
    public boolean shouldCacheTransformed(boolean containerObject, DataSource dataSource, EncodeStrategy encodeStrategy) {
      return false;
    }
  };

  /**
   * Caches only source data that was not read from the data cache or memory.
   */
  public static final CacheStrategy DATA = new CacheStrategy() {
    @Override
    public boolean isDataCacheable() {
      return true;
    }

    @Override
    public boolean isResourceCacheable() {
      return false;
    }

    @Override
    public boolean shouldCacheSource(DataSource dataSource) {
      // Any origin but DATA_DISK_CACHE and MEMORY_CACHE is written, so LOCAL data is cached as
      // well as REMOTE.
      return dataSource != DataSource.DATA_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
    }

    @Override
    public boolean shouldCacheTransformed(boolean containerObject, DataSource dataSource, EncodeStrategy encodeStrategy) {
      return false;
    }
  };

  /**
   * Caches only transformed resources that were not read from the resource cache or memory.
   */
  public static final CacheStrategy RESOURCE = new CacheStrategy() {
    @Override
    public boolean isDataCacheable() {
      return false;
    }

    @Override
    public boolean isResourceCacheable() {
      return true;
    }

    @Override
    public boolean shouldCacheSource(DataSource dataSource) {
      return false;
    }

    @Override
    public boolean shouldCacheTransformed(boolean containerObject, DataSource dataSource, EncodeStrategy encodeStrategy) {
      // Key and encode strategy are ignored; only RESOURCE_DISK_CACHE and MEMORY_CACHE results are
      // skipped.
      return dataSource != DataSource.RESOURCE_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
    }
  };

  /**
   * Caches remote source data and transformed resources not read from a cache.
   */
  public static final CacheStrategy ALL = new CacheStrategy() {
    @Override
    public boolean isDataCacheable() {
      return true;
    }

    @Override
    public boolean isResourceCacheable() {
      return true;
    }

    @Override
    public boolean shouldCacheSource(DataSource dataSource) {
      // Only REMOTE data; unlike DATA, LOCAL data is not written.
      return dataSource == DataSource.REMOTE;
    }

    @Override
    public boolean shouldCacheTransformed(
        boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
      // Same rule as RESOURCE; isFromAlternateCacheKey and encodeStrategy do not matter.
      return dataSource != DataSource.RESOURCE_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
    }
  };

  /**
   * Caches remote source data, and transformed resources that came from a local source or from
   * the data cache under an alternate key.
   */
  public static final CacheStrategy AUTOMATIC = new CacheStrategy() {
    @Override
    public boolean isDataCacheable() {
      return true;
    }

    @Override
    public boolean isResourceCacheable() {
      return true;
    }

    @Override
    public boolean shouldCacheSource(DataSource dataSource) {
      return dataSource == DataSource.REMOTE;
    }

    @Override
    public boolean shouldCacheTransformed(
        boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
      // Example: (true, DATA_DISK_CACHE, TRANSFORMED) and (false, LOCAL, TRANSFORMED) give true;
      // (false, DATA_DISK_CACHE, TRANSFORMED) gives false, as does any non-TRANSFORMED strategy or
      // REMOTE.
      return ((isFromAlternateCacheKey && dataSource == DataSource.DATA_DISK_CACHE)
          || dataSource == DataSource.LOCAL) && encodeStrategy == EncodeStrategy.TRANSFORMED;
    }
  };


}
