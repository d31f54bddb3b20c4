// Stand-in for ExoPlayer's TrackSelectionView: lists the tracks a DefaultTrackSelector knows for one renderer as
// checkable rows ("off", "automatic", then each track) and, from its dialog's OK button, applies the choice.
package com.google.android.exoplayer2.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrackSelectionView extends LinearLayout {

    private DefaultTrackSelector trackSelector;
    private int rendererIndex;
    private boolean showDisableOption;
    private boolean allowAdaptiveSelections = true;
    private TrackNameProvider trackNameProvider;

    /** Current choice in the view: disabled, or automatic (selectedTrack == -1), or one track. */
    private boolean isDisabled;
    /**
     * In this stub the whole choice is one index into the renderer's format list, unlike
     * ExoPlayer's view, which keeps a per-group override that can hold several tracks.
     */
    private int selectedTrack = -1;

    private CheckedTextView disableView;
    private CheckedTextView defaultView;
    private final List<CheckedTextView> trackViews = new ArrayList<>();

    public static Pair<AlertDialog, TrackSelectionView> getDialog(Activity activity, CharSequence title,
                                                                 final DefaultTrackSelector trackSelector, final int rendererIndex) {
        final TrackSelectionView selectionView = new TrackSelectionView(activity);
        selectionView.init(trackSelector, rendererIndex);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(selectionView)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectionView.applySelection();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        return Pair.create(dialog, selectionView);
    }

    public TrackSelectionView(Context context) {
        this(context, null);
    }

    public TrackSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setShowDisableOption(boolean showDisableOption) {
        this.showDisableOption = showDisableOption;
        updateViews();
    }

    public void setAllowAdaptiveSelections(boolean allowAdaptiveSelections) {
        this.allowAdaptiveSelections = allowAdaptiveSelections;
        updateViews();
    }

    public void setTrackNameProvider(TrackNameProvider trackNameProvider) {
        this.trackNameProvider = trackNameProvider;
        updateViews();
    }

    private void init(DefaultTrackSelector trackSelector, int rendererIndex) {
        this.trackSelector = trackSelector;
        this.rendererIndex = rendererIndex;
        isDisabled = trackSelector.getRendererDisabled(rendererIndex);
        selectedTrack = trackSelector.getSelectedTrack(rendererIndex);
        updateViews();
    }

    private List<Format> formats() {
        MappingTrackSelector.MappedTrackInfo info = trackSelector == null ? null : trackSelector.getCurrentMappedTrackInfo();
        return info == null ? Collections.<Format>emptyList() : info.getTrackFormats(rendererIndex);
    }

    private void updateViews() {
        removeAllViews();
        trackViews.clear();
        // The row labels are fixed strings in this stub, unlike ExoPlayer, which takes them from
        // its string resources.
        disableView = row("خاموش");
        disableView.setVisibility(showDisableOption ? VISIBLE : GONE);
        disableView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isDisabled = true;
                selectedTrack = -1;
                updateChecks();
            }
        });
        defaultView = row("خودکار");
        defaultView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isDisabled = false;
                selectedTrack = -1;
                updateChecks();
            }
        });
        List<Format> formats = formats();
        for (int i = 0; i < formats.size(); i++) {
            final int trackIndex = i;
            CheckedTextView trackView = row(trackName(formats.get(i), i));
            trackView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    isDisabled = false;
                    // Without adaptive selections a second tap keeps the one track; with them it returns to automatic.
                    selectedTrack = (allowAdaptiveSelections && selectedTrack == trackIndex) ? -1 : trackIndex;
                    updateChecks();
                }
            });
            trackViews.add(trackView);
        }
        updateChecks();
    }

    private CheckedTextView row(String text) {
        CheckedTextView view = new CheckedTextView(getContext());
        view.setText(text);
        view.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setClickable(true);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * With no provider set, this stub names a track only by language, then bitrate, then position,
     * unlike ExoPlayer's default provider, which also uses resolution and channel count.
     */
    private String trackName(Format format, int index) {
        if (trackNameProvider != null) {
            return trackNameProvider.getTrackName(format);
        }
        if (format.language != null) {
            return format.language;
        }
        if (format.bitrate != Format.NO_VALUE) {
            return String.format(java.util.Locale.US, "%.2f Mbps", format.bitrate / 1000000f);
        }
        return "ترک " + (index + 1);
    }

    private void updateChecks() {
        check(disableView, isDisabled);
        check(defaultView, !isDisabled && selectedTrack < 0);
        for (int i = 0; i < trackViews.size(); i++) {
            check(trackViews.get(i), !isDisabled && selectedTrack == i);
        }
    }

    private static void check(CheckedTextView view, boolean checked) {
        view.setChecked(checked);
        view.setCheckMarkDrawable(checked ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }

    private void applySelection() {
        trackSelector.setRendererDisabled(rendererIndex, isDisabled);
        trackSelector.setSelectedTrack(rendererIndex, isDisabled ? -1 : selectedTrack);
    }
}
