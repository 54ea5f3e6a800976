// Stand-in for the daemon's parsed command line (the platform is not part of this project).
package z9.daemon;

/** The plug-ins only pass it along. */
public class CommandLine {
}
