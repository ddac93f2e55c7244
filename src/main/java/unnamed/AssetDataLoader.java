/*
 * Supplies time-zone rules to ThreeTenBP as a ZoneRulesInitializer. initializeProviders builds a
 * TzdbZoneRulesProvider from the asset at assetPath and registers it.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

public final class AssetDataLoader extends ZoneRulesInitializer {

    public final Context context;

    public final String assetPath;

    public AssetDataLoader(Context context, String assetPath) {
        this.context = context;
        this.assetPath = assetPath;
    }

    @Override
    protected void initializeProviders() {
        InputStream inputStream = null;
        TzdbZoneRulesProvider provider;
        try {
            inputStream = context.getAssets().open(assetPath);
            provider = new TzdbZoneRulesProvider(inputStream);
        } catch (IOException e) {
            // A missing or unreadable asset becomes an IllegalStateException that names the path,
            // so setup fails instead of going on without zone rules.
            throw new IllegalStateException(assetPath + " missing from assets", e);
        } finally {
            // The stream is closed whether or not the provider was built, and a failure to close
            // it is ignored.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ignored) {
            }
        }
        // Registration comes only after the stream is closed and only when construction succeeded.
        ZoneRulesProvider.registerProvider(provider);
    }
}
