/*
 * Recycles Glide resources, deferring to a main-looper Handler when a recycle is already running
 * or the caller forces it. The recycling flag catches re-entrant calls: if recycling one resource
 * leads to another recycleResource call on the same thread, the nested call is posted instead of
 * recursing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.bumptech.glide.load.engine.Resource;

public class ResourceRecycler {
    public boolean recycling;
    public final Handler handler;
    
    public ResourceRecycler() {
        handler = new Handler(Looper.getMainLooper(), (Handler.Callback)new RecycleCallback());
    }
    
    public synchronized void recycleResource(final Resource<?> resource, final boolean forceNextFrame) {
        if (recycling || forceNextFrame) {
            // The message code 1 is the only one RecycleCallback handles. It returns false for any
            // other code, so the Handler can process those itself.
            this.handler.obtainMessage(1, resource).sendToTarget();
        }
        else {
            recycling = true;
            resource.recycle();
            recycling = false;
        }
    }
    
    public static final class RecycleCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(final Message message) {
            if (message.what == 1) {
                final Resource resource = (Resource)message.obj;
                resource.recycle();
                return true;
            }
            return false;
        }
    }
}
