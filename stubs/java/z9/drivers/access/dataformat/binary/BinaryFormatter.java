// Stand-in for the platform's encoder/decoder of binary card data (the platform is not part of this project).
package z9.drivers.access.dataformat.binary;

import java.math.BigInteger;

import z9.drivers.access.dataformat.BitBuffer;
import z9.drivers.access.dataformat.DecodedRead;
import z9.drivers.access.dataformat.DecodedReadElement;
import z9.om.cred.dataformat.DataFormatField;
import z9.om.cred.dataformat.binary.BinaryFormat;

/**
 * Each field of the {@link BinaryFormat} takes the bits [start, start + len) of the buffer, bit 0
 * being the first bit read; a field's value is written most significant bit first. A field without
 * a length is not in the format. No parity or other bits are written.
 */
public class BinaryFormatter {
    private final BinaryFormat binaryFormat;

    public BinaryFormatter(BinaryFormat binaryFormat) {
        this.binaryFormat = binaryFormat;
    }

    /** Writes each element's value into its field's bits; a value for a field the format lacks is left out. */
    public void encode(BitBuffer bb, DecodedRead decodedRead) throws Exception {
        for (DecodedReadElement element : decodedRead.getElements()) {
            Integer len = len(element.getField());
            if (len == null) {
                continue;
            }
            int start = start(element.getField(), len, bb);
            BigInteger value = element.getValue();
            if (value == null || value.signum() < 0) {
                throw new Exception(element.getField() + "=" + value + " cannot be encoded");
            }
            if (value.bitLength() > len) {
                throw new Exception(element.getField() + "=" + value + " does not fit in " + len + " bits");
            }
            for (int i = 0; i < len; i++) {
                bb.set(start + i, value.testBit(len - 1 - i));
            }
        }
    }

    /** Reads the value of each field of the format. */
    public DecodedRead decode(BitBuffer bb) throws Exception {
        DecodedRead result = new DecodedRead();
        for (DataFormatField field : DataFormatField.values()) {
            Integer len = len(field);
            if (len == null) {
                continue;
            }
            int start = start(field, len, bb);
            BigInteger value = BigInteger.ZERO;
            for (int i = 0; i < len; i++) {
                if (bb.get(start + i)) {
                    value = value.setBit(len - 1 - i);
                }
            }
            result.getElements().add(new DecodedReadElement(field, value));
        }
        return result;
    }

    private Integer len(DataFormatField field) {
        Integer len;
        switch (field) {
            case CRED_NUM:
                len = binaryFormat.getCredNumLen();
                break;
            case FACILITY_CODE:
                len = binaryFormat.getFacilityCodeLen();
                break;
            case ISSUE_CODE:
                len = binaryFormat.getIssueCodeLen();
                break;
            default:
                len = null;
        }
        return (len == null || len <= 0) ? null : len;
    }

    private int start(DataFormatField field, int len, BitBuffer bb) throws Exception {
        Integer start;
        switch (field) {
            case CRED_NUM:
                start = binaryFormat.getCredNumStart();
                break;
            case FACILITY_CODE:
                start = binaryFormat.getFacilityCodeStart();
                break;
            default:
                start = binaryFormat.getIssueCodeStart();
        }
        if (start == null || start < 0 || start + len > bb.getNumBits()) {
            throw new Exception(field + " bits start=" + start + " len=" + len + " do not fit in " + bb.getNumBits() + " bits");
        }
        return start;
    }
}
