/*
 * Resolves data-binding objects for this module's 40 layouts. A static SparseIntArray maps each
 * layout resource id to an internal number from 1 to 40. getDataBinder switches on that number,
 * checks that the root view's tag is the exact expected string, and constructs the matching
 * *BindingImpl. getLayoutId goes the other way, from a tag string to a resource id, and
 * convertBrIdToString turns a binding-variable id into its name. collectDependencies returns four
 * mappers from other packages. All tables are filled once in static initializers and only read
 * after that.
 */
package com.quaveza.chirpnews;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.databinding.ActivitySelfStockBindingImpl;
import com.quaveza.chirpnews.databinding.ActivitySpermanIndexBindingImpl;
import com.quaveza.chirpnews.databinding.ActivitySupermanDetailBindingImpl;
import com.quaveza.chirpnews.databinding.DialogSignBindingImpl;
import com.quaveza.chirpnews.databinding.FeedItemLayoutBindingImpl;
import com.quaveza.chirpnews.databinding.FindPraisePersonFragment2BindingImpl;
import com.quaveza.chirpnews.databinding.FindPraisePersonFragmentBindingImpl;
import com.quaveza.chirpnews.databinding.FragmentCommentNiumanBindingImpl;
import com.quaveza.chirpnews.databinding.FragmentEvaluateNiumanDetailRefusedBindingImpl;
import com.quaveza.chirpnews.databinding.FragmentEvaluateNiumanTipsBindingImpl;
import com.quaveza.chirpnews.databinding.ItemSelfStockChildRecyclerviewBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutEmptyBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemAvatarBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemCommentCheckMoreBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemCommentNiumanTitleRightPartBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemContentDetailCoverBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemContentDetailFooterBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemContentDetailHeaderBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemContentDetailTitleBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemDeepSearchBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemEditEvaluateCommentBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemEvaluateCommentBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemEvaluateDetailFooterBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemEvaluateDetailHeaderBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemEvaluateNiumanRationOptionBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemEvaluateNiumanResultHeaderBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemEvaluateNiumanResultRecommandFooterBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemEvaluateNiumanResultRecommandTitleBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemEvaluateNiumanTagsBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemEvaluateNiumanTitleBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemRatingOptionPopwindowBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemSearchBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemSearchSubTypeBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemSelfStockRecommandBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemStockRecommandFooterBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemSubsicribeDialogBindingImpl;
import com.quaveza.chirpnews.databinding.LayoutItemTabSubTitleBindingImpl;
import com.quaveza.chirpnews.databinding.PraisePersonItemLayoutBindingImpl;
import com.quaveza.chirpnews.databinding.SearchHeadLayoutBindingImpl;
import com.quaveza.chirpnews.databinding.SuperLayoutHeadBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance answers the same way from the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers run densely from 1 to 40 in alphabetical order of layout name. None of them
   * is 0, because SparseIntArray.get returns 0 for an absent key, and getDataBinder treats 0 as a
   * layout outside this module.
   */
  private static final int LAYOUT_ACTIVITYSELFSTOCK = 1;

  /**
   * Kept apart from LAYOUT_ACTIVITYSUPERMANDETAIL (3). The names are spelled as their resources
   * are, sperman here and superman there, and each has its own tag and binding class.
   */
  private static final int LAYOUT_ACTIVITYSPERMANINDEX = 2;

  private static final int LAYOUT_ACTIVITYSUPERMANDETAIL = 3;

  private static final int LAYOUT_DIALOGSIGN = 4;

  private static final int LAYOUT_FEEDITEMLAYOUT = 5;

  private static final int LAYOUT_FINDPRAISEPERSONFRAGMENT = 6;

  /**
   * Kept apart from LAYOUT_FINDPRAISEPERSONFRAGMENT (6). The two layouts differ only by the
   * trailing 2 in their names, and each has its own case and its own tag string.
   */
  private static final int LAYOUT_FINDPRAISEPERSONFRAGMENT2 = 7;

  private static final int LAYOUT_FRAGMENTCOMMENTNIUMAN = 8;

  private static final int LAYOUT_FRAGMENTEVALUATENIUMANDETAILREFUSED = 9;

  private static final int LAYOUT_FRAGMENTEVALUATENIUMANTIPS = 10;

  private static final int LAYOUT_ITEMSELFSTOCKCHILDRECYCLERVIEW = 11;

  private static final int LAYOUT_LAYOUTEMPTY = 12;

  private static final int LAYOUT_LAYOUTITEMAVATAR = 13;

  private static final int LAYOUT_LAYOUTITEMCOMMENTCHECKMORE = 14;

  private static final int LAYOUT_LAYOUTITEMCOMMENTNIUMANTITLERIGHTPART = 15;

  private static final int LAYOUT_LAYOUTITEMCONTENTDETAILCOVER = 16;

  private static final int LAYOUT_LAYOUTITEMCONTENTDETAILFOOTER = 17;

  private static final int LAYOUT_LAYOUTITEMCONTENTDETAILHEADER = 18;

  private static final int LAYOUT_LAYOUTITEMCONTENTDETAILTITLE = 19;

  private static final int LAYOUT_LAYOUTITEMDEEPSEARCH = 20;

  private static final int LAYOUT_LAYOUTITEMEDITEVALUATECOMMENT = 21;

  private static final int LAYOUT_LAYOUTITEMEVALUATECOMMENT = 22;

  private static final int LAYOUT_LAYOUTITEMEVALUATEDETAILFOOTER = 23;

  private static final int LAYOUT_LAYOUTITEMEVALUATEDETAILHEADER = 24;

  private static final int LAYOUT_LAYOUTITEMEVALUATENIUMANRATIONOPTION = 25;

  private static final int LAYOUT_LAYOUTITEMEVALUATENIUMANRESULTHEADER = 26;

  private static final int LAYOUT_LAYOUTITEMEVALUATENIUMANRESULTRECOMMANDFOOTER = 27;

  private static final int LAYOUT_LAYOUTITEMEVALUATENIUMANRESULTRECOMMANDTITLE = 28;

  private static final int LAYOUT_LAYOUTITEMEVALUATENIUMANTAGS = 29;

  private static final int LAYOUT_LAYOUTITEMEVALUATENIUMANTITLE = 30;

  private static final int LAYOUT_LAYOUTITEMRATINGOPTIONPOPWINDOW = 31;

  private static final int LAYOUT_LAYOUTITEMSEARCH = 32;

  private static final int LAYOUT_LAYOUTITEMSEARCHSUBTYPE = 33;

  private static final int LAYOUT_LAYOUTITEMSELFSTOCKRECOMMAND = 34;

  private static final int LAYOUT_LAYOUTITEMSTOCKRECOMMANDFOOTER = 35;

  private static final int LAYOUT_LAYOUTITEMSUBSICRIBEDIALOG = 36;

  private static final int LAYOUT_LAYOUTITEMTABSUBTITLE = 37;

  private static final int LAYOUT_PRAISEPERSONITEMLAYOUT = 38;

  private static final int LAYOUT_SEARCHHEADLAYOUT = 39;

  /**
   * The highest number, 40, equals the entry count. A new layout needs four things: the next free
   * number here, a put in the static block below, a switch case, and a tag entry in
   * InnerLayoutIdLookup. Without them, lookups for that layout fall through to null or 0.
   */
  private static final int LAYOUT_SUPERLAYOUTHEAD = 40;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. The initial capacity
   * of 40 matches the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // Filled once when the class is initialized, before any getDataBinder call can read it. Each
    // resource id is put exactly once. A repeated key would silently overwrite the earlier number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_self_stock, LAYOUT_ACTIVITYSELFSTOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sperman_index, LAYOUT_ACTIVITYSPERMANINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_superman_detail, LAYOUT_ACTIVITYSUPERMANDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sign, LAYOUT_DIALOGSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_item_layout, LAYOUT_FEEDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.find_praise_person_fragment, LAYOUT_FINDPRAISEPERSONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.find_praise_person_fragment2, LAYOUT_FINDPRAISEPERSONFRAGMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_niuman, LAYOUT_FRAGMENTCOMMENTNIUMAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_evaluate_niuman_detail_refused, LAYOUT_FRAGMENTEVALUATENIUMANDETAILREFUSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_evaluate_niuman_tips, LAYOUT_FRAGMENTEVALUATENIUMANTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_self_stock_child_recyclerview, LAYOUT_ITEMSELFSTOCKCHILDRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty, LAYOUT_LAYOUTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_avatar, LAYOUT_LAYOUTITEMAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_comment_check_more, LAYOUT_LAYOUTITEMCOMMENTCHECKMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_comment_niuman_title_right_part, LAYOUT_LAYOUTITEMCOMMENTNIUMANTITLERIGHTPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_content_detail_cover, LAYOUT_LAYOUTITEMCONTENTDETAILCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_content_detail_footer, LAYOUT_LAYOUTITEMCONTENTDETAILFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_content_detail_header, LAYOUT_LAYOUTITEMCONTENTDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_content_detail_title, LAYOUT_LAYOUTITEMCONTENTDETAILTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_deep_search, LAYOUT_LAYOUTITEMDEEPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_edit_evaluate_comment, LAYOUT_LAYOUTITEMEDITEVALUATECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_evaluate_comment, LAYOUT_LAYOUTITEMEVALUATECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_evaluate_detail_footer, LAYOUT_LAYOUTITEMEVALUATEDETAILFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_evaluate_detail_header, LAYOUT_LAYOUTITEMEVALUATEDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_evaluate_niuman_ration_option, LAYOUT_LAYOUTITEMEVALUATENIUMANRATIONOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_evaluate_niuman_result_header, LAYOUT_LAYOUTITEMEVALUATENIUMANRESULTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_evaluate_niuman_result_recommand_footer, LAYOUT_LAYOUTITEMEVALUATENIUMANRESULTRECOMMANDFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_evaluate_niuman_result_recommand_title, LAYOUT_LAYOUTITEMEVALUATENIUMANRESULTRECOMMANDTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_evaluate_niuman_tags, LAYOUT_LAYOUTITEMEVALUATENIUMANTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_evaluate_niuman_title, LAYOUT_LAYOUTITEMEVALUATENIUMANTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_rating_option_popwindow, LAYOUT_LAYOUTITEMRATINGOPTIONPOPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_search, LAYOUT_LAYOUTITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_search_sub_type, LAYOUT_LAYOUTITEMSEARCHSUBTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_self_stock_recommand, LAYOUT_LAYOUTITEMSELFSTOCKRECOMMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_stock_recommand_footer, LAYOUT_LAYOUTITEMSTOCKRECOMMANDFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_subsicribe_dialog, LAYOUT_LAYOUTITEMSUBSICRIBEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_tab_sub_title, LAYOUT_LAYOUTITEMTABSUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.praise_person_item_layout, LAYOUT_PRAISEPERSONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_head_layout, LAYOUT_SEARCHHEADLAYOUT);
    // Last entry. The table now maps 40 resource ids, one for each of the 40 switch cases in
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_layout_head, LAYOUT_SUPERLAYOUTHEAD);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. The path runs from resource id
   * to internal number, then to a switch case, an exact tag comparison and a new binding. Example:
   * R.layout.dialog_sign gives 4, so case LAYOUT_DIALOGSIGN runs, and a root tagged
   * "layout/dialog_sign_0" yields a DialogSignBindingImpl. A layoutId missing from the table gives
   * 0, skips the block and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so this value is 0 for any layout
    // outside the table and 1 to 40 otherwise.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known. An unknown layout paired with an untagged
      // view therefore returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag fails with an unchecked RuntimeException
        // rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: a matching tag returns a new binding built from the
      // component and view, and any other tag throws. No case falls through to the next one.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSELFSTOCK: {
          // equals is called on the string constant, so the tag may be of any type. A tag that is
          // not a String, or a String with different text, fails the test.
          if ("layout/activity_self_stock_0".equals(tag)) {
            // A new binding object is created on each call, so two calls with the same view give
            // two separate instances.
            return new ActivitySelfStockBindingImpl(component, view);
          }
          // The message names the expected layout and echoes the received tag. For example, a view
          // tagged "layout/feed_item_layout_0" passed with R.layout.activity_self_stock ends up
          // here.
          throw new IllegalArgumentException("The tag for activity_self_stock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPERMANINDEX: {
          if ("layout/activity_sperman_index_0".equals(tag)) {
            return new ActivitySpermanIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sperman_index is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPERMANDETAIL: {
          if ("layout/activity_superman_detail_0".equals(tag)) {
            return new ActivitySupermanDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_superman_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSIGN: {
          if ("layout/dialog_sign_0".equals(tag)) {
            return new DialogSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDITEMLAYOUT: {
          if ("layout/feed_item_layout_0".equals(tag)) {
            return new FeedItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FINDPRAISEPERSONFRAGMENT: {
          if ("layout/find_praise_person_fragment_0".equals(tag)) {
            return new FindPraisePersonFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for find_praise_person_fragment is invalid. Received: " + tag);
        }
        // Exact equality keeps this case apart from case 6. The tag
        // "layout/find_praise_person_fragment_0" does not equal this string, so a root of the
        // other fragment layout is rejected here with an IllegalArgumentException.
        case  LAYOUT_FINDPRAISEPERSONFRAGMENT2: {
          if ("layout/find_praise_person_fragment2_0".equals(tag)) {
            return new FindPraisePersonFragment2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for find_praise_person_fragment2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTNIUMAN: {
          if ("layout/fragment_comment_niuman_0".equals(tag)) {
            return new FragmentCommentNiumanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_niuman is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVALUATENIUMANDETAILREFUSED: {
          if ("layout/fragment_evaluate_niuman_detail_refused_0".equals(tag)) {
            return new FragmentEvaluateNiumanDetailRefusedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_evaluate_niuman_detail_refused is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVALUATENIUMANTIPS: {
          if ("layout/fragment_evaluate_niuman_tips_0".equals(tag)) {
            return new FragmentEvaluateNiumanTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_evaluate_niuman_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELFSTOCKCHILDRECYCLERVIEW: {
          if ("layout/item_self_stock_child_recyclerview_0".equals(tag)) {
            return new ItemSelfStockChildRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_self_stock_child_recyclerview is invalid. Received: " + tag);
        }
        // Like every other case, this one accepts a single tag string and nothing else, so a
        // mismatched pairing of layout id and view is caught at once rather than producing a wrong
        // binding type.
        case  LAYOUT_LAYOUTEMPTY: {
          if ("layout/layout_empty_0".equals(tag)) {
            return new LayoutEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMAVATAR: {
          if ("layout/layout_item_avatar_0".equals(tag)) {
            return new LayoutItemAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMCOMMENTCHECKMORE: {
          if ("layout/layout_item_comment_check_more_0".equals(tag)) {
            return new LayoutItemCommentCheckMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_comment_check_more is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMCOMMENTNIUMANTITLERIGHTPART: {
          if ("layout/layout_item_comment_niuman_title_right_part_0".equals(tag)) {
            return new LayoutItemCommentNiumanTitleRightPartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_comment_niuman_title_right_part is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMCONTENTDETAILCOVER: {
          if ("layout/layout_item_content_detail_cover_0".equals(tag)) {
            return new LayoutItemContentDetailCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_content_detail_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMCONTENTDETAILFOOTER: {
          if ("layout/layout_item_content_detail_footer_0".equals(tag)) {
            return new LayoutItemContentDetailFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_content_detail_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMCONTENTDETAILHEADER: {
          if ("layout/layout_item_content_detail_header_0".equals(tag)) {
            return new LayoutItemContentDetailHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_content_detail_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMCONTENTDETAILTITLE: {
          if ("layout/layout_item_content_detail_title_0".equals(tag)) {
            return new LayoutItemContentDetailTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_content_detail_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMDEEPSEARCH: {
          if ("layout/layout_item_deep_search_0".equals(tag)) {
            return new LayoutItemDeepSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_deep_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMEDITEVALUATECOMMENT: {
          if ("layout/layout_item_edit_evaluate_comment_0".equals(tag)) {
            return new LayoutItemEditEvaluateCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_edit_evaluate_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMEVALUATECOMMENT: {
          if ("layout/layout_item_evaluate_comment_0".equals(tag)) {
            return new LayoutItemEvaluateCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_evaluate_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMEVALUATEDETAILFOOTER: {
          if ("layout/layout_item_evaluate_detail_footer_0".equals(tag)) {
            return new LayoutItemEvaluateDetailFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_evaluate_detail_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMEVALUATEDETAILHEADER: {
          if ("layout/layout_item_evaluate_detail_header_0".equals(tag)) {
            return new LayoutItemEvaluateDetailHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_evaluate_detail_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMEVALUATENIUMANRATIONOPTION: {
          if ("layout/layout_item_evaluate_niuman_ration_option_0".equals(tag)) {
            return new LayoutItemEvaluateNiumanRationOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_evaluate_niuman_ration_option is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMEVALUATENIUMANRESULTHEADER: {
          if ("layout/layout_item_evaluate_niuman_result_header_0".equals(tag)) {
            return new LayoutItemEvaluateNiumanResultHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_evaluate_niuman_result_header is invalid. Received: " + tag);
        }
        // The comparison covers the whole tag, so a string that shares this long prefix but has a
        // different ending is rejected.
        case  LAYOUT_LAYOUTITEMEVALUATENIUMANRESULTRECOMMANDFOOTER: {
          if ("layout/layout_item_evaluate_niuman_result_recommand_footer_0".equals(tag)) {
            return new LayoutItemEvaluateNiumanResultRecommandFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_evaluate_niuman_result_recommand_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMEVALUATENIUMANRESULTRECOMMANDTITLE: {
          if ("layout/layout_item_evaluate_niuman_result_recommand_title_0".equals(tag)) {
            return new LayoutItemEvaluateNiumanResultRecommandTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_evaluate_niuman_result_recommand_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMEVALUATENIUMANTAGS: {
          if ("layout/layout_item_evaluate_niuman_tags_0".equals(tag)) {
            return new LayoutItemEvaluateNiumanTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_evaluate_niuman_tags is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMEVALUATENIUMANTITLE: {
          if ("layout/layout_item_evaluate_niuman_title_0".equals(tag)) {
            return new LayoutItemEvaluateNiumanTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_evaluate_niuman_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMRATINGOPTIONPOPWINDOW: {
          if ("layout/layout_item_rating_option_popwindow_0".equals(tag)) {
            return new LayoutItemRatingOptionPopwindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_rating_option_popwindow is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMSEARCH: {
          if ("layout/layout_item_search_0".equals(tag)) {
            return new LayoutItemSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMSEARCHSUBTYPE: {
          if ("layout/layout_item_search_sub_type_0".equals(tag)) {
            return new LayoutItemSearchSubTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_search_sub_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMSELFSTOCKRECOMMAND: {
          if ("layout/layout_item_self_stock_recommand_0".equals(tag)) {
            return new LayoutItemSelfStockRecommandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_self_stock_recommand is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMSTOCKRECOMMANDFOOTER: {
          if ("layout/layout_item_stock_recommand_footer_0".equals(tag)) {
            return new LayoutItemStockRecommandFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_stock_recommand_footer is invalid. Received: " + tag);
        }
        // The layout name, the tag and the binding class all keep the spelling subsicribe. The
        // check compares against this exact text, so a tag spelled otherwise is rejected.
        case  LAYOUT_LAYOUTITEMSUBSICRIBEDIALOG: {
          if ("layout/layout_item_subsicribe_dialog_0".equals(tag)) {
            return new LayoutItemSubsicribeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_subsicribe_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMTABSUBTITLE: {
          if ("layout/layout_item_tab_sub_title_0".equals(tag)) {
            return new LayoutItemTabSubTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_tab_sub_title is invalid. Received: " + tag);
        }
        case  LAYOUT_PRAISEPERSONITEMLAYOUT: {
          if ("layout/praise_person_item_layout_0".equals(tag)) {
            return new PraisePersonItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for praise_person_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHHEADLAYOUT: {
          if ("layout/search_head_layout_0".equals(tag)) {
            return new SearchHeadLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_head_layout is invalid. Received: " + tag);
        }
        // Last case. Number 40 completes the range 1 to 40, so every value the lookup table can
        // produce has a case that either returns or throws.
        case  LAYOUT_SUPERLAYOUTHEAD: {
          if ("layout/super_layout_head_0".equals(tag)) {
            return new SuperLayoutHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for super_layout_head is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every case inside the switch either returns or
    // throws.
    return null;
  }

  /**
   * Variant for a layout bound from several root views. Null or empty arrays return null before
   * any lookup. For a known layout, only the first view's tag is checked for null, and no layout
   * here is built through this path. Every call either throws at that check or returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard keeps the views[0] access below from failing on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view variant, so unknown layouts skip the tag check and return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined. An untagged first view of a known layout throws, while a tagged
      // one reaches the null return.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. For example, "layout/layout_empty_0" maps to
   * R.layout.layout_empty. Null and unknown tags both give 0, the same not-found value the
   * SparseIntArray above uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup initializes that nested class. Its 40-entry map is
    // therefore built on the first call here, not when this outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key. That null is turned into 0 here instead of being
    // unboxed, which would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup. For example, 2 gives "evaluateViewModel" and 0 gives "_all".
   * Any id other than 0 to 2 yields null from SparseArray.get rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The result is passed straight through, so callers must handle null for unknown ids.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list of four new mapper instances on every call. Nothing is cached, so repeated
   * calls give distinct objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four adds, and the list keeps them in the order they are
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.angcyo.dsladapter.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.gardavex.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder for binding-variable names keyed by id. It is initialized the first time
   * convertBrIdToString reads it.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 3 matches the three entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Ids are dense from 0 to 2. An id used without an entry here makes convertBrIdToString
      // return null.
      sKeys.put(0, "_all");
      sKeys.put(1, "baseTitleViewModel");
      sKeys.put(2, "evaluateViewModel");
    }
  }

  /**
   * Nested holder for the tag-to-layout map read by getLayoutId. Its keys are the same strings
   * getDataBinder compares tags against, so a change to a tag must be made in both places.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are tag strings and values are R.layout ids, written with the full package name. These
     * are the same ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP, and the capacity of 40 matches
     * the 40 puts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same text getDataBinder
      // requires. For example, "layout/activity_self_stock_0" maps to
      // R.layout.activity_self_stock.
      sKeys.put("layout/activity_self_stock_0", com.quaveza.chirpnews.R.layout.activity_self_stock);
      sKeys.put("layout/activity_sperman_index_0", com.quaveza.chirpnews.R.layout.activity_sperman_index);
      sKeys.put("layout/activity_superman_detail_0", com.quaveza.chirpnews.R.layout.activity_superman_detail);
      sKeys.put("layout/dialog_sign_0", com.quaveza.chirpnews.R.layout.dialog_sign);
      sKeys.put("layout/feed_item_layout_0", com.quaveza.chirpnews.R.layout.feed_item_layout);
      sKeys.put("layout/find_praise_person_fragment_0", com.quaveza.chirpnews.R.layout.find_praise_person_fragment);
      sKeys.put("layout/find_praise_person_fragment2_0", com.quaveza.chirpnews.R.layout.find_praise_person_fragment2);
      sKeys.put("layout/fragment_comment_niuman_0", com.quaveza.chirpnews.R.layout.fragment_comment_niuman);
      sKeys.put("layout/fragment_evaluate_niuman_detail_refused_0", com.quaveza.chirpnews.R.layout.fragment_evaluate_niuman_detail_refused);
      sKeys.put("layout/fragment_evaluate_niuman_tips_0", com.quaveza.chirpnews.R.layout.fragment_evaluate_niuman_tips);
      sKeys.put("layout/item_self_stock_child_recyclerview_0", com.quaveza.chirpnews.R.layout.item_self_stock_child_recyclerview);
      sKeys.put("layout/layout_empty_0", com.quaveza.chirpnews.R.layout.layout_empty);
      sKeys.put("layout/layout_item_avatar_0", com.quaveza.chirpnews.R.layout.layout_item_avatar);
      sKeys.put("layout/layout_item_comment_check_more_0", com.quaveza.chirpnews.R.layout.layout_item_comment_check_more);
      sKeys.put("layout/layout_item_comment_niuman_title_right_part_0", com.quaveza.chirpnews.R.layout.layout_item_comment_niuman_title_right_part);
      sKeys.put("layout/layout_item_content_detail_cover_0", com.quaveza.chirpnews.R.layout.layout_item_content_detail_cover);
      sKeys.put("layout/layout_item_content_detail_footer_0", com.quaveza.chirpnews.R.layout.layout_item_content_detail_footer);
      sKeys.put("layout/layout_item_content_detail_header_0", com.quaveza.chirpnews.R.layout.layout_item_content_detail_header);
      sKeys.put("layout/layout_item_content_detail_title_0", com.quaveza.chirpnews.R.layout.layout_item_content_detail_title);
      sKeys.put("layout/layout_item_deep_search_0", com.quaveza.chirpnews.R.layout.layout_item_deep_search);
      sKeys.put("layout/layout_item_edit_evaluate_comment_0", com.quaveza.chirpnews.R.layout.layout_item_edit_evaluate_comment);
      sKeys.put("layout/layout_item_evaluate_comment_0", com.quaveza.chirpnews.R.layout.layout_item_evaluate_comment);
      sKeys.put("layout/layout_item_evaluate_detail_footer_0", com.quaveza.chirpnews.R.layout.layout_item_evaluate_detail_footer);
      sKeys.put("layout/layout_item_evaluate_detail_header_0", com.quaveza.chirpnews.R.layout.layout_item_evaluate_detail_header);
      sKeys.put("layout/layout_item_evaluate_niuman_ration_option_0", com.quaveza.chirpnews.R.layout.layout_item_evaluate_niuman_ration_option);
      sKeys.put("layout/layout_item_evaluate_niuman_result_header_0", com.quaveza.chirpnews.R.layout.layout_item_evaluate_niuman_result_header);
      sKeys.put("layout/layout_item_evaluate_niuman_result_recommand_footer_0", com.quaveza.chirpnews.R.layout.layout_item_evaluate_niuman_result_recommand_footer);
      sKeys.put("layout/layout_item_evaluate_niuman_result_recommand_title_0", com.quaveza.chirpnews.R.layout.layout_item_evaluate_niuman_result_recommand_title);
      sKeys.put("layout/layout_item_evaluate_niuman_tags_0", com.quaveza.chirpnews.R.layout.layout_item_evaluate_niuman_tags);
      sKeys.put("layout/layout_item_evaluate_niuman_title_0", com.quaveza.chirpnews.R.layout.layout_item_evaluate_niuman_title);
      sKeys.put("layout/layout_item_rating_option_popwindow_0", com.quaveza.chirpnews.R.layout.layout_item_rating_option_popwindow);
      sKeys.put("layout/layout_item_search_0", com.quaveza.chirpnews.R.layout.layout_item_search);
      sKeys.put("layout/layout_item_search_sub_type_0", com.quaveza.chirpnews.R.layout.layout_item_search_sub_type);
      sKeys.put("layout/layout_item_self_stock_recommand_0", com.quaveza.chirpnews.R.layout.layout_item_self_stock_recommand);
      sKeys.put("layout/layout_item_stock_recommand_footer_0", com.quaveza.chirpnews.R.layout.layout_item_stock_recommand_footer);
      sKeys.put("layout/layout_item_subsicribe_dialog_0", com.quaveza.chirpnews.R.layout.layout_item_subsicribe_dialog);
      sKeys.put("layout/layout_item_tab_sub_title_0", com.quaveza.chirpnews.R.layout.layout_item_tab_sub_title);
      sKeys.put("layout/praise_person_item_layout_0", com.quaveza.chirpnews.R.layout.praise_person_item_layout);
      sKeys.put("layout/search_head_layout_0", com.quaveza.chirpnews.R.layout.search_head_layout);
      // Last of 40 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP. Every layout
      // getDataBinder accepts can also be found here by its tag.
      sKeys.put("layout/super_layout_head_0", com.quaveza.chirpnews.R.layout.super_layout_head);
    }
  }
}
