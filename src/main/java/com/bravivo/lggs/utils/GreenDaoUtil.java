/*
 * Wraps greenDAO access to two tables: the update-time table and the pile-info table. Each method
 * fetches its DAO from the application's DaoSession on every call, so the class keeps no state.
 * The update-time helpers find and save the single row for one fixed system code and data code.
 * The pile helpers insert rows, load all rows, or load a fixed set of pile numbers.
 */
package com.bravivo.lggs.utils;

import com.bravivo.lggs.AppContext;
import com.bravivo.lggs.greendao.gen.PileInfoDao;
import com.bravivo.lggs.greendao.gen.UpdateTimeModelDao;
import com.bravivo.lggs.model.PileInfo;
import com.bravivo.lggs.model.UpdateTimeModel;

import java.util.List;

import org.greenrobot.greendao.query.Query;

public class GreenDaoUtil {
    /*
******************************************** 更新表 *****************************************************
*/
    /**
     * 获取数据表DAO
     */
    public static UpdateTimeModelDao getUpdateTimeDao() {
        return AppContext.getAppContext().getDaoSession().getUpdateTimeModelDao();
    }

    /**
     * 查询当前固定 系统标识&数据标识 在更新表中数据
     */
    public static UpdateTimeModel getPileInfoUpdateTime() {
        UpdateTimeModelDao updateTimeModelDao = getUpdateTimeDao();
        Query<UpdateTimeModel> query = updateTimeModelDao.queryBuilder()
                .where(UpdateTimeModelDao.Properties.SystemCode.eq("GuangleHighway"),
                        UpdateTimeModelDao.Properties.DataCode.eq("006"))
                .build();
        // unique() returns null when no row matches and throws when more than one row matches.
        return query.unique();
    }

    /**
     * 更新对应数据的更新时间
     */
    public static void updatePileInfoUpdateTime(UpdateTimeModel updateTimeModel) {
        UpdateTimeModelDao updateTimeModelDao = getUpdateTimeDao();
        // update matches the row by the entity's primary key, so the model should come from the
        // query above.
        updateTimeModelDao.update(updateTimeModel);
    }

/*
******************************************** 里程桩表 *****************************************************
*/

    /**
     * 获取数据表DAO
     */
    public static PileInfoDao getPileInfoDao() {
        return AppContext.getAppContext().getDaoSession().getPileInfoDao();
    }

    /**
     * 插入集合
     */
    public static void insertPileInfo(List<PileInfo> pileInfoList) {
        PileInfoDao pileInfoDao = getPileInfoDao();
        // All rows are inserted in one transaction, so a failure leaves none of them saved.
        pileInfoDao.insertInTx(pileInfoList);
    }

    /**
     * 查询所有里程桩数据
     */
    public static List<PileInfo> queryPileInfo() {
        PileInfoDao pileInfoDao = getPileInfoDao();
        return pileInfoDao.loadAll();
    }
    
    /**
     * 查询固定桩号（K0 至 K268）的里程桩数据
     */
    public static List<PileInfo> queryPileByNO(){
        PileInfoDao pileInfoDao = getPileInfoDao();
        // Only pile numbers present in the table come back, and no order is requested, so callers
        // should not rely on list order.
        List<PileInfo> pileInfos = pileInfoDao.queryBuilder().where(PileInfoDao.Properties.PileNo.in("K0","K40","K80","K120","K160","K200","K240","K268")).list();

        return pileInfos;
    }
}
