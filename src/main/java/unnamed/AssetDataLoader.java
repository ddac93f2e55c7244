package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a stream provider from an app asset and registers it.
 */
public final class AssetDataLoader extends LoaderTask {

    public final Context context;

    public final String assetPath;

    public AssetDataLoader(Context context, String assetPath) {
        this.context = context;
        this.assetPath = assetPath;
    }

    @Override
    public void load() {
        InputStream inputStream = null;
        StreamDataProvider provider;
        try {
            inputStream = context.getAssets().open(assetPath);
            provider = new StreamDataProvider(inputStream);
        } catch (IOException e) {
            // A missing or unreadable asset is a fatal setup error here, not a recoverable one.
            throw new IllegalStateException(assetPath + " missing from assets", e);
        } finally {
            try {
                if (inputStream != null) {
                    // The stream is closed before register runs, so the provider must have read
                    // what it needs in its constructor.
                    inputStream.close();
                }
            } catch (IOException ignored) {
            }
        }
        ProviderRegistry.register(provider);
    }
}
