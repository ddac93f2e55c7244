/*
 * Walks each pair of source key and resource class from the helper, builds a ResourceCacheKey for
 * it and asks the disk cache for a file. On the first hit it tries that file's model loaders until
 * one yields a fetcher whose data class has a load path, then starts it. The indices persist
 * across startNext calls, so a repeated call resumes after the last pair or loader it tried.
 * Results come back through onDataReady or onLoadFailed and go to cb tagged RESOURCE_DISK_CACHE.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.util.List;

/**
 * Looks up transformed resource data in the disk cache and starts loading it.
 */
public class ResourceCacheGenerator implements Cancellable, DataFetcher.DataCallback<Object> {
  public final DecodeHelper<?> helper;
  public final Cancellable.FetchCallback cb;
  public int sourceIdIndex;
  /**
   * Starts at -1 so that the first increment in startNext selects class 0 together with
   * sourceIdIndex 0.
   */
  public int resourceClassIndex = -1;
  public Key sourceKey;
  public List<ModelLoader<File, ?>> modelLoaders;
  public int modelLoaderIndex;
  public volatile ModelLoader.LoadData<?> loadData;
  public File cacheFile;
  public ResourceCacheKey currentKey;

  public ResourceCacheGenerator(
      DecodeHelper<?> helper, Cancellable.FetchCallback cb) {
    this.helper = helper;
    this.cb = cb;
  }

  @Override
  public boolean startNext() {
    listPreProcessor:
    {
      List<Key> cacheKeys = (List<Key>) (List) helper.getCacheKeys();
      if (cacheKeys.isEmpty()) {
        break listPreProcessor;
      }
      List<Class<?>> resourceClasses = helper.getResourceClasses();
      if (resourceClasses.isEmpty()) {
        // With no resource classes, a File transcode target ends the search with false instead of
        // throwing.
        if (File.class.equals(helper.getTranscodeClass())) {
          break listPreProcessor;
        }
        throw new IllegalStateException(
            "Failed to find any load path from " + helper.getModelClass() + " to " + helper.getTranscodeClass());

      }
      // Example with 2 cache keys and 3 resource classes: the pairs run
      // (0,0),(0,1),(0,2),(1,0),(1,1),(1,2); after the sixth miss sourceIdIndex reaches 2 and the
      // method returns false.
      while (modelLoaders == null || !hasNextModelLoader()) {
        resourceClassIndex++;
        if (resourceClassIndex >= resourceClasses.size()) {
          sourceIdIndex++;
          if (sourceIdIndex >= cacheKeys.size()) {
            break listPreProcessor;
          }
          resourceClassIndex = 0;
        }

        Key sourceId = (Key) cacheKeys.get(sourceIdIndex);
        Class<?> resourceClass = resourceClasses.get(resourceClassIndex);
        Transformation transformation =
            helper.getTransformation(resourceClass);
        currentKey =
            new ResourceCacheKey(
                helper.getArrayPool(),
                sourceId,
                helper.getSignature(),
                helper.getWidth(),
                helper.getHeight(),
                transformation,
                resourceClass,
                helper.getOptions());
        // A miss leaves modelLoaders unchanged, so the loop keeps advancing; a hit swaps in the
        // new file's loaders and resets modelLoaderIndex to 0.
        cacheFile = helper.getDiskCache().get(currentKey);
        if (cacheFile != null) {
          this.sourceKey = sourceId;
          modelLoaders = helper.getModelLoaders(cacheFile);
          modelLoaderIndex = 0;
        }
      }

      loadData = null;
      boolean started = false;
      while (!started && hasNextModelLoader()) {
        ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
        loadData =
            modelLoader.buildLoadData(
                cacheFile, helper.getWidth(), helper.getHeight(), helper.getOptions());
        // A loader may return null or data that no load path can decode; those are skipped and the
        // next loader is tried.
        if (loadData != null && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
          started = true;
          loadData.fetcher.loadData(helper.getPriority(), this);
        }
      }
      return started;
    }

    return false;
  }

  public final boolean hasNextModelLoader() {
    return modelLoaderIndex < modelLoaders.size();
  }

  @Override
  public void cancel() {
    // Reads the volatile field once so that a concurrent reset in startNext cannot null it between
    // the check and the call.
    ModelLoader.LoadData<?> local = loadData;
    if (local != null) {
      local.fetcher.cancel();
    }
  }

  @Override
  public void onDataReady(Object data) {
    // sourceKey and currentKey both belong to the pair whose file hit, because the search loop
    // stops right after a hit.
    cb.onSuccess(sourceKey, data, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE, currentKey);
  }

  @Override
  public void onLoadFailed(Exception e) {
    cb.onFailure(currentKey, e, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE);
  }
}
