// Stand-in for the platform's bit buffer of a card read (the platform is not part of this project).
package z9.drivers.access.dataformat;

import java.util.BitSet;

/**
 * A row of bits; bit 0 is the first (leftmost) bit of {@link #toBinaryString()}.
 */
public class BitBuffer {
    private final int numBits;
    private final BitSet bits = new BitSet();

    /** A buffer of <code>numBits</code> zero bits that may hold at most <code>maxBits</code>. */
    public BitBuffer(int maxBits, int numBits) {
        if (numBits < 0 || numBits > maxBits) {
            throw new IllegalArgumentException("numBits=" + numBits + " maxBits=" + maxBits);
        }
        this.numBits = numBits;
    }

    /** Reads a string of '0' and '1', first character first. */
    public static BitBuffer fromBinaryString(String s) {
        BitBuffer result = new BitBuffer(s.length(), s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '0' && c != '1') {
                throw new IllegalArgumentException("not a binary string: " + s);
            }
            result.set(i, c == '1');
        }
        return result;
    }

    public int getNumBits() {
        return numBits;
    }

    public boolean get(int index) {
        checkIndex(index);
        return bits.get(index);
    }

    public void set(int index, boolean value) {
        checkIndex(index);
        bits.set(index, value);
    }

    public String toBinaryString() {
        StringBuilder sb = new StringBuilder(numBits);
        for (int i = 0; i < numBits; i++) {
            sb.append(bits.get(i) ? '1' : '0');
        }
        return sb.toString();
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= numBits) {
            throw new IndexOutOfBoundsException("bit " + index + " of " + numBits);
        }
    }
}
