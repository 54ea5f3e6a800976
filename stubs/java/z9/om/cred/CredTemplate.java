// Stand-in for the platform's credential template (the platform is not part of this project).
package z9.om.cred;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;

import z9.om.IntUniqueEntity;

@Entity
public class CredTemplate extends IntUniqueEntity {
    private String name;

    @Embedded
    private CardPinTemplate cardPinTemplate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CardPinTemplate getCardPinTemplate() {
        return cardPinTemplate;
    }

    public void setCardPinTemplate(CardPinTemplate cardPinTemplate) {
        this.cardPinTemplate = cardPinTemplate;
    }
}
