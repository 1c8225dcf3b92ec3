package com.bravivo.lggs.utils;

/**
 * 公共业务工具包，基本返回类型都是boolean
 */
public class BusinessUtil {

    /**
     * 判断是否为危险车辆（类型为30、31或32）
     *
     * @param eventSourceUid 类型编码
     * @return boolean
     */
    public static boolean isDangerCar(String eventSourceUid) {
        // Throws NullPointerException on a null code; only the exact strings "30", "31" and "32"
        // count, so " 30" or "030" do not.
        return eventSourceUid.equals("30") || eventSourceUid.equals("31") || eventSourceUid.equals("32");
    }
}
