// Stand-in for the platform's exception for a domain object a driver cannot convert (the platform is not part of this project).
package z9.drivers;

public class UnconvertableDomainObjectException extends Exception {
    private static final long serialVersionUID = 1L;

    public UnconvertableDomainObjectException(String message) {
        super(message);
    }

    public UnconvertableDomainObjectException(Throwable cause) {
        super(cause);
    }
}
