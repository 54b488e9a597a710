package com.talredex;

/**
 * Layout resource ids, type 0x03: activity_apply_refund = 2130903040 = 0x7F030000. The 51 entries
 * run consecutively in name order, from entry 0 up to view_viewpager at entry 50 (2130903090).
 * These go to setContentView or an inflater, never an R$id value. Both kinds are plain ints, so
 * the compiler does not flag the mix-up.
 */
public final class R$layout
{
    public static final int activity_apply_refund = 2130903040;
    public static final int activity_buy_insurance = 2130903041;
    public static final int activity_campaign = 2130903042;
    public static final int activity_choice_date = 2130903043;
    public static final int activity_city = 2130903044;
    public static final int activity_confirm_order = 2130903045;
    public static final int activity_date_calendar = 2130903046;
    public static final int activity_first_show = 2130903047;
    public static final int activity_introduce_hotel = 2130903048;
    public static final int activity_introduce_ticket = 2130903049;
    public static final int activity_introduce_tour = 2130903050;
    public static final int activity_login = 2130903051;
    public static final int activity_main = 2130903052;
    public static final int activity_main_content = 2130903053;
    public static final int activity_merchant_center = 2130903054;
    public static final int activity_order_detail = 2130903055;
    public static final int activity_order_payment = 2130903056;
    public static final int activity_payment_success = 2130903057;
    public static final int activity_query_order = 2130903058;
    public static final int activity_quick_recharge = 2130903059;
    public static final int activity_recharge_record = 2130903060;
    public static final int activity_search = 2130903061;
    public static final int dialog_calendar = 2130903062;
    public static final int dialog_cooperative = 2130903063;
    public static final int dialog_insurance = 2130903064;
    public static final int dialog_last_time = 2130903065;
    public static final int dialog_loading = 2130903066;
    public static final int dialog_order = 2130903067;
    public static final int dialog_search_type = 2130903068;
    public static final int fragment_viewpager_layout = 2130903069;
    public static final int item_city = 2130903070;
    public static final int item_city_top = 2130903071;
    public static final int item_date_calendar = 2130903072;
    public static final int item_dialog_insurance_data = 2130903073;
    public static final int item_gridview_city = 2130903074;
    public static final int item_list_bottom = 2130903075;
    public static final int item_list_top = 2130903076;
    public static final int item_order_detail = 2130903077;
    public static final int item_order_detail_log = 2130903078;
    public static final int item_order_query = 2130903079;
    public static final int item_search_type = 2130903080;
    public static final int item_ticket_detail_type = 2130903081;
    public static final int item_ticket_order_success_detail = 2130903082;
    public static final int item_tour_insurance = 2130903083;
    public static final int item_tour_intro = 2130903084;
    public static final int pay_result = 2130903085;
    /**
     * progress here is a layout (2130903086) and is not interchangeable with the R$id field of the
     * same name (2131427747).
     */
    public static final int progress = 2130903086;
    public static final int pull_down_head = 2130903087;
    public static final int pulldown_footer = 2130903088;
    public static final int pulldown_item = 2130903089;
    public static final int view_viewpager = 2130903090;
    
    public R$layout() {
    }
}
