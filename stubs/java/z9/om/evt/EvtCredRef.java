// Stand-in for the platform's card read reference of an event (the platform is not part of this project).
package z9.om.evt;

import java.math.BigInteger;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

@Embeddable
public class EvtCredRef {
    @Column(name = "refCredNum")
    private BigInteger credNum;

    @Column(name = "refFacilityCode")
    private Integer facilityCode;

    @Column(name = "refIssueCode")
    private BigInteger issueCode;

    protected EvtCredRef() {
    }

    public EvtCredRef(BigInteger credNum, Integer facilityCode, BigInteger issueCode) {
        this.credNum = credNum;
        this.facilityCode = facilityCode;
        this.issueCode = issueCode;
    }

    public BigInteger getCredNum() {
        return credNum;
    }

    public Integer getFacilityCode() {
        return facilityCode;
    }

    public BigInteger getIssueCode() {
        return issueCode;
    }
}
