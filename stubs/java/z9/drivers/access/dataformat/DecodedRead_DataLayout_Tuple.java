// Stand-in for the platform's pair of a decoded card read and the data layout that decoded it (the platform is not part of this project).
package z9.drivers.access.dataformat;

import z9.om.cred.datalayout.DataLayout;

public class DecodedRead_DataLayout_Tuple {
    public DecodedRead decodedRead;
    public DataLayout dataLayout;

    public DecodedRead_DataLayout_Tuple(DecodedRead decodedRead, DataLayout dataLayout) {
        this.decodedRead = decodedRead;
        this.dataLayout = dataLayout;
    }
}
