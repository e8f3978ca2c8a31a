/*
 * Maps Android layout resource ids and view tags to data binding classes for 27 layouts, and maps
 * numeric binding property ids to their names. getDataBinder turns a layout resource id into a
 * small local index through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag is the
 * string expected for that layout, and builds the matching binding. getLayoutId goes the other
 * way, from a tag string to a layout resource id, through InnerLayoutIdLookup. The lookup tables
 * are filled in static initializers at class load and are only read by the methods here, so the
 * four places that name each layout must stay in step.
 */
package com.solvatra.chilis;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.databinding.ActivityBaseBindingImpl;
import com.solvatra.chilis.databinding.ActivityDeliveryLayoutBindingImpl;
import com.solvatra.chilis.databinding.ActivityFeedbackBindingImpl;
import com.solvatra.chilis.databinding.ActivityLocationConfirmationBindingImpl;
import com.solvatra.chilis.databinding.ActivityLoginBindingImpl;
import com.solvatra.chilis.databinding.ActivityMainBindingImpl;
import com.solvatra.chilis.databinding.ActivityOrderSelectionTypeBindingImpl;
import com.solvatra.chilis.databinding.ActivityPickupBindingImpl;
import com.solvatra.chilis.databinding.ActivityRestaurantSearchBindingImpl;
import com.solvatra.chilis.databinding.DeliveySearchLayoutBindingImpl;
import com.solvatra.chilis.databinding.FragmentAddMyVisitBindingImpl;
import com.solvatra.chilis.databinding.FragmentContinueMcaRegisterBindingImpl;
import com.solvatra.chilis.databinding.FragmentFingerprintAuthDialogBindingImpl;
import com.solvatra.chilis.databinding.FragmentHomeBindingImpl;
import com.solvatra.chilis.databinding.FragmentMcaRegistrationBindingImpl;
import com.solvatra.chilis.databinding.FragmentRegisterBindingImpl;
import com.solvatra.chilis.databinding.FragmentWebViewBindingImpl;
import com.solvatra.chilis.databinding.IncludeAddMyVisitTitleBindingImpl;
import com.solvatra.chilis.databinding.IncludeAppBarBindingImpl;
import com.solvatra.chilis.databinding.IncludeJoinChilisTitleBindingImpl;
import com.solvatra.chilis.databinding.IncludeLocationSearchWidgetBindingImpl;
import com.solvatra.chilis.databinding.ListHeaderRestaurantBindingImpl;
import com.solvatra.chilis.databinding.ListItemRestaurantBindingImpl;
import com.solvatra.chilis.databinding.LocationConfirmationPageBindingImpl;
import com.solvatra.chilis.databinding.PickupDeliveryTimeBindingImpl;
import com.solvatra.chilis.databinding.PreviewImageBindingImpl;
import com.solvatra.chilis.databinding.ProgressCircularBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding a layout needs a local index constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a case in
 * getDataBinder and a tag entry in InnerLayoutIdLookup; missing any one makes getDataBinder return
 * null or getLayoutId return 0 for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run from 1 to 27 with none at 0, because SparseIntArray.get returns 0 for a key
   * it does not hold, and getDataBinder treats 0 as meaning the layout is not in the table.
   */
  private static final int LAYOUT_ACTIVITYBASE = 1;

  private static final int LAYOUT_ACTIVITYDELIVERYLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 3;

  private static final int LAYOUT_ACTIVITYLOCATIONCONFIRMATION = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYORDERSELECTIONTYPE = 7;

  private static final int LAYOUT_ACTIVITYPICKUP = 8;

  private static final int LAYOUT_ACTIVITYRESTAURANTSEARCH = 9;

  private static final int LAYOUT_DELIVEYSEARCHLAYOUT = 10;

  private static final int LAYOUT_FRAGMENTADDMYVISIT = 11;

  private static final int LAYOUT_FRAGMENTCONTINUEMCAREGISTER = 12;

  private static final int LAYOUT_FRAGMENTFINGERPRINTAUTHDIALOG = 13;

  private static final int LAYOUT_FRAGMENTHOME = 14;

  private static final int LAYOUT_FRAGMENTMCAREGISTRATION = 15;

  private static final int LAYOUT_FRAGMENTREGISTER = 16;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 17;

  private static final int LAYOUT_INCLUDEADDMYVISITTITLE = 18;

  private static final int LAYOUT_INCLUDEAPPBAR = 19;

  private static final int LAYOUT_INCLUDEJOINCHILISTITLE = 20;

  private static final int LAYOUT_INCLUDELOCATIONSEARCHWIDGET = 21;

  private static final int LAYOUT_LISTHEADERRESTAURANT = 22;

  private static final int LAYOUT_LISTITEMRESTAURANT = 23;

  private static final int LAYOUT_LOCATIONCONFIRMATIONPAGE = 24;

  private static final int LAYOUT_PICKUPDELIVERYTIME = 25;

  private static final int LAYOUT_PREVIEWIMAGE = 26;

  private static final int LAYOUT_PROGRESSCIRCULAR = 27;

  /**
   * Keyed by layout resource id with a local index as value; the initial capacity of 27 equals the
   * number of entries put below, so the array need not grow while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Resource ids are large values that cannot be switch labels of their own here, so each one is
    // mapped to a dense local index that the switch in getDataBinder can use.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.activity_delivery_layout, LAYOUT_ACTIVITYDELIVERYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.activity_location_confirmation, LAYOUT_ACTIVITYLOCATIONCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.activity_order_selection_type, LAYOUT_ACTIVITYORDERSELECTIONTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.activity_pickup, LAYOUT_ACTIVITYPICKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.activity_restaurant_search, LAYOUT_ACTIVITYRESTAURANTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.delivey_search_layout, LAYOUT_DELIVEYSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.fragment_add_my_visit, LAYOUT_FRAGMENTADDMYVISIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.fragment_continue_mca_register, LAYOUT_FRAGMENTCONTINUEMCAREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.fragment_fingerprint_auth_dialog, LAYOUT_FRAGMENTFINGERPRINTAUTHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.fragment_mca_registration, LAYOUT_FRAGMENTMCAREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.include_add_my_visit_title, LAYOUT_INCLUDEADDMYVISITTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.include_app_bar, LAYOUT_INCLUDEAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.include_join_chilis_title, LAYOUT_INCLUDEJOINCHILISTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.include_location_search_widget, LAYOUT_INCLUDELOCATIONSEARCHWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.list_header_restaurant, LAYOUT_LISTHEADERRESTAURANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.list_item_restaurant, LAYOUT_LISTITEMRESTAURANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.location_confirmation_page, LAYOUT_LOCATIONCONFIRMATIONPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.pickup_delivery_time, LAYOUT_PICKUPDELIVERYTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.preview_image, LAYOUT_PREVIEWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solvatra.chilis.R.layout.progress_circular, LAYOUT_PROGRESSCIRCULAR);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 because exactly one dependent mapper is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh instance of the library's base adapters mapper is built on each call, so callers can
    // also consult the mappings that library supplies.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it does not hold, so 5 gives "id", 10 gives
    // "restaurant" and 13 or -1 gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId reads as 0 here, which skips the whole block and falls through to the
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here, so untagged views of
      // unrelated layouts still get null instead of an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the tag with a string literal using equals, so a tag that is not a
      // String, or names another layout, fails the match and reaches that case's
      // IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASE: {
          // The expected string is the same key that InnerLayoutIdLookup maps back to
          // R.layout.activity_base, so changing one without the other breaks the round trip
          // between getLayoutId and this method.
          if ("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELIVERYLAYOUT: {
          if ("layout/activity_delivery_layout_0".equals(tag)) {
            return new ActivityDeliveryLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delivery_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATIONCONFIRMATION: {
          if ("layout/activity_location_confirmation_0".equals(tag)) {
            return new ActivityLocationConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERSELECTIONTYPE: {
          if ("layout/activity_order_selection_type_0".equals(tag)) {
            return new ActivityOrderSelectionTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_selection_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICKUP: {
          if ("layout/activity_pickup_0".equals(tag)) {
            return new ActivityPickupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pickup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESTAURANTSEARCH: {
          if ("layout/activity_restaurant_search_0".equals(tag)) {
            return new ActivityRestaurantSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_restaurant_search is invalid. Received: " + tag);
        }
        case  LAYOUT_DELIVEYSEARCHLAYOUT: {
          if ("layout/delivey_search_layout_0".equals(tag)) {
            return new DeliveySearchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delivey_search_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDMYVISIT: {
          if ("layout/fragment_add_my_visit_0".equals(tag)) {
            return new FragmentAddMyVisitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_my_visit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTINUEMCAREGISTER: {
          if ("layout/fragment_continue_mca_register_0".equals(tag)) {
            return new FragmentContinueMcaRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_continue_mca_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINGERPRINTAUTHDIALOG: {
          if ("layout/fragment_fingerprint_auth_dialog_0".equals(tag)) {
            return new FragmentFingerprintAuthDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fingerprint_auth_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMCAREGISTRATION: {
          if ("layout/fragment_mca_registration_0".equals(tag)) {
            return new FragmentMcaRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mca_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new FragmentWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEADDMYVISITTITLE: {
          if ("layout/include_add_my_visit_title_0".equals(tag)) {
            return new IncludeAddMyVisitTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_add_my_visit_title is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEAPPBAR: {
          if ("layout/include_app_bar_0".equals(tag)) {
            return new IncludeAppBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_app_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEJOINCHILISTITLE: {
          if ("layout/include_join_chilis_title_0".equals(tag)) {
            return new IncludeJoinChilisTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_join_chilis_title is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELOCATIONSEARCHWIDGET: {
          if ("layout/include_location_search_widget_0".equals(tag)) {
            return new IncludeLocationSearchWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_location_search_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTHEADERRESTAURANT: {
          if ("layout/list_header_restaurant_0".equals(tag)) {
            return new ListHeaderRestaurantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_header_restaurant is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRESTAURANT: {
          if ("layout/list_item_restaurant_0".equals(tag)) {
            return new ListItemRestaurantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_restaurant is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONCONFIRMATIONPAGE: {
          if ("layout/location_confirmation_page_0".equals(tag)) {
            return new LocationConfirmationPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_confirmation_page is invalid. Received: " + tag);
        }
        case  LAYOUT_PICKUPDELIVERYTIME: {
          if ("layout/pickup_delivery_time_0".equals(tag)) {
            return new PickupDeliveryTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pickup_delivery_time is invalid. Received: " + tag);
        }
        case  LAYOUT_PREVIEWIMAGE: {
          if ("layout/preview_image_0".equals(tag)) {
            return new PreviewImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preview_image is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSCIRCULAR: {
          if ("layout-v21/progress_circular_0".equals(tag)) {
            return new ProgressCircularBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_circular is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, since every case
    // inside the block either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Checked before the lookup so that a null tag gives 0 instead of a HashMap lookup with a null
    // key.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An absent key gives null from HashMap.get; it is tested before unboxing to int, which would
    // otherwise throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array gives null before views[0] is read, which would otherwise fail.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout the only effect is that an untagged first view throws; no layout here has
    // a case in this method, so the result is null whenever no exception is thrown.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Table from numeric binding property id to property name, read by convertBrIdToString.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 13 matches the ids 0 to 12 put below, which are dense and in order.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Id 0 is the "_all" entry; the other ids follow the names in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "businessHours");
      sKeys.put(3, "crossStreetText");
      sKeys.put(4, "distance");
      sKeys.put(5, "id");
      sKeys.put(6, "latitude");
      sKeys.put(7, "longitude");
      sKeys.put(8, "name");
      sKeys.put(9, "phone");
      sKeys.put(10, "restaurant");
      sKeys.put(11, "waitEstimates");
      sKeys.put(12, "webEnabled");
    }

    /**
     * Private so the class is used only through its static table.
     */
    private InnerBrLookup() {}
  }

  /**
   * Table from view tag string to layout resource id, read by getLayoutId; the inverse of the tag
   * checks in getDataBinder.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 27 is the entry count, not a size that accounts for load factor, so the map may
     * resize once while the static block fills it.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Each key is a folder name, a slash, the layout name and a "_0" suffix; the value is that
      // layout's resource id, the same key used in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_base_0", com.solvatra.chilis.R.layout.activity_base);
      sKeys.put("layout/activity_delivery_layout_0", com.solvatra.chilis.R.layout.activity_delivery_layout);
      sKeys.put("layout/activity_feedback_0", com.solvatra.chilis.R.layout.activity_feedback);
      sKeys.put("layout/activity_location_confirmation_0", com.solvatra.chilis.R.layout.activity_location_confirmation);
      sKeys.put("layout/activity_login_0", com.solvatra.chilis.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.solvatra.chilis.R.layout.activity_main);
      sKeys.put("layout/activity_order_selection_type_0", com.solvatra.chilis.R.layout.activity_order_selection_type);
      sKeys.put("layout/activity_pickup_0", com.solvatra.chilis.R.layout.activity_pickup);
      sKeys.put("layout/activity_restaurant_search_0", com.solvatra.chilis.R.layout.activity_restaurant_search);
      sKeys.put("layout/delivey_search_layout_0", com.solvatra.chilis.R.layout.delivey_search_layout);
      sKeys.put("layout/fragment_add_my_visit_0", com.solvatra.chilis.R.layout.fragment_add_my_visit);
      sKeys.put("layout/fragment_continue_mca_register_0", com.solvatra.chilis.R.layout.fragment_continue_mca_register);
      sKeys.put("layout/fragment_fingerprint_auth_dialog_0", com.solvatra.chilis.R.layout.fragment_fingerprint_auth_dialog);
      sKeys.put("layout/fragment_home_0", com.solvatra.chilis.R.layout.fragment_home);
      sKeys.put("layout/fragment_mca_registration_0", com.solvatra.chilis.R.layout.fragment_mca_registration);
      sKeys.put("layout/fragment_register_0", com.solvatra.chilis.R.layout.fragment_register);
      sKeys.put("layout/fragment_web_view_0", com.solvatra.chilis.R.layout.fragment_web_view);
      sKeys.put("layout/include_add_my_visit_title_0", com.solvatra.chilis.R.layout.include_add_my_visit_title);
      sKeys.put("layout/include_app_bar_0", com.solvatra.chilis.R.layout.include_app_bar);
      sKeys.put("layout/include_join_chilis_title_0", com.solvatra.chilis.R.layout.include_join_chilis_title);
      sKeys.put("layout/include_location_search_widget_0", com.solvatra.chilis.R.layout.include_location_search_widget);
      sKeys.put("layout/list_header_restaurant_0", com.solvatra.chilis.R.layout.list_header_restaurant);
      sKeys.put("layout/list_item_restaurant_0", com.solvatra.chilis.R.layout.list_item_restaurant);
      sKeys.put("layout/location_confirmation_page_0", com.solvatra.chilis.R.layout.location_confirmation_page);
      sKeys.put("layout/pickup_delivery_time_0", com.solvatra.chilis.R.layout.pickup_delivery_time);
      sKeys.put("layout/preview_image_0", com.solvatra.chilis.R.layout.preview_image);
      sKeys.put("layout-v21/progress_circular_0", com.solvatra.chilis.R.layout.progress_circular);
    }

    /**
     * Private so the class is used only through its static map.
     */
    private InnerLayoutIdLookup() {}
  }
}
