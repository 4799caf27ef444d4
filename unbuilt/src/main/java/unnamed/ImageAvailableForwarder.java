/*
 * Bridges an ImageReader callback to a suspended continuation: each time an image becomes
 * available, the latest image is acquired and the continuation is resumed with it.
 */
package unnamed;

import android.media.ImageReader;

public final class ImageAvailableForwarder implements ImageReader.OnImageAvailableListener {
    public final SuspendedContinuation continuation;

    public ImageAvailableForwarder(SuspendedContinuation continuation) {
        this.continuation = continuation;
    }

    @Override // android.media.ImageReader.OnImageAvailableListener
    public final void onImageAvailable(ImageReader imageReader) {
        this.continuation.resumeWith(imageReader.acquireLatestImage());
    }
}
