// Stand-in for the platform's result of decoding a card read (the platform is not part of this project): the decoded read.
package z9.drivers.access.dataformat;

public class DecodedRead_DataLayout_Tuple {
    public DecodedRead decodedRead;

    public DecodedRead_DataLayout_Tuple(DecodedRead decodedRead) {
        this.decodedRead = decodedRead;
    }
}
