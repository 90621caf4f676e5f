// Stand-in for the Flutter engine's TextureRegistry: entries hold a SurfaceTexture and an id.
package io.flutter.view;

import android.graphics.SurfaceTexture;

/**
 * Only createSurfaceTexture; the engine's registry offers more kinds of texture.
 */
public interface TextureRegistry {
    SurfaceTextureEntry createSurfaceTexture();

    interface SurfaceTextureEntry {
        SurfaceTexture surfaceTexture();

        long id();

        void release();
    }
}
