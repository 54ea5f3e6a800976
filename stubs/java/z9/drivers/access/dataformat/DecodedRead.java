// Stand-in for the platform's decoded card read (the platform is not part of this project).
package z9.drivers.access.dataformat;

import java.util.ArrayList;
import java.util.List;

public class DecodedRead {
    private final List<DecodedReadElement> elements = new ArrayList<>();

    public List<DecodedReadElement> getElements() {
        return elements;
    }

    @Override
    public String toString() {
        return "DecodedRead" + elements;
    }
}
