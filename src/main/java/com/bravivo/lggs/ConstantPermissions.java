/*
 * Lists the feature permission codes as string constants. The codes form a tree in which each
 * level appends two digits to its parent, for example P03, then P0301, then P030101, then
 * P03010101, and every value ends in a comma. The trailing comma lets codes be joined into one
 * comma-separated string and tested with String.contains without a shorter code matching inside a
 * longer one.
 */
package com.bravivo.lggs;

/**
 * 功能权限码值,1级 3级 全有
 *
 */
public class ConstantPermissions {


    /**
     * Top-level P02 group. Its children P0201 to P0204 follow, with deeper codes placed right
     * after each parent.
     */
    public static final String P02 = "P02,";
    /**
     * 情景
     */
    public static final String P0201 = "P0201,";
    /**
     * Trace of the comma rule: "P0201," does not occur inside "P020101," because the character
     * after P0201 there is 0, not a comma.
     */
    public static final String P020101 = "P020101,";
    /**
     * 预案
     */
    public static final String P0202 = "P0202,";
    /**
     * 视频
     */
    public static final String P0203 = "P0203,";
    public static final String P020301 = "P020301,";
    /**
     * 隧道预警
     */
    public static final String P0204 = "P0204,";
    public static final String P020401 = "P020401,";
    public static final String P020402 = "P020402,";
    /**
     * P03 group, whose children P0301 to P0307 run up to the next top-level code.
     */
    public static final String P03 = "P03,";

    /**
     * 事件
     */
    public static final String P0301 = "P0301,";
    public static final String P030101 = "P030101,";
    /**
     * Declared from 04 down to 01. The order has no effect, since each is a separate constant.
     */
    public static final String P03010104 = "P03010104,";
    public static final String P03010103 = "P03010103,";
    public static final String P03010102 = "P03010102,";
    public static final String P03010101 = "P03010101,";
    public static final String P030103 = "P030103,";
    /**
     * 施工
     */
    public static final String P0302 = "P0302,";
    public static final String P030201 = "P030201,";
    /**
     * Fourth-level codes such as P03020101 append two more digits to their parent P030201.
     */
    public static final String P03020101 = "P03020101,";
    public static final String P03020102 = "P03020102,";
    public static final String P030202 = "P030202,";
    /**
     * 计划拥堵
     */
    public static final String P0303 = "P0303,";
    public static final String P030301 = "P030301,";
    public static final String P03030101 = "P03030101,";
    public static final String P03030102 = "P03030102,";
    public static final String P030302 = "P030302,";
    /**
     * 突发拥堵
     */
    public static final String P0304 = "P0304,";
    public static final String P030401 = "P030401,";
    public static final String P03040101 = "P03040101,";
    public static final String P03040102 = "P03040102,";
    public static final String P030402 = "P030402,";
    /**事件提示
     * 突发交通
     */
    public static final String P0305 = "P0305,";
    public static final String P030501 = "P030501,";
    public static final String P030502 = "P030502,";
    /**
     * 台风
     */
    public static final String P0306 = "P0306,";
    /**
     * 绿通车
     */
    public static final String P0307 = "P0307,";
    public static final String P030701 = "P030701,";
    public static final String P030702 = "P030702,";
    public static final String P030703 = "P030703,";

    /**
     * P04 group. The children P0401 to P0404 and the codes under the P0405 prefix follow.
     */
    public static final String P04 = "P04,";
    /**
     * 道路运行状态
     */
    public static final String P0401 = "P0401,";
    public static final String P040101 = "P040101,";
    public static final String P04010101 = "P04010101,";
    public static final String P04010102 = "P04010102,";
    public static final String P04010103 = "P04010103,";
    public static final String P040102 = "P040102,";
    public static final String P04010201 = "P04010201,";
    public static final String P04010202 = "P04010202,";
    public static final String P04010203 = "P04010203,";
    public static final String P04010204 = "P04010204,";
    /**
     * 交通运行状态
     */
    public static final String P0402 = "P0402,";
    public static final String P040201 = "P040201,";
    public static final String P040202 = "P040202,";
    /**
     * 隧道运行状态
     */
    public static final String P0403 = "P0403,";
    public static final String P040301 = "P040301,";
    /**
     * By prefix, P0404 is the parent of P040401 through P040405 below.
     */
    public static final String P0404 = "P0404,";
    /**
     * 气象状态
     */
    public static final String P040401 = "P040401,";
    public static final String P04040101 = "P04040101,";
    public static final String P04040102 = "P04040102,";
    public static final String P04040103 = "P04040103,";
    public static final String P04040104 = "P04040104,";
    public static final String P04040105 = "P04040105,";
    public static final String P04040106 = "P04040106,";
    public static final String P040402 = "P040402,";
    public static final String P04040201 = "P04040201,";
    public static final String P04040206 = "P04040206,";
    public static final String P040403 = "P040403,";
    public static final String P040404 = "P040404,";
    public static final String P040405 = "P040405,";
    /**
     * 能见度状态
     */
    public static final String P040501 = "P040501,";
    public static final String P040502 = "P040502,";


    /**
     * P05 is a top-level code declared with no children in this class.
     */
    public static final String P05 = "P05,";




    /**
     * The P01 group is declared last, after P05. Declaration order does not affect the values.
     */
    public static final String P01 = "P01,";
    /**
     * By prefix, P010201 sits at the third level under P01: P01, then P0102, then P010201.
     */
    public static final String P010201 = "P010201,";
    public static final String P0103 = "P0103,";
    public static final String P010301 = "P010301,";
    public static final String P01030101 = "P01030101,";
    public static final String P010302 = "P010302,";
    public static final String P0104 = "P0104,";
    public static final String P010401 = "P010401,";
    public static final String P01040101 = "P01040101,";
    public static final String P010402 = "P010402,";
    public static final String P010403 = "P010403,";
    public static final String P010404 = "P010404,";


}
