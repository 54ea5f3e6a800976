// Stand-in for the platform's door access privilege (the platform is not part of this project).
package z9.om.cred.priv;

import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.OneToMany;

@Entity
public class DoorAccessPriv extends Priv {
    @Embedded
    private DoorAccessModifiers doorAccessModifiers;

    @OneToMany(mappedBy = "doorAccessPriv", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DoorAccessPrivElement> elements = new ArrayList<>();

    public DoorAccessPriv() {
        super(PrivType.DOOR);
    }

    public DoorAccessModifiers getDoorAccessModifiers() {
        return doorAccessModifiers;
    }

    public List<DoorAccessPrivElement> getElements() {
        return elements;
    }
}
