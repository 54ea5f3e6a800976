// Stand-in for the platform's persistent base (the platform is not part of this project):
// the generated unid and the optimistic-lock version shared by every IntUnique entity.
package z9.om;

import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.Version;

@MappedSuperclass
public abstract class IntUniqueEntity implements IntUnique {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer unid;

    @Version
    private Integer version;

    @Override
    public Integer getUnid() {
        return unid;
    }

    public void setUnid(Integer unid) {
        this.unid = unid;
    }

    public Integer getVersion() {
        return version;
    }
}
