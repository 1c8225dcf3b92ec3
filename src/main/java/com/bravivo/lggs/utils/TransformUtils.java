/*
 * Formats money and vehicle counts in Chinese units: values under 100000 keep the base unit,
 * values up to 100000000 are divided by 10000 (万), and larger ones by 100000000 (亿), each with two
 * decimals.
 */
package com.bravivo.lggs.utils;

import java.text.DecimalFormat;

public class TransformUtils {
    public static String transformRMB(double rmb) {
        String unit = "";
        DecimalFormat df = new DecimalFormat("######0.00");
        if (rmb < 100000) {
            unit = df.format(rmb) + "元";
        } else if (rmb >= 100000 && rmb < 100000000) {
            double convert = rmb / 10000.0;
            unit = df.format(convert) + "万元";
        } else if (rmb >= 100000000) {
            double convert = rmb / 100000000.0;
            unit = df.format(convert) + "亿元";
        }
        return unit;
    }

    public static String transformVehicleFlow(int flow) {
        String unit = "";
        DecimalFormat df = new DecimalFormat("######0.00");
        // Small counts print as the plain integer with no decimals, so 99999 gives 99999车次, while
        // 123456 gives 12.35万车次.
        if (flow < 100000) {
            unit = flow + "车次";
        } else if (flow >= 100000 && flow < 100000000) {
            double convert = flow / 10000.0;
            unit = df.format(convert) + "万车次";
        } else if (flow >= 100000000) {
            double convert = flow / 100000000.0;
            unit = df.format(convert) + "亿车次";
        }
        return unit;
    }
}
