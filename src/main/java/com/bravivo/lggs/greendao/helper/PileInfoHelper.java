/*
 * Reads and writes pile records through the greenDAO session from the application context. Writes
 * go in as one batched insert-or-replace. Reads filter by road UID, road type, road code or pile
 * number and return lists in whatever order the query yields, since none sets a sort.
 * queryPileLatLng turns a single pile into map coordinates and falls back to (0, 0) for an empty
 * road UID, an empty pile number or no match, so a (0, 0) result can stand for any of these as
 * well as a stored origin point.
 */
package com.bravivo.lggs.greendao.helper;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.bravivo.lggs.AppContext;
import com.bravivo.lggs.greendao.gen.PileInfoDao;
import com.bravivo.lggs.model.PileInfo;

import java.util.List;

/**
 * 桩号表数据库操作类
 */
public class PileInfoHelper {

    public static PileInfoDao getPileInfoDao() {
        return AppContext.getAppContext().getDaoSession().getPileInfoDao();
    }

    /**
     * 批量插入桩号信息
     *
     * @param list
     */
    public static void insertPileInfoList(List<PileInfo> list) {
        // One transaction covers the whole list, and rows whose key already exists are replaced.
        getPileInfoDao().insertOrReplaceInTx(list);
    }

    /**
     * 获取桩号信息列表
     * @return list
     */
    public static List<PileInfo> queryPileInfoList() {
        return getPileInfoDao().queryBuilder().list();
    }

    /**
     * 查询路段中间桩号集合
     * @return
     */
    public static List<PileInfo> queryPileByNO() {
        // Matches only the seven listed pile numbers; any of them that is absent from the table is
        // simply missing from the result.
        return getPileInfoDao()
                .queryBuilder()
                .where(PileInfoDao.Properties.PileNo.in(
                        "K0",
                        "K52",
                        "K76",
                        "K137",
                        "K188",
                        "K222",
                        "K269"))
                .list();
    }

    /**
     * 获取桩号列表通过桩号和线编号
     * @param pileNos
     * @return
     */
    public static List<PileInfo> queryPileByNOList(String roadUID,List<String> pileNos) {
        // Both conditions are combined with AND, so a pile must belong to the road and also have
        // one of the given numbers.
        return getPileInfoDao()
                .queryBuilder().where(PileInfoDao.Properties.RoadUID.eq(roadUID),
                        (PileInfoDao.Properties.PileNo.in(pileNos)))
                .list();
    }

    /**
     * 根据路段类型查询桩号集合
     * @param lineType  路段类型
     * @return
     */
    public static List<PileInfo> queryPileListByRoadType(int lineType) {
        return getPileInfoDao()
                .queryBuilder().where(PileInfoDao.Properties.RoadType.eq(lineType))
                .list();
    }


    /**
     * 查询路段编号为001的桩号信息
     * @return
     */
    public static List<PileInfo> queryRecordLinePile() {
        return getPileInfoDao()
                .queryBuilder().where(PileInfoDao.Properties.RoadCode.eq("001"))
                .list();
    }

    /**
     * 查询上沿线桩号
     * @return
     */
    public static List<PileInfo> queryNorthLinePile() {
        // Filters on road type 0, whereas the neighbouring methods filter on road code.
        return getPileInfoDao()
                .queryBuilder().where(PileInfoDao.Properties.RoadType.eq(0))
                .list();
    }

    /**
     * 查询下沿线桩号
     * @return
     */
    public static List<PileInfo> querySouthLinePile() {
        return getPileInfoDao()
                .queryBuilder().where(PileInfoDao.Properties.RoadCode.eq("003"))
                .list();
    }

    /***
     * 获取经纬度
     * @param roadUID
     * @param pileNo
     * @return
     */
    public static LatLng queryPileLatLng(Context context, String roadUID,String pileNo) {
        LatLng latLng;
        if(TextUtils.isEmpty(roadUID)) {
            latLng = new LatLng(0, 0);
        }else{
            if(TextUtils.isEmpty(pileNo)) {
                latLng = new LatLng(0, 0);
            }else{
                // unique() returns null when nothing matches and throws if several rows share this
                // road UID and pile number.
                PileInfo pileInfo = getPileInfoDao().queryBuilder().where(PileInfoDao.Properties.RoadUID.eq(roadUID),
                        PileInfoDao.Properties.PileNo.eq(pileNo)).unique();
                if(null == pileInfo) {
                    latLng = new LatLng(0, 0);
                }else{
                    // LatLng takes latitude before longitude.
                    latLng = new LatLng(pileInfo.getLatitude(), pileInfo.getLongitude());
                }
            }
        }

        return latLng;
    }

    public static List<PileInfo> queryPileListByRoadUID(String roadUID) {
        return getPileInfoDao()
                .queryBuilder().where(PileInfoDao.Properties.RoadUID.eq(roadUID))
                .list();
    }

}
