/*
 * Builds one DAO for each of the three entity types from a map of DAO configs, cloning each config
 * so this session gets its own identity scope of the given type. The DAOs are registered with the
 * base session under their entity classes and handed out through getters, while clear() empties
 * the per-session caches those scopes hold.
 */
package com.bravivo.lggs.greendao.gen;

import com.bravivo.lggs.greendao.entity.HighwayImgUrl;
import com.bravivo.lggs.model.PileInfo;
import com.bravivo.lggs.model.UpdateTimeModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig highwayImgUrlDaoConfig;
    private final DaoConfig pileInfoDaoConfig;
    private final DaoConfig updateTimeModelDaoConfig;

    private final HighwayImgUrlDao highwayImgUrlDao;
    private final PileInfoDao pileInfoDao;
    private final UpdateTimeModelDao updateTimeModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned before initIdentityScope so the scope is set on this session's
        // copy, not on the shared map entry; a map without this DAO class gives null and clone
        // throws.
        highwayImgUrlDaoConfig = daoConfigMap.get(HighwayImgUrlDao.class).clone();
        highwayImgUrlDaoConfig.initIdentityScope(type);

        pileInfoDaoConfig = daoConfigMap.get(PileInfoDao.class).clone();
        pileInfoDaoConfig.initIdentityScope(type);

        updateTimeModelDaoConfig = daoConfigMap.get(UpdateTimeModelDao.class).clone();
        updateTimeModelDaoConfig.initIdentityScope(type);

        highwayImgUrlDao = new HighwayImgUrlDao(highwayImgUrlDaoConfig, this);
        pileInfoDao = new PileInfoDao(pileInfoDaoConfig, this);
        updateTimeModelDao = new UpdateTimeModelDao(updateTimeModelDaoConfig, this);

        // Registering maps each entity class to its DAO so the base session's generic entity
        // methods can find it.
        registerDao(HighwayImgUrl.class, highwayImgUrlDao);
        registerDao(PileInfo.class, pileInfoDao);
        registerDao(UpdateTimeModel.class, updateTimeModelDao);
    }
    
    /**
     * Only cached objects are dropped; database rows stay untouched.
     */
    public void clear() {
        highwayImgUrlDaoConfig.getIdentityScope().clear();
        pileInfoDaoConfig.getIdentityScope().clear();
        updateTimeModelDaoConfig.getIdentityScope().clear();
    }

    public HighwayImgUrlDao getHighwayImgUrlDao() {
        return highwayImgUrlDao;
    }

    public PileInfoDao getPileInfoDao() {
        return pileInfoDao;
    }

    public UpdateTimeModelDao getUpdateTimeModelDao() {
        return updateTimeModelDao;
    }

}
