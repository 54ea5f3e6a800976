// Stand-in for the platform's partition (the platform is not part of this project).
package z9.om;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

@Entity
@Table(name = "partition_")
public class Partition extends IntUniqueEntity {
}
