// Stand-in for the platform's card template part of a credential template (the platform is not part of this project).
package z9.om.cred;

import jakarta.persistence.Embeddable;
import jakarta.persistence.ManyToOne;

import z9.om.cred.datalayout.DataLayout;

@Embeddable
public class CardPinTemplate {
    private Boolean anyDataLayout;

    @ManyToOne
    private DataLayout dataLayout;

    public Boolean getAnyDataLayout() {
        return anyDataLayout;
    }

    public void setAnyDataLayout(Boolean anyDataLayout) {
        this.anyDataLayout = anyDataLayout;
    }

    public DataLayout getDataLayout() {
        return dataLayout;
    }

    public void setDataLayout(DataLayout dataLayout) {
        this.dataLayout = dataLayout;
    }
}
