/*
 * On process start, opens the bike.db database and publishes its session through ThirdLibManager.
 * It then seeds each of the four tables from a JSON asset, but only while that table is empty.
 */
package com.ixvovex.best

import android.app.Application
import com.crush.greendao.DaoMaster
import com.google.gson.Gson
import com.ixvovex.model.data.CompanyData
import com.ixvovex.model.data.KnowledgeData
import com.ixvovex.model.data.PhotoData
import com.ixvovex.model.data.ProductData
import com.ixvovex.model.manager.ThirdLibManager
import org.greenrobot.greendao.AbstractDao
import java.io.InputStreamReader

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        val session = DaoMaster(DaoMaster.DevOpenHelper(this, "bike.db").writableDb).newSession()
        ThirdLibManager.greenDaoSession = session
        fill(session.companyDataDao, "company.json", Array<CompanyData>::class.java)
        fill(session.knowledgeDataDao, "knowledge.json", Array<KnowledgeData>::class.java)
        fill(session.productDataDao, "product.json", Array<ProductData>::class.java)
        fill(session.photoDataDao, "photo.json", Array<PhotoData>::class.java)
    }

    // An empty table gets the rows of its asset file.
    private fun <T> fill(dao: AbstractDao<T, Long>, file: String, type: Class<Array<T>>) {
        // Seeding runs once per table, because later launches find rows and skip the asset. Gson
        // reads the JSON array into an array of the entity type, and the rows go in as one
        // transaction. An asset holding an empty array leaves the table empty, so it is read again
        // next launch.
        if (dao.count() == 0L) dao.insertInTx(InputStreamReader(assets.open(file)).use { Gson().fromJson(it, type) }.asList())
    }
}
