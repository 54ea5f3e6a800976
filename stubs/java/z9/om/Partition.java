// Stand-in for the platform's partition (the platform is not part of this project).
package z9.om;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

@Entity
@Table(name = "partition_")
public class Partition extends IntUniqueEntity {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
