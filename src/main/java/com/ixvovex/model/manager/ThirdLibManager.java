package com.ixvovex.model.manager;

import com.crush.greendao.DaoSession;

// Java so that both ThirdLibManager.greenDaoSession and ThirdLibManager.getGreenDaoSession() compile from Kotlin.
public class ThirdLibManager {
    public static DaoSession greenDaoSession;

    public static DaoSession getGreenDaoSession() {
        return greenDaoSession;
    }
}
