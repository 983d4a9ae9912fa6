/*
 * Connects this app's layout resources to their binding classes for the data binding library.
 * getDataBinder turns a layout resource id into a small local index through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the string expected for that
 * layout, and builds the matching binding. getLayoutId runs the other way, from a tag string back
 * to a resource id, through InnerLayoutIdLookup. convertBrIdToString names binding variable ids
 * from InnerBrLookup, and collectDependencies returns the library's base adapters mapper. Every
 * table is filled once in a static initializer and only read afterwards, so adding a layout means
 * updating the constant, both lookups and the switch together.
 */
package com.pelvelin.compressvideos;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvelin.compressvideos.databinding.ActivityAudioPlayerBindingImpl;
import com.pelvelin.compressvideos.databinding.ActivityCollectionBindingImpl;
import com.pelvelin.compressvideos.databinding.ActivityCompressBindingImpl;
import com.pelvelin.compressvideos.databinding.ActivityConvertScreenBindingImpl;
import com.pelvelin.compressvideos.databinding.ActivityExtractMp3BindingImpl;
import com.pelvelin.compressvideos.databinding.ActivityMainBindingImpl;
import com.pelvelin.compressvideos.databinding.ActivityMediaPlayerBindingImpl;
import com.pelvelin.compressvideos.databinding.ActivityProVersionBindingImpl;
import com.pelvelin.compressvideos.databinding.ActivitySavedAudioPlayerBindingImpl;
import com.pelvelin.compressvideos.databinding.ActivitySavedVideoPlayerBindingImpl;
import com.pelvelin.compressvideos.databinding.ActivitySettingsBindingImpl;
import com.pelvelin.compressvideos.databinding.ActivitySpeedUpBindingImpl;
import com.pelvelin.compressvideos.databinding.ActivitySplashBindingImpl;
import com.pelvelin.compressvideos.databinding.ActivitySplitVideoBindingImpl;
import com.pelvelin.compressvideos.databinding.ActivityVideoPickBindingImpl;
import com.pelvelin.compressvideos.databinding.CustomSpinnerItemsBindingImpl;
import com.pelvelin.compressvideos.databinding.DialogCancelBindingImpl;
import com.pelvelin.compressvideos.databinding.DialogDeleteBindingImpl;
import com.pelvelin.compressvideos.databinding.DialogExtractNameBindingImpl;
import com.pelvelin.compressvideos.databinding.DialogQualityBindingImpl;
import com.pelvelin.compressvideos.databinding.DialogResolutionBindingImpl;
import com.pelvelin.compressvideos.databinding.FragmentBindingImpl;
import com.pelvelin.compressvideos.databinding.LayoutProVersionBindingImpl;
import com.pelvelin.compressvideos.databinding.RowAudioBindingImpl;
import com.pelvelin.compressvideos.databinding.RowAudioFragmentBindingImpl;
import com.pelvelin.compressvideos.databinding.RowResolutionBindingImpl;
import com.pelvelin.compressvideos.databinding.RowVideoAlbumsBindingImpl;
import com.pelvelin.compressvideos.databinding.RowVideoBindingImpl;
import com.pelvelin.compressvideos.databinding.RowVideoFragmentBindingImpl;
import com.pelvelin.compressvideos.databinding.ToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, since every lookup is a static table, so any number of instances behave
 * the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run from 1 to 30 with no gaps, and 0 is left unused because SparseIntArray.get
   * returns 0 for a missing key, which getDataBinder reads as "not one of these layouts". Each
   * value must stay unique and match exactly one case in the switch.
   */
  private static final int LAYOUT_ACTIVITYAUDIOPLAYER = 1;

  private static final int LAYOUT_ACTIVITYCOLLECTION = 2;

  private static final int LAYOUT_ACTIVITYCOMPRESS = 3;

  private static final int LAYOUT_ACTIVITYCONVERTSCREEN = 4;

  private static final int LAYOUT_ACTIVITYEXTRACTMP3 = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYMEDIAPLAYER = 7;

  private static final int LAYOUT_ACTIVITYPROVERSION = 8;

  private static final int LAYOUT_ACTIVITYSAVEDAUDIOPLAYER = 9;

  private static final int LAYOUT_ACTIVITYSAVEDVIDEOPLAYER = 10;

  private static final int LAYOUT_ACTIVITYSETTINGS = 11;

  private static final int LAYOUT_ACTIVITYSPEEDUP = 12;

  private static final int LAYOUT_ACTIVITYSPLASH = 13;

  private static final int LAYOUT_ACTIVITYSPLITVIDEO = 14;

  private static final int LAYOUT_ACTIVITYVIDEOPICK = 15;

  private static final int LAYOUT_CUSTOMSPINNERITEMS = 16;

  private static final int LAYOUT_DIALOGCANCEL = 17;

  private static final int LAYOUT_DIALOGDELETE = 18;

  private static final int LAYOUT_DIALOGEXTRACTNAME = 19;

  private static final int LAYOUT_DIALOGQUALITY = 20;

  private static final int LAYOUT_DIALOGRESOLUTION = 21;

  private static final int LAYOUT_FRAGMENT = 22;

  private static final int LAYOUT_LAYOUTPROVERSION = 23;

  private static final int LAYOUT_ROWAUDIO = 24;

  private static final int LAYOUT_ROWAUDIOFRAGMENT = 25;

  private static final int LAYOUT_ROWRESOLUTION = 26;

  private static final int LAYOUT_ROWVIDEO = 27;

  private static final int LAYOUT_ROWVIDEOALBUMS = 28;

  private static final int LAYOUT_ROWVIDEOFRAGMENT = 29;

  /**
   * This is the highest index and equals the number of layouts; the table capacities below are
   * sized for this same 30.
   */
  private static final int LAYOUT_TOOLBAR = 30;

  /**
   * Keys are R.layout resource ids and values are the local indexes above, so getDataBinder can
   * switch on these fixed constants instead of on resource ids.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Filled once when the class loads. A layout missing here never reaches the switch, so
    // getDataBinder returns null for it even if its case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_player, LAYOUT_ACTIVITYAUDIOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection, LAYOUT_ACTIVITYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compress, LAYOUT_ACTIVITYCOMPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_convert_screen, LAYOUT_ACTIVITYCONVERTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_extract_mp3, LAYOUT_ACTIVITYEXTRACTMP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_player, LAYOUT_ACTIVITYMEDIAPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pro_version, LAYOUT_ACTIVITYPROVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_saved_audio_player, LAYOUT_ACTIVITYSAVEDAUDIOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_saved_video_player, LAYOUT_ACTIVITYSAVEDVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speed_up, LAYOUT_ACTIVITYSPEEDUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_split_video, LAYOUT_ACTIVITYSPLITVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_pick, LAYOUT_ACTIVITYVIDEOPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_spinner_items, LAYOUT_CUSTOMSPINNERITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cancel, LAYOUT_DIALOGCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete, LAYOUT_DIALOGDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_extract_name, LAYOUT_DIALOGEXTRACTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_quality, LAYOUT_DIALOGQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_resolution, LAYOUT_DIALOGRESOLUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment, LAYOUT_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pro_version, LAYOUT_LAYOUTPROVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_audio, LAYOUT_ROWAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_audio_fragment, LAYOUT_ROWAUDIOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_resolution, LAYOUT_ROWRESOLUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_video, LAYOUT_ROWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_video_albums, LAYOUT_ROWVIDEOALBUMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_video_fragment, LAYOUT_ROWVIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
  }

  /**
   * Returns null for a layout id not in the table. It throws RuntimeException when the root view
   * has no tag, and IllegalArgumentException when the tag is not the "layout/<name>_0" string of
   * the looked-up layout. Example: R.layout.dialog_delete gives index 18; a root tagged
   * "layout/dialog_delete_0" yields a new DialogDeleteBindingImpl on that view, while a root
   * tagged "layout/dialog_cancel_0" throws, because each case accepts only its own tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id comes back as 0 from SparseIntArray.get, and the check below treats 0 as a
    // miss.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an untagged view paired with an unknown layout
      // id returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with equals called on the string literal. A tag of any non-String type
      // therefore fails the match and reaches that case's throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUDIOPLAYER: {
          // The "_0" suffix here must match this layout's key in InnerLayoutIdLookup, because
          // getLayoutId and this check rely on the same strings.
          if("layout/activity_audio_player_0".equals(tag)) {
            return new ActivityAudioPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTION: {
          if("layout/activity_collection_0".equals(tag)) {
            return new ActivityCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPRESS: {
          if("layout/activity_compress_0".equals(tag)) {
            return new ActivityCompressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compress is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONVERTSCREEN: {
          if("layout/activity_convert_screen_0".equals(tag)) {
            return new ActivityConvertScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_convert_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXTRACTMP3: {
          if("layout/activity_extract_mp3_0".equals(tag)) {
            return new ActivityExtractMp3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_extract_mp3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIAPLAYER: {
          if("layout/activity_media_player_0".equals(tag)) {
            return new ActivityMediaPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROVERSION: {
          if("layout/activity_pro_version_0".equals(tag)) {
            return new ActivityProVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pro_version is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAVEDAUDIOPLAYER: {
          if("layout/activity_saved_audio_player_0".equals(tag)) {
            return new ActivitySavedAudioPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_saved_audio_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAVEDVIDEOPLAYER: {
          if("layout/activity_saved_video_player_0".equals(tag)) {
            return new ActivitySavedVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_saved_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPEEDUP: {
          if("layout/activity_speed_up_0".equals(tag)) {
            return new ActivitySpeedUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_speed_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLITVIDEO: {
          if("layout/activity_split_video_0".equals(tag)) {
            return new ActivitySplitVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_split_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPICK: {
          if("layout/activity_video_pick_0".equals(tag)) {
            return new ActivityVideoPickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_pick is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMSPINNERITEMS: {
          if("layout/custom_spinner_items_0".equals(tag)) {
            return new CustomSpinnerItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_spinner_items is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCANCEL: {
          if("layout/dialog_cancel_0".equals(tag)) {
            return new DialogCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETE: {
          if("layout/dialog_delete_0".equals(tag)) {
            return new DialogDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXTRACTNAME: {
          if("layout/dialog_extract_name_0".equals(tag)) {
            return new DialogExtractNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_extract_name is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGQUALITY: {
          if("layout/dialog_quality_0".equals(tag)) {
            return new DialogQualityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_quality is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRESOLUTION: {
          if("layout/dialog_resolution_0".equals(tag)) {
            return new DialogResolutionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_resolution is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT: {
          if("layout/fragment_0".equals(tag)) {
            return new FragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROVERSION: {
          if("layout/layout_pro_version_0".equals(tag)) {
            return new LayoutProVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pro_version is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWAUDIO: {
          if("layout/row_audio_0".equals(tag)) {
            return new RowAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWAUDIOFRAGMENT: {
          if("layout/row_audio_fragment_0".equals(tag)) {
            return new RowAudioFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_audio_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWRESOLUTION: {
          if("layout/row_resolution_0".equals(tag)) {
            return new RowResolutionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_resolution is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWVIDEO: {
          if("layout/row_video_0".equals(tag)) {
            return new RowVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWVIDEOALBUMS: {
          if("layout/row_video_albums_0".equals(tag)) {
            return new RowVideoAlbumsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_video_albums is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWVIDEOFRAGMENT: {
          if("layout/row_video_fragment_0".equals(tag)) {
            return new RowVideoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_video_fragment is invalid. Received: " + tag);
        }
        // This is the last of the 30 cases. A new layout needs its own block here in the same
        // shape, plus entries in both lookup tables and a new constant.
        case  LAYOUT_TOOLBAR: {
          if("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every matched
    // case either returns or throws.
    return null;
  }

  /**
   * Multi-root variant: the layout's root views arrive as an array, and the tag is read from the
   * first one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which keeps views[0] below in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // An untagged first view of a known layout throws, the same rule as the single-view
      // overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch lists no cases, so for any layout id, known or not, a tagged first view ends at
      // the null return below. None of these 30 layouts gets a binding through this overload.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: turns a root view's tag string into its layout resource id, using 0
   * for "not found" just as the layout lookup does.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/row_video_0" gives R.layout.row_video. A tag without the suffix, such as
    // "layout/row_video", is not a key and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so a missing key returns 0 here rather than
    // throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for any id other than 0, 1 or 2, because SparseArray.get yields null for a
   * missing key. Example: 2 gives "model" and 5 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on every call, holding a fresh instance of the library's base
   * adapters mapper, which is the only other mapper this one reports.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding variable id to name, read only by convertBrIdToString; its capacity of 3
   * matches its three entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "model");
    }
  }

  /**
   * Table from tag string to resource id for getLayoutId. It covers the same 30 layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP, keyed by the exact strings that getDataBinder compares against, so
   * the two tables must be edited together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each key is "layout/" followed by the layout name and "_0". If a key drifts from the
      // literal used in getDataBinder, getLayoutId and getDataBinder disagree about that layout.
      sKeys.put("layout/activity_audio_player_0", R.layout.activity_audio_player);
      sKeys.put("layout/activity_collection_0", R.layout.activity_collection);
      sKeys.put("layout/activity_compress_0", R.layout.activity_compress);
      sKeys.put("layout/activity_convert_screen_0", R.layout.activity_convert_screen);
      sKeys.put("layout/activity_extract_mp3_0", R.layout.activity_extract_mp3);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_media_player_0", R.layout.activity_media_player);
      sKeys.put("layout/activity_pro_version_0", R.layout.activity_pro_version);
      sKeys.put("layout/activity_saved_audio_player_0", R.layout.activity_saved_audio_player);
      sKeys.put("layout/activity_saved_video_player_0", R.layout.activity_saved_video_player);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_speed_up_0", R.layout.activity_speed_up);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_split_video_0", R.layout.activity_split_video);
      sKeys.put("layout/activity_video_pick_0", R.layout.activity_video_pick);
      sKeys.put("layout/custom_spinner_items_0", R.layout.custom_spinner_items);
      sKeys.put("layout/dialog_cancel_0", R.layout.dialog_cancel);
      sKeys.put("layout/dialog_delete_0", R.layout.dialog_delete);
      sKeys.put("layout/dialog_extract_name_0", R.layout.dialog_extract_name);
      sKeys.put("layout/dialog_quality_0", R.layout.dialog_quality);
      sKeys.put("layout/dialog_resolution_0", R.layout.dialog_resolution);
      sKeys.put("layout/fragment_0", R.layout.fragment);
      sKeys.put("layout/layout_pro_version_0", R.layout.layout_pro_version);
      sKeys.put("layout/row_audio_0", R.layout.row_audio);
      sKeys.put("layout/row_audio_fragment_0", R.layout.row_audio_fragment);
      sKeys.put("layout/row_resolution_0", R.layout.row_resolution);
      sKeys.put("layout/row_video_0", R.layout.row_video);
      sKeys.put("layout/row_video_albums_0", R.layout.row_video_albums);
      sKeys.put("layout/row_video_fragment_0", R.layout.row_video_fragment);
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
    }
  }
}
