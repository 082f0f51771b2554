/*
 * App-wide greenDAO session, null until App.onCreate assigns it.
 */
package com.ixvovex.model.manager;

import com.crush.greendao.DaoSession;

public class ThirdLibManager {
    public static DaoSession greenDaoSession;
}
