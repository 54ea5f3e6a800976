// Stand-in for the platform's node (the platform is not part of this project).
package z9.om;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

@Entity
@Table(name = "node_")
public class Node extends IntUniqueEntity {
}
