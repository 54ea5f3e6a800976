// Stand-in for the platform's field value of a decoded card read (the platform is not part of this project).
package z9.drivers.access.dataformat;

import java.math.BigInteger;

import z9.om.cred.dataformat.DataFormatField;

public class DecodedReadElement {
    private final DataFormatField field;
    private final BigInteger value;

    public DecodedReadElement(DataFormatField field, BigInteger value) {
        this.field = field;
        this.value = value;
    }

    public DataFormatField getField() {
        return field;
    }

    public BigInteger getValue() {
        return value;
    }

    @Override
    public String toString() {
        return field + "=" + value;
    }
}
