/*
 * Binds the activity_player__audioplayout layout to typed fields for thirty-seven child views:
 * thirteen ImageButtons, ten LinearLayouts, twelve TextViews, one SeekBar and one ImageView.
 * inflate builds the layout unattached, optionally adds it to a parent, and hands the root to
 * bind; bind can also be called directly on an existing root. bind searches the tree once per
 * field in a fixed order. It either returns a holder whose @NonNull fields are all set, or throws
 * naming the first ID it could not find.
 */
package cn.weltatra.vr4pmovieplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.weltatra.vr4pmovieplayer.R;

/**
 * The ActivityPlayerAudioplayoutBinding class performs view binding
 * for the player
 */
public final class ActivityPlayerAudioplayoutBinding implements ViewBinding {
    // Root view
    @NonNull
    private final ConstraintLayout rootView;

    // Record A point
    @NonNull
    public final TextView ABRepeatA;

    // Record B point
    @NonNull
    public final TextView ABRepeatB;

    // A/B loop layer view
    @NonNull
    public final LinearLayout ABRepeatLayer;

    // Button for showing audio equalizer
    @NonNull
    public final ImageButton AudioEqualizerButton;

    // Layer for displaying audio equalizer
    @NonNull
    public final LinearLayout AudioEqualizerLayout;

    // Text for showing audio equalizer
    @NonNull
    public final TextView AudioEqualizerText;

    // Player controller
    @NonNull
    public final LinearLayout AudioPlayerPanel;

    // Fast forward button
    @NonNull
    public final ImageButton FastForwardButton;

    // Button for showing media information
    @NonNull
    public final ImageButton MediaInfoButton;

    // Menu layer for showing media information
    @NonNull
    public final LinearLayout MediaInfoLayout;

    // Text for showing media information
    @NonNull
    public final TextView MediaInfoText;

    // Button for showing more
    @NonNull
    public final ImageButton MoreSettingButton;

    // Menu layer for showing more
    @NonNull
    public final LinearLayout MoreSettingLayout;

    // Text for showing more
    @NonNull
    public final TextView MoreSettingText;

    // Artists and Albums
    @NonNull
    public final TextView MusicArtistAlbum;

    // The media path
    @NonNull
    public final TextView MusicPathName;

    // The media title
    @NonNull
    public final TextView MusicTitles;

    // Next media button
    @NonNull
    public final ImageButton NextMediaButton;

    // Button for showing play list
    @NonNull
    public final ImageButton PlayListButton;

    // Layer for showing play list
    @NonNull
    public final LinearLayout PlayListLayout;

    // Text for showing play list
    @NonNull
    public final TextView PlayListText;

    // Play speed selection section
    @NonNull
    public final LinearLayout PlaySpeedSelHeadLayout;

    // Play/pause button
    @NonNull
    public final ImageButton PlayStopButton;

    // Previous media button
    @NonNull
    public final ImageButton PreviousMediaButton;

    // Project button
    @NonNull
    public final ImageButton ProjectButton;

    // The control buttons
    @NonNull
    public final LinearLayout ProjectControlButton;

    // Current playback location of the media
    @NonNull
    public final TextView ProjectCurMediaPosTxt;

    // Total length of the media
    @NonNull
    public final TextView ProjectMaxMediaPosTxt;

    // Progress bar controlling the position of the media
    @NonNull
    public final SeekBar ProjectMediaSeekBar;

    // Play progress display layer
    @NonNull
    public final LinearLayout ProjectPlayerSeekBar;

    // Return button
    @NonNull
    public final ImageButton ReturnButton;

    // Rewind button
    @NonNull
    public final ImageButton RewindButton;

    // Share button
    @NonNull
    public final ImageButton ShareMusicButton;

    // Button for the close timer
    @NonNull
    public final ImageButton TimeToCloseIconButton;

    // Menu layer for the close timer
    @NonNull
    public final LinearLayout TimeToCloseIconLayout;

    // Text for showing the close timer
    @NonNull
    public final TextView TimeToCloseIconText;

    // Music Rotate
    @NonNull
    public final ImageView musicRotate;

    // Constructor
    private ActivityPlayerAudioplayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ABRepeatA,
                                              @NonNull TextView ABRepeatB, @NonNull LinearLayout ABRepeatLayer,
                                              @NonNull ImageButton AudioEqualizerButton,
                                              @NonNull LinearLayout AudioEqualizerLayout,
                                              @NonNull TextView AudioEqualizerText,
                                              @NonNull LinearLayout AudioPlayerPanel,
                                              @NonNull ImageButton FastForwardButton,
                                              @NonNull ImageButton MediaInfoButton,
                                              @NonNull LinearLayout MediaInfoLayout,
                                              @NonNull TextView MediaInfoText, @NonNull ImageButton MoreSettingButton,
                                              @NonNull LinearLayout MoreSettingLayout,
                                              @NonNull TextView MoreSettingText,
                                              @NonNull TextView MusicArtistAlbum, @NonNull TextView MusicPathName,
                                              @NonNull TextView MusicTitles,
                                              @NonNull ImageButton NextMediaButton,
                                              @NonNull ImageButton PlayListButton,
                                              @NonNull LinearLayout PlayListLayout,
                                              @NonNull TextView PlayListText,
                                              @NonNull LinearLayout PlaySpeedSelHeadLayout,
                                              @NonNull ImageButton PlayStopButton,
                                              @NonNull ImageButton PreviousMediaButton,
                                              @NonNull ImageButton ProjectButton,
                                              @NonNull LinearLayout ProjectControlButton,
                                              @NonNull TextView ProjectCurMediaPosTxt,
                                              @NonNull TextView ProjectMaxMediaPosTxt,
                                              @NonNull SeekBar ProjectMediaSeekBar,
                                              @NonNull LinearLayout ProjectPlayerSeekBar,
                                              @NonNull ImageButton ReturnButton, @NonNull ImageButton RewindButton,
                                              @NonNull ImageButton ShareMusicButton,
                                              @NonNull ImageButton TimeToCloseIconButton,
                                              @NonNull LinearLayout TimeToCloseIconLayout,
                                              @NonNull TextView TimeToCloseIconText, @NonNull ImageView musicRotate) {
        // Each parameter is stored into the field of the same name. Many share a type, such as the
        // twelve TextViews, so the order here must match the call in bind exactly; otherwise a
        // view lands in the wrong field without any compile error.
        this.rootView = rootView;
        this.ABRepeatA = ABRepeatA;
        this.ABRepeatB = ABRepeatB;
        this.ABRepeatLayer = ABRepeatLayer;
        this.AudioEqualizerButton = AudioEqualizerButton;
        this.AudioEqualizerLayout = AudioEqualizerLayout;
        this.AudioEqualizerText = AudioEqualizerText;
        this.AudioPlayerPanel = AudioPlayerPanel;
        this.FastForwardButton = FastForwardButton;
        this.MediaInfoButton = MediaInfoButton;
        this.MediaInfoLayout = MediaInfoLayout;
        this.MediaInfoText = MediaInfoText;
        this.MoreSettingButton = MoreSettingButton;
        this.MoreSettingLayout = MoreSettingLayout;
        this.MoreSettingText = MoreSettingText;
        this.MusicArtistAlbum = MusicArtistAlbum;
        this.MusicPathName = MusicPathName;
        this.MusicTitles = MusicTitles;
        this.NextMediaButton = NextMediaButton;
        this.PlayListButton = PlayListButton;
        this.PlayListLayout = PlayListLayout;
        this.PlayListText = PlayListText;
        this.PlaySpeedSelHeadLayout = PlaySpeedSelHeadLayout;
        this.PlayStopButton = PlayStopButton;
        this.PreviousMediaButton = PreviousMediaButton;
        this.ProjectButton = ProjectButton;
        this.ProjectControlButton = ProjectControlButton;
        this.ProjectCurMediaPosTxt = ProjectCurMediaPosTxt;
        this.ProjectMaxMediaPosTxt = ProjectMaxMediaPosTxt;
        this.ProjectMediaSeekBar = ProjectMediaSeekBar;
        this.ProjectPlayerSeekBar = ProjectPlayerSeekBar;
        this.ReturnButton = ReturnButton;
        this.RewindButton = RewindButton;
        this.ShareMusicButton = ShareMusicButton;
        this.TimeToCloseIconButton = TimeToCloseIconButton;
        this.TimeToCloseIconLayout = TimeToCloseIconLayout;
        this.TimeToCloseIconText = TimeToCloseIconText;
        this.musicRotate = musicRotate;
    }

    /**
     * Unlike the other two bindings, this root is a ConstraintLayout, so getRoot narrows its
     * return type to that.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlayerAudioplayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false means the root is built without layout parameters from a parent
        // and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayerAudioplayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // The parent only supplies layout parameters here; attachToRoot stays false so inflate
        // returns the layout's own root for bind instead of the parent.
        View root = inflater.inflate(R.layout.activity_player__audioplayout, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        // The root is attached before bind runs, so if a view is missing, bind throws after the
        // root is already in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind needs a root whose subtree holds every listed ID. It does not inflate anything itself,
     * so it can wrap a tree built elsewhere, such as one from inflate above.
     */
    @NonNull
    public static ActivityPlayerAudioplayoutBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so the throw after it can still read the ID of
        // the failed lookup.
        int id;
        // Every null check breaks out of this block, skipping all later lookups and the return.
        // The thirty-seven lookups run in ASCII order of ID names, uppercase first, which is why
        // musicRotate comes last.
        missingId: {
            // Example: if ABRepeatB is absent, the break at its check leaves id equal to
            // R.id.ABRepeatB, and ABRepeatLayer and everything after it are never searched.
            id = R.id.ABRepeatA;
            TextView ABRepeatA = (TextView) rootView.findViewById(id);
            if (ABRepeatA == null) {
                break missingId;
            }

            // Each found view is kept in a local of the same name so it can be passed to the
            // constructor once all checks pass.
            id = R.id.ABRepeatB;
            TextView ABRepeatB = (TextView) rootView.findViewById(id);
            if (ABRepeatB == null) {
                break missingId;
            }

            id = R.id.ABRepeatLayer;
            LinearLayout ABRepeatLayer = (LinearLayout) rootView.findViewById(id);
            if (ABRepeatLayer == null) {
                break missingId;
            }

            id = R.id.AudioEqualizerButton;
            ImageButton AudioEqualizerButton = (ImageButton) rootView.findViewById(id);
            if (AudioEqualizerButton == null) {
                break missingId;
            }

            // Each cast trusts the widget type declared in XML. If AudioEqualizerLayout were
            // another ViewGroup type, the next line would throw ClassCastException rather than
            // reach the null check.
            id = R.id.AudioEqualizerLayout;
            LinearLayout AudioEqualizerLayout = (LinearLayout) rootView.findViewById(id);
            if (AudioEqualizerLayout == null) {
                break missingId;
            }

            // The equalizer text is checked last in its group because Text sorts after Button and
            // Layout; every button, layout and text triple in this file follows that same order.
            id = R.id.AudioEqualizerText;
            TextView AudioEqualizerText = (TextView) rootView.findViewById(id);
            if (AudioEqualizerText == null) {
                break missingId;
            }

            // AudioPlayerPanel, like every other view here, is found anywhere below the root, not
            // only among its direct children.
            id = R.id.AudioPlayerPanel;
            LinearLayout AudioPlayerPanel = (LinearLayout) rootView.findViewById(id);
            if (AudioPlayerPanel == null) {
                break missingId;
            }

            // FastForwardButton and RewindButton are far apart in the lookup order, so a layout
            // lacking both reports FastForwardButton.
            id = R.id.FastForwardButton;
            ImageButton FastForwardButton = (ImageButton) rootView.findViewById(id);
            if (FastForwardButton == null) {
                break missingId;
            }

            // The MediaInfo, MoreSetting, PlayList and TimeToCloseIcon groups each bind a button,
            // a LinearLayout and a TextView under one prefix. Adding a member needs a lookup here,
            // a field, a constructor parameter and an argument in the same position.
            id = R.id.MediaInfoButton;
            ImageButton MediaInfoButton = (ImageButton) rootView.findViewById(id);
            if (MediaInfoButton == null) {
                break missingId;
            }

            id = R.id.MediaInfoLayout;
            LinearLayout MediaInfoLayout = (LinearLayout) rootView.findViewById(id);
            if (MediaInfoLayout == null) {
                break missingId;
            }

            // Example: a layout with MediaInfoButton and MediaInfoLayout but no MediaInfoText
            // stops here, so the message names MediaInfoText and MoreSettingButton is never looked
            // up.
            id = R.id.MediaInfoText;
            TextView MediaInfoText = (TextView) rootView.findViewById(id);
            if (MediaInfoText == null) {
                break missingId;
            }

            id = R.id.MoreSettingButton;
            ImageButton MoreSettingButton = (ImageButton) rootView.findViewById(id);
            if (MoreSettingButton == null) {
                break missingId;
            }

            id = R.id.MoreSettingLayout;
            LinearLayout MoreSettingLayout = (LinearLayout) rootView.findViewById(id);
            if (MoreSettingLayout == null) {
                break missingId;
            }

            id = R.id.MoreSettingText;
            TextView MoreSettingText = (TextView) rootView.findViewById(id);
            if (MoreSettingText == null) {
                break missingId;
            }

            // The three Music text views are bound as plain TextViews; any TextView subclass in
            // the layout would also pass the cast.
            id = R.id.MusicArtistAlbum;
            TextView MusicArtistAlbum = (TextView) rootView.findViewById(id);
            if (MusicArtistAlbum == null) {
                break missingId;
            }

            id = R.id.MusicPathName;
            TextView MusicPathName = (TextView) rootView.findViewById(id);
            if (MusicPathName == null) {
                break missingId;
            }

            id = R.id.MusicTitles;
            TextView MusicTitles = (TextView) rootView.findViewById(id);
            if (MusicTitles == null) {
                break missingId;
            }

            // NextMediaButton and PreviousMediaButton are not adjacent in lookup order, since the
            // PlayList, PlaySpeed and PlayStop IDs sort between them.
            id = R.id.NextMediaButton;
            ImageButton NextMediaButton = (ImageButton) rootView.findViewById(id);
            if (NextMediaButton == null) {
                break missingId;
            }

            // PlayList IDs sort before PlaySpeed and PlayStop because L precedes S, which fixes
            // their lookup order here.
            id = R.id.PlayListButton;
            ImageButton PlayListButton = (ImageButton) rootView.findViewById(id);
            if (PlayListButton == null) {
                break missingId;
            }

            id = R.id.PlayListLayout;
            LinearLayout PlayListLayout = (LinearLayout) rootView.findViewById(id);
            if (PlayListLayout == null) {
                break missingId;
            }

            id = R.id.PlayListText;
            TextView PlayListText = (TextView) rootView.findViewById(id);
            if (PlayListText == null) {
                break missingId;
            }

            id = R.id.PlaySpeedSelHeadLayout;
            LinearLayout PlaySpeedSelHeadLayout = (LinearLayout) rootView.findViewById(id);
            if (PlaySpeedSelHeadLayout == null) {
                break missingId;
            }

            id = R.id.PlayStopButton;
            ImageButton PlayStopButton = (ImageButton) rootView.findViewById(id);
            if (PlayStopButton == null) {
                break missingId;
            }

            id = R.id.PreviousMediaButton;
            ImageButton PreviousMediaButton = (ImageButton) rootView.findViewById(id);
            if (PreviousMediaButton == null) {
                break missingId;
            }

            id = R.id.ProjectButton;
            ImageButton ProjectButton = (ImageButton) rootView.findViewById(id);
            if (ProjectButton == null) {
                break missingId;
            }

            // ProjectControlButton is bound as a LinearLayout despite its name, unlike
            // ProjectButton just before it, so code using this field gets a layout, not an
            // ImageButton.
            id = R.id.ProjectControlButton;
            LinearLayout ProjectControlButton = (LinearLayout) rootView.findViewById(id);
            if (ProjectControlButton == null) {
                break missingId;
            }

            // The current and maximum position texts are two separate TextViews, each checked for
            // null on its own, so a layout with only one of them still fails.
            id = R.id.ProjectCurMediaPosTxt;
            TextView ProjectCurMediaPosTxt = (TextView) rootView.findViewById(id);
            if (ProjectCurMediaPosTxt == null) {
                break missingId;
            }

            id = R.id.ProjectMaxMediaPosTxt;
            TextView ProjectMaxMediaPosTxt = (TextView) rootView.findViewById(id);
            if (ProjectMaxMediaPosTxt == null) {
                break missingId;
            }

            // ProjectMediaSeekBar is the only SeekBar; ProjectPlayerSeekBar, checked next, is a
            // LinearLayout, so the two must not be swapped when editing.
            id = R.id.ProjectMediaSeekBar;
            SeekBar ProjectMediaSeekBar = (SeekBar) rootView.findViewById(id);
            if (ProjectMediaSeekBar == null) {
                break missingId;
            }

            id = R.id.ProjectPlayerSeekBar;
            LinearLayout ProjectPlayerSeekBar = (LinearLayout) rootView.findViewById(id);
            if (ProjectPlayerSeekBar == null) {
                break missingId;
            }

            id = R.id.ReturnButton;
            ImageButton ReturnButton = (ImageButton) rootView.findViewById(id);
            if (ReturnButton == null) {
                break missingId;
            }

            id = R.id.RewindButton;
            ImageButton RewindButton = (ImageButton) rootView.findViewById(id);
            if (RewindButton == null) {
                break missingId;
            }

            // ShareMusicButton follows ReturnButton and RewindButton in the sort; a layout missing
            // all three reports only ReturnButton.
            id = R.id.ShareMusicButton;
            ImageButton ShareMusicButton = (ImageButton) rootView.findViewById(id);
            if (ShareMusicButton == null) {
                break missingId;
            }

            // The TimeToCloseIcon group is the last uppercase group, so its three views are
            // checked just before musicRotate.
            id = R.id.TimeToCloseIconButton;
            ImageButton TimeToCloseIconButton = (ImageButton) rootView.findViewById(id);
            if (TimeToCloseIconButton == null) {
                break missingId;
            }

            id = R.id.TimeToCloseIconLayout;
            LinearLayout TimeToCloseIconLayout = (LinearLayout) rootView.findViewById(id);
            if (TimeToCloseIconLayout == null) {
                break missingId;
            }

            // If TimeToCloseIconText is absent, musicRotate is never searched and the message
            // names TimeToCloseIconText.
            id = R.id.TimeToCloseIconText;
            TextView TimeToCloseIconText = (TextView) rootView.findViewById(id);
            if (TimeToCloseIconText == null) {
                break missingId;
            }

            // musicRotate is the only ID starting in lowercase, so it sorts after every uppercase
            // ID and is checked last; it is the one ImageView.
            id = R.id.musicRotate;
            ImageView musicRotate = (ImageView) rootView.findViewById(id);
            if (musicRotate == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all thirty-seven children are found,
            // and a root of another type throws ClassCastException here. Arguments follow the
            // lookup order, which also matches the constructor's parameter order.
            return new ActivityPlayerAudioplayoutBinding((ConstraintLayout) rootView, ABRepeatA, ABRepeatB,
                    ABRepeatLayer, AudioEqualizerButton, AudioEqualizerLayout, AudioEqualizerText,
                    AudioPlayerPanel, FastForwardButton, MediaInfoButton, MediaInfoLayout,
                    MediaInfoText, MoreSettingButton, MoreSettingLayout, MoreSettingText,
                    MusicArtistAlbum, MusicPathName, MusicTitles, NextMediaButton, PlayListButton,
                    PlayListLayout, PlayListText, PlaySpeedSelHeadLayout, PlayStopButton,
                    PreviousMediaButton, ProjectButton, ProjectControlButton, ProjectCurMediaPosTxt,
                    ProjectMaxMediaPosTxt, ProjectMediaSeekBar, ProjectPlayerSeekBar, ReturnButton,
                    RewindButton, ShareMusicButton, TimeToCloseIconButton, TimeToCloseIconLayout,
                    TimeToCloseIconText, musicRotate);
        }
        // getResourceName turns the stored int into a name of the form package:type/entry, so the
        // message names the ID, for example ending in id/MusicTitles when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException carrying that name; a partly filled binding is never
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
