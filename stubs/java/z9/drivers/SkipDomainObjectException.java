// Stand-in for the platform's exception for a domain object a driver leaves out on purpose (the platform is not part of this project).
package z9.drivers;

public class SkipDomainObjectException extends UnconvertableDomainObjectException {
    private static final long serialVersionUID = 1L;

    public SkipDomainObjectException(String message) {
        super(message);
    }
}
