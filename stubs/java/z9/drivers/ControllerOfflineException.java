// Stand-in for the platform's exception for a controller that cannot be reached (the platform is not part of this project).
package z9.drivers;

public class ControllerOfflineException extends Exception {
    private static final long serialVersionUID = 1L;

    public ControllerOfflineException() {
    }

    public ControllerOfflineException(String message) {
        super(message);
    }
}
