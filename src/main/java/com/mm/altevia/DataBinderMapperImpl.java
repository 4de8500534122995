/*
 * Turns layout resource ids into binding objects for Android data binding, and turns layout tag
 * strings back into resource ids. getDataBinder looks the resource id up in
 * INTERNAL_LAYOUT_ID_LOOKUP to get a local code from 1 to 17. It then checks the inflated root
 * view's tag against the one expected string for that layout and constructs the matching binding
 * class. getLayoutId runs the other way through InnerLayoutIdLookup, and convertBrIdToString
 * resolves bindable ids through InnerBrLookup. The constants, both lookup tables, the tag strings
 * and the switch must stay in step, or a layout is either not bound or rejected.
 */
package com.mm.altevia;

import app.databinding.ChooseSongItemBinding;
import app.databinding.ListDialogBindingImpl;
import app.databinding.EmptyLayoutBindingImpl;
import app.databinding.ListEmptyBinding;
import app.databinding.LoadingBinding2;
import app.databinding.LoadingBindingImpl;
import app.databinding.MusicControlBindingImpl;
import app.databinding.OwnerItemBinding;
import app.databinding.PlayerPanelBindingImpl;
import app.databinding.RobOrderItemBinding;
import app.databinding.RoomBinding;
import app.databinding.SearchBinding;
import app.databinding.SearchListBindingImpl;
import app.databinding.SongDeleteItemBinding;
import app.databinding.SongStatusItemBinding;
import app.databinding.TabPagerBindingImpl;
import app.databinding.UserItemBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 is kept to
   * mean that a layout is not registered with this mapper.
   */
  private static final int LAYOUT_DIALOGCHOOSESONG = 1;

  private static final int LAYOUT_DIALOGCURRENTSONGLIST = 2;

  private static final int LAYOUT_DIALOGSEARCHSONG = 3;

  private static final int LAYOUT_DIALOGUSERSEATMENU = 4;

  private static final int LAYOUT_DIALOGWAITING = 5;

  private static final int LAYOUT_FRAGMENTSONGLIST = 6;

  private static final int LAYOUT_FRAGMENTSONGORDERLIST = 7;

  private static final int LAYOUT_ALTEVIAROOM = 8;

  private static final int LAYOUT_ITEMCHOOSESONGLIST = 9;

  private static final int LAYOUT_ITEMCHOOSEDSONGLIST = 10;

  private static final int LAYOUT_ITEMCURRENTSONGLIST = 11;

  private static final int LAYOUT_ITEMGRADE = 12;

  private static final int LAYOUT_ITEMROOMSPEAKER = 13;

  private static final int LAYOUT_LAYOUTLRCACTIVE = 14;

  private static final int LAYOUT_LAYOUTLRCCONTROLVIEW = 15;

  private static final int LAYOUT_LAYOUTLRCIDLE = 16;

  private static final int LAYOUT_LAYOUTLRCPREPARE = 17;

  /**
   * Keyed by the R.layout value and valued by the local code; filled once when the class loads,
   * with room for the 17 layouts.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_song, LAYOUT_DIALOGCHOOSESONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_current_song_list, LAYOUT_DIALOGCURRENTSONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_search_song, LAYOUT_DIALOGSEARCHSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_seat_menu, LAYOUT_DIALOGUSERSEATMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_waiting, LAYOUT_DIALOGWAITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_song_list, LAYOUT_FRAGMENTSONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_song_order_list, LAYOUT_FRAGMENTSONGORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.altevia_room, LAYOUT_ALTEVIAROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_song_list, LAYOUT_ITEMCHOOSESONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choosed_song_list, LAYOUT_ITEMCHOOSEDSONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_current_song_list, LAYOUT_ITEMCURRENTSONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grade, LAYOUT_ITEMGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_speaker, LAYOUT_ITEMROOMSPEAKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lrc_active, LAYOUT_LAYOUTLRCACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lrc_control_view, LAYOUT_LAYOUTLRCCONTROLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lrc_idle, LAYOUT_LAYOUTLRCIDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lrc_prepare, LAYOUT_LAYOUTLRCPREPARE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.altevia_room yields 8 and takes the LAYOUT_ALTEVIAROOM case, while any
    // unregistered layout id yields 0 and falls through to the null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout inflated without a tag cannot be matched to its expected string, so
      // this fails with an exception instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGCHOOSESONG: {
          // As in every case below, the tag must equal this exact string; any other non-null tag
          // throws rather than falling back to another binding.
          if ("layout/dialog_choose_song_0".equals(tag)) {
            // Binding class names do not follow layout names, so dialog_choose_song is bound by
            // TabPagerBindingImpl; read this switch, not the names, to learn which class a layout
            // gets.
            return new TabPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_song is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCURRENTSONGLIST: {
          if ("layout/dialog_current_song_list_0".equals(tag)) {
            return new ListDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_current_song_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSEARCHSONG: {
          if ("layout/dialog_search_song_0".equals(tag)) {
            return new SearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_search_song is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERSEATMENU: {
          if ("layout/dialog_user_seat_menu_0".equals(tag)) {
            return new UserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_seat_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWAITING: {
          if ("layout/dialog_waiting_0".equals(tag)) {
            // dialog_waiting is bound by LoadingBinding2, a separate class from the
            // LoadingBindingImpl used for layout_lrc_prepare further down.
            return new LoadingBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_waiting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSONGLIST: {
          if ("layout/fragment_song_list_0".equals(tag)) {
            return new SearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_song_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSONGORDERLIST: {
          if ("layout/fragment_song_order_list_0".equals(tag)) {
            return new ListEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_song_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ALTEVIAROOM: {
          if ("layout/altevia_room_0".equals(tag)) {
            return new RoomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for altevia_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSESONGLIST: {
          if ("layout/item_choose_song_list_0".equals(tag)) {
            return new ChooseSongItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_song_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSEDSONGLIST: {
          if ("layout/item_choosed_song_list_0".equals(tag)) {
            return new SongDeleteItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choosed_song_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCURRENTSONGLIST: {
          if ("layout/item_current_song_list_0".equals(tag)) {
            return new SongStatusItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_current_song_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRADE: {
          if ("layout/item_grade_0".equals(tag)) {
            return new RobOrderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grade is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROOMSPEAKER: {
          if ("layout/item_room_speaker_0".equals(tag)) {
            return new OwnerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_room_speaker is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLRCACTIVE: {
          if ("layout/layout_lrc_active_0".equals(tag)) {
            return new MusicControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lrc_active is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLRCCONTROLVIEW: {
          if ("layout/layout_lrc_control_view_0".equals(tag)) {
            return new PlayerPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lrc_control_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLRCIDLE: {
          if ("layout/layout_lrc_idle_0".equals(tag)) {
            // layout_lrc_idle gets EmptyLayoutBindingImpl, while fragment_song_order_list above
            // gets ListEmptyBinding; the two are distinct classes.
            return new EmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lrc_idle is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLRCPREPARE: {
          if ("layout/layout_lrc_prepare_0".equals(tag)) {
            return new LoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lrc_prepare is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every
    // registered case either returns or throws; null tells the caller this mapper does not handle
    // the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a registered layout this only checks that the first view carries a tag and then still
    // returns null, since no case here builds a binding from several root views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gets 0, the same answer as an unknown tag, so callers read 0 as no layout.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_grade_0" returns R.layout.item_grade; an unknown tag gets null
    // from the HashMap, which is turned into 0 so that null is never unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, mapping to "_all"; every other id returns null from
    // SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The single entry is the base adapters mapper from the data binding library, which the
    // framework also consults for layouts and ids not registered here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Single-entry table from bindable id to name, built once when this nested class loads.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are exactly the tag strings that getDataBinder compares against, so a tag resolved here
     * maps through INTERNAL_LAYOUT_ID_LOOKUP back to the same switch case.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/dialog_choose_song_0", R.layout.dialog_choose_song);
      sKeys.put("layout/dialog_current_song_list_0", R.layout.dialog_current_song_list);
      sKeys.put("layout/dialog_search_song_0", R.layout.dialog_search_song);
      sKeys.put("layout/dialog_user_seat_menu_0", R.layout.dialog_user_seat_menu);
      sKeys.put("layout/dialog_waiting_0", R.layout.dialog_waiting);
      sKeys.put("layout/fragment_song_list_0", R.layout.fragment_song_list);
      sKeys.put("layout/fragment_song_order_list_0", R.layout.fragment_song_order_list);
      sKeys.put("layout/altevia_room_0", R.layout.altevia_room);
      sKeys.put("layout/item_choose_song_list_0", R.layout.item_choose_song_list);
      sKeys.put("layout/item_choosed_song_list_0", R.layout.item_choosed_song_list);
      sKeys.put("layout/item_current_song_list_0", R.layout.item_current_song_list);
      sKeys.put("layout/item_grade_0", R.layout.item_grade);
      sKeys.put("layout/item_room_speaker_0", R.layout.item_room_speaker);
      sKeys.put("layout/layout_lrc_active_0", R.layout.layout_lrc_active);
      sKeys.put("layout/layout_lrc_control_view_0", R.layout.layout_lrc_control_view);
      sKeys.put("layout/layout_lrc_idle_0", R.layout.layout_lrc_idle);
      sKeys.put("layout/layout_lrc_prepare_0", R.layout.layout_lrc_prepare);
    }
  }
}
