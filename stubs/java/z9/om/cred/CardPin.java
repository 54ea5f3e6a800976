// Stand-in for the platform's card and PIN data of a credential (the platform is not part of this project).
package z9.om.cred;

import java.math.BigInteger;

import jakarta.persistence.Embeddable;

@Embeddable
public class CardPin {
    private BigInteger credNum;
    private Integer facilityCode;
    private BigInteger issueCode;
    private String pin;

    public BigInteger getCredNum() {
        return credNum;
    }

    public void setCredNum(BigInteger credNum) {
        this.credNum = credNum;
    }

    public Integer getFacilityCode() {
        return facilityCode;
    }

    public void setFacilityCode(Integer facilityCode) {
        this.facilityCode = facilityCode;
    }

    public BigInteger getIssueCode() {
        return issueCode;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
