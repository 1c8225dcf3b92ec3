/*
 * Keeps update-time rows for the "GuangleHighway" system code, one per data code, through the
 * greenDAO session. initInsertUpdateTime seeds the rows, queryUpdateTime reads one back by data
 * code, and insertTwoOneUpdateTime or updateUpdateTime write changes.
 */
package com.bravivo.lggs.greendao.helper;

import com.bravivo.lggs.AppContext;
import com.bravivo.lggs.greendao.gen.UpdateTimeModelDao;
import com.bravivo.lggs.model.UpdateTimeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查更新表数据库操作类
 */
public class UpdateTimeHelper {

    public static UpdateTimeModelDao getUpdateTimeDao() {
        return AppContext.getAppContext().getDaoSession().getUpdateTimeModelDao();
    }


    /**
     * 插入各数据编码的初始更新时间
     */
    public static void initInsertUpdateTime() {
        // The six rows differ only in the first argument, 1L to 6L, and the third, "001" to "006";
        // they share the system code, a null fourth argument and one initial timestamp.
        UpdateTimeModel model2 = new UpdateTimeModel(1L, "GuangleHighway", "001", null, "2000-01-01 00:00:00");
        UpdateTimeModel model3 = new UpdateTimeModel(2L, "GuangleHighway", "002", null, "2000-01-01 00:00:00");
        UpdateTimeModel model4 = new UpdateTimeModel(3L, "GuangleHighway", "003", null, "2000-01-01 00:00:00");
        UpdateTimeModel model5 = new UpdateTimeModel(4L, "GuangleHighway", "004", null, "2000-01-01 00:00:00");
        UpdateTimeModel model6 = new UpdateTimeModel(5L, "GuangleHighway", "005", null, "2000-01-01 00:00:00");
        UpdateTimeModel model7 = new UpdateTimeModel(6L, "GuangleHighway", "006", null, "2000-01-01 00:00:00");
        List<UpdateTimeModel> list = new ArrayList<>();
        list.add(model2);
        list.add(model3);
        list.add(model4);
        list.add(model5);
        list.add(model6);
        list.add(model7);
        // Insert-or-replace in one transaction, so calling this again resets existing rows with
        // these keys to the initial values.
        getUpdateTimeDao().insertOrReplaceInTx(list);
    }

    /**
     * 通过datacode查询更新时间
     *
     * @param datacode
     * @return
     */
    public static UpdateTimeModel queryUpdateTime(String datacode) {
        // Returns null if no row has this data code and throws if more than one does.
        return getUpdateTimeDao().queryBuilder().where(UpdateTimeModelDao.Properties.SystemCode.eq("GuangleHighway"), UpdateTimeModelDao.Properties.DataCode.eq(datacode)).unique();
    }

    /**
     * 插入或替换一条数据
     *
     * @param model
     */
    public static void insertTwoOneUpdateTime(UpdateTimeModel model) {
        getUpdateTimeDao().insertOrReplace(model);
    }

    /**
     * 更新一条数据
     *
     * @param model
     */
    public static void updateUpdateTime(UpdateTimeModel model) {
        // update needs the row to exist already; refresh then reloads the entity from the
        // database.
        getUpdateTimeDao().update(model);
        getUpdateTimeDao().refresh(model);
    }

}
