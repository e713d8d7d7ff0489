/*
 * Top-level compile-time constants shared across the package: string keys and numeric or string
 * codes for settlement, message, order, part, payment and file states. Each is a const val, so its
 * value is copied into every place that uses it. Several groups reuse the same small integers, so
 * a code is only meaningful within its own group.
 */
package com.renrotro.fsm.util

const val POS_UPLOAD="pos_upload"
const val POS_GET="pos_get"
const val SETTLETYPE_XIANCHANG = 1 //1现场直接结算2凭单结算3公式结算
const val SETTLETYPE_FUWU = 2 //1现场直接结算2凭单结算3公式结算
const val SETTLETYPE_GONGSHI = 3 //1现场直接结算2凭单结算3公式结算
const val FIRSTIN = "firstin"
const val MOBILETYPE = "1"
const val CONTENT_TYPE = "application/x-www-form-urlencoded"    //表单提交
const val CONTENT_TYPE_FILE = "multipart/form-data"    //表单提交
const val TOKENTYPE = "tokenType"
const val ACCESS_TOKEN = "access_token"
const val COMPANY_NAME = "company_name"
const val COMPANY_NAME_SIMPLE = "company_name_simple"
const val LATITUDE = "latitude"
const val MAINPAGE_BG = "mainpage_bg"
const val MAINPAGE_FLOW = "mainpage_flow"
const val LOGIN_ICON = "login_icon"
const val FSM_APP_MAIN_COLOR = "fsm_app_main_color"
const val LONGITUDE = "longitude"
const val JSESSIONID = "jsessionid"
const val NAME = "name"
const val PHONE = "phone"
const val FAULTTYPE = "faulttype"
const val ADDRESS = "address"
const val ISLOGIN = "isLogin"
const val WEBID = "webId"
const val WEBMODULE = "webmodule"
const val OBJUID = "objuid"
const val LINKUID = "linkuid"
const val IMAGE = "image"
const val PHONE_INFO = "phoneInfo"
/**
 * Ends with a slash, so a file name or relative path can be appended directly to form a full URL.
 */
const val IMAGE_ADDRESS = "https://files.example/fsm/upload/"
const val CHAT_INFO = "chatInfo"
const val PUSHID = "pushId"

//message type(消息类型:1-任务，2-待办，3-预警，4-公告)
const val MSTYPE_DB = 2
/**
 * The comment above lists types 1 to 4, and MSTYPE_IM continues the same sequence with 5.
 */
const val MSTYPE_RW = 1
const val MSTYPE_YJ = 3
const val MSTYPE_GG = 4
const val MSTYPE_IM = 5

/**
 * Names the preferences file opened by Context.getSharedPrefs in Utils.kt. That file is separate
 * from "sp_file", which the sharedPreferences property opens, so entries in one are not visible in
 * the other.
 */
const val PREFS_KEY = "Prefs"

const val OVERVIEW_QUARTER = "j"
const val OVERVIEW_MONTH = "m"
const val OVERVIEW_YEAR = "Y"
const val OVERVIEW_WEEK = "V"

const val OVERVIEW_ORDER=1
const val OVERVIEW_SATISFACTION=2
const val OVERVIEW_SERVICR_RANK=3
const val OVERVIEW_PART=4
const val OVERVIEW_HANDLE=5

const val MSGTYPE_ALL=0

/**
 * Cost and business types are Strings rather than Ints, so they match only string values.
 */
const val COSTTYPE_SERVICE="1"
const val COSTTYPE_PART="2"

const val APPRAISETYPE_NO=1
const val APPRAISETYPE_YB=2
const val APPRAISETYPE_MY=3

const val BIZTYPE_HUANJING="1"       //业务类型 1,环境；2，故障'
const val BIZTYPE_GUZHANG="2"
const val BIZTYPE_XIUFU="3"

const val SETTLE_ORDER_TITLE=1
const val SETTLE_ORDER_PART=2
const val SETTLE_ORDER_SERVICE=3
const val SETTLE_ORDER_TOTAL=4

/**
 * Part statuses here are the strings "1" to "6". The PART_ group below uses Ints 1 to 6 for a
 * different sequence of states, so the two groups cannot be swapped.
 */
const val PARTSSTATUS_SQZ="1"//申请中
const val PARTSSTATUS_DLQ="2"//待领取
const val PARTSSTATUS_DSY="3"//待使用
const val PARTSSTATUS_YSY="4"//已使用
const val PARTSSTATUS_DHS="5"//待回收
const val PARTSSTATUS_DGH="6"//待更换

const val SHI_MING="FP0203-0001"
const val QIANG_DAN="FP0202-0001"

const val PAY_TYPE_WX=1
const val PAY_TYPE_ZFB=2
const val PAY_TYPE_TIME=3

const val FINISHSTATUS_Y=1
const val FINISHSTATUS_NO=0

const val FILETYPE_IMAGE=1
const val FILETYPE_VIDEO=2

const val PART_DAISHIYONG=1
const val PART_YISHIYONG=2
const val PART_DAIFANHUAN=3
const val PART_YIFANHUAN=4
const val PART_DAIHUISHOU=5
const val PART_YIHUISHOU=6

/**
 * These three reuse 1 to 3, the same values as ORDER_BASE_INFO and the next two section codes, so
 * one switch cannot mix list filters with detail sections.
 */
const val ORDER_ALL=1//全部
const val ORDER_DAICHULI=2//待处理
const val ORDER_YICHULI=3//已处理
const val ORDER_FUWANCHENG=99//服务完成
const val ORDER_YITUIHUI=95//已退回
const val ORDER_PARDAN=20
/**
 * ORDER_SIGNATURE_INFO (16) is declared after ORDER_MAP_INIFO (17), so declaration order is not
 * numeric order.
 */
const val ORDER_BASE_INFO=1
const val ORDER_CLIENT_INFO=2
const val ORDER_PRODUCTC_INFO=3
const val ORDER_FAULT_INFO=4
const val ORDER_ENGINEER_INFO=5
const val ORDER_PRATIN_APPLY=6
const val ORDER_PRATIN_INFO=7
const val ORDER_MAKE_INFO=8
const val ORDER_DEPART_INFO=9
const val ORDER_SIGNIN_INFO=10
const val ORDER_APPEAR_INFO=11
const val ORDER_HANGUP_INFO=12
const val ORDER_SETTLE_INFO_XIANCHANG=13
const val ORDER_SETTLE_INFO_TIME=14
const val ORDER_PAY_INFO=15
const val ORDER_MAP_INIFO=17
const val ORDER_SIGNATURE_INFO=16



const val order_daizhifu=50
const val order_cancle=100//取消订单
const val order_again=90//退回重新待处理

const val PAY_STATUS_WEIZHIFU=1
const val PAY_STATUS_YIZHIFU=3
const val PAY_STATUS_CHAOSHI=6

/**
 * Together with ORDER_PARDAN (20) and order_daizhifu (50), these form steps of five from 20 to 55,
 * but they are declared out of order.
 */
const val ORDER_DAIJIEDAN=25
const val ORDER_DAICHUFA=35
const val ORDER_DAIYUYUE=30
const val ORDER_DAIWANGONG=45
const val ORDER_DAISHANGMEN=40
const val ORDER_DAIQIANZI=55
