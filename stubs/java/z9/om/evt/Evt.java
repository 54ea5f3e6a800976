// Stand-in for the platform's event (the platform is not part of this project).
// An event outlives the device, credential and holder it names: no foreign key constraint on them.
package z9.om.evt;

import java.util.Date;

import jakarta.persistence.ConstraintMode;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.ForeignKey;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

import z9.om.Account;
import z9.om.IntUniqueEntity;
import z9.om.cred.Cred;
import z9.om.credholder.CredHolder;
import z9.om.dev.Dev;

@Entity
public class Evt extends IntUniqueEntity {
    @Enumerated(EnumType.STRING)
    private EvtCode evtCode;

    @Enumerated(EnumType.STRING)
    private EvtSubCode evtSubCode;

    /** When the event was recorded. */
    @Temporal(TemporalType.TIMESTAMP)
    private Date evtDate;

    /** When the hardware says the event happened. */
    @Temporal(TemporalType.TIMESTAMP)
    private Date hwDate;

    @ManyToOne
    @JoinColumn(foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
    @NotFound(action = NotFoundAction.IGNORE)
    private Dev dev;

    @ManyToOne
    @JoinColumn(foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
    @NotFound(action = NotFoundAction.IGNORE)
    private Cred cred;

    @ManyToOne
    @JoinColumn(foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
    @NotFound(action = NotFoundAction.IGNORE)
    private CredHolder credHolder;

    @ManyToOne
    private Account account;

    @Embedded
    private EvtCredRef evtCredRef;

    private String data;
    private String externalEvtCodeId;
    private String externalEvtCodeText;

    public EvtCode getEvtCode() {
        return evtCode;
    }

    public void setEvtCode(EvtCode evtCode) {
        this.evtCode = evtCode;
    }

    public EvtSubCode getEvtSubCode() {
        return evtSubCode;
    }

    public void setEvtSubCode(EvtSubCode evtSubCode) {
        this.evtSubCode = evtSubCode;
    }

    public Date getEvtDate() {
        return evtDate;
    }

    public void setEvtDate(Date evtDate) {
        this.evtDate = evtDate;
    }

    public Date getHwDate() {
        return hwDate;
    }

    public void setHwDate(Date hwDate) {
        this.hwDate = hwDate;
    }

    public Dev getDev() {
        return dev;
    }

    public void setDev(Dev dev) {
        this.dev = dev;
    }

    public Cred getCred() {
        return cred;
    }

    public void setCred(Cred cred) {
        this.cred = cred;
    }

    public CredHolder getCredHolder() {
        return credHolder;
    }

    public void setCredHolder(CredHolder credHolder) {
        this.credHolder = credHolder;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public EvtCredRef getEvtCredRef() {
        return evtCredRef;
    }

    public void setEvtCredRef(EvtCredRef evtCredRef) {
        this.evtCredRef = evtCredRef;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getExternalEvtCodeId() {
        return externalEvtCodeId;
    }

    public void setExternalEvtCodeId(String externalEvtCodeId) {
        this.externalEvtCodeId = externalEvtCodeId;
    }

    public String getExternalEvtCodeText() {
        return externalEvtCodeText;
    }

    public void setExternalEvtCodeText(String externalEvtCodeText) {
        this.externalEvtCodeText = externalEvtCodeText;
    }
}
