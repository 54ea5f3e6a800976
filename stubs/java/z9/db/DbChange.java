// Stand-in for the platform's database change notice (the platform is not part of this project).
package z9.db;

/** One changed row: the entity class and the unid of the object. */
public class DbChange {
    public final Class<?> clazz;
    public final Integer unid;

    public DbChange(Class<?> clazz, Integer unid) {
        this.clazz = clazz;
        this.unid = unid;
    }

    @Override
    public String toString() {
        return "DbChange[" + clazz.getSimpleName() + " unid=" + unid + "]";
    }
}
