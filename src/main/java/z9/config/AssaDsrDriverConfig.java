package z9.config;

/**
 * Settings of the DSR driver, held by the daemon config. A setting left unset keeps the default
 * given here.
 */
public class AssaDsrDriverConfig {

    /**
     * Used when the setting is null, so an unset count applies one layout.
     */
    private static final int DEFAULT_NUM_DATA_LAYOUTS_TO_APPLY_WHEN_UNSPECIFIED = 1;

    /** Confirm unconfirmed access points in the DSR. */
    private Boolean autoConfirm = false;

    /** Remove confirmed access points from the DSR that have no local door. */
    private Boolean autoRemove = false;

    /** SOAP clients per controller, the primary one included; null, 0 or 1 means one. */
    private Integer parallelSoapThreads;

    /**
     * Read only through the NullSafe getter.
     */
    private Integer numDataLayoutsToApplyWhenUnspecified;

    private Boolean forceResyncOnReconnect;

    /**
     * The field is boxed, so a config that explicitly sets null makes this getter return null
     * despite the false default.
     */
    public Boolean getAutoConfirm() {
        return autoConfirm;
    }

    public void setAutoConfirm(Boolean autoConfirm) {
        this.autoConfirm = autoConfirm;
    }

    public Boolean getAutoRemove() {
        return autoRemove;
    }

    public void setAutoRemove(Boolean autoRemove) {
        this.autoRemove = autoRemove;
    }

    public Integer getParallelSoapThreads() {
        return parallelSoapThreads;
    }

    public void setParallelSoapThreads(Integer parallelSoapThreads) {
        this.parallelSoapThreads = parallelSoapThreads;
    }

    public void setNumDataLayoutsToApplyWhenUnspecified(Integer numDataLayoutsToApplyWhenUnspecified) {
        this.numDataLayoutsToApplyWhenUnspecified = numDataLayoutsToApplyWhenUnspecified;
    }

    /**
     * Only null falls back to the default. A configured 0 or negative value is returned as set.
     */
    public int getNumDataLayoutsToApplyWhenUnspecified_NullSafe() {
        return numDataLayoutsToApplyWhenUnspecified != null ? numDataLayoutsToApplyWhenUnspecified : DEFAULT_NUM_DATA_LAYOUTS_TO_APPLY_WHEN_UNSPECIFIED;
    }

    public void setForceResyncOnReconnect(Boolean forceResyncOnReconnect) {
        this.forceResyncOnReconnect = forceResyncOnReconnect;
    }

    /**
     * Null, as when the setting is unset, reads as false.
     */
    public boolean getForceResyncOnReconnect_NullSafe() {
        return forceResyncOnReconnect != null && forceResyncOnReconnect;
    }
}
