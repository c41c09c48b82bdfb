/*
 * Names fifteen int values that run without gaps from 2130837506 to 2130837520, ascending in
 * declaration order; the class has no methods and no instance state.
 */
package app.res;

public final class AnimatorResources {
  public static final int design_appbar_state_list_animator = 2130837506;
  
  /**
   * Blank final: its value comes from the static block, so it is not a constant expression, is
   * read from this class at run time and cannot serve as a switch case label.
   */
  public static final int design_fab_hide_motion_spec;
  
  public static final int design_fab_show_motion_spec;
  
  public static final int mtrl_btn_state_list_anim = 2130837509;
  
  public static final int mtrl_btn_unelevated_state_list_anim = 2130837510;
  
  public static final int mtrl_card_state_list_anim = 2130837511;
  
  public static final int mtrl_chip_state_list_anim = 2130837512;
  
  public static final int mtrl_extended_fab_change_size_motion_spec;
  
  public static final int mtrl_extended_fab_hide_motion_spec;
  
  public static final int mtrl_extended_fab_show_motion_spec;
  
  public static final int mtrl_extended_fab_state_list_animator = 2130837516;
  
  public static final int mtrl_fab_hide_motion_spec = 2130837517;
  
  public static final int mtrl_fab_show_motion_spec = 2130837518;
  
  public static final int mtrl_fab_transformation_sheet_collapse_spec;
  
  public static final int mtrl_fab_transformation_sheet_expand_spec;
  
  static {
    design_fab_hide_motion_spec = 2130837507;
    design_fab_show_motion_spec = 2130837508;
    mtrl_extended_fab_change_size_motion_spec = 2130837513;
    mtrl_extended_fab_hide_motion_spec = 2130837514;
    mtrl_extended_fab_show_motion_spec = 2130837515;
    mtrl_fab_transformation_sheet_collapse_spec = 2130837519;
    mtrl_fab_transformation_sheet_expand_spec = 2130837520;
  }
}
