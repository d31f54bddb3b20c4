// Stand-in for ExoPlayer's MappingTrackSelector: holds the tracks known per renderer once the player is ready
// (null before), and the user's choice per renderer (disabled, or one track, or automatic).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class MappingTrackSelector extends TrackSelector {

    // Renderer order of the stand-in player: 0 video, 1 audio, 2 text.

    public static final class MappedTrackInfo {

        private final List<List<Format>> formatsPerRenderer;

        public MappedTrackInfo(List<List<Format>> formatsPerRenderer) {
            List<List<Format>> copy = new ArrayList<>();
            for (List<Format> formats : formatsPerRenderer) {
                copy.add(Collections.unmodifiableList(new ArrayList<>(formats)));
            }
            this.formatsPerRenderer = Collections.unmodifiableList(copy);
        }

        public int getRendererCount() {
            return formatsPerRenderer.size();
        }

        public List<Format> getTrackFormats(int rendererIndex) {
            return rendererIndex < formatsPerRenderer.size()
                    ? formatsPerRenderer.get(rendererIndex) : Collections.<Format>emptyList();
        }
    }

    private MappedTrackInfo currentMappedTrackInfo;
    private final Set<Integer> disabledRenderers = new HashSet<>();
    private final Map<Integer, Integer> selectedTracks = new HashMap<>();

    /** Null until the player bound to this selector has its tracks. */
    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    /** Called by the stand-in player when its tracks become known (or null on release). */
    public final void setCurrentMappedTrackInfo(MappedTrackInfo info) {
        currentMappedTrackInfo = info;
    }

    public final boolean getRendererDisabled(int rendererIndex) {
        return disabledRenderers.contains(rendererIndex);
    }

    public final void setRendererDisabled(int rendererIndex, boolean disabled) {
        if (disabled) {
            disabledRenderers.add(rendererIndex);
        } else {
            disabledRenderers.remove(rendererIndex);
        }
    }

    /** The track chosen for a renderer, or -1 when the selection is automatic. */
    public final int getSelectedTrack(int rendererIndex) {
        Integer track = selectedTracks.get(rendererIndex);
        return track == null ? -1 : track;
    }

    /** Chooses a track for a renderer; -1 makes the selection automatic again. */
    public final void setSelectedTrack(int rendererIndex, int trackIndex) {
        if (trackIndex < 0) {
            selectedTracks.remove(rendererIndex);
        } else {
            selectedTracks.put(rendererIndex, trackIndex);
        }
    }
}
