package com.talredex;

/**
 * Identifiers for views and other id-type resources, one int per name. Each value follows the
 * Android resource id layout 0xPPTTEEEE: a package byte, a type byte, then a 16-bit entry index.
 * For example, address = 2131427537 = 0x7F0B00D1, which is package 0x7F, type 0x0B and entry 0xD1
 * (209). Every field here shares the 0x7F0B prefix. Because the top byte is 0x7F, the sign bit is
 * clear and all values are positive ints.
 */
public final class R$id
{
    /**
     * These are compile-time constants, so javac copies each value into every class that reads it
     * rather than reading this field at run time. A class compiled against an older copy keeps the
     * old number until it is recompiled itself. Each value must also match the resource table
     * packaged with the app. If no view in the inflated layout carries the id, findViewById
     * returns null.
     */
    public static final int address = 2131427537;
    public static final int addressRl = 2131427536;
    public static final int addressTx = 2131427538;
    public static final int allBtn = 2131427652;
    public static final int allImg = 2131427671;
    public static final int back = 2131427333;
    public static final int baseAddr = 2131427590;
    public static final int baseAddrTx = 2131427591;
    public static final int baseName = 2131427586;
    public static final int baseNameTx = 2131427587;
    public static final int baseTel = 2131427588;
    public static final int baseTelTx = 2131427589;
    public static final int baseTime = 2131427592;
    public static final int baseTimeTx = 2131427593;
    public static final int blankView = 2131427567;
    public static final int bottom = 2131427331;
    public static final int buyNum = 2131427420;
    public static final int buyNumRl = 2131427418;
    public static final int buyTx = 2131427496;
    public static final int call = 2131427629;
    public static final int cancelD = 2131427565;
    public static final int cancelOrder = 2131427568;
    public static final int cancelProfressRl = 2131427564;
    public static final int cancelZ = 2131427566;
    public static final int cancleBtn = 2131427335;
    public static final int center = 2131427372;
    public static final int choiceImg = 2131427349;
    public static final int choose_city = 2131427363;
    public static final int clean = 2131427680;
    public static final int code = 2131427573;
    public static final int codeInfoLt = 2131427572;
    public static final int codeTx = 2131427574;
    public static final int comeinTime = 2131427615;
    public static final int comeinTimeTx = 2131427616;
    public static final int comeoutTime = 2131427617;
    public static final int comeoutTimeTx = 2131427618;
    public static final int completedBtn = 2131427674;
    public static final int completedImg = 2131427675;
    public static final int contactLy = 2131427432;
    public static final int contactRl = 2131427437;
    public static final int cooperativeBtn = 2131427507;
    public static final int dataSizeTv = 2131427748;
    public static final int date1 = 2131427407;
    public static final int dateTx = 2131427630;
    public static final int dateimg = 2131427408;
    public static final int dateimg1 = 2131427412;
    public static final int dateimg2 = 2131427416;
    public static final int deleteOrder = 2131427569;
    public static final int detail = 2131427543;
    public static final int detailBtn = 2131427649;
    public static final int detailDate = 2131427595;
    public static final int detailDateTx = 2131427596;
    public static final int detailImg = 2131427742;
    public static final int detailList = 2131427606;
    public static final int detailNum = 2131427597;
    public static final int detailNumTx = 2131427598;
    public static final int detailOther = 2131427601;
    public static final int detailOtherTx = 2131427602;
    public static final int detailRl = 2131427542;
    public static final int detailTx = 2131427544;
    public static final int detailUsed = 2131427599;
    public static final int detailUsedTx = 2131427600;
    public static final int detail_hotel = 2131427614;
    public static final int detail_ticket = 2131427594;
    public static final int detail_tour = 2131427603;
    public static final int differ = 2131427714;
    public static final int discount = 2131427712;
    public static final int discountInfo = 2131427610;
    public static final int discountInforTx = 2131427611;
    public static final int dotLayout = 2131427757;
    public static final int exitBtn = 2131427545;
    public static final int explainTx = 2131427650;
    public static final int faceImg = 2131427524;
    public static final int fenxiaojia = 2131427738;
    public static final int firstBtn = 2131427729;
    public static final int getAddrTx = 2131427575;
    public static final int goImg = 2131427734;
    public static final int grayView = 2131427353;
    public static final int greenRl = 2131427474;
    public static final int gridview = 2131427707;
    public static final int groupId = 2131427705;
    public static final int groupcontent = 2131427704;
    public static final int grouptitle = 2131427703;
    public static final int gv_calendar = 2131427472;
    public static final int head_arrowImageView = 2131427750;
    public static final int head_contentLayout = 2131427749;
    public static final int head_lastUpdatedTextView = 2131427753;
    public static final int head_progressBar = 2131427751;
    public static final int head_tipsTextView = 2131427752;
    public static final int heji = 2131427368;
    public static final int hengxian = 2131427431;
    public static final int hengxianImg = 2131427439;
    public static final int hotList = 2131427678;
    public static final int hotcityId = 2131427720;
    public static final int hotcityName = 2131427719;
    public static final int hotelArea = 2131427391;
    public static final int hotelAreaTv = 2131427392;
    public static final int hotelBtn = 2131427662;
    public static final int hotelDateEnter = 2131427411;
    public static final int hotelDateEnterTv = 2131427413;
    public static final int hotelDateInRl = 2131427410;
    public static final int hotelDateOut = 2131427415;
    public static final int hotelDateOutRl = 2131427414;
    public static final int hotelDateOutTv = 2131427417;
    public static final int hotelFloor = 2131427388;
    public static final int hotelFloorTv = 2131427389;
    public static final int hotelInfoTv = 2131427395;
    public static final int hotelLl = 2131427385;
    public static final int hotelPeople = 2131427393;
    public static final int hotelPeopleTv = 2131427394;
    public static final int hotelTimeLl = 2131427440;
    public static final int hotelType = 2131427386;
    public static final int hotelTypeTv = 2131427387;
    public static final int hoteldetailList = 2131427621;
    public static final int hotsaleBtn = 2131427727;
    public static final int idTx = 2131427721;
    public static final int id_tv_loading_dialog_text = 2131427700;
    public static final int idcardTx = 2131427718;
    public static final int im = 2131427438;
    public static final int img = 2131427473;
    /**
     * img1 to img4 run consecutively in numeric order, 2131427743 to 2131427746.
     */
    public static final int img1 = 2131427743;
    public static final int img2 = 2131427744;
    public static final int img3 = 2131427745;
    public static final int img4 = 2131427746;
    public static final int imgview = 2131427358;
    public static final int inOrout = 2131427717;
    public static final int indicator = 2131427522;
    public static final int infoBgLl = 2131427469;
    public static final int infoLl = 2131427442;
    public static final int infoRl = 2131427441;
    public static final int inputEt = 2131427677;
    public static final int inputMoneyRl = 2131427665;
    public static final int insuranceChooseTv = 2131427430;
    public static final int insuranceImg = 2131427429;
    public static final int insuranceLl = 2131427461;
    public static final int insurancePriceTv = 2131427463;
    public static final int insuranceRl = 2131427428;
    public static final int insuranceTv = 2131427462;
    public static final int introList = 2131427497;
    public static final int introSv = 2131427488;
    public static final int introTx = 2131427489;
    public static final int introduce = 2131427486;
    public static final int introduceFl = 2131427485;
    public static final int introduceVw = 2131427487;
    public static final int is_differ = 2131427713;
    public static final int is_other = 2131427715;
    public static final int lastMonTv = 2131427684;
    public static final int lhjsText = 2131427520;
    public static final int list = 2131427364;
    public static final int ll = 2131427360;
    public static final int ll_popup = 2131427681;
    public static final int localBtn = 2131427725;
    public static final int location = 2131427479;
    public static final int locationIdTx = 2131427706;
    public static final int locationImg = 2131427478;
    public static final int locationRl = 2131427516;
    public static final int locationText = 2131427517;
    public static final int locationTx = 2131427480;
    /**
     * As constant expressions, these can serve as case labels in a switch over View.getId(). Two
     * equal values in one such switch would be a compile error.
     */
    public static final int loginBtn = 2131427504;
    public static final int loginRememberRadio = 2131427503;
    public static final int login_layout_password = 2131427505;
    public static final int lookIv = 2131427502;
    public static final int lv_remain_item = 2131427691;
    public static final int mScrollView = 2131427546;
    public static final int mainTopVp = 2131427724;
    public static final int main_tab_group = 2131427508;
    public static final int main_tab_merchant = 2131427512;
    public static final int main_tab_order = 2131427511;
    public static final int main_tab_recharge = 2131427510;
    public static final int main_tab_shouye = 2131427509;
    public static final int main_top = 2131427513;
    public static final int main_topRt = 2131427515;
    public static final int menshijia = 2131427736;
    public static final int missPwdBtn = 2131427506;
    public static final int moneyTx = 2131427670;
    public static final int mpriceTx = 2131427737;
    public static final int mylist = 2131427357;
    public static final int name = 2131427526;
    public static final int nameEt = 2131427434;
    public static final int nameRl = 2131427525;
    public static final int nameTv = 2131427433;
    public static final int nameTx = 2131427527;
    public static final int negativeBtn = 2131427693;
    public static final int nextBtn = 2131427648;
    /**
     * none holds entry 0 (2131427328 = 0x7F0B0000), the lowest value in this class. triangle,
     * underline, bottom, top and back follow at entries 1 to 5.
     */
    public static final int none = 2131427328;
    public static final int normalProfressRl = 2131427547;
    public static final int num = 2131427710;
    public static final int numTv = 2131427419;
    public static final int numsDays = 2131427619;
    public static final int numsDaysTx = 2131427620;
    public static final int okRl = 2131427371;
    public static final int openTime = 2131427493;
    public static final int openTimeImg = 2131427492;
    public static final int openTimeTx = 2131427494;
    public static final int orderId = 2131427576;
    public static final int orderIdRl = 2131427669;
    public static final int orderIdTx = 2131427577;
    public static final int orderList = 2131427664;
    public static final int orderRecordList = 2131427628;
    public static final int orderStatus = 2131427580;
    public static final int orderStatusTx = 2131427581;
    public static final int orderTotal = 2131427582;
    public static final int orderTotalTx = 2131427583;
    public static final int orderType = 2131427578;
    public static final int orderTypeTx = 2131427579;
    public static final int orderUsed = 2131427584;
    public static final int orderUsedTx = 2131427585;
    public static final int ordertimeTx = 2131427731;
    public static final int ordertxtTx = 2131427732;
    public static final int other = 2131427612;
    public static final int otherInfo = 2131427622;
    public static final int otherInfoTx = 2131427623;
    public static final int otherTx = 2131427613;
    public static final int outDate = 2131427604;
    public static final int outDateTx = 2131427605;
    public static final int pager = 2131427523;
    public static final int paidBtn = 2131427654;
    public static final int password = 2131427500;
    public static final int passwordEv = 2131427501;
    public static final int payOrder = 2131427571;
    public static final int payPrice = 2131427624;
    public static final int payPriceTx = 2131427625;
    public static final int payType = 2131427626;
    public static final int payTypeTx = 2131427627;
    public static final int paymentType = 2131427635;
    public static final int payment_back = 2131427359;
    public static final int peopleList = 2131427609;
    public static final int peopleListTx = 2131427608;
    public static final int peopleRl = 2131427607;
    public static final int phoneEt = 2131427436;
    public static final int phoneTv = 2131427435;
    public static final int pointTx = 2131427722;
    public static final int pointerIv = 2131427370;
    public static final int popupwindow_calendar = 2131427686;
    public static final int popupwindow_calendar_bt_enter = 2131427687;
    public static final int popupwindow_calendar_last_month = 2131427682;
    public static final int popupwindow_calendar_month = 2131427683;
    public static final int popupwindow_calendar_next_month = 2131427685;
    public static final int positionBtn = 2131427690;
    public static final int positiveBtn = 2131427692;
    public static final int pr1 = 2131427373;
    public static final int pr22 = 2131427390;
    public static final int preferential = 2131427467;
    public static final int preferentialLl = 2131427464;
    public static final int preferentialPriceTv = 2131427468;
    public static final int preferentialTextTv = 2131427466;
    public static final int preferentialnumTv = 2131427465;
    public static final int price = 2131427533;
    public static final int priceA = 2131427447;
    public static final int priceANight = 2131427448;
    /**
     * priceANumTv (2131427449) and priceAnumTv (2131427445) differ only in the case of one letter.
     * Java names are case-sensitive, so these are two separate ids. Using one in place of the
     * other compiles but addresses a different view.
     */
    public static final int priceANumTv = 2131427449;
    public static final int priceARl = 2131427444;
    public static final int priceATextTv = 2131427446;
    public static final int priceAnumTv = 2131427445;
    public static final int priceB = 2131427453;
    /**
     * priceBNumTv (2131427454) and priceBnumTv (2131427451) are likewise distinct ids that differ
     * only in letter case.
     */
    public static final int priceBNumTv = 2131427454;
    public static final int priceBRl = 2131427450;
    public static final int priceBTextTv = 2131427452;
    public static final int priceBnumTv = 2131427451;
    public static final int priceEt = 2131427667;
    public static final int priceFh = 2131427723;
    public static final int priceImg = 2131427728;
    public static final int priceRl = 2131427367;
    public static final int priceTitleTv = 2131427443;
    public static final int priceTv = 2131427369;
    public static final int priceTx = 2131427534;
    /**
     * R$layout also has a field named progress, with the different value 2130903086. Both are
     * plain ints, so the compiler does not catch passing this one where a layout is expected, or
     * the layout one to findViewById. The mix-up only shows at run time.
     */
    public static final int progress = 2131427747;
    public static final int pulldownTx = 2131427676;
    public static final int pulldown_footer_loading = 2131427755;
    public static final int pulldown_footer_text = 2131427754;
    public static final int qq = 2131427540;
    public static final int qqRl = 2131427539;
    public static final int qqTx = 2131427541;
    public static final int r1 = 2131427735;
    public static final int radioBtn = 2131427741;
    public static final int rankTx = 2131427476;
    public static final int reasonListRl = 2131427351;
    public static final int rechargeBtn = 2131427535;
    public static final int refundChange = 2131427352;
    public static final int refundDetail = 2131427341;
    public static final int refundDetailTx = 2131427342;
    public static final int refundExplain = 2131427355;
    public static final int refundExplainEt = 2131427356;
    public static final int refundId = 2131427337;
    public static final int refundIdRl = 2131427336;
    public static final int refundIdTx = 2131427338;
    public static final int refundOrder = 2131427570;
    public static final int refundOrderBtn = 2131427658;
    public static final int refundOther = 2131427354;
    public static final int refundPrice = 2131427343;
    public static final int refundPriceTx = 2131427344;
    public static final int refundReason = 2131427346;
    public static final int refundReasonRl = 2131427345;
    public static final int refundReasonTx = 2131427347;
    public static final int refundType = 2131427339;
    public static final int refundTypeTx = 2131427340;
    public static final int searchEt = 2131427521;
    public static final int searchList = 2131427679;
    public static final int searchRt = 2131427519;
    public static final int selectAll = 2131427653;
    public static final int selectLocal = 2131427726;
    public static final int selectPaid = 2131427655;
    public static final int selectRefund = 2131427659;
    public static final int selectUnpaid = 2131427657;
    public static final int selected = 2131427365;
    public static final int sidrbar = 2131427366;
    public static final int singleRoom = 2131427459;
    public static final int singleRoomLl = 2131427455;
    public static final int singleRoomPriceTv = 2131427460;
    public static final int singleRoomRl = 2131427456;
    public static final int singleRoomTextTv = 2131427458;
    public static final int singleRoomnumTv = 2131427457;
    public static final int sortTx = 2131427491;
    public static final int spother = 2131427716;
    public static final int spriceTx = 2131427739;
    public static final int status = 2131427711;
    public static final int statusD = 2131427552;
    public static final int statusDFiveIv = 2131427557;
    public static final int statusDFourIv = 2131427556;
    /**
     * statusD is 2131427552, and statusDOneIv through statusDFiveIv follow at 2131427553 to
     * 2131427557, one apart in One-to-Five order. The fields are listed alphabetically (Five,
     * Four, One, Three, Two), not in value order. Code that steps from one to the next by adding 1
     * depends on this run staying consecutive.
     */
    public static final int statusDOneIv = 2131427553;
    public static final int statusDThreeIv = 2131427555;
    public static final int statusDTwoIv = 2131427554;
    public static final int statusLFourTv = 2131427551;
    /**
     * statusLOneTv to statusLFourTv are 2131427548 to 2131427551 in One-to-Four order, directly
     * before statusD.
     */
    public static final int statusLOneTv = 2131427548;
    public static final int statusLThreeTv = 2131427550;
    public static final int statusLTwoTv = 2131427549;
    public static final int statusS = 2131427558;
    public static final int statusSFiveTv = 2131427563;
    public static final int statusSFourTv = 2131427562;
    /**
     * statusS is 2131427558, followed by statusSOneTv to statusSFiveTv at 2131427559 to 2131427563
     * in One-to-Five order.
     */
    public static final int statusSOneTv = 2131427559;
    public static final int statusSThreeTv = 2131427561;
    public static final int statusSTwoTv = 2131427560;
    public static final int statusTx = 2131427733;
    public static final int submitBtn = 2131427334;
    public static final int successId = 2131427632;
    public static final int successIdRl = 2131427631;
    public static final int successNameRl = 2131427633;
    public static final int successTelRl = 2131427634;
    /**
     * Despite the names, t1 (2131427740) is not numerically close to t10 (2131427666) or t11
     * (2131427668). t10 and t11 are also two apart rather than adjacent.
     */
    public static final int t1 = 2131427740;
    public static final int t10 = 2131427666;
    public static final int t11 = 2131427668;
    public static final int tel = 2131427531;
    public static final int telRl = 2131427530;
    public static final int telTx = 2131427532;
    public static final int text = 2131427730;
    public static final int ticket = 2131427482;
    public static final int ticketBtn = 2131427661;
    public static final int ticketFl = 2131427481;
    public static final int ticketVw = 2131427483;
    public static final int ticketsDateRl = 2131427406;
    public static final int ticketsDateTv = 2131427409;
    public static final int ticketsEnterType = 2131427380;
    public static final int ticketsEnterTypeTv = 2131427381;
    public static final int ticketsInfoTv = 2131427384;
    public static final int ticketsLl = 2131427375;
    public static final int ticketsTime = 2131427378;
    public static final int ticketsTimeTv = 2131427379;
    public static final int ticketsType = 2131427376;
    public static final int ticketsTypeTv = 2131427377;
    public static final int ticketsValidity = 2131427382;
    public static final int ticketsValidityTv = 2131427383;
    /**
     * Each timeNNImg is its timeNNRl plus one: 18 at 2131427694/695, 21 at 696/697, 24 at 698/699.
     */
    public static final int time18Img = 2131427695;
    public static final int time18Rl = 2131427694;
    public static final int time21Img = 2131427697;
    public static final int time21Rl = 2131427696;
    public static final int time24Img = 2131427699;
    public static final int time24Rl = 2131427698;
    public static final int tishiTx = 2131427688;
    public static final int title = 2131427498;
    public static final int titleTv = 2131427374;
    public static final int titleTx = 2131427475;
    public static final int top = 2131427332;
    public static final int top_2 = 2131427362;
    public static final int top_view = 2131427514;
    public static final int top_view_v = 2131427518;
    public static final int toptitleTx = 2131427361;
    public static final int tourBtn = 2131427663;
    public static final int tourismANum = 2131427423;
    public static final int tourismArea = 2131427401;
    public static final int tourismAreaTv = 2131427402;
    public static final int tourismBNum = 2131427424;
    public static final int tourismBText = 2131427425;
    public static final int tourismFloor = 2131427399;
    public static final int tourismFloorTv = 2131427400;
    public static final int tourismInfoTv = 2131427405;
    public static final int tourismLl = 2131427396;
    public static final int tourismNumRl = 2131427421;
    public static final int tourismNumTv = 2131427422;
    public static final int tourismPeople = 2131427403;
    public static final int tourismPeopleTv = 2131427404;
    public static final int tourismRoomNumber = 2131427427;
    public static final int tourismRoomRl = 2131427426;
    public static final int tourismType = 2131427397;
    public static final int tourismTypeTv = 2131427398;
    public static final int triangle = 2131427329;
    public static final int triangleImg = 2131427348;
    public static final int tv_calendar = 2131427709;
    public static final int tv_calendar_day = 2131427708;
    public static final int tv_month = 2131427471;
    public static final int tv_year = 2131427470;
    public static final int type = 2131427490;
    public static final int typeBtn = 2131427660;
    public static final int typeRl = 2131427528;
    public static final int typeTab = 2131427651;
    public static final int typeTx = 2131427529;
    public static final int typelist = 2131427702;
    public static final int uncompleteBtn = 2131427672;
    public static final int uncompleteImg = 2131427673;
    public static final int underline = 2131427330;
    public static final int unitPriceTv = 2131427701;
    public static final int unpaidBtn = 2131427656;
    public static final int userNameEv = 2131427499;
    public static final int v1 = 2131427484;
    /**
     * dotLayout, v_dot1 and v_dot2 are consecutive values: 2131427757, 2131427758, 2131427759.
     */
    public static final int v_dot1 = 2131427758;
    public static final int v_dot2 = 2131427759;
    public static final int view = 2131427350;
    public static final int view1 = 2131427689;
    public static final int viewPager = 2131427756;
    public static final int wayTx = 2131427495;
    public static final int weixinBtn = 2131427643;
    public static final int weixinImg = 2131427641;
    public static final int weixinRl = 2131427640;
    public static final int weixinTx = 2131427642;
    public static final int whiteRl = 2131427477;
    public static final int yueBtn = 2131427639;
    public static final int yueImg = 2131427637;
    public static final int yueRl = 2131427636;
    public static final int yueTx = 2131427638;
    public static final int zhifubaoBtn = 2131427647;
    public static final int zhifubaoImg = 2131427645;
    public static final int zhifubaoRl = 2131427644;
    /**
     * v_dot2 (2131427759 = 0x7F0B01AF) holds the highest entry, 431. The 432 fields in this class
     * span entries 0 to 431.
     */
    public static final int zhifubaoTx = 2131427646;
    
    /**
     * The class holds only static constants and this constructor sets nothing. An instance
     * therefore carries no state, and every field is reached through the class name.
     */
    public R$id() {
    }
}
