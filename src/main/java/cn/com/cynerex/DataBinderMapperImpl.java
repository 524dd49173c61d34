/*
 * Maps Android layout resource ids and root-view tag strings to this module's 73 generated binding
 * classes. getDataBinder turns an R.layout id into a local number from 1 to 73 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then picks one of two switch methods by (number − 1) / 50 and
 * builds the binding only when the root view's tag equals the expected "layout/<name>_0" string.
 * getLayoutId goes the other way, from tag string to R.layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup. All tables are static and filled once by static
 * initializers, so instances share no mutable state.
 */
package cn.com.cynerex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.cynerex.databinding.ActivityAboutUsBindingImpl;
import cn.com.cynerex.databinding.ActivityCancelAccountBindingImpl;
import cn.com.cynerex.databinding.ActivityCancelAccountNoticeBindingImpl;
import cn.com.cynerex.databinding.ActivityChangePasswordBindingImpl;
import cn.com.cynerex.databinding.ActivityChannelManagerBindingImpl;
import cn.com.cynerex.databinding.ActivityChannelSelectedBindingImpl;
import cn.com.cynerex.databinding.ActivityCommentDetailsBindingImpl;
import cn.com.cynerex.databinding.ActivityDayNewsBindingImpl;
import cn.com.cynerex.databinding.ActivityDocHotPhoneBindingImpl;
import cn.com.cynerex.databinding.ActivityEmailFindbackInputPasswordBindingImpl;
import cn.com.cynerex.databinding.ActivityEmailFindbackPasswordBindingImpl;
import cn.com.cynerex.databinding.ActivityEmailRegisterBindingImpl;
import cn.com.cynerex.databinding.ActivityEmailRegisterCheckBindingImpl;
import cn.com.cynerex.databinding.ActivityEnSearchBindingImpl;
import cn.com.cynerex.databinding.ActivityEnSearchResultBindingImpl;
import cn.com.cynerex.databinding.ActivityEnglishNewsBindingImpl;
import cn.com.cynerex.databinding.ActivityFeedbackBindingImpl;
import cn.com.cynerex.databinding.ActivityGalleryBindingImpl;
import cn.com.cynerex.databinding.ActivityGuideWelcomeBindingImpl;
import cn.com.cynerex.databinding.ActivityInstagramLoginBindingImpl;
import cn.com.cynerex.databinding.ActivityLivePlayerBindingImpl;
import cn.com.cynerex.databinding.ActivityLoginBindingImpl;
import cn.com.cynerex.databinding.ActivityMemberMessageBindingImpl;
import cn.com.cynerex.databinding.ActivityMoreNewsBindingImpl;
import cn.com.cynerex.databinding.ActivityMyBannedBindingImpl;
import cn.com.cynerex.databinding.ActivityMyFavoriteBindingImpl;
import cn.com.cynerex.databinding.ActivityMyMessageBindingImpl;
import cn.com.cynerex.databinding.ActivityMyScoreBindingImpl;
import cn.com.cynerex.databinding.ActivityMyZanBindingImpl;
import cn.com.cynerex.databinding.ActivityNewsDetailsBindingImpl;
import cn.com.cynerex.databinding.ActivityNewsSloganBindingImpl;
import cn.com.cynerex.databinding.ActivityPhoneCheckLoginBindingImpl;
import cn.com.cynerex.databinding.ActivityPhoneFindbackPasswordBindingImpl;
import cn.com.cynerex.databinding.ActivityPhoneRegisterBindingImpl;
import cn.com.cynerex.databinding.ActivityPhoneRegisterCheckBindingImpl;
import cn.com.cynerex.databinding.ActivityPlayerDetailsBindingImpl;
import cn.com.cynerex.databinding.ActivityRegisterInputPasswordBindingImpl;
import cn.com.cynerex.databinding.ActivityRelativeAccountBindingImpl;
import cn.com.cynerex.databinding.ActivityReportCommentBindingImpl;
import cn.com.cynerex.databinding.ActivitySearchBindingImpl;
import cn.com.cynerex.databinding.ActivitySearchResultBindingImpl;
import cn.com.cynerex.databinding.ActivitySearchTagsBindingImpl;
import cn.com.cynerex.databinding.ActivitySelectAreaCodeBindingImpl;
import cn.com.cynerex.databinding.ActivitySimpleWebviewBindingImpl;
import cn.com.cynerex.databinding.ActivitySpecialNewsBindingImpl;
import cn.com.cynerex.databinding.ActivitySystemSettingBindingImpl;
import cn.com.cynerex.databinding.ActivityTabBindingImpl;
import cn.com.cynerex.databinding.ActivityVideoDetailsBindingImpl;
import cn.com.cynerex.databinding.ActivityVideoPlayerBindingImpl;
import cn.com.cynerex.databinding.ActivityWelcomeBindingImpl;
import cn.com.cynerex.databinding.CommentLiveLayoutBindingImpl;
import cn.com.cynerex.databinding.CommentNewsLayoutBindingImpl;
import cn.com.cynerex.databinding.FragmentIntroBindingImpl;
import cn.com.cynerex.databinding.FragmentMessageBindingImpl;
import cn.com.cynerex.databinding.FragmentMyBindingImpl;
import cn.com.cynerex.databinding.FragmentNewsBindingImpl;
import cn.com.cynerex.databinding.FragmentNewsHealthListBindingImpl;
import cn.com.cynerex.databinding.FragmentNewsLineBindingImpl;
import cn.com.cynerex.databinding.FragmentNewsListBindingImpl;
import cn.com.cynerex.databinding.FragmentServiceListBindingImpl;
import cn.com.cynerex.databinding.FragmentVideoListBindingImpl;
import cn.com.cynerex.databinding.HotNewsPageLayoutBindingImpl;
import cn.com.cynerex.databinding.ItemMyMessageBindingImpl;
import cn.com.cynerex.databinding.LayoutBarBindingImpl;
import cn.com.cynerex.databinding.LayoutEnBarBindingImpl;
import cn.com.cynerex.databinding.LayoutMainBarBindingImpl;
import cn.com.cynerex.databinding.LayoutNewsListenBindingImpl;
import cn.com.cynerex.databinding.LayoutServiceCellBindingImpl;
import cn.com.cynerex.databinding.LayoutServiceRowBindingImpl;
import cn.com.cynerex.databinding.LayoutShareItemBindingImpl;
import cn.com.cynerex.databinding.LayoutStoryHeaderBindingImpl;
import cn.com.cynerex.databinding.LayoutVideoBarBindingImpl;
import cn.com.cynerex.databinding.TabBottomBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper with no instance fields, so every instance answers the
 * same from the static tables below. A layout counts as handled here only when its R.layout id is
 * a key of INTERNAL_LAYOUT_ID_LOOKUP; any other id makes both getDataBinder overloads return null,
 * while a handled layout with a missing or wrong tag throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 73 with no gaps or repeats. They must stay distinct because each
   * one is a case label in a switch method, and duplicate case labels do not compile. Zero is left
   * unused so that the 0 which SparseIntArray.get returns for a missing key can be told apart from
   * a real layout.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYCANCELACCOUNT = 2;

  private static final int LAYOUT_ACTIVITYCANCELACCOUNTNOTICE = 3;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 4;

  private static final int LAYOUT_ACTIVITYCHANNELMANAGER = 5;

  private static final int LAYOUT_ACTIVITYCHANNELSELECTED = 6;

  private static final int LAYOUT_ACTIVITYCOMMENTDETAILS = 7;

  private static final int LAYOUT_ACTIVITYDAYNEWS = 8;

  private static final int LAYOUT_ACTIVITYDOCHOTPHONE = 9;

  private static final int LAYOUT_ACTIVITYEMAILFINDBACKINPUTPASSWORD = 10;

  private static final int LAYOUT_ACTIVITYEMAILFINDBACKPASSWORD = 11;

  private static final int LAYOUT_ACTIVITYEMAILREGISTER = 12;

  private static final int LAYOUT_ACTIVITYEMAILREGISTERCHECK = 13;

  /**
   * Declared before the two en-search constants but numbered after them. The values follow the
   * order of the put calls in the static block, where activity_en_search (14) and
   * activity_en_search_result (15) come before activity_english_news (16). Declaration order has
   * no effect on behaviour; only the value decides which switch method and case handle the layout.
   */
  private static final int LAYOUT_ACTIVITYENGLISHNEWS = 16;

  private static final int LAYOUT_ACTIVITYENSEARCH = 14;

  private static final int LAYOUT_ACTIVITYENSEARCHRESULT = 15;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 17;

  private static final int LAYOUT_ACTIVITYGALLERY = 18;

  private static final int LAYOUT_ACTIVITYGUIDEWELCOME = 19;

  private static final int LAYOUT_ACTIVITYINSTAGRAMLOGIN = 20;

  private static final int LAYOUT_ACTIVITYLIVEPLAYER = 21;

  private static final int LAYOUT_ACTIVITYLOGIN = 22;

  private static final int LAYOUT_ACTIVITYMEMBERMESSAGE = 23;

  private static final int LAYOUT_ACTIVITYMORENEWS = 24;

  private static final int LAYOUT_ACTIVITYMYBANNED = 25;

  private static final int LAYOUT_ACTIVITYMYFAVORITE = 26;

  private static final int LAYOUT_ACTIVITYMYMESSAGE = 27;

  private static final int LAYOUT_ACTIVITYMYSCORE = 28;

  private static final int LAYOUT_ACTIVITYMYZAN = 29;

  private static final int LAYOUT_ACTIVITYNEWSDETAILS = 30;

  private static final int LAYOUT_ACTIVITYNEWSSLOGAN = 31;

  private static final int LAYOUT_ACTIVITYPHONECHECKLOGIN = 32;

  private static final int LAYOUT_ACTIVITYPHONEFINDBACKPASSWORD = 33;

  private static final int LAYOUT_ACTIVITYPHONEREGISTER = 34;

  private static final int LAYOUT_ACTIVITYPHONEREGISTERCHECK = 35;

  private static final int LAYOUT_ACTIVITYPLAYERDETAILS = 36;

  private static final int LAYOUT_ACTIVITYREGISTERINPUTPASSWORD = 37;

  private static final int LAYOUT_ACTIVITYRELATIVEACCOUNT = 38;

  private static final int LAYOUT_ACTIVITYREPORTCOMMENT = 39;

  private static final int LAYOUT_ACTIVITYSEARCH = 40;

  private static final int LAYOUT_ACTIVITYSEARCHRESULT = 41;

  private static final int LAYOUT_ACTIVITYSEARCHTAGS = 42;

  private static final int LAYOUT_ACTIVITYSELECTAREACODE = 43;

  private static final int LAYOUT_ACTIVITYSIMPLEWEBVIEW = 44;

  private static final int LAYOUT_ACTIVITYSPECIALNEWS = 45;

  private static final int LAYOUT_ACTIVITYSYSTEMSETTING = 46;

  private static final int LAYOUT_ACTIVITYTAB = 47;

  private static final int LAYOUT_ACTIVITYVIDEODETAILS = 48;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 49;

  /**
   * 50 is the last number of the first group: (50 − 1) / 50 = 49 / 50 = 0 in integer division, so
   * activity_welcome is built by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYWELCOME = 50;

  /**
   * 51 opens the second group: (51 − 1) / 50 = 1, so this constant and every later one up to 73 is
   * handled by internalGetViewDataBinding1 rather than the first switch method.
   */
  private static final int LAYOUT_COMMENTLIVELAYOUT = 51;

  private static final int LAYOUT_COMMENTNEWSLAYOUT = 52;

  private static final int LAYOUT_FRAGMENTINTRO = 53;

  private static final int LAYOUT_FRAGMENTMESSAGE = 54;

  private static final int LAYOUT_FRAGMENTMY = 55;

  private static final int LAYOUT_FRAGMENTNEWS = 56;

  private static final int LAYOUT_FRAGMENTNEWSHEALTHLIST = 57;

  private static final int LAYOUT_FRAGMENTNEWSLINE = 58;

  private static final int LAYOUT_FRAGMENTNEWSLIST = 59;

  private static final int LAYOUT_FRAGMENTSERVICELIST = 60;

  private static final int LAYOUT_FRAGMENTVIDEOLIST = 61;

  private static final int LAYOUT_HOTNEWSPAGELAYOUT = 62;

  private static final int LAYOUT_ITEMMYMESSAGE = 63;

  private static final int LAYOUT_LAYOUTBAR = 64;

  private static final int LAYOUT_LAYOUTENBAR = 65;

  private static final int LAYOUT_LAYOUTMAINBAR = 66;

  private static final int LAYOUT_LAYOUTNEWSLISTEN = 67;

  private static final int LAYOUT_LAYOUTSERVICECELL = 68;

  private static final int LAYOUT_LAYOUTSERVICEROW = 69;

  private static final int LAYOUT_LAYOUTSHAREITEM = 70;

  private static final int LAYOUT_LAYOUTSTORYHEADER = 71;

  private static final int LAYOUT_LAYOUTVIDEOBAR = 72;

  /**
   * 73 is the highest local number and equals the initial capacity given to both
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. (73 − 1) / 50 = 1 keeps it in the
   * second group; a local number above 100 would compute group 2, for which getDataBinder has no
   * case, and it would return null.
   */
  private static final int LAYOUT_TABBOTTOMBAR = 73;

  /**
   * Translates R.layout resource ids into the local numbers above. It is sized for the 73 entries
   * added in the static block. get returns 0 for an id that was never put, and getDataBinder reads
   * that 0 as "not a layout of this mapper".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(73);

  static {
    // Each put pairs one layout resource with its local number, and all 73 pairs are in place once
    // class initialization finishes, before any getDataBinder call can read them. A data-bound
    // layout is fully wired only when it has a constant, a put here, a case in the right switch
    // method and a tag key in InnerLayoutIdLookup, all naming the same layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancel_account, LAYOUT_ACTIVITYCANCELACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancel_account_notice, LAYOUT_ACTIVITYCANCELACCOUNTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_channel_manager, LAYOUT_ACTIVITYCHANNELMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_channel_selected, LAYOUT_ACTIVITYCHANNELSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_details, LAYOUT_ACTIVITYCOMMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_day_news, LAYOUT_ACTIVITYDAYNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_hot_phone, LAYOUT_ACTIVITYDOCHOTPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_findback_input_password, LAYOUT_ACTIVITYEMAILFINDBACKINPUTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_findback_password, LAYOUT_ACTIVITYEMAILFINDBACKPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_register, LAYOUT_ACTIVITYEMAILREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_register_check, LAYOUT_ACTIVITYEMAILREGISTERCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_en_search, LAYOUT_ACTIVITYENSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_en_search_result, LAYOUT_ACTIVITYENSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_english_news, LAYOUT_ACTIVITYENGLISHNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_welcome, LAYOUT_ACTIVITYGUIDEWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_instagram_login, LAYOUT_ACTIVITYINSTAGRAMLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_player, LAYOUT_ACTIVITYLIVEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_message, LAYOUT_ACTIVITYMEMBERMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_news, LAYOUT_ACTIVITYMORENEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_banned, LAYOUT_ACTIVITYMYBANNED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_favorite, LAYOUT_ACTIVITYMYFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_message, LAYOUT_ACTIVITYMYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_score, LAYOUT_ACTIVITYMYSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_zan, LAYOUT_ACTIVITYMYZAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_details, LAYOUT_ACTIVITYNEWSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_slogan, LAYOUT_ACTIVITYNEWSSLOGAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_check_login, LAYOUT_ACTIVITYPHONECHECKLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_findback_password, LAYOUT_ACTIVITYPHONEFINDBACKPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_register, LAYOUT_ACTIVITYPHONEREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_register_check, LAYOUT_ACTIVITYPHONEREGISTERCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_player_details, LAYOUT_ACTIVITYPLAYERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_input_password, LAYOUT_ACTIVITYREGISTERINPUTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_relative_account, LAYOUT_ACTIVITYRELATIVEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_comment, LAYOUT_ACTIVITYREPORTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_result, LAYOUT_ACTIVITYSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_tags, LAYOUT_ACTIVITYSEARCHTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_area_code, LAYOUT_ACTIVITYSELECTAREACODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simple_webview, LAYOUT_ACTIVITYSIMPLEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_special_news, LAYOUT_ACTIVITYSPECIALNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_setting, LAYOUT_ACTIVITYSYSTEMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tab, LAYOUT_ACTIVITYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_details, LAYOUT_ACTIVITYVIDEODETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    // From here to the end of the block every local number exceeds 50, so getDataBinder routes
    // these layouts to internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_live_layout, LAYOUT_COMMENTLIVELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_news_layout, LAYOUT_COMMENTNEWSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro, LAYOUT_FRAGMENTINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_health_list, LAYOUT_FRAGMENTNEWSHEALTHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_line, LAYOUT_FRAGMENTNEWSLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_list, LAYOUT_FRAGMENTNEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_list, LAYOUT_FRAGMENTSERVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_list, LAYOUT_FRAGMENTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hot_news_page_layout, LAYOUT_HOTNEWSPAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_message, LAYOUT_ITEMMYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bar, LAYOUT_LAYOUTBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_en_bar, LAYOUT_LAYOUTENBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_bar, LAYOUT_LAYOUTMAINBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_news_listen, LAYOUT_LAYOUTNEWSLISTEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_service_cell, LAYOUT_LAYOUTSERVICECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_service_row, LAYOUT_LAYOUTSERVICEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_item, LAYOUT_LAYOUTSHAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_story_header, LAYOUT_LAYOUTSTORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_bar, LAYOUT_LAYOUTVIDEOBAR);
    // If two puts used the same resource id, SparseIntArray.put would replace the earlier value,
    // and the layout whose entry was overwritten could no longer be reached through getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_bottom_bar, LAYOUT_TABBOTTOMBAR);
  }

  /**
   * Handles local numbers 1 to 50 with one case per layout. A case accepts the root view only when
   * its tag equals the one expected string and then constructs that layout's binding class with
   * the component and view. A mismatching tag throws instead of returning null, so the caller sees
   * the failure rather than a missing binding. Only getDataBinder calls this, after its null-tag
   * check.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId is the local number, not the R.layout id. Passing a resource id here would match
    // no case and fall through to null.
    switch(internalId) {
      // Local number 1. A view whose tag is "layout/activity_about_us_0" yields a new
      // ActivityAboutUsBindingImpl; the same call with any other tag throws
      // IllegalArgumentException.
      case  LAYOUT_ACTIVITYABOUTUS: {
        // The literal is the receiver of equals, so a tag that is not a String, such as an
        // Integer, compares false and reaches the throw instead of raising a ClassCastException.
        // Null tags never get here because getDataBinder rejects them first.
        if ("layout/activity_about_us_0".equals(tag)) {
          // The component is handed to the constructor as received; this method does not inspect
          // or replace it.
          return new ActivityAboutUsBindingImpl(component, view);
        }
        // String concatenation renders the tag through String.valueOf, so the message shows
        // whatever the received object's toString returns.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCANCELACCOUNT: {
        if ("layout/activity_cancel_account_0".equals(tag)) {
          return new ActivityCancelAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cancel_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCANCELACCOUNTNOTICE: {
        if ("layout/activity_cancel_account_notice_0".equals(tag)) {
          return new ActivityCancelAccountNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cancel_account_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
        if ("layout/activity_change_password_0".equals(tag)) {
          return new ActivityChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANNELMANAGER: {
        if ("layout/activity_channel_manager_0".equals(tag)) {
          return new ActivityChannelManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_channel_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANNELSELECTED: {
        if ("layout/activity_channel_selected_0".equals(tag)) {
          return new ActivityChannelSelectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_channel_selected is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMENTDETAILS: {
        if ("layout/activity_comment_details_0".equals(tag)) {
          return new ActivityCommentDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment_details is invalid. Received: " + tag);
      }
      // Every case in this method follows the same two-outcome pattern: return the binding on an
      // exact tag match, otherwise throw. No case returns null, so null from this method can only
      // mean an internalId with no case.
      case  LAYOUT_ACTIVITYDAYNEWS: {
        if ("layout/activity_day_news_0".equals(tag)) {
          return new ActivityDayNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_day_news is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOCHOTPHONE: {
        if ("layout/activity_doc_hot_phone_0".equals(tag)) {
          return new ActivityDocHotPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_doc_hot_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMAILFINDBACKINPUTPASSWORD: {
        if ("layout/activity_email_findback_input_password_0".equals(tag)) {
          return new ActivityEmailFindbackInputPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_email_findback_input_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMAILFINDBACKPASSWORD: {
        if ("layout/activity_email_findback_password_0".equals(tag)) {
          return new ActivityEmailFindbackPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_email_findback_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMAILREGISTER: {
        if ("layout/activity_email_register_0".equals(tag)) {
          return new ActivityEmailRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_email_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMAILREGISTERCHECK: {
        if ("layout/activity_email_register_check_0".equals(tag)) {
          return new ActivityEmailRegisterCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_email_register_check is invalid. Received: " + tag);
      }
      // Cases appear in numeric order 14, 15, 16 rather than in field declaration order. A switch
      // dispatches on the value, so the order of the cases does not change any result.
      case  LAYOUT_ACTIVITYENSEARCH: {
        if ("layout/activity_en_search_0".equals(tag)) {
          return new ActivityEnSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_en_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENSEARCHRESULT: {
        if ("layout/activity_en_search_result_0".equals(tag)) {
          return new ActivityEnSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_en_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENGLISHNEWS: {
        if ("layout/activity_english_news_0".equals(tag)) {
          return new ActivityEnglishNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_english_news is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGALLERY: {
        if ("layout/activity_gallery_0".equals(tag)) {
          return new ActivityGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDEWELCOME: {
        if ("layout/activity_guide_welcome_0".equals(tag)) {
          return new ActivityGuideWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINSTAGRAMLOGIN: {
        if ("layout/activity_instagram_login_0".equals(tag)) {
          return new ActivityInstagramLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_instagram_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEPLAYER: {
        if ("layout/activity_live_player_0".equals(tag)) {
          return new ActivityLivePlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_player is invalid. Received: " + tag);
      }
      // Each call runs new, so nothing is cached here. Two calls for the same view produce two
      // distinct ActivityLoginBindingImpl objects.
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERMESSAGE: {
        if ("layout/activity_member_message_0".equals(tag)) {
          return new ActivityMemberMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORENEWS: {
        if ("layout/activity_more_news_0".equals(tag)) {
          return new ActivityMoreNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_news is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYBANNED: {
        if ("layout/activity_my_banned_0".equals(tag)) {
          return new ActivityMyBannedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_banned is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYFAVORITE: {
        if ("layout/activity_my_favorite_0".equals(tag)) {
          return new ActivityMyFavoriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_favorite is invalid. Received: " + tag);
      }
      // activity_my_message (27) and item_my_message (63) have different tag literals and fall
      // into different groups: (27 − 1) / 50 = 0 and (63 − 1) / 50 = 1. Similar layout names
      // therefore never compete for one case.
      case  LAYOUT_ACTIVITYMYMESSAGE: {
        if ("layout/activity_my_message_0".equals(tag)) {
          return new ActivityMyMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYSCORE: {
        if ("layout/activity_my_score_0".equals(tag)) {
          return new ActivityMyScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_score is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYZAN: {
        if ("layout/activity_my_zan_0".equals(tag)) {
          return new ActivityMyZanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_zan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWSDETAILS: {
        if ("layout/activity_news_details_0".equals(tag)) {
          return new ActivityNewsDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWSSLOGAN: {
        if ("layout/activity_news_slogan_0".equals(tag)) {
          return new ActivityNewsSloganBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_slogan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHONECHECKLOGIN: {
        if ("layout/activity_phone_check_login_0".equals(tag)) {
          return new ActivityPhoneCheckLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_check_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHONEFINDBACKPASSWORD: {
        if ("layout/activity_phone_findback_password_0".equals(tag)) {
          return new ActivityPhoneFindbackPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_findback_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHONEREGISTER: {
        if ("layout/activity_phone_register_0".equals(tag)) {
          return new ActivityPhoneRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHONEREGISTERCHECK: {
        if ("layout/activity_phone_register_check_0".equals(tag)) {
          return new ActivityPhoneRegisterCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_register_check is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYERDETAILS: {
        if ("layout/activity_player_details_0".equals(tag)) {
          return new ActivityPlayerDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_player_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTERINPUTPASSWORD: {
        if ("layout/activity_register_input_password_0".equals(tag)) {
          return new ActivityRegisterInputPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_input_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRELATIVEACCOUNT: {
        if ("layout/activity_relative_account_0".equals(tag)) {
          return new ActivityRelativeAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_relative_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPORTCOMMENT: {
        if ("layout/activity_report_comment_0".equals(tag)) {
          return new ActivityReportCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHRESULT: {
        if ("layout/activity_search_result_0".equals(tag)) {
          return new ActivitySearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHTAGS: {
        if ("layout/activity_search_tags_0".equals(tag)) {
          return new ActivitySearchTagsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_tags is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTAREACODE: {
        if ("layout/activity_select_area_code_0".equals(tag)) {
          return new ActivitySelectAreaCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_area_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIMPLEWEBVIEW: {
        if ("layout/activity_simple_webview_0".equals(tag)) {
          return new ActivitySimpleWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_simple_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPECIALNEWS: {
        if ("layout/activity_special_news_0".equals(tag)) {
          return new ActivitySpecialNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_special_news is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYSTEMSETTING: {
        if ("layout/activity_system_setting_0".equals(tag)) {
          return new ActivitySystemSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTAB: {
        if ("layout/activity_tab_0".equals(tag)) {
          return new ActivityTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEODETAILS: {
        if ("layout/activity_video_details_0".equals(tag)) {
          return new ActivityVideoDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPLAYER: {
        if ("layout/activity_video_player_0".equals(tag)) {
          return new ActivityVideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
      }
      // Last case of the first group. A layout numbered 51 or higher is never compared here
      // because getDataBinder sends it to the second method.
      case  LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new ActivityWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is not one of the 50 case labels above. getDataBinder sends
    // this method only numbers 1 to 50, and each of them has a case.
    return null;
  }

  /**
   * Second group, local numbers 51 to 73: 23 layouts for comments, fragments, a list item, the
   * layout_* bars and cells, and the tab bar. The contract matches internalGetViewDataBinding0: a
   * matching tag builds the binding, a mismatching tag throws IllegalArgumentException, and a
   * number without a case returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // getDataBinder computes (51 − 1) / 50 = 1 for this layout and calls this method with
      // internalId 51, which matches this first case.
      case  LAYOUT_COMMENTLIVELAYOUT: {
        if ("layout/comment_live_layout_0".equals(tag)) {
          return new CommentLiveLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_live_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTNEWSLAYOUT: {
        if ("layout/comment_news_layout_0".equals(tag)) {
          return new CommentNewsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_news_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTRO: {
        if ("layout/fragment_intro_0".equals(tag)) {
          return new FragmentIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGE: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new FragmentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      // Round trip: getLayoutId("layout/fragment_my_0") gives R.layout.fragment_my,
      // INTERNAL_LAYOUT_ID_LOOKUP maps that to 55, (55 − 1) / 50 = 1 selects this method, and the
      // same tag passes the check below.
      case  LAYOUT_FRAGMENTMY: {
        if ("layout/fragment_my_0".equals(tag)) {
          return new FragmentMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
      }
      // equals compares the whole string, so "layout/fragment_news_0" never matches a
      // fragment_news_list or fragment_news_line view; those reach their own cases with numbers 59
      // and 58.
      case  LAYOUT_FRAGMENTNEWS: {
        if ("layout/fragment_news_0".equals(tag)) {
          return new FragmentNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSHEALTHLIST: {
        if ("layout/fragment_news_health_list_0".equals(tag)) {
          return new FragmentNewsHealthListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_health_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSLINE: {
        if ("layout/fragment_news_line_0".equals(tag)) {
          return new FragmentNewsLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_line is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSLIST: {
        if ("layout/fragment_news_list_0".equals(tag)) {
          return new FragmentNewsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSERVICELIST: {
        if ("layout/fragment_service_list_0".equals(tag)) {
          return new FragmentServiceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_service_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOLIST: {
        if ("layout/fragment_video_list_0".equals(tag)) {
          return new FragmentVideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTNEWSPAGELAYOUT: {
        if ("layout/hot_news_page_layout_0".equals(tag)) {
          return new HotNewsPageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_news_page_layout is invalid. Received: " + tag);
      }
      // This literal must equal the key for the same layout in InnerLayoutIdLookup, so that a tag
      // resolved by getLayoutId passes this check when bound through getDataBinder.
      case  LAYOUT_ITEMMYMESSAGE: {
        if ("layout/item_my_message_0".equals(tag)) {
          return new ItemMyMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_message is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBAR: {
        if ("layout/layout_bar_0".equals(tag)) {
          return new LayoutBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTENBAR: {
        if ("layout/layout_en_bar_0".equals(tag)) {
          return new LayoutEnBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_en_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINBAR: {
        if ("layout/layout_main_bar_0".equals(tag)) {
          return new LayoutMainBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWSLISTEN: {
        if ("layout/layout_news_listen_0".equals(tag)) {
          return new LayoutNewsListenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_news_listen is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSERVICECELL: {
        if ("layout/layout_service_cell_0".equals(tag)) {
          return new LayoutServiceCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_service_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSERVICEROW: {
        if ("layout/layout_service_row_0".equals(tag)) {
          return new LayoutServiceRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_service_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSHAREITEM: {
        if ("layout/layout_share_item_0".equals(tag)) {
          return new LayoutShareItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_share_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSTORYHEADER: {
        if ("layout/layout_story_header_0".equals(tag)) {
          return new LayoutStoryHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_story_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIDEOBAR: {
        if ("layout/layout_video_bar_0".equals(tag)) {
          return new LayoutVideoBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_bar is invalid. Received: " + tag);
      }
      // Local number 73, the highest: (73 − 1) / 50 = 1 keeps it in this method.
      case  LAYOUT_TABBOTTOMBAR: {
        if ("layout/tab_bottom_bar_0".equals(tag)) {
          return new TabBottomBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_bottom_bar is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId without a case here. getDataBinder sends only group-1
    // numbers, which are 51 to 73 in the current table, and each has a case.
    return null;
  }

  /**
   * Resolves a binding for a layout with a single root view. It translates layoutId to a local
   * number, requires a tag on the root, then dispatches by group. It returns null for layouts not
   * in INTERNAL_LAYOUT_ID_LOOKUP, throws RuntimeException for a mapped layout whose root has no
   * tag, and passes on IllegalArgumentException from the switch methods for a wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unmapped id. Because local numbers start at 1, the test
    // below tells mapped from unmapped layouts without a separate containment check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. The check runs before dispatch so that both switch
      // methods can assume a non-null tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // For a mapped layout, a missing tag is an error rather than a miss: the method throws
        // here instead of returning null, so such a view is never passed off as a layout this
        // mapper does not know.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per lookup method
      switch ((localizedLayoutId - 1) / 50) {
        // Group 0 covers local numbers 1 to 50. For example, activity_news_details is 30, and (30
        // − 1) / 50 = 29 / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Group 1 covers 51 to 100. With 73 as the top value only 51 to 73 occur; for example,
        // layout_bar is 64, and 63 / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the local number is 0, meaning layoutId is unmapped. A mapped number would have
    // to compute a group outside 0 and 1 to get here, and with numbers capped at 73 that cannot
    // happen.
    return null;
  }

  /**
   * Overload for layouts that inflate into several root views. It returns null in every case that
   * does not throw: for one of the 73 mapped layouts it first requires views[0] to carry a tag,
   * and it never builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is read only when at
    // least one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: 0 means the layout is not one of this
    // mapper's, and the tag check is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same exception and message as the single-view overload, so a tagless root of a mapped
        // layout fails the same way whichever overload is called.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, including mapped layouts whose first view has a
    // tag.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to an R.layout id. For example,
   * "layout/layout_share_item_0" returns R.layout.layout_share_item, which getDataBinder maps to
   * local number 70 and routes to group 1. A null or unknown tag returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map lookup, so a null tag returns 0 without touching InnerLayoutIdLookup
    // and does not trigger its initialization.
    if (tag == null) {
      return 0;
    }
    // The first access here initializes InnerLayoutIdLookup, so its 73-entry map is built when a
    // non-null tag is first looked up, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An absent key gives null, which is turned into 0; otherwise the Integer is unboxed to the
    // resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Reads InnerBrLookup, whose only key is 0 and gives "_all". SparseArray.get returns null for
   * any other id, and that null is returned to the caller unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding fresh instances of three other mapper classes in the
   * order they are added: the androidx base-adapters mapper first, then the two mappers from other
   * packages of this program. This mapper itself is not in the list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three add calls below, so the list does not need to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The three dependencies share the simple name DataBinderMapperImpl with this class, so each
    // is written with its fully qualified name to tell it apart from this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.DataBinderMapperImpl());
    result.add(new com.neusoft.commonlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds BR id to variable-name strings for convertBrIdToString. As a static nested class it is
   * initialized on first use, so the table is built only when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 maps to "_all", and no other BR id is registered, so every other id resolves to null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps each root-view tag string to its R.layout id for getLayoutId. Its 73 keys are the same
   * literals that the switch methods compare against, so a tag resolved here and then bound
   * through getDataBinder passes the tag check.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 73 equals the number of puts in the static block below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(73);

    static {
      // Keys must match the view's tag exactly, because HashMap lookup uses String.equals. The
      // same layout's R.layout id must also be a key of INTERNAL_LAYOUT_ID_LOOKUP for
      // getDataBinder to accept the id returned here.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_cancel_account_0", R.layout.activity_cancel_account);
      sKeys.put("layout/activity_cancel_account_notice_0", R.layout.activity_cancel_account_notice);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_channel_manager_0", R.layout.activity_channel_manager);
      sKeys.put("layout/activity_channel_selected_0", R.layout.activity_channel_selected);
      sKeys.put("layout/activity_comment_details_0", R.layout.activity_comment_details);
      sKeys.put("layout/activity_day_news_0", R.layout.activity_day_news);
      sKeys.put("layout/activity_doc_hot_phone_0", R.layout.activity_doc_hot_phone);
      sKeys.put("layout/activity_email_findback_input_password_0", R.layout.activity_email_findback_input_password);
      sKeys.put("layout/activity_email_findback_password_0", R.layout.activity_email_findback_password);
      sKeys.put("layout/activity_email_register_0", R.layout.activity_email_register);
      sKeys.put("layout/activity_email_register_check_0", R.layout.activity_email_register_check);
      sKeys.put("layout/activity_en_search_0", R.layout.activity_en_search);
      sKeys.put("layout/activity_en_search_result_0", R.layout.activity_en_search_result);
      sKeys.put("layout/activity_english_news_0", R.layout.activity_english_news);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_gallery_0", R.layout.activity_gallery);
      sKeys.put("layout/activity_guide_welcome_0", R.layout.activity_guide_welcome);
      sKeys.put("layout/activity_instagram_login_0", R.layout.activity_instagram_login);
      sKeys.put("layout/activity_live_player_0", R.layout.activity_live_player);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_member_message_0", R.layout.activity_member_message);
      sKeys.put("layout/activity_more_news_0", R.layout.activity_more_news);
      sKeys.put("layout/activity_my_banned_0", R.layout.activity_my_banned);
      sKeys.put("layout/activity_my_favorite_0", R.layout.activity_my_favorite);
      sKeys.put("layout/activity_my_message_0", R.layout.activity_my_message);
      sKeys.put("layout/activity_my_score_0", R.layout.activity_my_score);
      sKeys.put("layout/activity_my_zan_0", R.layout.activity_my_zan);
      sKeys.put("layout/activity_news_details_0", R.layout.activity_news_details);
      sKeys.put("layout/activity_news_slogan_0", R.layout.activity_news_slogan);
      sKeys.put("layout/activity_phone_check_login_0", R.layout.activity_phone_check_login);
      sKeys.put("layout/activity_phone_findback_password_0", R.layout.activity_phone_findback_password);
      sKeys.put("layout/activity_phone_register_0", R.layout.activity_phone_register);
      sKeys.put("layout/activity_phone_register_check_0", R.layout.activity_phone_register_check);
      sKeys.put("layout/activity_player_details_0", R.layout.activity_player_details);
      sKeys.put("layout/activity_register_input_password_0", R.layout.activity_register_input_password);
      sKeys.put("layout/activity_relative_account_0", R.layout.activity_relative_account);
      sKeys.put("layout/activity_report_comment_0", R.layout.activity_report_comment);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_search_result_0", R.layout.activity_search_result);
      sKeys.put("layout/activity_search_tags_0", R.layout.activity_search_tags);
      sKeys.put("layout/activity_select_area_code_0", R.layout.activity_select_area_code);
      sKeys.put("layout/activity_simple_webview_0", R.layout.activity_simple_webview);
      sKeys.put("layout/activity_special_news_0", R.layout.activity_special_news);
      sKeys.put("layout/activity_system_setting_0", R.layout.activity_system_setting);
      sKeys.put("layout/activity_tab_0", R.layout.activity_tab);
      sKeys.put("layout/activity_video_details_0", R.layout.activity_video_details);
      sKeys.put("layout/activity_video_player_0", R.layout.activity_video_player);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      // From here the resource ids belong to layouts whose local numbers exceed 50. The order of
      // puts in this map has no effect on lookups; only the key strings matter.
      sKeys.put("layout/comment_live_layout_0", R.layout.comment_live_layout);
      sKeys.put("layout/comment_news_layout_0", R.layout.comment_news_layout);
      sKeys.put("layout/fragment_intro_0", R.layout.fragment_intro);
      sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_news_0", R.layout.fragment_news);
      sKeys.put("layout/fragment_news_health_list_0", R.layout.fragment_news_health_list);
      sKeys.put("layout/fragment_news_line_0", R.layout.fragment_news_line);
      sKeys.put("layout/fragment_news_list_0", R.layout.fragment_news_list);
      sKeys.put("layout/fragment_service_list_0", R.layout.fragment_service_list);
      sKeys.put("layout/fragment_video_list_0", R.layout.fragment_video_list);
      sKeys.put("layout/hot_news_page_layout_0", R.layout.hot_news_page_layout);
      sKeys.put("layout/item_my_message_0", R.layout.item_my_message);
      sKeys.put("layout/layout_bar_0", R.layout.layout_bar);
      sKeys.put("layout/layout_en_bar_0", R.layout.layout_en_bar);
      sKeys.put("layout/layout_main_bar_0", R.layout.layout_main_bar);
      sKeys.put("layout/layout_news_listen_0", R.layout.layout_news_listen);
      sKeys.put("layout/layout_service_cell_0", R.layout.layout_service_cell);
      sKeys.put("layout/layout_service_row_0", R.layout.layout_service_row);
      sKeys.put("layout/layout_share_item_0", R.layout.layout_share_item);
      sKeys.put("layout/layout_story_header_0", R.layout.layout_story_header);
      sKeys.put("layout/layout_video_bar_0", R.layout.layout_video_bar);
      // Last of the 73 entries. A repeated key would make HashMap.put replace the earlier value,
      // so that tag would resolve to whichever layout was put last.
      sKeys.put("layout/tab_bottom_bar_0", R.layout.tab_bottom_bar);
    }
  }
}
