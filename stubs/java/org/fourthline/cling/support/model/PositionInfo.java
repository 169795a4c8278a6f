/*
 * Stands in for cling (org.fourthline.cling), which no registry serves. This file: a renderer's
 * answer to AVTransport's GetPositionInfo (track duration and elapsed time), read from the jUPnP
 * PositionInfo it wraps.
 */
package org.fourthline.cling.support.model;

public class PositionInfo {

    private final org.jupnp.support.model.PositionInfo delegate;

    public PositionInfo(org.jupnp.support.model.PositionInfo delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("No jUPnP position info to wrap");
        }
        this.delegate = delegate;
    }

    /** TrackDuration in seconds; 0 when the renderer reports none or no H:MM:SS time. */
    public long getTrackDurationSeconds() {
        try {
            return delegate.getTrackDurationSeconds();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** RelTime in seconds; 0 when the renderer reports none or no H:MM:SS time. */
    public long getTrackElapsedSeconds() {
        try {
            return delegate.getTrackElapsedSeconds();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public String getTrackDuration() {
        return delegate.getTrackDuration();
    }

    public String getRelTime() {
        return delegate.getRelTime();
    }

    public String getTrackURI() {
        return delegate.getTrackURI();
    }

    public org.jupnp.support.model.PositionInfo unwrap() {
        return delegate;
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
