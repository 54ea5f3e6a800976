// Stand-in for the platform's basic data layout, one data format (the platform is not part of this project).
package z9.om.cred.datalayout.basic;

import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;

import z9.om.cred.dataformat.DataFormat;
import z9.om.cred.datalayout.DataLayout;
import z9.om.cred.datalayout.DataLayoutType;

@Entity
public class BasicDataLayout extends DataLayout {
    @ManyToOne
    private DataFormat dataFormat;

    public BasicDataLayout() {
        super(DataLayoutType.BASIC);
    }

    public DataFormat getDataFormat() {
        return dataFormat;
    }

    public void setDataFormat(DataFormat dataFormat) {
        this.dataFormat = dataFormat;
    }
}
