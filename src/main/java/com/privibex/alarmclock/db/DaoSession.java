/*
 * Built by DaoMaster.newSession from the master's config map and a scope type. For each entity it
 * clones the DAO config, sets up the scope on that clone and registers a new DAO against the
 * entity class. Session lookups such as getDao, and the generic insert, load and queryBuilder
 * methods, then find the DAO by that class.
 */
package com.privibex.alarmclock.db;

import com.privibex.alarmclock.dbModule.AlarmItem;
import com.privibex.alarmclock.dbModule.AlbumFileItem;
import com.privibex.alarmclock.dbModule.AlbumListItemBean;
import com.privibex.alarmclock.dbModule.EncryptNoteItem;
import com.privibex.alarmclock.dbModule.NoteItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One DAO per entity class, so loadAll, load, insert, update, delete and queryBuilder work for all
 * five entities. Each session clones the master's configs, so its identity scope (the cache of
 * loaded entities by id) is its own.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * With IdentityScopeType.Session, loading the same id twice in this session returns the same
     * object; with None each load builds a new one.
     */
    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The map holds each DAO class DaoMaster registered; a class missing there makes get
        // return null and clone throw.
        DaoConfig alarmItemDaoConfig = daoConfigMap.get(AlarmItemDao.class).clone();
        alarmItemDaoConfig.initIdentityScope(type);
        registerDao(AlarmItem.class, new AlarmItemDao(alarmItemDaoConfig, this));

        DaoConfig albumFileItemDaoConfig = daoConfigMap.get(AlbumFileItemDao.class).clone();
        albumFileItemDaoConfig.initIdentityScope(type);
        registerDao(AlbumFileItem.class, new AlbumFileItemDao(albumFileItemDaoConfig, this));

        DaoConfig albumListItemBeanDaoConfig = daoConfigMap.get(AlbumListItemBeanDao.class).clone();
        albumListItemBeanDaoConfig.initIdentityScope(type);
        registerDao(AlbumListItemBean.class, new AlbumListItemBeanDao(albumListItemBeanDaoConfig, this));

        DaoConfig encryptNoteItemDaoConfig = daoConfigMap.get(EncryptNoteItemDao.class).clone();
        encryptNoteItemDaoConfig.initIdentityScope(type);
        registerDao(EncryptNoteItem.class, new EncryptNoteItemDao(encryptNoteItemDaoConfig, this));

        DaoConfig noteItemDaoConfig = daoConfigMap.get(NoteItemDao.class).clone();
        noteItemDaoConfig.initIdentityScope(type);
        registerDao(NoteItem.class, new NoteItemDao(noteItemDaoConfig, this));
    }
}
