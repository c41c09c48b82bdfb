/*
 * Declares animator resource IDs as int constants, one per name, running consecutively in name
 * order from 2130837504 to 2130837520. As static final compile-time constants, they are copied
 * into the class files of code that reads them. A changed value reaches that code only after it is
 * recompiled.
 */
package app.resources;

public final class AnimatorResources {
	public static final int buttonview_animator = 2130837504;
	public static final int contour_button_view_animator = 2130837505;
	public static final int design_appbar_state_list_animator = 2130837506;
	public static final int design_fab_hide_motion_spec = 2130837507;
	public static final int design_fab_show_motion_spec = 2130837508;
	public static final int mtrl_btn_state_list_anim = 2130837509;
	public static final int mtrl_btn_unelevated_state_list_anim = 2130837510;
	public static final int mtrl_card_state_list_anim = 2130837511;
	public static final int mtrl_chip_state_list_anim = 2130837512;
	public static final int mtrl_extended_fab_change_size_motion_spec = 2130837513;
	public static final int mtrl_extended_fab_hide_motion_spec = 2130837514;
	public static final int mtrl_extended_fab_show_motion_spec = 2130837515;
	public static final int mtrl_extended_fab_state_list_animator = 2130837516;
	public static final int mtrl_fab_hide_motion_spec = 2130837517;
	public static final int mtrl_fab_show_motion_spec = 2130837518;
	public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837519;
	/**
	 * Last of 17 consecutive values: 2130837520 - 2130837504 = 16, plus one.
	 */
	public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837520;
}
