// Stand-in for the platform's command behaviour of a command credential (the platform is not part of this project).
package z9.om.cred;

import jakarta.persistence.Embeddable;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;

@Embeddable
public class CredCommandBehavior {
    @Enumerated(EnumType.STRING)
    private CommandCredTemplateType commandCredTemplateType;

    public CommandCredTemplateType getCommandCredTemplateType() {
        return commandCredTemplateType;
    }
}
