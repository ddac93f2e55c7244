/*
 * Groups view id ints under readable names in a class that holds no other state and cannot be
 * instantiated. Most fields are initialized with literals, so they are compile-time constants. The
 * bottom_navigation_* group and view_tree_lifecycle_owner are blank finals that static initializer
 * blocks fill in, the first group from R.id. Static blocks run in source order during class
 * initialization, so those fields hold their values before code outside the class can read them.
 */
package unnamed;

import ru.quasalor.market.R;

public final class ViewIds {
  /**
   * The private constructor blocks instances, so the fields are reached only through the class.
   */
  private ViewIds() {}

  /**
   * Any field initialized with a literal like this one is a compile-time constant. Javac copies
   * its value into every class that reads it, so changing it here does not reach callers until
   * they are recompiled. Such a field can also serve as a switch case label.
   */
  public static final int action_bar = 0x7f090030;

  public static final int action_bar_activity_content = 0x7f090031;

  public static final int action_bar_container = 0x7f090032;

  public static final int action_bar_root = 0x7f090033;

  public static final int action_bar_spinner = 0x7f090034;

  public static final int action_bar_subtitle = 0x7f090035;

  public static final int action_bar_title = 0x7f090036;

  public static final int action_container = 0x7f090037;

  public static final int action_context_bar = 0x7f090038;

  public static final int action_divider = 0x7f090039;

  public static final int action_image = 0x7f09003a;

  public static final int action_menu_divider = 0x7f09003b;

  public static final int action_menu_presenter = 0x7f09003c;

  public static final int action_mode_bar = 0x7f09003d;

  public static final int action_mode_bar_stub = 0x7f09003e;

  public static final int action_mode_close_button = 0x7f09003f;

  public static final int action_text = 0x7f090040;

  public static final int actions = 0x7f090041;

  public static final int activity_chooser_view_content = 0x7f090042;

  public static final int add = 0x7f090043;

  public static final int alertTitle = 0x7f090046;

  public static final int async = 0x7f090051;

  public static final int auto = 0x7f090052;

  public static final int blocking = 0x7f09005c;

  public static final int bottom = 0x7f09005d;

  /**
   * This field has no initializer, so it is a blank final set only in the static block below. It
   * is not a compile-time constant, so it cannot be a switch case label, and readers get whatever
   * R.id holds when this class initializes.
   */
  public static final int bottom_navigation_container;

  public static final int bottom_navigation_item_icon;

  public static final int bottom_navigation_item_title;

  public static final int bottom_navigation_notification;

  public static final int bottom_navigation_small_container;

  public static final int bottom_navigation_small_item_icon;

  /**
   * Each of the seven bottom_navigation_* blank finals must be assigned exactly once in the static
   * block, or the class does not compile.
   */
  public static final int bottom_navigation_small_item_title;

  /**
   * Literal values resume here. The seven fields above have no number written in this file.
   */
  public static final int buttonPanel = 0x7f090083;

  public static final int center = 0x7f0900a6;

  public static final int checkbox = 0x7f0900ad;

  public static final int chronometer = 0x7f0900b5;

  public static final int container = 0x7f0900c2;

  public static final int content = 0x7f0900c3;

  public static final int contentPanel = 0x7f0900c4;

  public static final int coordinator = 0x7f0900c6;

  public static final int custom = 0x7f0900c9;

  public static final int customPanel = 0x7f0900ca;

  public static final int decor_content_parent = 0x7f0900d0;

  public static final int default_activity_button = 0x7f0900d1;

  public static final int design_bottom_sheet = 0x7f0900d4;

  public static final int design_menu_item_action_area = 0x7f0900d5;

  public static final int design_menu_item_action_area_stub = 0x7f0900d6;

  public static final int design_menu_item_text = 0x7f0900d7;

  public static final int design_navigation_view = 0x7f0900d8;

  /**
   * Literal values are not contiguous, so gaps between neighbouring fields do not show whether any
   * field is missing.
   */
  public static final int edit_query = 0x7f090103;

  public static final int end = 0x7f090109;

  public static final int expand_activities_button = 0x7f09010e;

  public static final int expanded_menu = 0x7f09010f;

  public static final int fill = 0x7f090114;

  public static final int filled = 0x7f090117;

  public static final int fixed = 0x7f09011d;

  public static final int forever = 0x7f090120;

  public static final int ghost_view = 0x7f090125;

  public static final int group_divider = 0x7f09012b;

  public static final int home = 0x7f090134;

  public static final int icon = 0x7f090137;

  public static final int icon_group = 0x7f090138;

  public static final int image = 0x7f09013d;

  public static final int info = 0x7f090149;

  public static final int italic = 0x7f09014c;

  public static final int item_touch_helper_previous_elevation = 0x7f09014e;

  public static final int labeled = 0x7f090152;

  public static final int left = 0x7f090154;

  public static final int line1 = 0x7f090157;

  public static final int line3 = 0x7f090158;

  public static final int listMode = 0x7f09015a;

  public static final int list_item = 0x7f09015b;

  public static final int masked = 0x7f09015e;

  public static final int message = 0x7f090172;

  public static final int mini = 0x7f090174;

  public static final int mtrl_child_content_container = 0x7f090186;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090187;

  public static final int multiply = 0x7f090193;

  public static final int navigation_header_container = 0x7f090198;

  public static final int none = 0x7f09019c;

  public static final int normal = 0x7f09019d;

  public static final int notification_background = 0x7f09019e;

  public static final int notification_main_column = 0x7f09019f;

  public static final int notification_main_column_container = 0x7f0901a0;

  public static final int outline = 0x7f0901b2;

  public static final int parallax = 0x7f0901b6;

  public static final int parentPanel = 0x7f0901b8;

  public static final int parent_matrix = 0x7f0901ba;

  public static final int pin = 0x7f0901c3;

  public static final int progress_circular = 0x7f0901cc;

  public static final int progress_horizontal = 0x7f0901cd;

  public static final int radio = 0x7f0901ce;

  public static final int right = 0x7f0901dd;

  public static final int right_icon = 0x7f0901df;

  public static final int right_side = 0x7f0901e0;

  public static final int save_non_transition_alpha = 0x7f0901e4;

  public static final int screen = 0x7f0901e8;

  public static final int scrollIndicatorDown = 0x7f0901ea;

  public static final int scrollIndicatorUp = 0x7f0901eb;

  public static final int scrollView = 0x7f0901ec;

  public static final int scrollable = 0x7f0901ed;

  public static final int search_badge = 0x7f0901f0;

  public static final int search_bar = 0x7f0901f1;

  public static final int search_button = 0x7f0901f2;

  public static final int search_close_btn = 0x7f0901f3;

  public static final int search_edit_frame = 0x7f0901f4;

  public static final int search_go_btn = 0x7f0901f5;

  public static final int search_mag_icon = 0x7f0901f6;

  public static final int search_plate = 0x7f0901f7;

  public static final int search_src_text = 0x7f0901f8;

  public static final int search_voice_btn = 0x7f0901f9;

  public static final int select_dialog_listview = 0x7f0901fa;

  public static final int selected = 0x7f0901fb;

  public static final int shortcut = 0x7f0901fd;

  public static final int snackbar_action = 0x7f090209;

  public static final int snackbar_text = 0x7f09020a;

  public static final int spacer = 0x7f090213;

  public static final int split_action_bar = 0x7f090217;

  public static final int src_atop = 0x7f09021b;

  public static final int src_in = 0x7f09021c;

  public static final int src_over = 0x7f09021d;

  public static final int start = 0x7f09021f;

  public static final int stretch = 0x7f090226;

  public static final int submenuarrow = 0x7f090227;

  public static final int submit_area = 0x7f090228;

  public static final int tabMode = 0x7f090235;

  public static final int tag_transition_group = 0x7f090241;

  public static final int tag_unhandled_key_event_manager = 0x7f090242;

  public static final int tag_unhandled_key_listeners = 0x7f090243;

  /**
   * As with every literal field, code compiled against the class already holds this value.
   */
  public static final int text = 0x7f090249;

  public static final int text2 = 0x7f09024a;

  public static final int textSpacerNoButtons = 0x7f090279;

  public static final int textSpacerNoTitle = 0x7f09027a;

  public static final int textinput_counter = 0x7f090290;

  public static final int textinput_error = 0x7f090291;

  public static final int textinput_helper_text = 0x7f090292;

  public static final int time = 0x7f0902a5;

  public static final int title = 0x7f0902a6;

  public static final int titleDividerNoCustom = 0x7f0902a7;

  public static final int title_template = 0x7f0902a9;

  public static final int top = 0x7f0902ad;

  public static final int topPanel = 0x7f0902ae;

  public static final int touch_outside = 0x7f0902b1;

  public static final int transition_current_scene = 0x7f0902b7;

  public static final int transition_layout_save = 0x7f0902b8;

  public static final int transition_position = 0x7f0902b9;

  public static final int transition_scene_layoutid_cache = 0x7f0902ba;

  public static final int transition_transform = 0x7f0902bb;

  public static final int uniform = 0x7f0902be;

  public static final int unlabeled = 0x7f0902bf;

  public static final int up = 0x7f0902c0;

  public static final int view_offset_helper = 0x7f0902f2;

  public static final int visible = 0x7f0902f6;

  public static final int wrap_content = 0x7f0902fd;

  static {
    // Runs once at class initialization. These seven fields therefore follow whatever R.id holds
    // at run time rather than a number fixed here.
    bottom_navigation_container = R.id.bottom_navigation_container;
    bottom_navigation_item_icon = R.id.bottom_navigation_item_icon;
    bottom_navigation_item_title = R.id.bottom_navigation_item_title;
    bottom_navigation_notification = R.id.bottom_navigation_notification;
    bottom_navigation_small_container = R.id.bottom_navigation_small_container;
    bottom_navigation_small_item_icon = R.id.bottom_navigation_small_item_icon;
    bottom_navigation_small_item_title = R.id.bottom_navigation_small_item_title;
  }

  /**
   * Although written in decimal, this is still a compile-time constant like the hex fields above.
   */
  public static final int view_tree_saved_state_registry_owner = 2131297012;

  /**
   * Like the bottom_navigation fields, this is a blank final. Assigning it in a static block keeps
   * it from being a constant expression, so other classes read its value at run time instead of
   * copying it at compile time.
   */
  public static final int view_tree_lifecycle_owner;

  static {
    // This is the field's only assignment, made during class initialization after the earlier
    // static block has run.
    view_tree_lifecycle_owner = 2131297011;
  }
}
