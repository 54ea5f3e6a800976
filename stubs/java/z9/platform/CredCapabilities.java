// Stand-in for the platform's credential capabilities (the platform is not part of this project).
package z9.platform;

/** The credential capabilities of a platform; the DSR platform takes the defaults, which carry nothing here. */
public class CredCapabilities {
}
