// Stand-in for the platform's binary (bit field) card data format (the platform is not part of this project).
// Each field sits at a start bit (0 = first bit read) with a bit length; a field without a length is absent.
package z9.om.cred.dataformat.binary;

import jakarta.persistence.Entity;

import z9.om.cred.dataformat.DataFormat;
import z9.om.cred.dataformat.DataFormatType;

@Entity
public class BinaryFormat extends DataFormat {
    private int minBits;
    private int maxBits;
    private Integer credNumStart;
    private Integer credNumLen;
    private Integer facilityCodeStart;
    private Integer facilityCodeLen;
    private Integer issueCodeStart;
    private Integer issueCodeLen;

    public BinaryFormat() {
        super(DataFormatType.BINARY);
    }

    public int getMinBits() {
        return minBits;
    }

    public void setMinBits(int minBits) {
        this.minBits = minBits;
    }

    public int getMaxBits() {
        return maxBits;
    }

    public void setMaxBits(int maxBits) {
        this.maxBits = maxBits;
    }

    public Integer getCredNumStart() {
        return credNumStart;
    }

    public void setCredNumStart(Integer credNumStart) {
        this.credNumStart = credNumStart;
    }

    public Integer getCredNumLen() {
        return credNumLen;
    }

    public void setCredNumLen(Integer credNumLen) {
        this.credNumLen = credNumLen;
    }

    public Integer getFacilityCodeStart() {
        return facilityCodeStart;
    }

    public void setFacilityCodeStart(Integer facilityCodeStart) {
        this.facilityCodeStart = facilityCodeStart;
    }

    public Integer getFacilityCodeLen() {
        return facilityCodeLen;
    }

    public void setFacilityCodeLen(Integer facilityCodeLen) {
        this.facilityCodeLen = facilityCodeLen;
    }

    public Integer getIssueCodeStart() {
        return issueCodeStart;
    }

    public Integer getIssueCodeLen() {
        return issueCodeLen;
    }
}
