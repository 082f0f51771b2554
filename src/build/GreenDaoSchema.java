/*
 * Declares the database schema: version 1, with entity classes in one package and DAOs in another,
 * and four tables built by entity. main creates the output directory before generating and needs
 * args[0] to be present.
 */
import org.greenrobot.greendao.generator.DaoGenerator;
import org.greenrobot.greendao.generator.Entity;
import org.greenrobot.greendao.generator.Schema;

/** The app's greenDAO schema: run at build time, it writes the entities, DAOs, DaoMaster and DaoSession to args[0]. */
public class GreenDaoSchema {
    public static void main(String[] args) throws Exception {
        Schema schema = new Schema(1, "com.ixvovex.model.data");
        schema.setDefaultJavaPackageDao("com.crush.greendao");
        entity(schema, "CompanyData", "logo", "title", "cover", "address", "url", "phone", "desc", "a", "b");
        entity(schema, "KnowledgeData", "title", "subTitle", "cover", "author", "time", "desc", "type");
        entity(schema, "ProductData", "title", "cover", "author", "time", "desc");
        entity(schema, "PhotoData", "title", "photos");
        new java.io.File(args[0]).mkdirs();
        new DaoGenerator().generateAll(schema, args[0]);
    }

    /**
     * Each table gets the id key first, then one String column per name in the given order. With
     * no names, the table holds only the id.
     */
    private static void entity(Schema schema, String name, String... fields) {
        Entity entity = schema.addEntity(name);
        entity.addIdProperty();
        for (String field : fields) {
            entity.addStringProperty(field);
        }
    }
}
