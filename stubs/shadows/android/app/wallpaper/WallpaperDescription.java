// The host runs SDK 35, whose framework has no android.app.wallpaper.WallpaperDescription (SDK 36),
// yet Robolectric's ShadowWallpaperManager names it in its methods, so WallpaperManager could not
// be loaded at all. This empty class only lets that shadow load; nothing uses it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
