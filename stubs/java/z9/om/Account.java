// Stand-in for the platform's account (the platform is not part of this project).
package z9.om;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

@Entity
@Table(name = "account_")
public class Account extends IntUniqueEntity {
}
