// Stand-in for the platform's allowed privilege types of a credential (the platform is not part of this project).
package z9.om.cred;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

@Embeddable
public class AllowedPrivTypes {
    @Column(name = "allowDoor")
    private Boolean door;

    public AllowedPrivTypes() {
    }

    public AllowedPrivTypes(Boolean door) {
        this.door = door;
    }

    public Boolean getDoor() {
        return door;
    }
}
