// Stands in for the native renderer's side of Vr4pSurfaceView. The view declares no native methods
// (its System.loadLibrary is a no-op under Robolectric); the surface and render-loop calls it makes
// go to Vr4pMobileTVLib, whose stand-in is ShadowVr4pMobileTVLib. This shadow adds nothing: it
// extends ShadowSurfaceView so that, being registered for this subclass, it keeps Robolectric's own
// SurfaceView behaviour (the fake SurfaceHolder whose callbacks a test can fire).
package cn.weltatra.vr4pmobiletvlib;

import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowSurfaceView;

@DoNotInstrument
@Implements(className = "cn.weltatra.vr4pmobiletvlib.Vr4pSurfaceView")
public class ShadowVr4pSurfaceView extends ShadowSurfaceView {
}
