// Stand-in for the platform's utility class (the platform is not part of this project).
package z9.util;

public final class Bytes {
    private Bytes() {
    }

    public static byte[] fromHexString(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd number of hex digits: " + hex);
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** Eight binary digits per byte, most significant first. */
    public static String toBinaryString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 8);
        for (byte b : bytes) {
            String bits = Integer.toBinaryString(b & 0xFF);
            sb.append("0".repeat(8 - bits.length())).append(bits);
        }
        return sb.toString();
    }

    /** Two lower-case hex digits. */
    public static String toHexString(byte b) {
        return String.format("%02x", b & 0xFF);
    }

    public static long unsignedIntToLong(int i) {
        return i & 0xFFFFFFFFL;
    }
}
