// Stand-in for the platform's privilege binding of a role (the platform is not part of this project).
package z9.om.cred.priv;

import jakarta.persistence.Entity;

@Entity
public class RolePrivBinding extends PrivBinding {
}
