// Stand-in for the platform's credential fields taken from a decoded card read (the platform is not part of this project).
package z9.drivers.access.dataformat;

import java.math.BigInteger;

public class DecodedReadFields_Tuple {
    public BigInteger credNum;
    public Integer facilityCode;
    public BigInteger issueCode;
}
